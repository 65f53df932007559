/*
 * Forwards queries about tables, auxiliary tables, initial field values, constants, variables,
 * rules and sequences to the GestorTraducciones held by a file manager. Every public getter
 * catches any exception, logs it through GestorLog with this class and method name, and returns
 * null. Callers therefore see null both for a failure and for a missing manager.
 */
package com.selbezo.Utilidades;

import com.selbezo.GestionFicheros.GestorTraducciones.GestorTraducciones;
import com.selbezo.GestionFicheros.IGestorFicheros;

import java.util.ArrayList;
import java.util.HashMap;

public class ManejadorGestorTraducciones {
//---------------------------DECLARACIÓN---------------------------------------
    private GestorTraducciones gt = null;
//---------------------------CONSTRUCTORES/DESTRUCTOR--------------------------
    public ManejadorGestorTraducciones(IGestorFicheros referencia_al_gestorDeFicheros) {
        // The manager obtained from IGestorFicheros is cast here. A failed cast is not caught and
        // ends construction, while a null result leaves gt null.
        gt = (GestorTraducciones)referencia_al_gestorDeFicheros.getGestorTraducciones();
    }
//---------------------------Metodos privados-----------------------------
    private void mostrarError (String Funcion, String Error){
           // Prefixes the class and method name so each logged failure shows where it came from.
           GestorLog.mostrarERROR("ManejadorGestorTraducciones::" + Funcion + " : " + Error);
    }
//---------------------------Métodos públicos-----------------------------
    public ArrayList getTablas(){
        try{
            // The explicit check gives a readable log message. The getters below that lack it
            // still return null, through the NullPointerException their catch receives.
            if (gt==null)
               throw new Exception ("El gestor de traducciones no existe, imposible hacer nada");
            
            return gt.getTablas();
            
        }catch(Exception Ex){
            mostrarError("getTablas", Ex.toString());
            return null;
        }
    }


    public ArrayList getTablasAuxiliares(){
        try{
            if (gt==null)
               throw new Exception ("El gestor de traducciones no existe, imposible hacer nada");
            
            return gt.getTablasAuxiliares();
            
        }catch(Exception Ex){
            mostrarError("getTablasAuxiliares", Ex.toString());
            return null;
        }
    }

    public HashMap getPropiedadesDeTabla(String NombreTabla){
        try{
            if (gt==null)
               throw new Exception ("El gestor de traducciones no existe, imposible hacer nada");
            
            return gt.getTabla(NombreTabla);
            
        }catch(Exception Ex){
            mostrarError("getPropiedadesDeTabla", Ex.toString());
            return null;
        }
    }

    public ArrayList getCamposDeTabla(String NombreTabla){
        try{
            if (gt==null)
               throw new Exception ("El gestor de traducciones no existe, imposible hacer nada");
            
            // Takes the second element of the table's entry as its field list. A null entry, a
            // shorter entry or a value that is not an ArrayList all end in the catch and return
            // null.
            return  (ArrayList)gt.getTablaEntry(NombreTabla).get(1);
            
        }catch(Exception Ex){
            mostrarError("getCamposDeTabla", Ex.toString());
            return null;
        }
    }


    public ArrayList getCamposDeTablaAuxiliar(String NombreTabla){
        try{
            if (gt==null)
               throw new Exception ("El gestor de traducciones no existe, imposible hacer nada");
            
            // Same lookup as getCamposDeTabla, applied to the auxiliary table entries.
            return  (ArrayList)gt.getTablaAuxiliarEntry(NombreTabla).get(1);
            
        }catch(Exception Ex){
            mostrarError("getCamposDeTablaAuxiliar", Ex.toString());
            return null;
        }
    }
    

    public HashMap getCamposInicializacionTablas(){
        try{
            return gt.getCamposInicializacionTablas();
        }catch(Exception Ex){
            mostrarError("getCamposInicializacionTablas", Ex.toString());
            return null;
        }
    }


    public HashMap getConstantes(){
        try{
            return gt.getConstantes();
        }catch(Exception Ex){
            mostrarError("getConstantes", Ex.toString());
            return null;
        }
    }

    

    public HashMap getVariables(){
        try{
            return gt.getVariables();
        }catch(Exception Ex){
            mostrarError("getVariables", Ex.toString());
            return null;
        }
    }

   
    public ArrayList getReglasFichero(){
        try{
            return gt.getReglasFichero();
        }catch(Exception Ex){
            mostrarError("getReglasFichero", Ex.toString());
            return null;
        }
    }


    public ArrayList getReglasRegistro(){
        try{
            return gt.getReglasRegistro();
        }catch(Exception Ex){
            mostrarError("getReglasRegistro", Ex.toString());
            return null;
        }
    }


    public ArrayList getSecuencias(){
        try{
            return gt.getSecuencias();
        }catch(Exception Ex){
            mostrarError("getSecuencias", Ex.toString());
            return null;
        }
    }
}
