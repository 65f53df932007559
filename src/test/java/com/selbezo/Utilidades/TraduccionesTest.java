/*
 * Loads one inline translations XML into a GestorTraducciones and checks how
 * ManejadorGestorTraducciones exposes it, and how the manager translates names and resolves IF
 * conditions in field types. The XML mixes the case of tags and attributes, and the tests expect
 * these to be read regardless of case, with field properties keyed in upper case. carga reloads
 * the manager before each test, so changes made by setInputStream in one test do not reach
 * another.
 */
package com.selbezo.Utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selbezo.GestionFicheros.GestorTraducciones.GestorTraducciones;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

public class TraduccionesTest {

    private static final String XML = "<traducciones>"
        + "<tabla nombre=\"DECLARANTE\" tipo=\"1\"><campo nombre=\"NIF\" longitud=\"9\" tipodato=\"NIF\"/>"
        + "<Campo Nombre=\"TIPO\" LONGITUD=\"3\" validacionTipoDato=\"IF(TIPOENVIO==49,NUM;48,ALFA)\"/></tabla>"
        + "<tabla nombre=\"PERCEPTORES\"/>"
        + "<TablaAuxiliar nombre=\"PROVINCIAS\"><campo nombre=\"CODIGO\" longitud=\"2\"/></TablaAuxiliar>"
        + "<inicializacion tabla=\"DECLARANTE\" campo=\"EJERCICIO\">2024</inicializacion>"
        + "<constante nombre=\"MODELO\">189</constante><constante nombre=\"LIMITE\">9</constante>"
        + "<variable nombre=\"TipoEnvio\">1</variable><variable nombre=\"IMPORTE\">10</variable>"
        + "<reglaFichero>R1</reglaFichero><reglaRegistro>R2</reglaRegistro><reglaRegistro>R3</reglaRegistro>"
        + "<secuencia>S1</secuencia></traducciones>";

    private GestorTraducciones gestor;
    private ManejadorGestorTraducciones manejador;

    @Before
    public void carga() {
        gestor = new GestorTraducciones();
        gestor.setInputStream(new ByteArrayInputStream(XML.getBytes()));
        // A lambda returning the gestor field is passed, so the manejador works on whatever gestor
        // holds when it is called.
        manejador = new ManejadorGestorTraducciones(() -> gestor);
    }

    private static HashMap mapa(String clave, String valor) {
        HashMap m = new HashMap();
        m.put(clave, valor);
        return m;
    }

    @Test
    public void gettersDelManejador() {
        assertEquals(Arrays.asList("DECLARANTE", "PERCEPTORES"), manejador.getTablas());
        assertEquals(Arrays.asList("PROVINCIAS"), manejador.getTablasAuxiliares());
        // Table attributes other than the name become properties with upper-case keys, and the
        // table lookup ignores case.
        assertEquals("1", manejador.getPropiedadesDeTabla("declarante").get("TIPO"));
        assertEquals(2, manejador.getCamposDeTabla("DECLARANTE").size());
        assertEquals("TIPO", ((HashMap) manejador.getCamposDeTabla("DECLARANTE").get(1)).get("NOMBRE"));
        assertEquals("2", ((HashMap) manejador.getCamposDeTablaAuxiliar("provincias").get(0)).get("LONGITUD"));
        // Only DECLARANTE has initialisation, mapped from field name to initial value.
        assertEquals(mapa("DECLARANTE", null).keySet(), manejador.getCamposInicializacionTablas().keySet());
        assertEquals(mapa("EJERCICIO", "2024"), manejador.getCamposInicializacionTablas().get("DECLARANTE"));
        assertEquals("189", manejador.getConstantes().get("MODELO"));
        assertEquals("1", manejador.getVariables().get("TipoEnvio"));
        assertEquals(Arrays.asList("R1"), manejador.getReglasFichero());
        assertEquals(Arrays.asList("R2", "R3"), manejador.getReglasRegistro());
        assertEquals(Arrays.asList("S1"), manejador.getSecuencias());
    }

    @Test
    public void tablaDesconocidaDaNull() {
        assertNull(manejador.getCamposDeTabla("OTRA"));
        assertNull(manejador.getPropiedadesDeTabla("OTRA"));
        assertNull(manejador.getCamposDeTablaAuxiliar("OTRA"));
    }

    @Test
    public void traduceVariableConstanteYCampoConEspecificoSobreGenerico() {
        // Variables and constants are found whatever their case, and an unknown name comes back
        // unchanged; an entry in the field map that is passed in wins over a constant of the same
        // name, again matched regardless of case.
        assertEquals("1", gestor.traduceCadena("TIPOENVIO"));
        assertEquals("189", gestor.traduceCadena("modelo"));
        assertEquals("OTRO", gestor.traduceCadena("OTRO"));
        assertEquals("7", gestor.traduceCadena("MODELO", mapa("modelo", "7")));

        // Loading with false adds to the current definitions instead of replacing them: TIPOENVIO
        // becomes 2, while IMPORTE and both tables remain.
        gestor.setInputStream(new ByteArrayInputStream("<t><variable nombre=\"TIPOENVIO\">2</variable></t>".getBytes()), false);
        assertEquals("2", gestor.traduceCadena("TIPOENVIO"));
        assertEquals("10", gestor.traduceCadena("IMPORTE"));
        assertEquals(Arrays.asList("DECLARANTE", "PERCEPTORES"), gestor.getTablas());
    }

    /**
     * Builds a field holding only a conditional type and a length of 3, and returns the TIPODATO
     * it resolves to.
     */
    private String tipo(String condicion, HashMap campos) {
        HashMap propiedades = mapa("VALIDACIONTIPODATO", condicion);
        propiedades.put("LONGITUD", "3");
        return FuncionesUtiles.traducirTipoCampo(propiedades, gestor, campos).get("TIPODATO").toString();
    }

    @Test
    public void tipoDeCampoConIf() {
        // The field's IF resolves to NUM, and the SUSTITUCION of 000 matches its length of 3.
        HashMap campo = FuncionesUtiles.traducirTipoCampo((HashMap) manejador.getCamposDeTabla("DECLARANTE").get(1), gestor);
        assertEquals("NUM", campo.get("TIPODATO"));
        assertEquals("000", campo.get("SUSTITUCION"));

        assertEquals("ALFA", tipo("IF(TIPOENVIO!=49,NUM,ALFA)", null));
        // Números como números: "10" > "9"
        assertEquals("GRANDE", tipo("IF(IMPORTE>LIMITE,GRANDE,PEQUE)", null));
        assertEquals("PEQUE", tipo("IF(IMPORTE<LIMITE,GRANDE,PEQUE)", null));
        assertEquals("B", tipo("IF(TIPOENVIO==50,A,IF(MODELO==49-56-57,B,C))", null));
        // The field map supplies EJERCICIO as 189 under a lower-case key, which equals the MODELO
        // constant, so the result is SI.
        assertEquals("SI", tipo("IF(EJERCICIO==MODELO,SI,NO)", mapa("ejercicio", "189")));

        // Without a condition the type is kept as given and SUSTITUCION is empty.
        HashMap sinIf = mapa("TIPODATO", "NUM");
        assertEquals("", FuncionesUtiles.traducirTipoCampo(sinIf, gestor).get("SUSTITUCION"));
        assertEquals("NUM", sinIf.get("TIPODATO"));
    }
}
