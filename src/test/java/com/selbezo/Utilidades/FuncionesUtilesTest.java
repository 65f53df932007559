/*
 * Exercises the static helpers of FuncionesUtiles one group at a time: the elapsed-time counter
 * and its text form, redirection of standard output and error to a file, merging of lists and
 * maps, string encoding and cleaning, class compatibility, and checksum validation of personal and
 * company tax identifiers. Apart from the private duration formatter, which is reached by
 * reflection, the tests call public static methods directly. The redirection test depends on
 * restore being called after redirect, or later output would keep going to the file.
 */
package com.selbezo.Utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FuncionesUtilesTest {

    /**
     * A new temporary folder is made for each test to hold the redirected output file, and it is
     * removed afterwards.
     */
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void contadorDeMilisegundos() throws Exception {
        FuncionesUtiles.inicializarContadorMilisegundos();
        assertTrue(FuncionesUtiles.mostrarContadorMilisegundos() >= 0);
        assertTrue(FuncionesUtiles.mostrarContador().endsWith("Milisegundos") || FuncionesUtiles.mostrarContador().contains("Segundo"));

        // Reflection reaches the private long overload so exact durations can be checked: 3723456
        // ms splits into 1 hour (3600000), 2 minutes (120000), 3 seconds (3000) and 456 ms.
        Method m = FuncionesUtiles.class.getDeclaredMethod("mostrarContador", long.class);
        m.setAccessible(true);
        assertEquals("1 Hora 2 Minutos 3 Segundos 456 Milisegundos", m.invoke(null, new Long(3723456)));
        // Units above milliseconds are left out when they are zero, and a zero duration still
        // prints "0 Milisegundos".
        assertEquals("42 Milisegundos", m.invoke(null, new Long(42)));
        assertEquals("0 Milisegundos", m.invoke(null, new Long(0)));
    }

    @Test
    public void redireccionDeSalidas() throws Exception {
        // Restoring when no redirection is active returns false.
        assertFalse(FuncionesUtiles.redirecciona_OUT_ERR_Restaurar());
        File f = new File(carpeta.getRoot(), "salida.txt");
        assertTrue(FuncionesUtiles.redirecciona_OUT_ERR_Fichero(f.getPath()));
        try {
            System.out.print("a la salida");
            System.out.flush();
        } finally {
            // Restore sits in finally so a failing print cannot leave System.out pointed at the
            // file for later tests; the file is read only after restore.
            assertTrue(FuncionesUtiles.redirecciona_OUT_ERR_Restaurar());
        }
        assertEquals("a la salida", new String(Files.readAllBytes(f.toPath())));
    }

    @Test
    public void coleccionesConcatenadas() {
        HashMap h = new HashMap();
        h.put("k", "v");
        // A map becomes a flat list of each key followed by its value; a null map gives null.
        assertEquals(Arrays.asList("k", "v"), FuncionesUtiles.HashMap2ArrayList(h));
        assertNull(FuncionesUtiles.HashMap2ArrayList(null));

        assertEquals(Arrays.asList("a", "b"), FuncionesUtiles.concatenaArrayList(new ArrayList(Arrays.asList("a")), new ArrayList(Arrays.asList("b"))));
        // A null second list leaves the first list's contents as the result.
        assertEquals(Arrays.asList("a"), FuncionesUtiles.concatenaArrayList(new ArrayList(Arrays.asList("a")), null));

        HashMap otro = new HashMap();
        otro.put("k", "w");
        otro.put("j", "x");
        // On a shared key the second map wins ("w" over "v"), and the first map is left unchanged:
        // h still maps k to v.
        HashMap res = FuncionesUtiles.concatenaHashMap(h, otro);
        assertEquals("w", res.get("k"));
        assertEquals(2, res.size());
        assertEquals("v", h.get("k"));
        // When one map is null the other is returned; when both are null the result is null.
        assertEquals(otro, FuncionesUtiles.concatenaHashMap(null, otro));
        assertNull(FuncionesUtiles.concatenaHashMap(null, null));
    }

    @Test
    public void cadenasYValores() {
        // Each character becomes its decimal code, joined by hyphens, so 'A' is 65 and 'B' is 66;
        // decoding reverses this, and text not in that form comes back unchanged.
        assertEquals("65-66", FuncionesUtiles.codificaCadena("AB"));
        assertEquals("AB", FuncionesUtiles.desCodificaCadena("65-66"));
        assertEquals("hola", FuncionesUtiles.desCodificaCadena("hola"));
        assertTrue(FuncionesUtiles.esNumerico("-1.5"));
        // Only a dot is accepted as the decimal separator, and a leading minus is allowed.
        assertFalse(FuncionesUtiles.esNumerico("1,5"));
        assertEquals("", FuncionesUtiles.Object2String(null));
        assertEquals("12", FuncionesUtiles.Object2String(new Integer(12)));
        assertTrue("T58XYO".contains(FuncionesUtiles.versionSistemaOperativo()));
        // Tabs, carriage returns and line feeds are removed; a string with nothing to remove is
        // returned as the very same object.
        assertEquals("abc", FuncionesUtiles.limpiaCadenaDeCaracteresDeControl("a\tb\r\nc"));
        String limpia = "limpia";
        assertSame(limpia, FuncionesUtiles.limpiaCadenaDeCaracteresDeControl(limpia));
    }

    @Test
    public void clasesIgualesPorInterfaz() {
        // The check passes when the second class is the first itself, an interface it implements
        // or a superclass; an unrelated class or an interface it does not implement fails.
        assertTrue(FuncionesUtiles.clasesIguales(ArrayList.class, ArrayList.class));
        assertTrue(FuncionesUtiles.clasesIguales(ArrayList.class, List.class));
        assertTrue(FuncionesUtiles.clasesIguales(ArrayList.class, Collection.class));
        assertTrue(FuncionesUtiles.clasesIguales(String.class, Object.class));
        assertFalse(FuncionesUtiles.clasesIguales(String.class, Integer.class));
        assertFalse(FuncionesUtiles.clasesIguales(String.class, List.class));
    }

    @Test
    public void nifDePersonasFisicas() {
        // Eight-digit NIFs are checked against their control letter in either case; for the
        // letter-prefixed forms the prefix matters, since X1234567L passes and Y1234567L fails,
        // while K is accepted with the same letter as X. Other prefixes, eight characters and null
        // are all rejected.
        assertTrue(FuncionesUtiles.nifFisica("12345678Z"));
        assertTrue(FuncionesUtiles.nifFisica("12345678z"));
        assertFalse(FuncionesUtiles.nifFisica("12345678A"));
        assertTrue(FuncionesUtiles.nifFisica("X1234567L"));
        assertTrue(FuncionesUtiles.nifFisica("Y1234567X"));
        assertFalse(FuncionesUtiles.nifFisica("Y1234567L"));
        assertTrue(FuncionesUtiles.nifFisica("K1234567L"));
        assertFalse(FuncionesUtiles.nifFisica("A1234567L"));
        assertFalse(FuncionesUtiles.nifFisica("1234567Z"));
        assertFalse(FuncionesUtiles.nifFisica(null));
    }

    @Test
    public void nifDePersonasJuridicas() {
        // Company NIFs accept either a control digit or its letter, as 4 and D show for the same
        // digits; case is ignored, and a wrong control, a disallowed first letter such as I, or a
        // non-digit in the middle all fail.
        assertTrue(FuncionesUtiles.nifJuridica("B12345674"));
        assertTrue(FuncionesUtiles.nifJuridica("b1234567d"));
        assertFalse(FuncionesUtiles.nifJuridica("B12345675"));
        assertFalse(FuncionesUtiles.nifJuridica("I12345674"));
        assertFalse(FuncionesUtiles.nifJuridica("B1234X674"));
        assertFalse(FuncionesUtiles.nifJuridica(null));
    }
}
