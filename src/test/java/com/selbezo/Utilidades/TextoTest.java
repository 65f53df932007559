/*
 * Checks the StringUtility text helpers, Formatear rounding and the receipt numbers made by
 * FuncionesUtilesExportacion. compruebaJustificante validates each number: it must be the fixed
 * four-digit prefix plus nine digits, thirteen in all, with the last digit a check digit computed
 * modulo 7 from the first twelve.
 */
package com.selbezo.Utilidades;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.Test;

public class TextoTest {

    @Test
    public void doubleToStringSinExponente() {
        // Exponent notation is expanded, and "1.2345E3" comes out with two decimals, while plain
        // "12.5" is kept as written.
        assertEquals("1234.50", StringUtility.doubleToString("1.2345E3"));
        assertEquals("10000000000.00", StringUtility.doubleToString(1.0E10));
        assertEquals("12.5", StringUtility.doubleToString("12.5"));
    }

    @Test
    public void splitYReplaceAllPorUnCaracter() {
        // A trailing separator produces no empty last item, but leading and doubled separators do;
        // replaceAll also drops the trailing separator.
        assertArrayEquals(new String[] {"a", "b"}, StringUtility.split("a,b,", ","));
        assertArrayEquals(new String[] {"", "a", "", "b"}, StringUtility.split(",a,,b", ","));
        assertEquals("a;b", StringUtility.replaceAll("a,b,", ",", ";"));
        assertEquals(" a", StringUtility.rTrim(" a \t"));
        assertEquals("a ", StringUtility.lTrim(" \ta "));
    }

    @Test
    public void redondeo() {
        // Given as a string, 2.675 rounds half-up to 2.68.
        assertEquals("2.68", Formatear.redondea("2.675", "2").toString());
        assertEquals(10.0, Formatear.FormatoDoble(9.96, 1), 0);
        // Valores que pierden precisión como Float: se redondea por partes
        assertEquals(123456.79, Formatear.FormatoDoble(123456.789, 2), 0);
        assertEquals(1240000.0, Formatear.FormatoDoble(1239999.996, 2), 0);
        assertEquals(-1240000.0, Formatear.FormatoDoble(-1239999.996, 2), 0);
        assertEquals(-10.0, Formatear.FormatoDoble(-9.9999999996, 2), 0);
    }

    private static void compruebaJustificante(String j) {
        assertTrue(j, j.matches("1891\\d{9}"));
        // With r the first twelve digits modulo 7, the check digit is 7 - r, or 0 when r is 0; for
        // example r = 3 gives 4.
        long resto = Long.parseLong(j.substring(0, 12)) % 7;
        assertEquals(resto == 0 ? 0 : 7 - resto, j.charAt(12) - '0');
    }

    @Test
    public void numeroJustificante() {
        compruebaJustificante(FuncionesUtilesExportacion.generaNumeroJustificante(new Object[] {"189", "00000003A", "2005"}));
        HashMap h = new HashMap();
        // The map form is keyed by positions 0 to 2, like the array form, and an empty NIF still
        // yields a valid number.
        h.put(new Integer(0), "189");
        h.put(new Integer(1), "");
        h.put(new Integer(2), "2005");
        compruebaJustificante(FuncionesUtilesExportacion.generaNumeroJustificante(h));

        // main prints to System.out, so a buffer is swapped in to capture exactly two lines, and
        // finally puts the original stream back.
        PrintStream salida = System.out;
        ByteArrayOutputStream consola = new ByteArrayOutputStream();
        System.setOut(new PrintStream(consola, true));
        try {
            FuncionesUtilesExportacion.main(new String[0]);
        } finally {
            System.setOut(salida);
        }
        String[] lineas = consola.toString().trim().split("\\R");
        assertEquals(2, lineas.length);
        compruebaJustificante(lineas[0]);
        compruebaJustificante(lineas[1]);
    }
}
