package com.selbezo.Utilidades;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static holder for the shared logger; every method falls back to the console while no logger has
 * been set, so callers can log before configuration.
 */
public class GestorLog {
//---------------------------Propiedades---------------------------------------
    private static Logger logger    =  null  ;
    /**
     * Set to true once an external logger has been accepted by setLogger.
     */
    private static boolean foreignLogger = false; //indica si  quien me da un logger no soy yo

//---------------------------Metodos(Publicos)---------------------------------
    public static boolean setLogger(Logger openedlogger)
    {
        try{
              if (openedlogger==null)
                  return false;

              logger = openedlogger;
              logger.finest("Motor de reglas se une a este Log");
              foreignLogger = true;
              return true;
        }catch(Exception Ex){
            System.out.println ("GestorLog::setLogger : " + Ex.toString()); //Mostramos el error aqui porque el gestor de log se encuentra en un estado pobre
            return false;
        }

    }


    /**
     * Without a logger this returns the marker "System.out"; with one it returns the logging
     * config file property, which is null when that property is not set.
     */
    public static String getLoggerFilePath()
    {
         try{
            if (logger == null)
                return "System.out";

            return System.getProperty( "java.util.logging.config.file" );

          }catch (Exception Ex){
              System.out.println ("GestorLog::getLoggerFilePath : " + Ex.toString()); //Mostramos el error aqui porque el gestor de log se encuentra en un estado pobre
              return  "";
          }
    }


    /**
     * May return null until setLogger has accepted a logger.
     */
    public static Logger getLogger()
    {
         try{
            return logger;
          }catch (Exception Ex){
              System.out.println ("GestorLog::getLogger : " + Ex.toString()); //Mostramos el error aqui porque el gestor de log se encuentra en un estado pobre
              return  null;
          }
    }


    /**
     * Returns false only if logging itself throws; the message is never lost silently, since the
     * error goes to the console.
     */
    public static boolean mostrarINFO(String strInfo)
    {
        //Registra un mensaje informativo (nivel INFO), o lo muestra por
        //consola si no hay logger asignado
          try{
              if (logger!=null)
                  logger.log(Level.INFO, strInfo);
              else System.out.println ("INFORMACIÓN : " + strInfo);

              return true;
          }catch(Exception Ex){
              System.out.println ("GestorLog::mostrarINFO : " + Ex.toString()); //Mostramos el error aqui porque el gestor de log se encuentra en un estado pobre
              return false;
          }
    }


    public static boolean mostrarWARNING(String strWarning)
    {
        //Registra un aviso (nivel WARNING), o lo muestra por
        //consola si no hay logger asignado
         try{
             if (logger!=null)
                  logger.log(Level.WARNING, strWarning);
             else System.out.println ("AVISO : " + strWarning);

             return true;
          }catch(Exception Ex){
              System.out.println ("GestorLog::mostrarWARNING : " + Ex.toString()); //Mostramos el error aqui porque el gestor de log se encuentra en un estado pobre
              return false;
          }
    }


    /**
     * Level SEVERE is used for errors, so these messages pass the default logging threshold.
     */
    public static boolean mostrarERROR(String strError)
    {
        //Registra un error (nivel SEVERE), o lo muestra por
        //consola si no hay logger asignado
        
          try{
            if (logger!=null)
                  logger.log(Level.SEVERE, strError);
              else System.out.println ("ERROR : " + strError);

              return true;
          }catch(Exception Ex){
              System.out.println ("GestorLog::mostrarERROR : " + Ex.toString()); //Mostramos el error aqui porque el gestor de log se encuentra en un estado pobre
              return false;
          }
    }

}
