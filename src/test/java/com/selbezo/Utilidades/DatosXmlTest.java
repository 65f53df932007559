/*
 * Tests for GestorDatosXml and GestorDatosXmldeOpciones. They cover reading tables of keyed
 * entries, sorted and document-order listings, and filtering through a relation table. They also
 * check how a specific load overrides a generic one: record by record for lookups, but table by
 * table for listings.
 */
package com.selbezo.Utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatosXmlTest {

    /**
     * PERSONAS lists keys 2, 1 and 3 out of order, with 3 empty; the relation entry 03 links to
     * persons 2 and 1.
     */
    private static final String GENERICO = "<datos>"
        + "<PERSONAS><Entrada Clave=\"2\">dos</Entrada><Entrada Clave=\"1\">uno</Entrada><Entrada Clave=\"3\"></Entrada></PERSONAS>"
        + "<RELACION_CLIENTES_PERSONAS><Entrada Clave=\"03\"><Relacionada>2</Relacionada><Relacionada>1</Relacionada></Entrada>"
        + "</RELACION_CLIENTES_PERSONAS></datos>";

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private static ByteArrayInputStream flujo(String xml) {
        return new ByteArrayInputStream(xml.getBytes());
    }

    private File fichero(String xml) throws Exception {
        File f = carpeta.newFile();
        Files.write(f.toPath(), xml.getBytes());
        return f;
    }

    @Test
    public void tablasDeEntradas() {
        GestorDatosXml g = new GestorDatosXml();
        // Un comentario antes del elemento raíz no impide leer las tablas
        assertTrue(g.setInputStream(flujo("<!-- datos -->" + GENERICO)));
        assertEquals("uno", g.getRegistro("personas", "1"));
        assertEquals("", g.getRegistro("personas", "3"));
        // A missing key yields the same empty string as an empty entry.
        assertEquals("", g.getRegistro("personas", "9"));
        // The default listing is sorted by key and flattened into key, value pairs; passing false
        // keeps document order.
        assertEquals(Arrays.asList("1", "uno", "2", "dos", "3", ""), g.getTabla("PERSONAS"));
        assertEquals(Arrays.asList("2", "dos", "1", "uno", "3", ""), g.getTabla("PERSONAS", false));
        HashMap esperado = new HashMap();
        esperado.put("1", "uno");
        esperado.put("2", "dos");
        esperado.put("3", "");
        assertEquals(esperado, g.getTablaHashMap("personas"));
        // Only RELACION_CLIENTES_PERSONAS can serve clientes and personas here. Entry 03 names 2
        // and 1, which are returned sorted as 1 then 2, and an unknown entry gives an empty list.
        assertEquals(Arrays.asList("1", "uno", "2", "dos"), g.getTablaFiltrada("clientes", "personas", "03"));
        assertEquals(new ArrayList(), g.getTablaFiltrada("clientes", "personas", "04"));
    }

    @Test
    public void especificoSobreGenerico() throws Exception {
        GestorDatosXml g = new GestorDatosXml();
        // The true flag marks the generic load and false the specific one, as the lookups below
        // show.
        assertTrue(g.setDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(flujo(GENERICO)), true));
        assertTrue(g.setFichero(fichero("<datos><PERSONAS><Entrada Clave=\"1\">UNO</Entrada></PERSONAS></datos>").getPath(), false));
        assertEquals("UNO", g.getRegistro("personas", "1"));
        // Key 2 is absent from the specific table, so the generic value is used.
        assertEquals("dos", g.getRegistro("personas", "2"));
        // Listings take the specific table whole, without merging in generic entries.
        assertEquals(Arrays.asList("1", "UNO"), g.getTabla("personas"));
        assertEquals(1, g.getTablaHashMap("personas").size());
        // A missing file makes the load return false.
        assertEquals(false, g.setFichero(carpeta.getRoot().getPath() + "/no.xml"));
    }

    @Test
    public void opcionesEspecificasSobreGenericas() {
        GestorDatosXmldeOpciones o = new GestorDatosXmldeOpciones();
        o.setInputStream(flujo("<opciones><opcion nombre=\"Idioma\"><valor>es</valor><valor>en</valor></opcion>"
            + "<opcion nombre=\"Moneda\"><valor>EUR</valor></opcion></opciones>"));
        assertEquals(Arrays.asList("es", "en"), o.getOpcion("IDIOMA"));
        // Option names match regardless of case. The specific idioma replaces the generic values
        // entirely, Moneda still comes from the first load, and an unknown option gives an empty
        // list.
        o.setInputStream(flujo("<opciones><opcion nombre=\"idioma\"><valor>ca</valor></opcion></opciones>"), false);
        assertEquals(Arrays.asList("ca"), o.getOpcion("Idioma"));
        assertEquals(Arrays.asList("EUR"), o.getOpcion("moneda"));
        assertEquals(new ArrayList(), o.getOpcion("otra"));
    }
}
