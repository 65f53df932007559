/*
 * Checks that FreezerMotor records the active key of each table in a motor's tree on freeze and
 * puts it back on unfreeze, in a light mode and in a full mode that also restores the data-access
 * key, the parent key and the row map. Each test builds a fresh two-table Motor, freezes it,
 * shifts the keys with mueve, then unfreezes and compares against the starting values. Calls must
 * come in the order freeze then unfreeze: an unfreeze with nothing frozen, or a second freeze, is
 * expected to return false and change nothing.
 */
package com.selbezo.Utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selbezo.Motor.IMotorGestionFicheros;
import com.selbezo.Puente.PuenteOperacionesConDatos;
import com.selbezo.Puente.TablaMotor;

import java.util.HashMap;

import org.junit.Test;

public class FreezerMotorTest {

    // Motor de prueba: las tablas guardan su clave activa
    static class Motor implements IMotorGestionFicheros {
        /**
         * The bridge supplies the node finder that tabla uses to look up a table by name,
         * searching from raiz.
         */
        PuenteOperacionesConDatos puente = new PuenteOperacionesConDatos();
        TablaMotor raiz = new TablaMotor("DECLARANTE", "ESTADOS_DECLARANTE");
        TablaMotor hija = new TablaMotor("PERCEPTORES", "ESTADOS_PERCEPTORES");

        Motor() {
            // The child has to be attached so lookups from raiz can reach it; the keys 7 and 3 are
            // the values every test expects back after unfreeze.
            raiz.appendHijo(hija);
            raiz.setClaveActiva(new Long(7));
            hija.setClaveActiva(new Long(3));
        }

        TablaMotor tabla(String nombre) { return puente.getBuscadorNodos().buscarNodo(nombre, raiz); }
        public Object getPuenteDatos() { return puente; }
        public NodoArbol getArbolDatos() { return raiz; }
        public NodoArbol getNodoPrincipal() { return raiz; }
        public long obtenerClaveActiva(String nombre) { return tabla(nombre).getClaveActiva(); }
        public void moveFirst(String nombre) { tabla(nombre).setClaveActiva(new Long(1)); }
        /**
         * Adds n to the current key, so mueve turns 7 into 27 and 3 into 23; a restore that
         * skipped either table would leave those values behind.
         */
        public void move(String nombre, long n) { tabla(nombre).setClaveActiva(new Long(tabla(nombre).getClaveActiva() + n)); }

        void mueve() {
            move("DECLARANTE", 20);
            move("PERCEPTORES", 20);
        }
    }

    @Test
    public void congelaYRestauraLasClaves() {
        Motor motor = new Motor();
        FreezerMotor freezer = new FreezerMotor(motor);
        // The name is matched regardless of case: "perceptores" finds the PERCEPTORES node and
        // returns its states table name.
        assertEquals("ESTADOS_PERCEPTORES", freezer.getNombreTablaEstados("perceptores"));
        assertTrue(freezer.freeze());
        motor.mueve();
        assertTrue(freezer.unfreeze());
        assertEquals(7, motor.raiz.getClaveActiva());
        assertEquals(3, motor.hija.getClaveActiva());
        assertFalse(freezer.isFreezed());
    }

    @Test
    public void congelacionCompletaRestauraClavesYDatos() {
        Motor motor = new Motor();
        HashMap datos = new HashMap();
        datos.put("NIF", "12345678Z");
        motor.hija.setRsDatos(datos);
        motor.hija.setClaveAccesoADatos(new Long(4));
        motor.hija.setClaveSuperior(new Long(7));
        FreezerMotor freezer = new FreezerMotor(motor);
        // freeze(true) captures the full state; every field captured is then changed, including
        // the map object itself before its reference is cleared.
        assertTrue(freezer.freeze(true));

        motor.mueve();
        motor.hija.setClaveAccesoADatos(new Long(40));
        motor.hija.setClaveSuperior(new Long(70));
        datos.put("NIF", "otro");
        motor.hija.setRsDatos(null);
        assertTrue(freezer.unfreeze());

        assertEquals(3, motor.hija.getClaveActiva());
        assertEquals(4, motor.hija.getClaveAccesoADatos());
        assertEquals(7, motor.hija.getClaveSuperior());
        // The NIF still reads "12345678Z" although the original map was set to "otro", so the
        // frozen row data is not affected by later changes to the map that was passed in.
        assertEquals("12345678Z", motor.hija.getRsDatos().get("NIF"));
        assertEquals(7, motor.raiz.getClaveActiva());
    }

    @Test
    public void llamadasRechazadasNoCambianNada() {
        Motor motor = new Motor();
        FreezerMotor freezer = new FreezerMotor(motor);
        // Unfreeze before any freeze is rejected.
        assertFalse(freezer.unfreeze());
        assertTrue(freezer.freeze());
        motor.mueve();
        // The rejected second freeze must not overwrite the first snapshot, which is why the key
        // returns to 7 and not 27.
        assertFalse(freezer.freeze());
        assertTrue(freezer.isFreezed());
        assertTrue(freezer.unfreeze());
        assertEquals(7, motor.raiz.getClaveActiva());
        // The tree still holds the original child node after unfreeze, found here by its
        // lower-case name.
        assertSame(motor.hija, motor.tabla("perceptores"));
    }
}
