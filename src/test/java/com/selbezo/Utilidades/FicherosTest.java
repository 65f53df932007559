/*
 * Tests for file helpers: line writing with FileWriterAEAT, line reading with
 * LectorFicherosPlanos, and disk checks and folder cleaning with FddManager. FicherosIntermedios
 * passes over a working copy, and HugeSerializer stores objects and reads them in both directions.
 * FuncionesUtiles copying, path checks and deletion are tested, along with the 13-character stamp
 * written into plain and XML files and checked afterwards. Files go into a TemporaryFolder and are
 * written as ISO-8859-1, so one character is one byte and character positions are byte offsets.
 */
package com.selbezo.Utilidades;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FicherosTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private File fichero(String nombre, String contenido) throws Exception {
        File f = new File(carpeta.getRoot(), nombre);
        Files.write(f.toPath(), contenido.getBytes("ISO-8859-1"));
        return f;
    }

    private static String lee(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    @Test
    public void writelnAnadeElSeparador() throws Exception {
        File f = new File(carpeta.getRoot(), "w.txt");
        FileWriterAEAT fw = new FileWriterAEAT(f);
        fw.writeln("uno");
        // writeln(String, offset, length) writes dos out of xdosx; every form, including the one
        // with no argument, ends with line.separator.
        fw.writeln("xdosx", 1, 3);
        fw.writeln(new char[] {'t', 'r'});
        fw.writeln('c');
        fw.writeln(new byte[] {'b'});
        fw.writeln();
        fw.close();
        String s = System.getProperty("line.separator");
        // The no-argument call adds only the separator, hence two separators in a row at the end.
        assertEquals("uno" + s + "dos" + s + "tr" + s + "c" + s + "b" + s + s, lee(f));
    }

    @Test
    public void lectorDeFicherosPlanos() throws Exception {
        File f = fichero("p.txt", "uno\n\ndos\r\ntres");
        // Reading before opening throws, opening twice throws, and opening with an empty name
        // throws.
        LectorFicherosPlanos l = new LectorFicherosPlanos(f.getPath());
        try {
            l.lineaSiguiente();
            fail("lee sin fichero abierto");
        } catch (Exception Ex) {
        }
        assertTrue(l.abrirFichero());
        try {
            l.abrirFichero(f.getPath());
            fail("abre dos veces");
        } catch (Exception Ex) {
        }
        assertEquals("uno", l.lineaSiguiente());
        // The empty line between uno and dos is skipped, and \r\n ends a line just as \n does.
        assertEquals("dos", l.lineaSiguiente());
        assertEquals("tres", l.lineaSiguiente());
        // null marks the end of the file.
        assertNull(l.lineaSiguiente());
        assertTrue(l.cerrarFichero());

        // With setleercllf(true), the whole content, line breaks included, comes back as a single
        // line.
        l.setleercllf(true);
        l.abrirFichero();
        assertEquals("uno\n\ndos\r\ntres", l.lineaSiguiente());
        l.cerrarFichero();
        try {
            new LectorFicherosPlanos("").abrirFichero();
            fail("abre sin nombre");
        } catch (Exception Ex) {
        }
    }

    @Test(timeout = 20000)
    public void espacioEnDisco() throws Exception {
        FddManager fdd = new FddManager();
        String ruta = carpeta.getRoot().getPath();
        // discoEscribible is true when the folder of the path exists and false when it does not.
        assertTrue(fdd.discoEscribible(ruta + "/e.txt"));
        assertFalse(fdd.discoEscribible(ruta + "/no/e.txt"));

        // Free space must be positive and no more than the total; a missing folder gives -1.
        long libre = fdd.getDiskFreeSpace(ruta);
        assertTrue(libre > 0 && libre <= carpeta.getRoot().getTotalSpace());
        assertEquals(-1, fdd.getDiskFreeSpace(ruta + "/no"));

        // The space check leaves no file behind, and it fails when asked for a billion bytes more
        // than the usable space.
        assertTrue(fdd.existeEspacioPara(ruta + "/x.tmp", 1000));
        assertFalse(new File(ruta, "x.tmp").exists());
        assertFalse(fdd.existeEspacioPara(ruta + "/x.tmp", carpeta.getRoot().getUsableSpace() + 1000000000L));
    }

    @Test
    public void limpiarDirectorioDejaLaCarpetaVacia() throws Exception {
        carpeta.newFolder("d", "sub");
        fichero("d/a.txt", "a");
        fichero("d/sub/b.txt", "b");
        // The folder itself remains, with its files and subfolders gone.
        assertTrue(new FddManager().limpiarDirectorio(carpeta.getRoot().getPath() + "/d"));
        assertEquals(0, new File(carpeta.getRoot(), "d").list().length);
    }

    private static int temporalesMot() {
        // Counts Mot*.Tmp files in the system temp folder; the test expects deleting the virtual
        // file to bring this count back to where it started.
        return new File(System.getProperty("java.io.tmpdir")).list((d, n) -> n.startsWith("Mot") && n.endsWith(".Tmp")).length;
    }

    private static String pasada(FicherosIntermedios fi, String ruta, boolean cambia) throws Exception {
        // Each line read is joined with |. When cambia is set, the upper-cased line and a line
        // break are written for the next pass.
        BufferedReader br = new BufferedReader(fi.abrirFichero(ruta));
        String leido = "";
        for (String linea = br.readLine(); linea != null; linea = br.readLine()) {
            leido += linea + "|";
            if (cambia) {
                fi.nuevaLinea(linea.toUpperCase(), true);
                fi.saltoDeLinea(true);
            }
        }
        fi.cerrarFichero();
        return leido;
    }

    @Test
    public void ficherosIntermediosEncadenanSoloLasPasadasConCambios() throws Exception {
        int antes = temporalesMot();
        String ruta = fichero("v.txt", "a\nb\n").getPath();
        FicherosIntermedios fi = new FicherosIntermedios();
        // The first pass reads the original and writes A and B; later passes read that changed
        // copy.
        assertEquals("a|b|", pasada(fi, ruta, true));
        assertEquals("A|B|", pasada(fi, ruta, false));
        // A pass with no writes does not replace the copy, so it still reads A|B|.
        assertEquals("A|B|", pasada(fi, ruta, false));

        fi.abrirFichero(ruta);
        // Forcing the virtual file after an open with no writes makes the next read empty, while
        // the original file stays a\nb\n.
        fi.forzarAUsarElVirtual();
        fi.cerrarFichero();
        assertEquals("", pasada(fi, ruta, false));
        assertEquals("a\nb\n", lee(new File(ruta)));

        // Deleting the virtual file sends reads back to the original.
        assertTrue(fi.eliminarFicheroVirtual());
        assertEquals("a|b|", pasada(fi, ruta, false));
        fi.eliminarFicheroVirtual();
        assertEquals(antes, temporalesMot());

        // Tras fallar la apertura, el mismo fichero se copia de nuevo al volver a abrirlo
        String falta = carpeta.getRoot().getPath() + "/falta.txt";
        // Opening a missing file returns null.
        assertNull(fi.abrirFichero(falta));
        fichero("falta.txt", "c\n");
        assertEquals("c|", pasada(fi, falta, false));
        fi.eliminarFicheroVirtual();
    }

    @Test
    public void hugeSerializerEnVariosFicheros() {
        HugeSerializer hs = new HugeSerializer();
        // A record limit of 0 is refused and 2 is accepted; once objects are stored, the limit can
        // no longer change.
        assertFalse(hs.setmaxFileRecords(0));
        assertTrue(hs.setmaxFileRecords(2));
        for (int i = 1; i <= 5; i++) {
            assertTrue(hs.guardaObjeto(new Integer(i)));
        }
        assertFalse(hs.setmaxFileRecords(3));
        for (int i = 1; i <= 5; i++) {
            // Objects come back in the order they were stored, then null; recuperaObjetoInverso
            // then walks from the last back to the first, then null.
            assertEquals(new Integer(i), hs.recuperaObjeto());
        }
        assertNull(hs.recuperaObjeto());
        for (int i = 5; i >= 1; i--) {
            assertEquals(new Integer(i), hs.recuperaObjetoInverso());
        }
        assertNull(hs.recuperaObjetoInverso());

        // Storing after everything has been read starts over, so only the new object is read back.
        hs.guardaObjeto("otra vez");
        assertEquals("otra vez", hs.recuperaObjeto());
        assertNull(hs.recuperaObjeto());
        assertTrue(hs.finalizaClase());
    }

    @Test
    public void operacionesDeFicheros() throws Exception {
        char[] relleno = new char[3000];
        Arrays.fill(relleno, 'x');
        // 3000 x characters plus fin make 3003 bytes, which are compared back in full after the
        // copy.
        String contenido = new String(relleno) + "fin";
        File origen = fichero("o.txt", contenido);
        String ruta = carpeta.getRoot().getPath();

        assertTrue(FuncionesUtiles.copyFile(origen.getPath(), ruta + "/c1.txt"));
        assertEquals(contenido, lee(new File(ruta, "c1.txt")));
        assertTrue(FuncionesUtiles.copyFile(new ByteArrayInputStream(new byte[2048]), ruta + "/c2.txt"));
        assertEquals(2048, new File(ruta, "c2.txt").length());
        // Un flujo que entrega un trozo corto antes de su final se copia entero
        assertTrue(FuncionesUtiles.copyFile(new SequenceInputStream(new ByteArrayInputStream(new byte[100]), new ByteArrayInputStream(new byte[2000])), ruta + "/c4.txt"));
        // 2100 is the 100 bytes of the first stream plus the 2000 of the second.
        assertEquals(2100, new File(ruta, "c4.txt").length());
        // A missing source makes the copy return false.
        assertFalse(FuncionesUtiles.copyFile(ruta + "/no.txt", ruta + "/c3.txt"));

        assertTrue(FuncionesUtiles.fileExists(origen.getPath()) && FuncionesUtiles.existeFichero(origen.getPath()));
        assertFalse(FuncionesUtiles.ficheroExiste(ruta + "/no.txt"));
        assertTrue(FuncionesUtiles.esFichero(origen.getPath()) && !FuncionesUtiles.esDirectorio(origen.getPath()));
        assertTrue(FuncionesUtiles.esPath(ruta) && !FuncionesUtiles.esPath(origen.getPath()));
        // existeDirectorio checks the folder of the given path, not the path itself.
        assertTrue(FuncionesUtiles.existeDirectorio(ruta + "/nuevo.txt"));
        assertFalse(FuncionesUtiles.existeDirectorio(ruta + "/no/nuevo.txt"));
        // The folder comes back with a trailing separator.
        assertEquals(ruta + File.separator, FuncionesUtiles.obtenerRutaDirectorioFichero(origen.getPath()));

        String clases = FuncionesUtiles.obtenerDirectorioBaseDeClase(FuncionesUtiles.class);
        // Passing clases as the message shows the path when the check fails.
        assertTrue(clases, new File(clases, "FuncionesUtiles.class").isAbsolute() && new File(clases, "FuncionesUtiles.class").exists());

        // The writability check leaves no e.txt behind.
        assertTrue(FuncionesUtiles.ficheroEscribible(ruta + "/e.txt", 3));
        assertFalse(new File(ruta, "e.txt").exists());
        assertFalse(FuncionesUtiles.ficheroEscribible(ruta + "/no/e.txt"));
        // The read-only check leaves the content of c1.txt as it was.
        assertFalse(FuncionesUtiles.esReadOnly(ruta + "/c1.txt"));
        assertEquals(contenido, lee(new File(ruta, "c1.txt")));

        File soloLectura = fichero("r.txt", "datos");
        soloLectura.setReadOnly();
        // The flag is removed without touching the data.
        assertTrue(FuncionesUtiles.removeReadOnlyFlag(soloLectura.getPath()));
        assertTrue(soloLectura.canWrite());
        assertEquals("datos", lee(soloLectura));

        ArrayList lista = new ArrayList(Arrays.asList(ruta + "/c1.txt", "", null));
        // Takes a list of lists of paths; the empty and null entries do not stop c1.txt from being
        // deleted.
        FuncionesUtiles.borraFicherosTemporalesExportacion(new ArrayList(Arrays.asList(lista)));
        assertFalse(new File(ruta, "c1.txt").exists());
        assertTrue(FuncionesUtiles.borraFichero(ruta + "/c2.txt"));
        assertFalse(new File(ruta, "c2.txt").exists());

        carpeta.newFolder("b", "c");
        fichero("b/c/f.txt", "f");
        // Removes the folder together with its nested folder and file.
        assertTrue(FuncionesUtiles.borraDirectorio(ruta + "/b"));
        assertFalse(new File(ruta, "b").exists());
    }

    @Test
    public void selloDeFichero() throws Exception {
        char[] relleno = new char[400];
        Arrays.fill(relleno, 'A');
        // 13 blancos para el sello, seguidos del carácter final
        for (int i = 237; i < 250; i++) relleno[i] = ' ';
        relleno[250] = '#';
        File f = fichero("s.txt", new String(relleno));

        // sello fills the 13 blanks just before '#' and returns the stamp followed by '#', so
        // substring(237, 251), 14 characters, must equal it.
        String sello = FuncionesUtiles.sello(f.getPath(), '#');
        assertTrue(sello, sello.matches("[A-Z0-9]{13}#"));
        assertEquals(sello, lee(f).substring(237, 251));
        assertTrue(FuncionesUtiles.compruebaSello(f.getPath()));
        // Changing byte 10 from A to 2 makes the check fail.
        cambiaByte(f, 10);
        assertFalse(FuncionesUtiles.compruebaSello(f.getPath()));
    }

    @Test
    public void selloDeXml() throws Exception {
        String xml = "<?xml version=\"1.0\"?><Datos Nombre=\"Muñoz\" Sello=\"             \"><Dato>1</Dato></Datos>";
        File f = new File(carpeta.getRoot(), "s.xml");
        Files.write(f.toPath(), xml.getBytes("UTF-8"));
        // La ñ ocupa dos bytes en UTF-8
        int pos = xml.indexOf("Sello=\"") + 8;
        // The +8 is the seven characters of Sello=" plus one for the extra byte before them, so
        // pos is the byte offset of the first blank; '"' plays the part that '#' has in the
        // plain-file test.
        FuncionesUtiles.selloPos(f.getPath(), pos, '"');
        assertTrue(FuncionesUtiles.compruebaSelloXML(f.getPath()));
        // The +1 again turns the character index into a byte offset, here of the 1 inside Dato.
        cambiaByte(f, xml.indexOf("1</Dato>") + 1);
        assertFalse(FuncionesUtiles.compruebaSelloXML(f.getPath()));
    }

    private static void cambiaByte(File f, int pos) throws Exception {
        // Overwrites one byte in place with '2' without changing the file length.
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        raf.seek(pos);
        raf.write('2');
        raf.close();
    }
}
