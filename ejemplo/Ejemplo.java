/*
 * Builds a GestorTraducciones from the file path in args[0] and hands it to
 * ManejadorGestorTraducciones through a one-method IGestorFicheros lambda. It prints the tables,
 * constants and variables, and the translated type of one field. It then drives a small in-memory
 * IMotorGestionFicheros with a FreezerMotor, moving the active keys of two tables before and after
 * freeze. Finally it sends a date through FormateadorFechas in both directions.
 */
import com.selbezo.GestionFicheros.GestorTraducciones.GestorTraducciones;
import com.selbezo.GestionFicheros.IGestorFicheros;
import com.selbezo.Motor.IMotorGestionFicheros;
import com.selbezo.Puente.PuenteOperacionesConDatos;
import com.selbezo.Puente.TablaMotor;
import com.selbezo.Utilidades.FreezerMotor;
import com.selbezo.Utilidades.FuncionesUtiles;
import com.selbezo.Utilidades.ManejadorGestorTraducciones;
import com.selbezo.Utilidades.NodoArbol;
import com.selbezo.formateador.FormateadorFechas;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ejemplo: hace la parte de quien usa la biblioteca (el IGestorFicheros y el motor) y muestra lo
 * que la biblioteca calcula.
 */
public class Ejemplo {

    // Motor mínimo: cada tabla guarda su clave activa
    static class Motor implements IMotorGestionFicheros {
        /**
         * The bridge's BusquedaNodos is what tabla() uses to find a table by name in the tree
         * rooted at raiz.
         */
        PuenteOperacionesConDatos puente = new PuenteOperacionesConDatos();
        TablaMotor raiz = new TablaMotor("DECLARANTE", "ESTADOS_DECLARANTE");

        /**
         * PERCEPTORES is the only child, so the tree holds exactly two tables.
         */
        Motor() {
            raiz.appendHijo(new TablaMotor("PERCEPTORES", "ESTADOS_PERCEPTORES"));
        }

        /**
         * Returns null for a name that is neither the root nor a descendant, so the methods below
         * would throw NullPointerException for an unknown table.
         */
        TablaMotor tabla(String nombre) { return puente.getBuscadorNodos().buscarNodo(nombre, raiz); }
        public Object getPuenteDatos() { return puente; }
        public NodoArbol getArbolDatos() { return raiz; }
        public NodoArbol getNodoPrincipal() { return raiz; }
        public long obtenerClaveActiva(String nombre) { return tabla(nombre).getClaveActiva(); }
        /**
         * moveFirst sets the key to 1, while a new TablaMotor starts at 0.
         */
        public void moveFirst(String nombre) { tabla(nombre).setClaveActiva(Long.valueOf(1)); }
        public void move(String nombre, long posiciones) {
            // Moving is relative: DECLARANTE at 6 moved by 20 ends at 26.
            tabla(nombre).setClaveActiva(Long.valueOf(tabla(nombre).getClaveActiva() + posiciones));
        }
    }

    public static void main(String[] args) {
        GestorTraducciones gestor = new GestorTraducciones();
        // args[0] must be given; without it this line throws ArrayIndexOutOfBoundsException.
        gestor.setFichero(args[0]);
        IGestorFicheros gestorFicheros = () -> gestor;
        ManejadorGestorTraducciones manejador = new ManejadorGestorTraducciones(gestorFicheros);

        System.out.println("Tablas: " + manejador.getTablas());
        System.out.println("Constantes: " + manejador.getConstantes() + ", variables: " + manejador.getVariables());
        ArrayList campos = manejador.getCamposDeTabla("DECLARANTE");
        // campos.get(2) is the third field of DECLARANTE, so that table must declare at least
        // three campo elements.
        HashMap tipo = FuncionesUtiles.traducirTipoCampo((HashMap) campos.get(2), gestor);
        System.out.println("Campo TIPO: TIPODATO=" + tipo.get("TIPODATO") + ", SUSTITUCION=" + tipo.get("SUSTITUCION"));

        Motor motor = new Motor();
        motor.move("DECLARANTE", 6);
        motor.move("PERCEPTORES", 2);
        // Before freeze the keys are DECLARANTE=6 and PERCEPTORES=2. After the moves below, the
        // first print shows 26 and 22, and the second shows what unfreeze leaves.
        FreezerMotor freezer = new FreezerMotor(motor);
        freezer.freeze();
        motor.move("DECLARANTE", 20);
        motor.move("PERCEPTORES", 20);
        System.out.println("Movidas: " + claves(motor));
        freezer.unfreeze();
        System.out.println("Tras unfreeze: " + claves(motor));

        FormateadorFechas fechas = new FormateadorFechas();
        Object motorFecha = fechas.formatearHaciaMotor("05/03/24");
        System.out.println("Fecha 05/03/24 al motor: " + motorFecha + ", de vuelta: " + fechas.formatearDesdeMotor(motorFecha.toString()));
    }

    static String claves(Motor motor) {
        return "DECLARANTE=" + motor.obtenerClaveActiva("DECLARANTE") + ", PERCEPTORES=" + motor.obtenerClaveActiva("PERCEPTORES");
    }
}
