/*
 * Saves the position of every node in the engine's data tree so it can be put back later. freeze
 * walks the tree depth-first from arbolMotor and appends six entries per node to listaClaves. A
 * full freeze also copies each table's keys and clones of its data and state maps. unfreeze
 * replays that list: it moves each table to its first record and then by the saved active key
 * minus one, and in full mode it writes the saved keys and maps back. isfreezed makes the calls
 * alternate, so a second freeze, or an unfreeze with no freeze before it, fails.
 */
package com.selbezo.Utilidades;

import com.selbezo.Motor.IMotorGestionFicheros;
import com.selbezo.Puente.BusquedaNodos;
import com.selbezo.Puente.PuenteOperacionesConDatos;
import com.selbezo.Puente.TablaMotor;

import java.util.ArrayList;
import java.util.HashMap;

public class FreezerMotor {

    protected IMotorGestionFicheros motor = null;
    protected BusquedaNodos buscadorDeNodosTablaMotor = null;
    protected boolean isfreezed = false;
    protected NodoArbol arbolMotor = null;
    // Seis entradas por nodo: nombre, clave activa, clave de acceso, clave superior, datos, estados
    protected ArrayList listaClaves = null;
    /**
     * Set by freeze and read by unfreeze, so the mode chosen at freeze time also decides how the
     * restore runs.
     */
    protected boolean congelacionCompleta = false;



    /**
     * The argument must implement IMotorGestionFicheros, and its bridge must be a
     * PuenteOperacionesConDatos; otherwise a cast here throws.
     */
    public FreezerMotor(Object Motor) {
        motor = (IMotorGestionFicheros) Motor;
        buscadorDeNodosTablaMotor = ((PuenteOperacionesConDatos) motor.getPuenteDatos()).getBuscadorNodos();
        isfreezed = false;
        arbolMotor = motor.getArbolDatos();
        listaClaves = new ArrayList();
    }


    /**
     * Finds the table by name under the engine's main node; any exception is logged and turns into
     * an empty string.
     */
    public String getNombreTablaEstados(String NombreTabla)
    {
        try {
            TablaMotor Tabla = buscadorDeNodosTablaMotor.buscarNodo(NombreTabla, motor.getNodoPrincipal());
            return Tabla.getNombreEstados();
        }
        catch (Exception Ex) {
            mostrarError("getNombreTablaEstados", Ex.toString());
            return "";
        }

    }


    /**
     * Adds this node's six entries before its children's, giving preorder. The first failing child
     * stops the walk and returns false, and the partial list is left behind.
     */
    protected boolean freezeNode(NodoArbol hoja)
    {
        try {
            boolean Ret = true;
            long ClaveActiva = motor.obtenerClaveActiva(hoja.getNombreNodo());

            listaClaves.add(hoja.getNombreNodo());

            if(congelacionCompleta){
                TablaMotor Tabla = buscadorDeNodosTablaMotor.buscarNodo(hoja.getNombreNodo(), motor.getNodoPrincipal());
                listaClaves.add( new Long(Tabla.getClaveActiva()) );
                listaClaves.add( new Long(Tabla.getClaveAccesoADatos()) );
                listaClaves.add( new Long(Tabla.getClaveSuperior()) );
                HashMap HM = null;
                if( Tabla.getRsDatos() != null){
                    // HashMap.clone is shallow: the new map shares its keys and values with the
                    // table's map. A null map is stored as null.
                    HM = (HashMap) Tabla.getRsDatos().clone();
                }
                listaClaves.add( HM );
                HM = null;
                if( Tabla.getRsEstados() != null){
                    HM = (HashMap) Tabla.getRsEstados().clone();
                }
                listaClaves.add( HM );
                HM = null;
            }else{
                listaClaves.add( new Long(ClaveActiva) );
                listaClaves.add( null );
                listaClaves.add( null );
                listaClaves.add( null );
                listaClaves.add( null );

            }

            for (int I = 0; I < hoja.numeroHijos(); I++) {
                Ret = Ret && freezeNode( hoja.getHijo(I) );
                if( !Ret ) return false;
            }
            return Ret;
        }
        catch (Exception Ex) {
            mostrarError("freezeNode", Ex.toString());
            return false;
        }
    }


    public boolean freeze(boolean completa)
    {
        if( isfreezed ){
            mostrarError("freeze", "no se puede freeze dos veces, llame a unfreeze");
            return false;
        }
        try {
            congelacionCompleta = completa;
            listaClaves.clear();
            // A failed walk leaves isfreezed false, so freeze can be called again; the list is
            // cleared first in any case.
            isfreezed = freezeNode( arbolMotor );
            return isfreezed;
        }
        catch (Exception Ex) {
            mostrarError("freeze", Ex.toString());
            isfreezed = false;
            return false;
        }
    }

    public boolean freeze(){
        return freeze(false);
    }


    public boolean unfreeze()
    {
        if( !isfreezed ){
            mostrarError("unfreeze", "llame antes a freeze");
            return false;
        }
        try {
            // Cleared before restoring; if anything throws, the catch sets it back so unfreeze can
            // be retried with the same list.
            isfreezed = false;

            // Steps by six because each node has exactly six entries, with its name at I.
            for(int I = 0; I < listaClaves.size(); I=I+6){

                motor.moveFirst( listaClaves.get(I).toString() );


                // The position is rebuilt from the first record, taking the saved key minus one as
                // the offset: a saved key of 5 gives a move of 4.
                motor.move(      listaClaves.get(I).toString(), ((Long) listaClaves.get(I+1)).longValue() - 1 );

                if(congelacionCompleta){
                    // This inner loop restores every saved table on each outer pass, after the
                    // moves, so the saved keys and maps override whatever the moves left.
                    for(int J = 0; J < listaClaves.size(); J=J+6){
                        TablaMotor Tabla = buscadorDeNodosTablaMotor.buscarNodo(listaClaves.get(J).toString(), motor.getNodoPrincipal());

                        Tabla.setClaveActiva( (Long)listaClaves.get(J+1) );
                        Tabla.setClaveAccesoADatos( (Long)listaClaves.get(J+2) );
                        Tabla.setClaveSuperior( (Long)listaClaves.get(J+3) );
                        Tabla.setRsDatos( (HashMap) listaClaves.get(J+4) );
                        Tabla.setRsEstados( (HashMap) listaClaves.get(J+5) );
                    }
                }
            }
            return true;
        }
        catch (Exception Ex) {
            mostrarError("unfreeze", Ex.toString());
            isfreezed = true;
            return false;
        }
    }

    public boolean isFreezed(){
        return isfreezed;
    }



    protected void mostrarError(String Funcion , String Error)
    {
        GestorLog.mostrarERROR("FreezerMotor::" + Funcion  + " : " + Error);
    }
}
