/*
 * Reads a text file one character at a time and returns it line by line. abrirFichero must succeed
 * before lineaSiguiente or cerrarFichero, which throw while ficheroAbierto is false. Failures are
 * rethrown with the class and method prefixed. The leercllf switch decides whether line breaks end
 * a line or stay in the text.
 */
package com.selbezo.Utilidades;

import java.io.FileReader;

public class LectorFicherosPlanos
{
    private String             nombreFichero = "";
    private boolean            ficheroAbierto = false;
    private boolean            eof = false;
    private boolean            leercllf = false;
    private FileReader         FR = null;
    private int                numLinea = 0;

    public LectorFicherosPlanos()
    {
    }

    public LectorFicherosPlanos(String RutaFicheroTXT)
    {
       nombreFichero = RutaFicheroTXT;
    }

    public boolean abrirFichero()
      throws Exception
    {
        try{
            if (ficheroAbierto)
               throw new Exception ("Ya existe un fichero abierto cierrelo primero");
            
            if (nombreFichero.length()== 0)
               throw new Exception ("Indique que fichero hay que abrir");

            FR = new FileReader(nombreFichero);
            ficheroAbierto = true;
            eof = false;
            numLinea = 0;
                    
            return true;
        }catch(Exception E){
            throw new Exception("LectorFicherosPlanos::abrirFichero: " + E.toString());
        }
    }


    public boolean abrirFichero(String RutaFicheroTXT)
      throws Exception
    {
        try{
            // The open check runs before nombreFichero is replaced, so an open file keeps its
            // name; errors from the inner call get this method's prefix added a second time.
            if (ficheroAbierto)
               throw new Exception ("Ya existe un fichero abierto cierrelo primero");

            nombreFichero = RutaFicheroTXT;
            return abrirFichero();
        }catch(Exception E){
            throw new Exception("LectorFicherosPlanos::abrirFichero: " + E.toString());
        }
    }


    public boolean cerrarFichero()
      throws Exception
    {
        try{
            if (!ficheroAbierto)
               throw new Exception ("No hay ningun fichero abierto");
            
            FR.close();
            ficheroAbierto = false;
            numLinea = 0;
            eof = false;
            
            return true;
        }catch(Exception E){
            throw new Exception("LectorFicherosPlanos::cerrarFichero: " + E.toString());
        }
    }
   
    public int getLineaFichero()
    {
        return numLinea;
    }

    public boolean isEOF()
    {
        return eof;
    }

    public boolean getleercllf()
    {
        return leercllf;
    }

    public void setleercllf(boolean Habilitar)
    {
        leercllf = Habilitar;
    }
    
    /**
     * Returns null once eof is set. With leercllf off, "ab\r\n\r\ncd" yields "ab", then "cd", then
     * null, because break characters and code 26 are dropped and empty lines are skipped.
     */
    public String lineaSiguiente()
      throws Exception
    {
        if (!ficheroAbierto)
               throw new Exception ("No hay ningun fichero abierto");

        String Cadena = "";
        if (eof)
           return null;
        
        int c;
        // With leercllf off, the loop ends only on a break character once text has been collected.
        // With leercllf on, every character is kept and only end of file ends the loop, so the
        // rest of the file comes back as one string.
        do{
            if (eof)
               return null;
            
           c = FR.read();
           if (c == -1){
               eof = true;
               // Text collected before end of file is returned as a last line even without a
               // trailing break, and the next call then sees eof and returns null.
               if (Cadena.length() == 0){ //Fin de fichero sin datos pendientes
                   numLinea++;
                   return null;
               }
               return Cadena;
           }

           //Si la habilitación de leercllf ha cambiado en tiempo de ejecución
           //tengámoslo en consideración
           if (((c == 26) 			||
                (c == '\n')	||
                (c == '\r'))   &&
               (!leercllf))
            ;//No procesar el caracter
           else Cadena = Cadena + (char)c;
       
         }while ((c != '\n') &&
                 (c != '\r') ||
                  leercllf || Cadena.length () == 0);


        numLinea++;
        return Cadena;
    }

}
