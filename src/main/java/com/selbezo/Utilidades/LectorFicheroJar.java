/*
 * Opens a jar file once through JarResources and serves named entries from it as an InputStream or
 * as a SAX InputSource. Each lookup catches any failure, logs it through GestorLog and returns
 * null instead of throwing.
 */
package com.selbezo.Utilidades;

import java.io.InputStream;

import org.xml.sax.InputSource;

public class LectorFicheroJar {
  String rutaFichero = "";
  JarResources jar = null;
    
    
  /**
   * If building JarResources fails, jar stays null, and later lookups fall into their catch blocks
   * and return null.
   */
  public LectorFicheroJar(String RutaFichero) {
      try
      {
          rutaFichero = RutaFichero;
          jar = new JarResources(rutaFichero);

      }catch(Exception e){
          GestorLog.mostrarERROR("LectorFicheroJar::Constructor : " + e.toString());
      }
  }

  public InputStream getInputStream(String nombreRecurso)
  {
    try{

       return jar.getResourceInputStream(nombreRecurso);
    } catch (Exception e){
        GestorLog.mostrarERROR("LectorFicheroJar::getInputStream : No se encuentra recurso " + nombreRecurso);
        return null;
    }
    
  }
  
  
  public InputSource getInputSource(String nombreRecurso)
  {
    InputSource res = null;
    try{
       res = jar.getResourceInputSource(nombreRecurso);
    } catch (Exception e){
        GestorLog.mostrarERROR("LectorFicheroJar::getInputSource : " + e.toString());
    }
    return res;
    
  }

}
