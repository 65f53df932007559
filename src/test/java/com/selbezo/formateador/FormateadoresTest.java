/*
 * Checks each formatter in both directions: formatearHaciaMotor turns typed text into the stored
 * form, and formatearDesdeMotor turns stored values back into display text. Some formatters are
 * configured by calling constructor with a map (LONGITUD, TIPO_CAMPO, NUMERO_DECIMALES,
 * APLICAR_FORMATEO), others through setters such as setEstamosImprimiendo and the date mask; in
 * each test these are set before the calls they affect.
 */
package com.selbezo.formateador;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class FormateadoresTest {

    private static HashMap parametros(String clave, Object valor) {
        HashMap p = new HashMap();
        p.put(clave, valor);
        return p;
    }

    @Test
    public void cadenaEnMayusculasConUnSoloEspacio() {
        // Text is trimmed, inner runs of spaces collapse to one, and the result is upper-cased.
        assertEquals("ANA MARIA", new FormateadorCadena().formatearHaciaMotor("  ana   maria "));
    }

    @Test
    public void mayusculasBorraElCeroSoloAlImprimir() {
        FormateadorCadenaMayusculas f = new FormateadorCadenaMayusculas();
        assertEquals("ABC", f.formatearHaciaMotor("abc"));
        // A zero value is blanked only while printing, and then "0.00" counts as zero as well.
        assertEquals("0", f.formatearDesdeMotor("0"));
        f.setEstamosImprimiendo(true);
        assertEquals("", f.formatearDesdeMotor("0.00"));
        assertEquals("5", f.formatearDesdeMotor("5"));
    }

    @Test
    public void rellenoPorLaDerechaSinCortar() {
        FormateadorCadenaConCeros f = new FormateadorCadenaConCeros();
        f.constructor(parametros("LONGITUD", new Integer(5)));
        // Zeros are added on the right up to LONGITUD, and longer input is kept whole.
        assertEquals("12000", f.formatearHaciaMotor("12"));
        assertEquals("1234567", f.formatearHaciaMotor("1234567"));
        // Text is upper-cased and padded with the given character; configured only with LONGITUD,
        // the padding is blanks.
        assertEquals("AB***", new FormateadorRellenarCadenaConCaracterDefinido().formatearHaciaMotor("ab", '*', 5));
        FormateadorRellenarCadenaConCaracterDefinido blancos = new FormateadorRellenarCadenaConCaracterDefinido();
        blancos.constructor(parametros("LONGITUD", new Integer(5)));
        assertEquals("AB   ", blancos.formatearHaciaMotor("ab"));
    }

    @Test
    public void rellenoPorLaIzquierdaSinBorrarCeros() {
        FormateadorCadenaConCerosPorDelante f = new FormateadorCadenaConCerosPorDelante();
        f.constructor(parametros("LONGITUD", new Integer(5)));
        // Text is trimmed and padded on the left; unlike the upper-case formatter, a zero stays
        // while printing.
        assertEquals("00012", f.formatearHaciaMotor(" 12 "));
        assertEquals("123456", f.formatearHaciaMotor("123456"));
        f.setEstamosImprimiendo(true);
        assertEquals("0", f.formatearDesdeMotor("0"));
    }

    @Test
    public void cuentaBancariaEnGrupos() {
        FormateadorCuentaBancaria f = new FormateadorCuentaBancaria();
        // Twenty digits are shown in groups of 4, 4, 2 and 10 and joined again when stored; a
        // ten-digit value displays as empty.
        assertEquals("12345678901234567890", f.formatearHaciaMotor("1234 5678 90 1234567890"));
        assertEquals("1234 5678 90 1234567890", f.formatearDesdeMotor("12345678901234567890"));
        assertEquals("", f.formatearDesdeMotor("1234567890"));
    }

    @Test
    public void fechasEnLasDosMascaras() {
        FormateadorFechas f = new FormateadorFechas();
        // The default mask is day/month/year, mask 2 is year/month/day, and the stored form is
        // yyyyMMdd in both cases.
        assertEquals("20240305", f.formatearHaciaMotor("05/03/2024"));
        assertEquals("05/03/2024", f.formatearDesdeMotor("20240305"));
        f.setMascaraFechaEnControlVisualizacion(2);
        assertEquals("20240305", f.formatearHaciaMotor("2024/03/05"));
        assertEquals("2024/03/05", f.formatearDesdeMotor("20240305"));
    }

    @Test
    public void fechasConAnioDeDosCifrasBlancosYCeros() {
        FormateadorFechas f = new FormateadorFechas();
        // Two-digit years up to 29 go to 2000s and 30 to 1930; blank-padded parts and a one-digit
        // year are filled in; text that is not a date is stored as eight zeros, which display as
        // empty.
        assertEquals("20290101", f.formatearHaciaMotor("01/01/29"));
        assertEquals("19300101", f.formatearHaciaMotor("01/01/30"));
        assertEquals("20050305", f.formatearHaciaMotor(" 5/ 3/5"));
        assertEquals("00000000", f.formatearHaciaMotor("sin fecha"));
        assertEquals("", f.formatearDesdeMotor("00000000"));
    }

    @Test
    public void nifConCerosTrasLaLetraInicial() {
        FormateadorNIF f = new FormateadorNIF();
        // The value is upper-cased and zero-padded to nine characters, with the zeros placed after
        // a leading letter; blank input gives an empty result.
        assertEquals("00000123A", f.formatearHaciaMotor("123a"));
        assertEquals("X0000123L", f.formatearHaciaMotor("x123l"));
        assertEquals("", f.formatearHaciaMotor("  "));
    }

    @Test
    public void numericoDobleIdaYVuelta() {
        FormateadorNumerico f = new FormateadorNumerico();
        HashMap p = parametros("TIPO_CAMPO", "Doble");
        p.put("NUMERO_DECIMALES", "2");
        f.constructor(p);
        // A comma decimal is stored with a dot, and blank input or a lone minus is stored as 0;
        // for display, a dot groups thousands with two decimals, zero shows as empty, and on
        // gaining focus a comma is used without grouping or padding.
        assertEquals("1234.5", f.formatearHaciaMotor("1234,5"));
        assertEquals("0", f.formatearHaciaMotor("  "));
        assertEquals("0", f.formatearHaciaMotor("-"));
        assertEquals("1.234,50", f.formatearDesdeMotor("1234.5"));
        assertEquals("", f.formatearDesdeMotor("0.00"));
        assertEquals("1234,5", f.formatearDesdeMotorDatoGanarFoco("1234.5"));
    }

    @Test
    public void numericoEnteroSoloSeAgrupaConAplicarFormateo() {
        FormateadorNumerico f = new FormateadorNumerico();
        HashMap p = parametros("TIPO_CAMPO", "Entero");
        f.constructor(p);
        assertEquals("1234", f.formatearDesdeMotor("1234"));
        // The flag is added to the same map and constructor is called again before the grouped
        // result appears.
        p.put("APLICAR_FORMATEO", "true");
        f.constructor(p);
        assertEquals("1.234", f.formatearDesdeMotor("1234"));
    }
}
