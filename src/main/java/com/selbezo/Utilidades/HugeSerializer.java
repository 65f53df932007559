/*
 * Stores any number of serialized objects in a chain of temporary files, maxFileRecords objects
 * per file, and reads them back either in write order (recuperaObjeto) or newest first
 * (recuperaObjetoInverso). guardaObjeto appends through the shared writer and opens a new file
 * through newFile when the current one is full. The first read call closes that writer so its data
 * is on disk. Counters map each object number to a file index and an offset inside that file.
 * Writing again once a reader is open deletes all files and starts over, and finalizaClase deletes
 * them on demand.
 */
package com.selbezo.Utilidades;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class HugeSerializer {


    private ObjectOutputStream writer = null;
    private ObjectInputStream reader = null;


    /**
     * Number of objects stored and not yet taken by reverse reads; forward reads stop when they
     * reach it.
     */
    private int contadorDescendente = 0;
    private int contadorAscendente = 0;
    private int indexFicheroActual = -1; // Fichero actual de Lectura


    /**
     * Temporary file paths in creation order; entry i holds the objects numbered i*maxFileRecords
     * up to (i+1)*maxFileRecords-1, counting from zero.
     */
    private ArrayList ListaFicheros = null;

    private int maxFileRecords = 500;
    /**
     * Files created since the last reset; guardaObjeto treats paginaActual*maxFileRecords as the
     * capacity written so far.
     */
    private int paginaActual = 0;

    /**
     * Refused once any file exists, because stored positions were computed with the old size, and
     * refused for values below 1.
     */
    public boolean setmaxFileRecords(int max){
        if (ListaFicheros.size()>0 || max<1)
            return false;
        else {
            maxFileRecords = max;
            return true;
        }

    }


    public boolean guardaObjeto(Object Obj){
           try{
               if (reader!=null){
                    //Es posible que estemos leyendo, si eso
                    //ocurre finalizamos y reiniciamos la clase para
                    //borrar todos los ficheros
                    finalizaClase();
                    inicializaClase();
               }else if (writer == null){
                    //El escritor no existe asi que reiniciamos la clase para
                    // que nos acomode al primer fichero
                    inicializaClase();
               }
               contadorDescendente++;
               // With 500 per file, object 500 gives 500<500, which is false, so it stays in the
               // first file; object 501 gives 500<501 and opens the second file.
               if ((paginaActual * maxFileRecords) < contadorDescendente )
                   newFile(); //La pagina actual esta llena, insertamos un nuevo fichero
               
               writer.writeObject(Obj);
               return true;
           }catch(Exception Ex){
               mostrarError("guardaObjeto", Ex.toString());
               return false;
           }
    }



    public Object recuperaObjetoInverso(){
           try{
               if (ListaFicheros.size() == 0)
                   throw new Exception ("No existen datos a recuperar");

               if (writer!=null){
                   //Cerramos el fichero que estamos escribiendo para forzar el buffer en disco
                   writer.flush();
                   writer.close();
                   writer = null;
               }

               if (contadorDescendente==0)
                   return null;

               // Zero-based file holding the newest remaining object: with 750 stored and 500 per
               // file, (750-1)/500 = 1.
               indexFicheroActual = (contadorDescendente-1) / maxFileRecords;


               // An ObjectInputStream only moves forward, so each reverse read reopens the file
               // and skips ahead from its start.
               if (reader!=null){
                     reader.close();
                     reader = null;
               }

               //Abrir y posicionar el puntero de lectura
               //en el fragmento actual
               //Abrimos el fichero Actual
               File F = new File (ListaFicheros.get(indexFicheroActual).toString());
               FileInputStream FTmp = new FileInputStream (F);
               F = null;

               reader = new ObjectInputStream (FTmp);

               FTmp = null;

               // Continuing the example, 750-1*500 = 250, so the loop skips 249 objects and the
               // read below returns the 250th object of that file.
               for (int I=1; I<(contadorDescendente-(indexFicheroActual*maxFileRecords)); I++)
                    reader.readObject();

               // Lowered before reading so the next call targets the previous object; this also
               // shortens the range recuperaObjeto may reach.
               contadorDescendente--;

               return reader.readObject();
                
          }catch(EOFException Ex){
              return null;
          }catch(Exception Ex){
              mostrarError("recuperaObjetoInverso", Ex.toString());
              return null;
          }
    }



    public Object recuperaObjeto(){
           try{

               if (ListaFicheros.size() == 0)
                   throw new Exception ("No existen datos a recuperar");

               if (writer!=null){
                   //Cerramos el fichero que estamos escribiendo para forzar el buffer en disco
                   writer.flush();
                   writer.close();
                   writer = null;
               }

                 if (contadorAscendente >= contadorDescendente)
                    return null;

                 // A file is reopened only when the object number crosses into another file.
                 // indexFicheroActual starting at -1 forces the first open, and object 500 with
                 // 500 per file moves the reader to file 1.
                 if (indexFicheroActual != (contadorAscendente / maxFileRecords)){
                        //Cambiamos de fichero
                        if (reader!=null){
                              reader.close();
                              reader = null;
                        }
                      indexFicheroActual = contadorAscendente / maxFileRecords;

                      File F = new File (ListaFicheros.get(indexFicheroActual).toString());
                      FileInputStream FTmp = new FileInputStream (F);
                      F = null;
                      reader = new ObjectInputStream (FTmp);
                      FTmp = null;
                 }

                 contadorAscendente++;

                 // Reading past the last object returns null at the check above.
                 return reader.readObject();
                
          }catch(EOFException Ex){
              return null;
          }catch(Exception Ex){
              mostrarError("recuperaObjeto", Ex.toString());
              return null;
          }
    }


    private boolean newFile(){
           try{
               if (writer!=null){
                   //Cerramos el fichero que estamos escribiendo para forzar el buffer en disco
                   writer.flush();
                   writer.close();
                   writer = null;
               }
               
               File F = null;
               // Each file gets its own ObjectOutputStream and stream header, which lets either
               // reader open any file on its own with a new ObjectInputStream.
               F = File.createTempFile("HSer", ".Tmp");
               ListaFicheros.add (F.getPath());
               FileOutputStream FTmp = new FileOutputStream (F);

               writer = new ObjectOutputStream(FTmp);

               FTmp = null;
               F = null;
               paginaActual++;
               return true;
          }catch(Exception Ex){
              mostrarError("newFile", Ex.toString());
              return false;
          }
    }


    /**
     * finalizaClase runs first, so old streams are closed and old files are deleted before the
     * counters reset and the first new file opens.
     */
    private boolean inicializaClase(){
            try{
                finalizaClase(); //Finalizamos la clase para liberar los recursos que pudiesemos tener abiertos
                contadorDescendente = 0;
                contadorAscendente = 0;
                indexFicheroActual = -1;

                paginaActual = 0;

                return newFile();

          }catch(Exception Ex){
              mostrarError("inicializaClase", Ex.toString());
              return false;
          }
    }


    /**
     * Closes both streams and deletes every listed temporary file. paginaActual is left as it is,
     * and inicializaClase resets it before the next write.
     */
    public boolean finalizaClase(){
            try{
                if (reader!=null){
                    reader.close();
                    reader=null;
                }

                if (writer!=null){
                    writer.flush();
                    writer.close();
                    writer=null;
                }


                for (int I=0; I<ListaFicheros.size(); I++){
                    File F = new File (ListaFicheros.get(I).toString());
                    F.delete();
                    F = null;
                }

                contadorDescendente = 0;
                contadorAscendente = 0;
                indexFicheroActual = -1;
                ListaFicheros.clear();
                
                return true;

          }catch(Exception Ex){
              mostrarError("finalizaClase", Ex.toString());
              return false;
          }
    }

    private void mostrarError (String Funcion, String Error){
        GestorLog.mostrarERROR("HugeSerializer::" + Funcion + " : " + Error);
    }



    /**
     * No file exists until the first guardaObjeto, so read calls made before that log an error and
     * return null.
     */
    public HugeSerializer() {
        ListaFicheros = new ArrayList();
    }
}
