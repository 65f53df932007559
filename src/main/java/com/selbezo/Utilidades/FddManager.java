package com.selbezo.Utilidades;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;

/**
 * Helpers to test a path for writing and free space and to empty directories. Failures come back
 * as return values and are never thrown.
 */
public class FddManager {

    private int bytesSizePerVol = Integer.MAX_VALUE;


    public FddManager() {}


    /**
     * The size is stored, but none of the methods here read it.
     */
    public FddManager(int TamBytesDelVol){
        bytesSizePerVol = TamBytesDelVol;
    }

    /**
     * Tests by creating, writing and deleting a file at Ruta itself, so Ruta must name a file, not
     * a directory. An existing file with that name is overwritten and then removed.
     */
    public boolean discoEscribible(String Ruta)
    {
        try {
            File F = new File(Ruta);
            FileWriter FW = new FileWriter(F);
            FW.write("Fichero Escribible");
            FW.close();
            FW = null;
            F.delete();
            F = null;
            return true;
        }
        catch (Exception Ex) {
            return false;
        }
    }



    /**
     * Space free for Path's folder, or -1 when Path is no folder a file can be created in.
     */
    public long getDiskFreeSpace(String Path)
    {
        try {
            File Ruta = new File(Path);
            File file = File.createTempFile("tmp","tmp", Ruta);
            file.delete();

            return Ruta.getUsableSpace();
        }catch(Exception Ex) {
            return -1;
        }
    }


    /**
     * A size past the free space of the file's folder is lack of space. Otherwise reserves
     * TamBytesFichero bytes by growing the file, and treats a failure to grow it as lack of space.
     * An existing file named Fichero is truncated and then deleted.
     */
    public boolean existeEspacioPara(String Fichero, long TamBytesFichero)
    {
        RandomAccessFile FD = null;
        try {
            if (TamBytesFichero > getDiskFreeSpace(new File(Fichero).getAbsoluteFile().getParent()))
                return false;
            FD = new RandomAccessFile(Fichero, "rw");
            FD.setLength(TamBytesFichero);
            // Shrinks the file again before the finally block deletes it.
            FD.setLength(1);
            return true;
        }
        catch (Exception Ex) {
            return false;
        }
        finally {
            // El fichero de prueba se elimina siempre
            try {
                FD.close();
                FD = null;
                File F = new File(Fichero);
                if(F.exists()) F.delete();
                F = null;
            }
            catch (Exception Ex) {}
        }
    }



    /**
     * Deletes the contents of Camino but not Camino itself. An entry that fails to delete is
     * treated as a subdirectory: it is emptied recursively and then deleted again. Returns false
     * if Camino cannot be listed.
     */
    public boolean limpiarDirectorio(String Camino)
    {
        try {
            boolean Ret = true;
            File F = new File(Camino);
            String[] archivos = F.list();
            // The separator is added after listing so that child paths can be built by
            // concatenation. Paths ending in either slash style are left as they are.
            if (!Camino.endsWith("/") && !Camino.endsWith("\\")){
                Camino = Camino+"/";
            }
            for (int I=0; I<archivos.length; I++) {
                File F2 = new File(Camino + archivos[I].toString());
                if(!F2.delete()){
                    // Once Ret is false, && short-circuits, so later subdirectories are not
                    // recursed into, although their direct delete is still attempted.
                    Ret = Ret && limpiarDirectorio(Camino +
                        archivos[I].toString());
                    F2.delete();
                }
                F2 = null;
            }
            F = null;
            return Ret;
        }
        catch (Exception e) {
            return false;
        }
    }



    private void mostrarError(String Funcion, String Motivo)
    {
        GestorLog.mostrarERROR("Utilidades:FddManager:" + Funcion + "::" + Motivo);
    }






    public static void main(String[] args) {
        try {
            FddManager F = new FddManager();
            F = null;
        }
        catch(Exception Ex) {
        System.out.println(Ex.toString());
        }
    }
}
