/*
 * Lets a caller read one file and write a replacement for it without touching the original, with
 * both sides held in temporary copies. abrirFichero copies the original into a reading copy the
 * first time a path is seen, then makes a fresh writing copy on each call. It returns a reader
 * over the reading copy. nuevaLinea and saltoDeLinea write to the writing copy and can flag a
 * change. cerrarFichero closes both handles and, if a change was flagged, makes the written file
 * the new reading copy, so repeated passes on the same path build on each other's edits. Every
 * temp path is recorded so eliminarFicheroVirtual can delete them all at the end.
 */
package com.selbezo.Utilidades;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.util.ArrayList;

public class FicherosIntermedios {

    /**
     * Holds the last original path that was copied, and decides whether abrirFichero makes a new
     * reading copy or reuses the current one.
     */
    private String rutaFicheroAValidarReal = "";
    /**
     * Points to the temp file the returned reader reads; after a changed pass it points at that
     * pass's written file.
     */
    private String rutaFicheroAValidarVirtualLectura = "";
    /**
     * Points to the temp file the writer fills during the current pass; it is empty again after
     * cerrarFichero.
     */
    private String rutaFicheroAValidarVirtualEscritura = "";
    private FileWriterAEAT FW = null;
    private FileReader FR = null;
    private boolean UsarVirtual = false;

    /**
     * Holds every temp path created, reading and writing copies alike, including written files
     * that were never adopted; only eliminarFicheroVirtual deletes them.
     */
    private ArrayList listaDeNombreFicherosTemporales = null;

    public FicherosIntermedios() {
        listaDeNombreFicherosTemporales = new ArrayList();

    }


    public FileReader abrirFichero(String Ruta)
    {
        try {
            FR = null;
            FW = null;

            File F = null;
            InputStream Is = null;



            // Case is ignored, so reopening "a.txt" as "A.TXT" reuses the reading copy, which may
            // already hold an earlier pass's output.
            if( rutaFicheroAValidarReal.compareToIgnoreCase(Ruta) != 0 ){
                F = java.io.File.createTempFile("Mot", ".Tmp");
                Is = new FileInputStream(Ruta);

                // On a failed copy null is returned and the stored paths keep their earlier
                // values.
                if(!FuncionesUtiles.copyFile(Is, F)){
                    return null;
                }
                Is = null;
                // Recorded only once copied, so a failed open is retried in full.
                rutaFicheroAValidarReal = Ruta;

                rutaFicheroAValidarVirtualLectura = F.getAbsolutePath();
                listaDeNombreFicherosTemporales.add(rutaFicheroAValidarVirtualLectura);
            }

            F = null;
            F = java.io.File.createTempFile("Mot", ".Tmp");

            Is = new FileInputStream(rutaFicheroAValidarVirtualLectura);

            if(!FuncionesUtiles.copyFile(Is, F)){
                return null;
            }
            Is = null;

            rutaFicheroAValidarVirtualEscritura = F.getAbsolutePath();

            listaDeNombreFicherosTemporales.add(rutaFicheroAValidarVirtualEscritura);

            // Opened without append, the writer truncates the fresh copy, so that file ends up
            // holding only what this pass writes.
            FW = new FileWriterAEAT(rutaFicheroAValidarVirtualEscritura);

            FR = new FileReader(rutaFicheroAValidarVirtualLectura);
            return FR;
        }
        catch (Exception Ex) {
            GestorLog.mostrarERROR("FicherosIntermedios::abrirFichero : " + Ex.toString() );
            return null;
        }
    }


    /**
     * HuboCambio can only set the flag, and cerrarFichero clears it, so one change during a pass
     * makes cerrarFichero adopt that pass's written file. No line separator is added; saltoDeLinea writes that.
     */
    public boolean nuevaLinea(String Linea, boolean HuboCambio)
    {
        try {
            if(HuboCambio){
                UsarVirtual = true;
            }

            if(Linea != null){
                FW.write(Linea);
            }
            return true;
        }
        catch (Exception Ex) {
            GestorLog.mostrarERROR("FicherosIntermedios::nuevaLinea : " + Ex.toString() );
            return false;
        }
    }

    /**
     * Follows the same flag rule as nuevaLinea, but writes only the line separator.
     */
    public boolean saltoDeLinea(boolean HuboCambio)
    {
        try {
            if(HuboCambio){
                UsarVirtual = true;
            }

            FW.writeln();
            return true;
        }
        catch (Exception Ex) {
            GestorLog.mostrarERROR("FicherosIntermedios::saltoDeLinea : " + Ex.toString() );
            return false;
        }
    }


    /**
     * Makes the next cerrarFichero adopt the written file even when no written line reported a
     * change.
     */
    public void forzarAUsarElVirtual(){
        UsarVirtual = true;
    }

    public boolean cerrarFichero()
    {
        try {

            if (FW != null)
            {
                FW.close();
            }
            FW = null;

            if (FR != null)
            {
                FR.close();
            }
            FR = null;


            // An unchanged pass leaves the reading copy as it was; its written file stays on disk
            // until eliminarFicheroVirtual.
            if( !UsarVirtual ){
                rutaFicheroAValidarVirtualEscritura = "";
            }else{
                rutaFicheroAValidarVirtualLectura = rutaFicheroAValidarVirtualEscritura;
                rutaFicheroAValidarVirtualEscritura = "";
            }
            // Cleared so each pass decides adoption from its own flags alone.
            UsarVirtual = false;
            return true;
        }
        catch (Exception Ex) {
            GestorLog.mostrarERROR("FicherosIntermedios::cerrarFichero : " + Ex.toString() );
            return false;
        }
    }


    /**
     * Deletes every temp copy listed since the last call, ignoring failures on single files, and
     * resets the working paths, so the next abrirFichero copies the original again.
     */
    public boolean eliminarFicheroVirtual()
    {
        try {
            File F = null;
            rutaFicheroAValidarReal = "";
            rutaFicheroAValidarVirtualLectura = "";
            rutaFicheroAValidarVirtualEscritura = "";

            for(int i = 0; i < listaDeNombreFicherosTemporales.size(); i++){
                try{
                    F = new File(listaDeNombreFicherosTemporales.get(i).toString());
                    F.delete();
                    F = null;
                }
                catch (Exception Ex) {}
            }


            listaDeNombreFicherosTemporales.clear();

            return true;
        }
        catch (Exception Ex) {
            GestorLog.mostrarERROR("FicherosIntermedios::eliminarFicheroVirtual : " + Ex.toString() );
            return false;
        }
    }
}
