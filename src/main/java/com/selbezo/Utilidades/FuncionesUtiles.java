package com.selbezo.Utilidades;

import com.selbezo.GestionFicheros.GestorTraducciones.GestorTraducciones;
import com.selbezo.ProcesadorReglas.Comprobaciones;
import com.selbezo.digest.Sello;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>Title: Formalizaci&oacute;n de Boletines</p>
 * <p>Description: Grupo de funciones con &uacute;til que no tienen un classpath definido</p>
 */

public class FuncionesUtiles
{
    private static long contadorMilisegundos;
    private static PrintStream ErrAnterior = null;
    private static PrintStream OutAnterior = null;
    private static boolean PuedoRestaurar = false;

    /**
     * <b>obtenerDirectorioBaseDeClase</b>
     * <br>Permite a partir de una clase obtener el directorio donde se encuentra
     */
    public static String obtenerDirectorioBaseDeClase (Class clase)
    {
     String MiClase = "";
     String Aux = "";
     try
     {
      MiClase = clase.toString();
      // clase.toString() is "class a.b.C", so the part after the last '.' gives "C.class". A class
      // with no package has no '.', so the whole string "class C.class" is kept and the leading
      // "class " is cut here.
      MiClase = MiClase.substring(MiClase.lastIndexOf(".") + 1) + ".class" ;
      if ((MiClase.length() > 5) && (MiClase.substring(0,6).compareToIgnoreCase("class ") == 0))
        MiClase = MiClase.substring(6);

      Aux = clase.getResource(MiClase).toString();

         // Si el recurso se extrae de un JAR
         if (Aux.startsWith("jar:"))
         {
             // Example: "jar:file:/opt/app/lib.jar!/a/C.class". Cutting the 10 chars "jar:file:/"
             // leaves "opt/app/lib.jar!/...", then the part before '!' is taken, then the part
             // before the last '/'. The result is "opt/app", which becomes "/opt/app" below.
             Aux = Aux.substring(10);
             Aux = Aux.substring(0,Aux.lastIndexOf('!'));
             Aux = Aux.substring(0,Aux.lastIndexOf('/'));
             // jar:/MiDirectorio/MiJar.jar
             if ((Aux.indexOf(':') == -1) && (Aux.charAt(0) != '/'))
                 Aux = "/" + Aux;
         }
            else
         // Si el recurso se extrae de un fichero
         if (Aux.startsWith("file:"))
         {
             // Example: "file:/opt/app/classes/a/C.class" becomes "opt/app/classes/a", which
             // becomes "/opt/app/classes/a" below, as in the jar: branch.
             Aux = Aux.substring(6);
             Aux = Aux.substring(0,Aux.lastIndexOf('/'));
             if ((Aux.indexOf(':') == -1) && (Aux.charAt(0) != '/'))
                 Aux = "/" + Aux;
             // file:/MiDirectorio/MiFichero
         }

      return Aux;
     }
        catch(Exception Ex)
        {
         return "";
     }
 } // fin obtenerDirectorioBaseDeClase

 /** getClase
  * Crea una instancia de la clase a partir de su nombre
  * @param nombreClase String
  * @param rutaJar String
  * @return Object
  */
 public static Object getClase(String nombreClase,String rutaJar)
 {
     try {
      Object Clase = null;

      // 1. Busco si podemos encontrar su clase con Class.forName
      try {Clase = Class.forName(nombreClase).newInstance();} catch(Exception Ex) {}

      if (Clase == null)
        try {Clase = Class.forName(nombreClase.replace('.','/')).newInstance();} catch(Exception Ex) {}

      // 2. Si no lo hemos conseguido y tenemos el nombre de su JAR la buscamos dentro
      if ((Clase == null) && (rutaJar.length() > 0))
      {
       Clase = GeneradorDinamicoClases.loadClassFromJarFile(rutaJar,nombreClase);
       if (Clase == null) Clase = GeneradorDinamicoClases.loadClassFromJarFile(rutaJar,nombreClase.replace('.','/'));
      }

      if (Clase == null) throw new Exception("clase no encontrada");

      return Clase;

     } catch(Exception Ex){
         GestorLog.mostrarERROR("getClase:Imposible crear clase (" + nombreClase + "): " + Ex.toString());
         return null;
     }
 } // fin getClase


 /**
  * getRecurso
  * Devuelve un InputStream al recurso, buscandolo como fichero o dentro del JAR
  * @param nombreRecurso String
  * @return InputStream
  */
 public static InputStream getRecurso(String nombreRecurso,String rutaJar)
 {
     try {
      InputStream Is = null;

      // 1. Si puedo acceder a el por medio de un fichero FileInputStream
      if (fileExists(nombreRecurso)) Is = new FileInputStream(nombreRecurso);

      // 2. Si no lo hemos conseguido seguramente estara dentro del JAR
      if (Is == null)
      {
       LectorFicheroJar Lfj = null;

       Lfj = new LectorFicheroJar(rutaJar);
       Is = Lfj.getInputStream(nombreRecurso);
      }

      if (Is == null) throw new Exception("recurso no encontrado");

      return Is;

     } catch(Exception Ex){
         GestorLog.mostrarERROR("getRecurso:Imposible obtener recurso (" + nombreRecurso + "): " + Ex.toString());
         return null;
     }
 } // fin getRecurso


 /** copyFile
  * Copia el InputStream en el fichero cuya ruta se indica
  *
  * @param InputStreamOrigen InputStream El flujo de entrada
  * @param RutaFicheroDestino String Ruta del fichero de destino
  * @return boolean False si hubo alg&uacute;n error, en otro caso True
  */
 public static boolean copyFile (InputStream InputStreamOrigen, String RutaFicheroDestino)
 {
  File Fichero = null;

  try {
   Fichero = new File(RutaFicheroDestino);
   return copyFile(InputStreamOrigen, Fichero);
  }
  catch (Exception Ex) {return false;}
  finally
  {
   Fichero = null;
  }
 }

 /** copyFile
  * Copia el fichero Origen en el fichero Destino
  *
  * @param Origen String Ruta del fichero de origen
  * @param Destino String Ruta del fichero de destino
  * @return boolean False si hubo alg&uacute;n error, en otro caso True
  */
 public static boolean copyFile (String Origen, String Destino)
 {
  File FOrigen = null;
  File FDestino = null;
  FileInputStream forigen = null;

  try {
   boolean ret = true;

   FOrigen  = new File(Origen);
   FDestino = new File(Destino);
   forigen  = new FileInputStream(FOrigen);

   ret = copyFile(forigen, FDestino);
   forigen.close();

   return ret;
  }
  catch (Exception Ex) {return false;}
  finally
  {
   forigen = null;
   FOrigen = null;
   FDestino = null;
  }
 }

 /** copyFile
  * Esta funci&oacute;n copia el InputStream en otro fichero por bloques de 1 Kb
  *
  * @param InputStreamOrigen InputStream El flujo de entrada
  * @param Fichero File El fichero de destino
  * @return boolean False si hubo alg&uacute;n error, en otro caso True
  */
 public static boolean copyFile (InputStream InputStreamOrigen, File Fichero)
 {
  FileOutputStream FO = null;

   try {
    byte[] Buffer = new byte[1024]; // Lee en bloque de 1 Kb
    int    BytesLeidos;
    boolean Eof;

    Eof = false;

    FO  = new FileOutputStream(Fichero);

    while (!Eof)
    {
     // Only a read of -1 ends the loop, so a stream that delivers short chunks before its real
     // end is copied whole. A read of -1 writes nothing.
     BytesLeidos = InputStreamOrigen.read(Buffer);

     // Solo el final del flujo termina la copia
     if (BytesLeidos == -1)
       Eof = true;


     if (BytesLeidos != -1)
     {
         // Se escribe solo lo leido: un bloque parcial no arrastra bytes del bloque anterior
         FO.write(Buffer, 0, BytesLeidos);
     }
    } // while

   } catch (Exception Ex)
   {
       return false;
   }
   finally
   {
       // FO is null if the FileOutputStream could not be opened. The resulting exception is
       // swallowed here. The input stream is never closed by this method; the caller owns it.
       try{FO.close();}catch(Exception Ex)
       {
       }
       finally
       {
        FO = null;
       }
   }

   return true;
 }

 /** fileExists
  * En implementaciones anteriores se llamaba as&iacute; la funci&oacute;n
  * Se mantiene por compatibilidad, pero es aconsejable sustiuirla
  *
  * @param :  Ruta del fichero/directorio a comprobar
  * @return :  true si existe, false si no existe
  */
 public static boolean fileExists( String Fichero )
 {
   return ficheroExiste(Fichero);
 }

 /** ficheroExiste
  * <br>Indica si el fichero/directorio pasado por par&aacute;metro existe
  */
	public static boolean ficheroExiste (String Ruta)
	{
	 File F=null;

	 try {
      F = new File(Ruta);
      boolean exists = F.exists();
      F = null;

	  return exists;
	} catch (Exception Ex)
	{
	 return false;
	}
	 finally
	 {
	  try {F=null;} catch(Exception Ex2)
	  {;}
	 }
	}

 /** obtenerRutaDirectorioFichero
  * <br>Permite a partir de una rutas completa (hasta fichero/directorio
  * devolver la ruta al directorio que lo contiene
  */
	public static  String obtenerRutaDirectorioFichero(String Ruta)
	{
	    try {
	     File f = new File(Ruta);
	     // A directory path gets a separator appended. A file path gives its parent with a
	     // separator. A path with no parent throws, and null is returned.
	     if (f.isDirectory())
	         return Ruta + File.separatorChar;

	     File padre = f.getParentFile();
	     if (padre.isDirectory())
	       return padre.getPath() + File.separatorChar;

	         return null;

	    } catch (Exception e) { return null; }
	}

 /** borraFichero
  * <br>Permite borrar un fichero pasado por par&aacute;metro si existe
  */
 public static boolean borraFichero(String Ruta)
 {
  File F=null;

  try {
   F = new File(Ruta);

   // A file that is still there after the delete was not removed
   if (!F.delete() && F.exists()) return false;

   F = null;
  }
  catch(Exception Ex) {return false;}
  finally
  {
   try {F=null;} catch(Exception Ex2) {;}
  }

  return true;
 }

 /** ficheroEscribible
  * <br>Averigua si un fichero es escribible (No hay otro proceso que est&eacute; usandolo, no es de solo lectura...)
  * <br>Escribe datos de prueba en el fichero (sobrescribiendolo si existe) y despues lo borra
  * @param   Ruta;  Ruta del fichero a comprobar
  * @return  Devuelve true si es escribible, de lo contrario devolvera false
  ******************************************************************************/
 public static boolean ficheroEscribible(String Ruta)
 {
     try {return ficheroEscribible(Ruta,0);} catch(Exception Ex) {return false;}
 }

 /** ficheroEscribible
  * <br>Averigua si un fichero es escribible (No hay otro proceso que est&eacute; usandolo, no es de solo lectura...)
  * <br>Escribe datos de prueba en el fichero (sobrescribiendolo si existe) y despues lo borra
  * @param   Ruta;  ruta del fichero a comprobar
  * @param   KbNecesarios: Cantidad de caracteres de relleno que se escriben
  * @return  Devuelve true si es escribible, de lo contrario devolvera false
  ******************************************************************************/
 public static boolean ficheroEscribible(String Ruta,int KbNecesarios)
 {
	 File F=null;
	 FileWriter FW=null;

	 try {
	     F = new File(Ruta);

	  // FileWriter creates or truncates the file, and the file is then deleted. Any existing
	  // content at Ruta is lost even when the result is true.
	  FW = new FileWriter(F);

	  if (KbNecesarios >= 1)
	  {
	   String Relleno = "";
	   // The value is a count of characters, not kilobytes: 3 writes "XXX".
	   while (KbNecesarios > 0){Relleno += "X";KbNecesarios--;}
	   FW.write(Relleno);
	  }
	  else
	   FW.write("Fichero Escribible");

	  FW.close();
	  F.delete();
	  FW = null; F = null;
	  return true;
	 } catch (Exception Ex)
	 {
	  return false;
	 }
	 finally
	 {
	  try {FW=null;} catch(Exception Ex2){;}
	  try {F=null;} catch(Exception Ex2){;}
	 }
 }

 /** inicializarContadorMilisegundos()
  * <br>Permite reiniciar el contador (funci&oacute;n mostrarContadorMilisegundos)
  */
 public static void inicializarContadorMilisegundos()
{
  contadorMilisegundos = System.currentTimeMillis();
}

 /** mostrarContadorMilisegundos()
  * <br>Permite ver el contado desde su &uacute;ltima llamada a la funci&oacute;n inicializarContadorMilisegundos
  * <br>devuelve los milisegundos
  */
 public static long mostrarContadorMilisegundos()
{
  long milis2 = System.currentTimeMillis();
  return (milis2 - contadorMilisegundos);
}

 /** mostrarContador(long diff)
  * <br>Muestra el tiempo en distinto formato, en funci&oacute;n de si son m&aacute;s de una hora
  * minutos, segundos o mlisegundos
  */
 private static String mostrarContador(long diff)
 {
  try {

   String CadFinal = "";
   String diffStr  = "";
   String Milisegundos = "";
   String Segundos = "";
   String Minutos = "";
   String Horas = "";
   long   lng = 0;

   diffStr = String.valueOf(diff);
   // Padding guarantees at least three digits for the substring. For example, 42 becomes "00042":
   // the last three digits give 42 ms and "00" gives 0 seconds.
   if (diffStr.length() < 3) diffStr = "000" + diffStr;

   // Worked example: diff 3723456 gives "456" as milliseconds and 3723 seconds from the leading
   // digits. 3723/3600 is 1 hour, leaving 123; 123/60 is 2 minutes, leaving 3. The result is "1
   // Hora 2 Minutos 3 Segundos 456 Milisegundos".
   lng = new Long(diffStr.substring(diffStr.length() - 3)).longValue();
   if (lng > 0)
   {
    Milisegundos = String.valueOf(lng).trim() + " Milisegundo";
    if (lng > 1) Milisegundos = Milisegundos + "s";
   }

   // A three-digit value (100 to 999 ms) has no seconds part left after removing the milliseconds.
   if (diffStr.length() == 3)
     diff = 0 ;
   else
    diff = new Long(diffStr.substring(0,diffStr.length() - 3)).longValue();

   lng = diff / 3600;

   if (lng > 0)
   {
    Horas = String.valueOf(lng).trim() + " Hora";

    if (lng > 1) Horas = Horas + "s";

    diff = diff - (lng * 3600);
   }
   else
    Horas = "";
              // minutos
   lng = diff / 60;

   if (lng > 0)
   {
    Minutos = String.valueOf(lng).trim() + " Minuto";

    if (lng > 1) Minutos = Minutos + "s";

    diff = diff - (lng * 60);
   }
   else
    Minutos = "";
   // Miro si queda segundos
   if (diff > 0)
     Segundos = String.valueOf(diff).trim() + " Segundo";

   if (diff > 1) Segundos = Segundos + "s";

   // These tests compare references with the literal "". They work only because each part is
   // either left as that literal or replaced by a newly built string.
   if (Horas      != "") CadFinal = Horas;
   if (Minutos    != "") CadFinal = CadFinal + " "  +Minutos;
   if (Segundos   != "") CadFinal = CadFinal + " "  +Segundos;
   if (Milisegundos != "") CadFinal = CadFinal + " "+Milisegundos;

   if (CadFinal.length() == 0)
    CadFinal = "0 Milisegundos";
   else
   if (CadFinal.charAt(0) == ' ') CadFinal = CadFinal.substring(1);

   return CadFinal;
  } catch (Exception Ex)
  {
      GestorLog.mostrarERROR("mostrarContador:"+Ex.toString());
      return String.valueOf(diff) +" milisegundos";
  }
 }

 public static String mostrarContador()
 {
     long diff = System.currentTimeMillis() - contadorMilisegundos;
     return mostrarContador(diff);
 }

 /** redirecciona_OUT_ERR_Fichero
  * Redirecciona el streams Out y Err al fichero.
  * Para volver a sus valores originales hay que llamar a redirecciona_OUT_ERR_Restaurar
  */
 public static boolean redirecciona_OUT_ERR_Fichero (String Fichero)
 {
  try {
   PrintStream Ps;

   // The original streams are captured only on the first redirection. Repeated calls then still
   // restore the console streams, not a previous file.
   if (PuedoRestaurar == false)
   {
    ErrAnterior = System.err;
    OutAnterior = System.out;
   }

   Ps = new PrintStream(new FileOutputStream(Fichero));

   if (PuedoRestaurar) System.out.close(); // el fichero de la redireccion anterior

   System.setOut(Ps);
   System.setErr(Ps);

   PuedoRestaurar = true;
   return true;
  } catch (Exception Ex) { return false; }
 }

 /** redirecciona_OUT_ERR_Restaurar
  * Redirecciona el streams Out y Err a sus valores originales, para ello los ajustes deben ser
  * cambiados anteriormente con redirecciona_OUT_ERR_Fichero
  */
 public static boolean redirecciona_OUT_ERR_Restaurar ()
 {
  try {
   // Restoring without a prior redirection returns false and leaves the streams untouched.
   if (PuedoRestaurar == false) return false;

   System.out.close(); // el fichero de la redireccion
   System.setOut(OutAnterior);
   System.setErr(ErrAnterior);

   PuedoRestaurar = false;

   return true;
  } catch (Exception Ex) { return false; }
 }


 /** HashMap2ArrayList
  * <br>Transforma de un tipo HashMap a un ArrayList en el que estan en orden las claves y sus valor,
  * es decir el clave en una posici&oacute;n con su valor en la siguiente y en la siguiente otra clave
  */
 public static ArrayList HashMap2ArrayList(HashMap H)
 {
  ArrayList Res = null;

     try {
      if (H == null) return Res;
   Res = new ArrayList();
   Object Obj = null;
   // The result alternates key and value: ["k1","v1","k2","v2"], in HashMap iteration order. A
   // null key or value throws, and null is returned.
   Set S = H.keySet();
   Iterator It = S.iterator();

   while (It.hasNext())
   {
       Obj = It.next();
       Res.add(Obj.toString());
    Res.add(H.get(Obj).toString());
   }

      } catch (Exception Ex)
      {
        GestorLog.mostrarERROR("HashMap2ArrayList:"+Ex.toString());
        Res = null;
      }

   return Res;
 }

	/** sello(String rutaFichero)
 * <br>A&ntilde;ade a un fichero un sello (13 caracteres)
 * <br>El sello es siempre en la posicion 237 por defecto del fichero
 * @param String  rutaFichero: ruta completa del fichero
 * @return String: cadena que es el sello
 */
	public static String sello(String rutaFichero, char CaracterFinal) throws IOException
	{
		 return selloPos(rutaFichero, 237, CaracterFinal);
	}


	/**
 * <b>selloPos(String rutaFichero)</b>
 * <br>A&ntilde;ade a un fichero un sello (13 caracteres)
 * <br>El sello se consigue con la clase Sello propia,
 * mirar sus condiciones y restricciones
 *
*
 * <P>@param String  rutaFichero: ruta completa del fichero
 * <P>@param int     posSello: (<B><i>aviso</i></B>) la posici&oacute;n no debe de estar en un bloque
 * de 5Kb (o lo que definamos en datos), dejar en el fichero 13+5 libres desde la posici&oacute;n posSello
 * <br>
 * <P>@return String: cadena que es el sello
 */
	public static String selloPos(String rutaFichero, int posSello, char CaracterFinal) throws IOException
	{
		// The digest covers every byte of the file as it stands. The 13 stamp chars plus
		// CaracterFinal are then written over whatever is at posSello. For compruebaSello to
		// agree, the file must hold spaces in those 13 positions at this point.
		RandomAccessFile file = new RandomAccessFile(rutaFichero, "rw");
		byte[] datos = new byte[5120]; //es capaz de que un XML tenga problemas de rendimiento si es muy grande
		Sello sello = new Sello();
		int leidos;

		while((leidos = file.read(datos)) != -1)
		{
			sello.Update(datos, 0, leidos);
		}

		//Una vez hallado el digest, se escribe

		file.seek(posSello);
		String cad = sello.sellar();
		cad += CaracterFinal;
		// getBytes uses the default charset. The bytes written overwrite the file and never
		// insert, so the file length is unchanged unless posSello+length runs past the end.
		file.write(cad.getBytes());

		file.close();

		return cad;
	}

/**
 * <b>compruebaSelloXML(String FicheroXML)</b>
 * <br>Comprueba un nuevo sello (13 caracteres) en un fichero
 * <br>El sello se consigue con la clase Sello propia,
 * mirar sus condiciones y restricciones
 *
*
 * <P>@param String  rutaFichero: ruta completa del fichero XML
 * <br>
 * <P>@return boolean: true = CORRECTO, false = incorrecto
 */
 public static boolean compruebaSelloXML(String FicheroXML)
 {
				 try
				 {
		      RandomAccessFile file = new RandomAccessFile(FicheroXML, "r");
		      byte[] datos = new byte[5120]; //es capaz de que un XML tenga problemas de rendimiento si es muy grande
		      Sello sello = new Sello();
		      int leidos;
		      String selloLeido = "";
		      String cadenaFichero;
		      int pos;
		      int posSello = -1;

		      pos = -1;
		      while((leidos = file.read(datos)) != -1)
		      {
		       //convierto los datos en una cadena, un caracter por byte
		       cadenaFichero = new String(datos, "ISO-8859-1");
		       // The marker is searched for block by block, and pos is an offset inside the
		       // current 5120-byte block. Only the first occurrence is used. A marker split across
		       // two blocks is not found, and selloLeido then stays empty.
		       pos = cadenaFichero.indexOf("Sello=\"");
		       if (pos > -1 && posSello == -1 )
		       {
		        posSello = pos;
		        selloLeido = cadenaFichero.substring(posSello+("Sello=\"").length(),posSello+("Sello=\"").length()+ 13);
		        //relleno con blancos la informacion leida del sello
		        for (int i=0;i<13;i++)
		        {
		         // The 13 chars after Sello=" are blanked in the same block where they were found,
		         // so the digest is taken as if the stamp were spaces.
		         datos[posSello+("Sello=\"").length()+i] = (byte)32;
		        }
		       }
		       sello.Update(datos, 0, leidos);
		      }
		      if (posSello > -1) file.seek(posSello);
		      String cad = sello.sellar();
		      file.close();

		      // If no marker was found, selloLeido is "" and the result is true only if sellar()
		      // returns an empty string.
		      return selloLeido.startsWith(cad);  //compruebo el sello leido si es correcto
				 }
				 catch(Exception Ex)
				 {
				  return false;
				 }
	}

 /**
 * <b>compruebaSello(String Fichero)</b>
 * <br>Comprueba el sello (13 caracteres) de un fichero en la posicion 237
 * <br>El sello se consigue con la clase Sello propia,
 *
 * @param String Fichero: ruta completa del fichero
 * @return boolean: true = CORRECTO, false = incorrecto
 */
 public static boolean compruebaSello(String Fichero)
 {
 return compruebaSello(Fichero,237);
 }

	/**
 * <b>compruebaSello(String Fichero, int posSello)</b>
 * <br>Comprueba el sello (13 caracteres) de un fichero
 * <br>El sello se consigue con la clase Sello propia,
 * mirar sus condiciones y restricciones
 * @param String Fichero: ruta completa del fichero
 * @param int     posSello: (<B><i>aviso</i></B>) la posici&oacute;n no debe de estar en un bloque
 * de 5Kb (o lo que definamos en datos), dejar en el fichero 13+5 libres desde la posici&oacute;n posSello
 * * <br>
 * @return boolean: true = CORRECTO, false = incorrecto
 */
 public static boolean compruebaSello(String Fichero, int posSello)
 {
	 try
	 {
	  RandomAccessFile file = new RandomAccessFile(Fichero, "r");
	  byte[] datos = new byte[5120]; //es capaz de que un XML tenga problemas de rendimiento si es muy grande
	  Sello sello = new Sello();
	  int leidos;
	  String selloLeido = "";
	  String cadenaFichero;

	  while((leidos = file.read(datos)) != -1)
	  {
	   // El sello solo esta en el primer bloque
	   if (selloLeido.length() == 0)
	   {
	    //convierto los datos en una cadena, un caracter por byte
	    cadenaFichero = new String(datos, "ISO-8859-1");
	    // The stamp is read only from the first block. ISO-8859-1 gives one char per byte, so the
	    // char index equals the byte index. posSello+13 past the block end throws, and the method
	    // returns false.
	    selloLeido = cadenaFichero.substring(posSello,posSello+13);
	    //relleno con blancos la informacion leida del sello
	    for (int i=0;i<13;i++)
	    {
	     // Before the digest is updated, the 13 stamp bytes in this first block are overwritten
	     // with spaces (byte 32). The check therefore only matches if those 13 bytes were spaces
	     // when selloPos computed the digest. The stamp must also lie inside the first 5120-byte
	     // block, because posSello is used as an index into datos.
	     datos[posSello+i] = (byte) 32;
	    }
	   }
	   sello.Update(datos, 0, leidos);
	  }

			  file.seek(posSello);
				 String cad = sello.sellar();
				 file.close();

			  // The file holds the 13-char stamp and then the final character, so startsWith
			  // compares the 13 chars read against the freshly computed value.
			  return selloLeido.startsWith(cad);  //compruebo el sello leido si es correcto
	 }
	 catch(Exception Ex)
	 {
	  return false;
	 }

 }


 public static HashMap traducirTipoCampo(HashMap Propiedades,GestorTraducciones Gestor)
 {
  return traducirTipoCampo(Propiedades,Gestor,null);
 }

	/**
 * <b>traducirTipoCampo(HashMap Propiedades)</b>
 * <br>Devuelve un hasmap con el tipo del campo traducido y forzado
*
	 * <b>VALIDACIONTIPODATO</b>,<b>TIPODATO</b>,<b>SUSTITUCION</b><br><i>Nota</i> si se pierde el formato ej.(XXX.XXX.XXX) este se vuelve
	 * a poner en formato cambiando los X por el caracter que le indiquemos ex.(XXX.XXX.XXX.0999.00.R)
	 * se obtendria (999.999.999)<br>
 * Para desarrollar
 * <br>- el IF se desarrolla de la siguiente forma
 * <br> IF(<EXP1>,<EXP2>)
 *   <br>           (  ^   ^)
 *   <br>	   La forma de las expresiones es		   <br>
 *   <br>          EXP IZQ OPERADOR EXP DCHA			   <br>
 * <br>
 *   <br>donde la IZQUIERDA  es un campo procedente de <i>listaCamposBD</i>    					   <br>
 *   <br>donde DERECHA puede ser un campo procedente de <i>listaCamposBD</i>,una cadena o un n&uacute;mero  		   <br>
 * <br>
 *   <br>y el operador puede ser
 *	<br>	L&oacute;gica
 *	<br>		<b>==</b> Iguales
 *	<br>		<b>!=</b> Distintos
 *<br>		Value
 *<br>		<b>< </b> Menor que
 *<br>		<b>></b> Mayor que
 * <br>
 * Son v&aacute;lidas las expresiones comentadas anteriormente para el operador <i>==</i> los otros dos solo ser&aacute;n v&aacute;lidos
 * si las expresiones izquierdas y derechas son n&uacute;meros
 * ex. IF(TIPOenvio==1,1;""Enviar por arrastre"";""enviar por Mail",65) si fuera 000000.000.000.000
 * <br>ser&iacute;a 111111.111.111.111;<br>Enviar por Mail,AAAAAAA.AAA<br>(Long es 65+13)

	 * <br>Otro ejemplo
	 * <br>IF(TIPOenvio==1,1,IF(TIPOFUENTE==3,"2",1))
	 * <br>Propiedades = Devuelve las propiedades del campo
	 * <br>Gestor Realiza las traducciones necesarias de los campos
	 * <br>
 * @return HashMap
 */
 public static HashMap traducirTipoCampo(HashMap Propiedades,GestorTraducciones Gestor,HashMap listaCamposBD)
 {
     try {
  String Condicion="";

  try {Condicion=Propiedades.get("VALIDACIONTIPODATO").toString().toUpperCase();}catch(Exception Ex){Condicion="";}

     if (Condicion.indexOf("IF(") > -1)
 {
  // A shallow clone is used, so the caller's map is left unchanged when there is an IF. Without an
  // IF, the caller's own map gets SUSTITUCION set to "" and is returned.
  HashMap Modificado = (HashMap)Propiedades.clone();

                Condicion = evaluaExpresion(Condicion,Gestor,listaCamposBD);
                Modificado.put("SUSTITUCION","");

                // Buscamos el relleno
                int Pos = Condicion.indexOf(";");

                if (Pos > -1)
                {
                 String Sustitucion ="";
                    if (listaCamposBD == null)
                    Sustitucion = Gestor.traduceCadena(desCodificaCadena(Condicion.substring(Pos+1)));
                    else
                     Sustitucion = Gestor.traduceCadena(desCodificaCadena(Condicion.substring(Pos+1)),listaCamposBD);
                 Condicion   = Condicion.substring(0,Pos);

                 // Miramos si hay relleno y si no se rellena con el mismo caracter
    			while (Sustitucion.length() > 0 && new Integer(Modificado.get("LONGITUD").toString()).intValue() > Sustitucion.length())
    			 Sustitucion = Sustitucion + Sustitucion.substring(0,1);

    		 Modificado.put("SUSTITUCION",Sustitucion);
                }

   Modificado.put("TIPODATO",Condicion);

   return Modificado;
  }

                Propiedades.put("SUSTITUCION","");

  return Propiedades;
     }
     catch(Exception Ex)
     {
         GestorLog.mostrarERROR("traducirTipoCampo : "+Ex.toString());
         return null;
     }
 }

 private static String evaluaExpresion(String Expresion,GestorTraducciones Gestor,HashMap listaCamposBD)
 {
  try {
   int Pos = Expresion.indexOf("IF(");

   // Miro si hay alguna condicion al principio de todo
   if (Pos > -1)
   {
    // The expression is assumed to start with IF( and end with ). The first three chars and the
    // last char are cut regardless of where IF( was found. The condition runs up to the first
    // comma, and the rest is split into the true and false branches.
    String   Cadena      = Expresion.substring(3,Expresion.length()-1);
    String   Condicion   = Cadena.substring(0,Cadena.indexOf(','));
    String[] Resultados  = parteExpresion(Cadena.substring(Cadena.indexOf(',')+1));
    String   Operador    = "";
    String   Operador1   = "";
    String   Operador2   = "";
    Double   dblOperador1 = null;
    Double   dblOperador2 = null;

    // Miro el operador para obtener los operandos
    // Miro a ver si es ==
    Pos =  Condicion.indexOf("==");
    if (Pos != -1)
    {
     Operador1 = Condicion.substring(0,Pos);
     Operador2 = Condicion.substring(Pos+2);
     Operador  = "=";
    }
    else
    {
        // Miro a ver si es !=
    	Pos =  Condicion.indexOf("!=");
       	if (Pos != -1)
        {
     		Operador1 = Condicion.substring(0,Pos);
     		Operador2 = Condicion.substring(Pos+2);
     		Operador  = "!";
    	}
	    else
     	{
     	    // Miro a ver si es >
    		Pos =  Condicion.indexOf(">");
   	        if (Pos != -1)
            {
     		    Operador1 = Condicion.substring(0,Pos);
     		    Operador2 = Condicion.substring(Pos+1);
     		    Operador  = ">";
            }
            else
     	    {
     	        // Miro a ver si es <
    		    Pos =  Condicion.indexOf("<");
   	            if (Pos != -1)
   	            {
     		        Operador1 = Condicion.substring(0,Pos);
     		        Operador2 = Condicion.substring(Pos+1);
     		        Operador  = "<";
                }
	        }
        }
    }

    // Sustituyo las variables por valores
    if (listaCamposBD == null)
    {
     Operador1 = Gestor.traduceCadena(desCodificaCadena(Operador1));
     Operador2 = Gestor.traduceCadena(desCodificaCadena(Operador2));
    }
    else
    {
     Operador1 = Gestor.traduceCadena(desCodificaCadena(Operador1),listaCamposBD);
        Operador2 = Gestor.traduceCadena(desCodificaCadena(Operador2),listaCamposBD);
    }

    // Si los operandos son numericos los tratamos como números
    if ((esNumerico(Operador1)) && (esNumerico(Operador2)))
    {
     dblOperador1 = new Double(Operador1);
     dblOperador2 = new Double(Operador2);
    }

    // Evaluo la condicion
    if (Operador.compareToIgnoreCase("=") == 0) // =
    {
     if (dblOperador1 != null)
     {
     		if (dblOperador1.doubleValue() == dblOperador2.doubleValue())
        			return evaluaExpresion(Resultados[0],Gestor,listaCamposBD);
        		else
        	        return evaluaExpresion(Resultados[1],Gestor,listaCamposBD);
     }
        else
        if (Operador1.compareTo(Operador2) == 0)
   		     return evaluaExpresion(Resultados[0],Gestor,listaCamposBD);
             else
   		     return evaluaExpresion(Resultados[1],Gestor,listaCamposBD);
    }
    else
    if (Operador.compareToIgnoreCase("!") == 0) // !=
    {
     if (dblOperador1 != null)
     {
     		if (dblOperador1.doubleValue() != dblOperador2.doubleValue())
        			return evaluaExpresion(Resultados[0],Gestor,listaCamposBD);
        		else
        	        return evaluaExpresion(Resultados[1],Gestor,listaCamposBD);
     }
        else
        if (Operador1.compareTo(Operador2) != 0)
   		     return evaluaExpresion(Resultados[0],Gestor,listaCamposBD);
             else
   		     return evaluaExpresion(Resultados[1],Gestor,listaCamposBD);
    }
    else
    if (Operador.compareToIgnoreCase(">") == 0) // >
    {
     if (dblOperador1 != null)
     {
     		if (dblOperador1.doubleValue() > dblOperador2.doubleValue())
        			return evaluaExpresion(Resultados[0],Gestor,listaCamposBD);
        		else
        	        return evaluaExpresion(Resultados[1],Gestor,listaCamposBD);
     }
        else
        if (Operador1.compareTo(Operador2) > 0)
   		     return evaluaExpresion(Resultados[0],Gestor,listaCamposBD);
             else
   		     return evaluaExpresion(Resultados[1],Gestor,listaCamposBD);
    }
    else
    if (Operador.compareToIgnoreCase("<") == 0) // <
    {
     if (dblOperador1 != null)
     {
     		if (dblOperador1.doubleValue() < dblOperador2.doubleValue())
        			return evaluaExpresion(Resultados[0],Gestor,listaCamposBD);
        		else
        	        return evaluaExpresion(Resultados[1],Gestor,listaCamposBD);
     }
        else
        if (Operador1.compareTo(Operador2) < 0)
   		     return evaluaExpresion(Resultados[0],Gestor,listaCamposBD);
             else
   		     return evaluaExpresion(Resultados[1],Gestor,listaCamposBD);
    }
   }

   return Expresion;
  }
  catch (Exception Ex)
  {
      GestorLog.mostrarERROR("evaluaExpresion : "+Ex.toString());
      return Expresion;
  }
 }

  private static String[] parteExpresion(String Expresion)
  {
  try {

   int J = 0;
      int Contador = 0;
   String[] Res = new String[2];
   String CadTmp = "";

  	// Commas inside parentheses are skipped through the depth counter. For example,
  	// "1,IF(A==2,3,4)" splits into "1" and "IF(A==2,3,4)". A third top-level part overflows the
  	// two-slot array and null is returned.
  	for (int I=0; I < Expresion.length(); I++)
  	 {
  	  if ((Expresion.charAt(I) == ',') && (Contador == 0))
  	  {
     Res[J] = CadTmp;
     CadTmp = "";
     J++; // Estoy en la expresion 2
    }
    else
    {
     if (Expresion.charAt(I) == '(')
         Contador++;
     else
     if (Expresion.charAt(I) == ')')
         Contador--;

       CadTmp += Expresion.charAt(I);
    }
   }
   Res[J] = CadTmp;

   return Res;

  }
     catch (Exception Ex)
     {
         GestorLog.mostrarERROR("parteExpresion : "+Ex.toString());
         return null;
     }
  }

 public static String codificaCadena(String CadenaSinCodificar)
 {
  try {
   String Resultado = "";
   char   Chr = 0;
      int    ascii = 0;

   // Each char becomes its decimal code, joined with '-'. For example, "AB" becomes "65-66".
   for (int I=0; I < CadenaSinCodificar.length(); I++)
   {
    Chr   = CadenaSinCodificar.charAt(I);
    ascii = Chr;

    if (Resultado.length() == 0)
     Resultado += String.valueOf(ascii);
    else
     Resultado += "-" + String.valueOf(ascii);
   }

   return Resultado;
  }
     catch (Exception Ex)
     {
         GestorLog.mostrarERROR("codificaCadena : "+Ex.toString());
         return CadenaSinCodificar;
     }
 }


 public static String desCodificaCadena(String CadenaCodificada)
 {
  try {
   String Resultado = "";
   String[] ArrStr = CadenaCodificada.split("-");
   int ascii;
   char Chr;

   for (int I=0; I < ArrStr.length; I++)
   {
       // Any part that is not an integer returns the input unchanged. Plain text that is not
       // encoded therefore passes through this method as it is.
       try {ascii = new Integer(ArrStr[I]).intValue();}
       catch (Exception Ex) { return CadenaCodificada;}
       Chr   = (char)ascii;
    Resultado += Chr;
   }

   return Resultado;
  }
     catch (Exception Ex)
     {
         GestorLog.mostrarERROR("desCodificaCadena : "+Ex.toString());
         return CadenaCodificada;
     }
 }

 public static boolean esNumerico(String Valor)
 {
     try {
      new Double(Valor);
      return true;
     }
     catch (Exception Ex)
     {
         return false;
     }
 }

 public static String Object2String(Object Obj)
 {
  try
  {
   return Obj.toString();
  }
  catch(Exception Ex){return "";}
 }

 public static void borraFicherosTemporalesExportacion(ArrayList Ficheros)
 {
     try {
      int     I,J;
      ArrayList ListaFich = null;

      // Each element must itself be an ArrayList of paths. Null or empty entries are skipped.
      for (I=0; I < Ficheros.size(); I++)
      {
       ListaFich = (ArrayList)Ficheros.get(I);

       for (J=0; J < ListaFich.size(); J++)
        if ((ListaFich.get(J) != null) && (ListaFich.get(J).toString().length() > 0))
         if (ficheroExiste(ListaFich.get(J).toString()))
          borraFichero(ListaFich.get(J).toString());
      }
     }
     catch (Exception Ex)
     {
         GestorLog.mostrarERROR("borraFicherosTemporalesExportacion : "+Ex.toString());
     }
 }

 public static ArrayList concatenaArrayList(ArrayList primero,ArrayList segundo)
 {
     ArrayList ret = new ArrayList();
     try {

      // Null lists are treated as empty, so the result is never null unless an exception occurs.
      if (primero != null)
      for (int i=0;i < primero.size();i++)
       ret.add(primero.get(i));

      if (segundo != null)
        for (int i=0;i < segundo.size();i++)
         ret.add(segundo.get(i));
      else
   return ret;
       }
       catch (Exception Ex)
       {
           GestorLog.mostrarERROR("concatenaArrayList "+Ex.toString());
           return null;
       }

       return ret;
 }

	public static HashMap concatenaHashMap(HashMap primero,HashMap segundo)
 {
     try {
      HashMap ret = null;

      // The first map is cloned, never modified. On duplicate keys, the value from segundo wins.
      // Both null gives null.
      if (primero != null) ret = (HashMap)primero.clone();

      if (segundo != null)
      {
       if (ret!=null)
       {
           Object clave = null;
           Set S = segundo.keySet();
           Iterator It = S.iterator();
           while (It.hasNext())
           {
            clave = It.next();
            ret.put(clave,segundo.get(clave));
           }
       }
       else
        ret = (HashMap)segundo.clone();
      }
      return ret;
       }
       catch (Exception Ex)
       {
           GestorLog.mostrarERROR("concatenaArrayList "+Ex.toString());
           return null;
       }
 }

 /**
  * <b>versionSistemaOperativo</b>
  * <br>Devuelve cadena para identificar el sistema operativo
  * El codigo es <i>1 byte para sistema operativo</i>
  *
  */
 public static String versionSistemaOperativo()
 {
     try {
	     String SSOO = System.getProperty("os.name");

	     // Only exact os.name values map to a code. Any other name gives "O", and an exception
	     // gives "E".
	     if (SSOO.compareToIgnoreCase("Windows NT") == 0) return "T";
	     if (SSOO.compareToIgnoreCase("Windows 95") == 0) return "5";
	     if (SSOO.compareToIgnoreCase("Windows 98") == 0) return "8";
	     if (SSOO.compareToIgnoreCase("Windows XP") == 0) return "X";
         if (SSOO.compareToIgnoreCase("Windows 2000") == 0) return "Y";

	     return "O"; // Sistema operativo desconocido
     }
     catch (Exception Ex) { return "E"; }
 }

// Verifica si los objetos son de la misma clase
 public static boolean clasesIguales(Class clase1,Class clase2)
 {
  try {
   // A null first class counts as matching anything, and a second class equal to Object matches
   // every first class.
   if (clase1 == null) return true;

   if (Object.class.equals(clase2)) return true;

   // Veo si son iguales
   if (clase2.equals(clase1)) return true;

   // Veo si el primer objeto es del mismo tipo que el objecto2 que es una interface
   if (clase2.isInterface())
   {
    // Only interfaces declared directly on clase1 and their super-interfaces are searched.
    // Interfaces of clase1's superclasses are not visited.
    for (int i=0;i < clase1.getInterfaces().length;i++)
     if (claseCumpleInterfaz(clase2,clase1.getInterfaces()[i])) return true;
   }
   else
    return false;

   return false;
  } catch(Exception Ex) { return false; }
 }

 private static boolean claseCumpleInterfaz(Class clase,Class interfaz)
 {
  try {
   // This walks the super-interfaces recursively, depth first.
   if (clase.equals(interfaz)) return true;

   for (int i=0;i < interfaz.getInterfaces().length;i++)
   {
    if (clase.equals(interfaz.getInterfaces()[i])) return true;

    if (claseCumpleInterfaz(clase,interfaz.getInterfaces()[i])) return true;
   }
   return false;
  } catch(Exception Ex) { return false; }
 }

 public static boolean nifFisica(String sNif)
 {
     return Comprobaciones.nifFisica(sNif);
 }

 public static boolean nifJuridica(String sNif)
 {
     return Comprobaciones.nifJuridica(sNif);
 }

 /**
  * <b>removeReadOnlyFlag</b>
  * <br>Quita el atributo de solo lectura de un fichero
  * Copia toda la informacion a un fichero temporal y lo renombra sobreescribiendo al anterior
  *
  */
 public static boolean removeReadOnlyFlag(String fichero)
 {
  try {
   // A file that is already writable is left untouched and true is returned.
   if (!(new java.io.File(fichero)).canWrite())
   {
    FileInputStream Fi;
    FileOutputStream Fo;
    byte[] buf;
    int i=0;
    File F = null;

    // Borro el fichero temporal si posiblemente exista
    try
    {
     // Any earlier temporary copy is removed first, so the FileOutputStream below starts from an
     // empty file.
     F = new File(fichero+"~tmp");F.delete();F=null;
    }
    catch(Exception Ex)
    {
    }

    // The copy is a new file created by this process, so it carries no read-only attribute. It
    // replaces the original by deleting the original and then renaming the copy.
    Fi = new FileInputStream(new File(fichero));
    Fo = new FileOutputStream(new File(fichero+"~tmp"));

    buf = new byte[1024];
    while ((i = Fi.read(buf)) != -1) Fo.write(buf,0,i);
    Fi.close();Fo.close();Fi=null;Fo=null;

    try
    {
     F = new File(fichero);F.delete();F=null;
    }catch(Exception Ex){}

    // If the original could not be deleted the rename fails, the file stays as it was and false
    // is returned.
    F = new File(fichero+"~tmp");
    boolean Renombrado = F.renameTo(new File(fichero));
    F = null;

    try
    {
     F = new File(fichero+"~tmp");F.delete();F=null;
    }
    catch(Exception Ex)
    {
    }

    F = null;

    return Renombrado;
   }
   else
   return true;
              }
              catch (Exception Ex)
              {
               return false;
   }
 }

 /**
	  * <BR><b>limpiaCadenaDeCaracteresDeControl</b>
	  * <BR>Busca los caracteres \n \t  \r
	  * <br>y los elimina
	  */
	 public static  Object limpiaCadenaDeCaracteresDeControl(Object cadena)
	 {
	     try {
	      String cadaux = cadena.toString();
	         int i = 0;
	         String caracter = "";

	         // Every \n, \t and \r is removed. The original object is returned when nothing was
	         // removed, otherwise a new String.
	         for (int chr=0;chr < 3;chr++)
	         {
	          switch (chr)
	          {
	           case 0: caracter = "\n"; break;
	           case 1: caracter = "\t"; break;
	           case 2: caracter = "\r"; break;
	          }

	          while (true)
	          {
	           i = cadaux.indexOf(caracter);
	    	 if (i != -1)
	    	 {
	    	  if (i == 0)
	    	   cadaux = cadaux.substring(1);
	    	  else
	    	   cadaux = cadaux.substring(0,i) + cadaux.substring(i +1);
	    	 }
	    	 else
	    	 break;
	           }
	          }

	          if (cadaux.compareTo(cadena.toString()) != 0)
	             return cadaux;
	          else
	           return cadena;

	     }catch(Exception Ex)
	     {
	      System.out.println("Error en funcion limpiaCadenaDeCaracteresDeControl : " + Ex.toString());
	         return cadena;
	     }
	 }

	 public static boolean existeDirectorio(String pathCompleto){
	     
	     try {
	      File f = new File(pathCompleto);
	      if (f.isDirectory()) return true;
	      
	      // This also returns true when only the parent directory exists, so a file path inside an
	      // existing directory counts.
	      File padre = f.getParentFile();
	      
	      if (padre.isDirectory()) return true;
	     
	          return false;
	      
	     } catch (Exception e) { return false; }  
	 }
	 
	 public static boolean esReadOnly(String pathFichero){
		 
		 if(existeFichero(pathFichero)){
			 FileWriter fw = null;
			 try{
				 // The file is opened for appending and nothing is written, so its content stays.
				 // A file that does not exist is reported as not read-only.
				 fw = new FileWriter(pathFichero, true);
				 fw.close();
			 }catch(IOException  e){
				 return true;
			 }
		 }
		 
		 return false;
	 }
	 
	 
	 public static boolean existeFichero(String pathFichero){
	     try{
		 	File fr = new File(pathFichero);
		 	return fr.exists();
	     }catch(Exception e){
	     	return false;
	     }
	 }
	 
	 
	 public static boolean esDirectorio(String pathFichero){
	     try{
		 	File fr = new File(pathFichero);
		 	return fr.isDirectory();
	     }catch(Exception e){
	     	return false;
	     }
	 }
	 
	 public static boolean esFichero(String pathFichero){
	     try{
		 	File fr = new File(pathFichero);
		 	return fr.isFile();
	     }catch(Exception e){
	     	return false;
	     }
	 }
	 
	 public static boolean esPath(String pathFichero){
		 try{
			 File file = new File(pathFichero);
			 return file.isDirectory();
		 }catch(Exception e){
			 return false;
		 }
	 }

	 /**
	  * <BR><b>borraDirectorio</b>
	  * <br>Borra un directorio con todos sus ficheros si no tiene otros directorios
	  * <br>Si existe algun subdirectorio borra primero estos.
	  *
	  */
	 public static boolean borraDirectorio(String Ruta)
	 {
		 File F=null;
		 boolean res=true;

		 try {
			 F = new File(Ruta);

			 // Children are deleted first, because File.delete fails on a non-empty directory. The
			 // method returns true whether or not the individual deletes succeed.
			 if(F.isDirectory()){
				 String[] hijos = F.list();
				 if(hijos.length > 0){

					 for(int i=0;i < hijos.length;i++){
						 borraDirectorio(F.getPath().replace(File.separatorChar,'/')+'/' + hijos[i]);
					 }
				 }
				 //si los hijos estan vacios (borrados) borro el directorio
				 res = F.delete();
			 }else{
				 //si no es un directorio elimino el fichero
				 res = F.delete();
			 }

			 return true;
		 } catch (Exception Ex)
		 {
			 return false;
		 }
		 finally
		 {
			 try {F=null;} catch(Exception Ex2){;}
		 }
	 }
}
