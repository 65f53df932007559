package com.selbezo.Utilidades;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Esta clase nos servirá para cargar clases desde un fichero .jar
 * también permitirá la ejecución de un método sobre una instancia de
 * una clase.
 */

public class GeneradorDinamicoClases {
  private String propiedad = "";
  private String rutaFicheroJar = "";
  private Properties propiedades;
  /**
   * Static, so a loader set by any instance or by setClassLoader applies to every
   * loadClassFromJarFile call in the process.
   */
  private static ClassLoader cargadorAEmplear = null;

  /**
   * Shared by the jar constructors: stores the path and loader, then reads Clases.properties from
   * the jar. An empty or blank path leaves the properties empty; failures are logged, not thrown.
   */
  public void comun(String RutaFicheroJar, ClassLoader cargador_A_Emplear) {
    try {
      this.rutaFicheroJar = RutaFicheroJar;
      cargadorAEmplear = cargador_A_Emplear;

      this.propiedades = new Properties();
      if (!rutaFicheroJar.trim().equals("")) {
        LectorFicheroJar lf = new LectorFicheroJar(rutaFicheroJar);
        InputStream is = lf.getInputStream("Clases.properties");

        this.propiedades.load(is);
      }
    }
    catch (Exception e) {
      GestorLog.mostrarERROR("Error producido en GeneradorDinamicoClases::" +
                             "GeneradorDinamicoClases"
                             + " debido a: " + e.toString());
    }
  }

  public GeneradorDinamicoClases(String RutaFicheroJar) {
    comun(RutaFicheroJar, null);

  }

  public GeneradorDinamicoClases(String RutaFicheroJar, URLClassLoader cargador_A_Emplear) {
    comun(RutaFicheroJar, cargador_A_Emplear);

  }

  public GeneradorDinamicoClases(Properties Propiedades) {
    this.propiedades = Propiedades;
  }

  /**
   * Looks up the class name stored under Propiedad and instantiates it with Class.forName, not
   * with the jar loader. Returns null if the key is missing or the class cannot be built.
   */
  public Object crearInstanciaClase(String Propiedad) {
    try {
      this.propiedad = Propiedad;
      String nombreClase = this.propiedades.getProperty(this.propiedad);

      return Class.forName(nombreClase).newInstance();
    }
    catch (Exception e) {
      GestorLog.mostrarERROR("La clase que está almacenada en la propiedad :" + this.propiedad +
                             " no se ha podido generar");
      return null;
    }
  }

  // Métodos GetSet

  public String getPropiedad() {
    return this.propiedad;
  }

  public void setPropiedad(String valor) {
    this.propiedad = valor;
  }

  public String getRutaFicheroJar() {
    return this.rutaFicheroJar;
  }

  public void setRutaFicheroJar(String valor) {
    this.rutaFicheroJar = valor;
  }

  public static boolean setClassLoader(ClassLoader cargador_A_Emplear) {
    cargadorAEmplear = cargador_A_Emplear;
    return true;
  }

  // Constructor se apoya en esta función para averiguar su parámetro
  public static Class[] clasesConstructor(Class clase, Object[] param) {
    try {
      Class[] parametros = null;
      boolean encontrado = false;
      for (int i = 0; i < clase.getConstructors().length; i++) {
        parametros = clase.getConstructors()[i].getParameterTypes();
        if (parametros.length == param.length) {
          encontrado = true;
          for (int j = 0; j < parametros.length; j++) {
            if (param[j] != null) {

              if (!FuncionesUtiles.clasesIguales(param[j].getClass(), parametros[j])) {
                encontrado = false;
                break;
              }
            }
          }
          if (encontrado) {
            return parametros;
          }
        }
      }
      return null;
    }
    catch (Exception Ex) {
      return null;
    }

  }

  //-----------------------------------------------------------------------------------
  //--- Si de una clase existen más de un constructor, la clase se instanciará
  //--- con el primer constructor que se encuentre de acuerdo con los parámetros que se
  //--- pasan.
  //-----------------------------------------------------------------------------------
  public static Object loadClassFromJarFile(String RutaFicheroJar,
                                            String NombreClase, Object[] ParametrosConstructor, ClassLoader CargadorPadre) {
    try {

      if (RutaFicheroJar.length() == 0) {
        return null;
      }
      // Paths not already starting with "File:/" become a file URL, so "/opt/x.jar" becomes
      // "jar:file:/opt/x.jar!/" once wrapped below; a relative path is taken from the current
      // directory.
      if (RutaFicheroJar.indexOf("File:/") != 0) {
        RutaFicheroJar = new File(RutaFicheroJar).toURI().toString();
      }

      ArrayList arrayURL = new ArrayList();
      StringBuffer urlSb = new StringBuffer();
      urlSb.append("jar:");
      urlSb.append(RutaFicheroJar);
      urlSb.append("!/");
      arrayURL.add(new URL(urlSb.toString()));

      URL[] urls = new URL[arrayURL.size()];
      URLClassLoader cargadorClases = null;
      // A loader set through setClassLoader or a constructor takes precedence over both the jar
      // URL and CargadorPadre.
      if (cargadorAEmplear == null) {
        if (CargadorPadre == null) {
          cargadorClases = URLClassLoader.newInstance( (URL[]) arrayURL.
              toArray(urls));
        }
        else {
          cargadorClases = URLClassLoader.newInstance( (URL[]) arrayURL.
              toArray(urls), CargadorPadre);
        }

        // Se intenta instanciar con el cargador recién creado; si no se
        // consigue, ese cargador queda guardado para los siguientes intentos
        Object Ret = null;
        try {
          // With parameters, the instance is built by the constructor that matches them
          Class claseCargada = cargadorClases.loadClass(NombreClase);
          Ret = (ParametrosConstructor == null) ? claseCargada.newInstance()
              : claseCargada.getConstructor(clasesConstructor(claseCargada, ParametrosConstructor)).newInstance(ParametrosConstructor);

        }
        catch (Exception e1) {}

        if (Ret != null) {
          cargadorClases = null;
          return Ret;
        }

        // From here on every instance shares this loader, and the jar path of later calls is
        // ignored while cargadorAEmplear stays set.
        cargadorAEmplear = cargadorClases;
      }

      if (cargadorAEmplear != null) {
        if (ParametrosConstructor == null) {
          return cargadorAEmplear.loadClass(NombreClase).newInstance();
        }
        else {
          // Se debe obtener el tipo de la clase de los parámetros
          Class clase = cargadorAEmplear.loadClass(NombreClase);
          Class[] parametros = clasesConstructor(clase, ParametrosConstructor);

          if (parametros != null) {
            // Ahora ya se tienen los parámetros y se puede obtener constructor
            Object instancia = (clase.getConstructor(parametros).newInstance(ParametrosConstructor));

            if (instancia == null) {
              GestorLog.mostrarERROR("El constructor de la clase " + NombreClase +
                                     " retorno nulo");
              throw new Exception("El constructor de la clase " + NombreClase +
                                  " retorno nulo");
            }
            return instancia;
          }
          else {
            GestorLog.mostrarERROR("No encuentro constructor con esos parametros para la clase " +
                                   NombreClase);
            throw new Exception("No encontrado constructor");
          }
        }
      }
      else {
        return null;
      }
    }
    catch (Exception Ex) {
      GestorLog.mostrarERROR("GeneradorDinamicoClases::loadClassFromJarFile : " + Ex.toString());
      return null;
    }
  }

  // Versión 1 en la que se especifica el cargador padre de la clase que se
  // VA a cargar
  public static Object loadClassFromJarFile(String RutaFicheroJar,
                                            String NombreClase, ClassLoader CargadorPadre) {
    return loadClassFromJarFile(RutaFicheroJar, NombreClase, null,
                                CargadorPadre);
  }

  // Versión 2 en la que se admiten constructor con parámetros
  public static Object loadClassFromJarFile(String RutaFicheroJar,
                                            String NombreClase, Object[] ParametrosConstructor) {
    return loadClassFromJarFile(RutaFicheroJar, NombreClase,
                                ParametrosConstructor, null);
  }

  // Versión 3 en la que simplemente se indica el correspondiente directorio
  public static Object loadClassFromJarFile(String RutaFicheroJar,
                                            String NombreClase) {

    try {
      return loadClassFromJarFile(RutaFicheroJar, NombreClase, null, null);
    }
    catch (Exception Ex) {
      return null;
    }
  }


  //-------------------------------------------------------------------------------------
  //--- Carga una clase del classpath actual .
  //--- NO SIRVE SI LA CLASE TIENE PARAMETROS PARA EL CONSTRUCTOR
  //-------------------------------------------------------------------------------------
  public static Object loadClassFromPath(String PathClass) {
    try {
      return Class.forName(PathClass).newInstance();
    }
    catch (Exception Ex) {
      return null;
    }
  }


  //------------------------------------------------------------------------------------
  //--- Procede a ejecutar un método de una clase
  //--- Devuelve en el 1º elemento del ArrayList true y en el 2º el objeto
  //--- devuelto por el método; si se produce un error devuelve null.
  //------------------------------------------------------------------------------------
  public static ArrayList ejecutaMetodoDeClase(Object Clase, String Metodo,
      Class[] ClaseTipos, Object[] Parametros) {
    try {
      ArrayList Ret = new ArrayList();
      Ret.add(new Boolean(true));

      Class clase = Clase.getClass();
      Method metodo = clase.getMethod(Metodo, ClaseTipos);

      Ret.add(metodo.invoke(Clase, Parametros));

      return Ret;
    }
    catch (Exception Ex) {
      return null;
    }
  }
}
