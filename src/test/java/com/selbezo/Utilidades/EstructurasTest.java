/*
 * Tests for GestorLog, HashmapEx, Lista and NodoArbol. They cover log output before and after a
 * logger is set, case-insensitive map keys, index-based list replacement against an addition
 * count, and child lookup in a node tree.
 */
package com.selbezo.Utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

public class EstructurasTest {

    @Test
    public void gestorLogALaConsolaYDespuesAlLogger() {
        PrintStream salida = System.out;
        ByteArrayOutputStream consola = new ByteArrayOutputStream();
        // System.out is captured and restored in finally, so a failing call cannot leave the
        // console redirected for later tests.
        System.setOut(new PrintStream(consola, true));
        try {
            GestorLog.mostrarERROR("fallo uno");
        } finally {
            System.setOut(salida);
        }
        // Without a logger, errors print as "ERROR : " followed by the message.
        assertEquals("ERROR : fallo uno", consola.toString().trim());

        final List mensajes = new ArrayList();
        Logger logger = Logger.getAnonymousLogger();
        // Turning off parent handlers keeps the record away from the console, so only the handler
        // below sees it.
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) { mensajes.add(r.getLevel() + " " + r.getMessage()); }
            public void flush() {}
            public void close() {}
        });
        assertEquals(true, GestorLog.setLogger(logger));
        GestorLog.mostrarWARNING("aviso dos");
        assertEquals("WARNING aviso dos", mensajes.get(mensajes.size() - 1));
    }

    @Test
    public void hashmapExIgnoraMayusculas() {
        HashmapEx m = new HashmapEx();
        m.put("Clave", "v1");
        assertEquals("v1", m.get("CLAVE"));
        // Putting a key that differs only in case replaces the value instead of adding an entry.
        m.put("clave", "v2");
        assertEquals(1, m.size());
        assertEquals("v2", m.get("Clave"));
    }

    @Test
    public void listaPorIndiceYCuentaDeAnadidos() {
        Lista l = new Lista() {};
        l.añadirElemento(0, "a");
        l.añadirElemento(1, "b");
        // Adding at index 1 again puts c in place of b: size stays 2, while count tracks all three
        // additions.
        l.añadirElemento(1, "c");
        assertEquals("c", l.get(1));
        assertNull(l.get(5));
        assertEquals(2, l.size());
        assertEquals(3, l.count());
        l.clear();
        assertEquals(0, l.size());
        // clear resets both the elements and the addition count.
        assertEquals(0, l.countElements());
    }

    @Test
    public void arbolDeNodos() {
        NodoArbol raiz = new NodoArbol("RAIZ");
        // appendHijo returns the new number of children.
        assertEquals(1, raiz.appendHijo("A"));
        assertEquals(2, raiz.appendHijo("B", "valor b"));
        raiz.getHijo(0).appendHijo("NIETO");

        assertEquals("A", raiz.getHijo(0).getNombreNodo());
        assertEquals("valor b", raiz.getHijo("b").getValorNodo());
        // getHijo looks only at direct children, while buscaHijo also finds the grandchild, and
        // the parent links lead back to the root.
        assertNull(raiz.getHijo("nieto"));
        NodoArbol nieto = raiz.buscaHijo("nieto");
        assertSame(raiz.getHijo(0), nieto.getParent());
        assertSame(raiz, nieto.getParent().getParent());
        assertNull(raiz.getHijo(9));
    }
}
