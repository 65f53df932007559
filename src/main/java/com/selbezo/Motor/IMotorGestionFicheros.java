package com.selbezo.Motor;

import com.selbezo.Utilidades.NodoArbol;

/**
 * Lo implementa el motor que se entrega a FreezerMotor.
 */
public interface IMotorGestionFicheros {

    public Object getPuenteDatos();

    public NodoArbol getArbolDatos();

    public long obtenerClaveActiva(String tabla);

    public NodoArbol getNodoPrincipal();

    /**
     * In Ejemplo's motor, moveFirst sets the key to 1 and move adds posiciones.
     */
    public void moveFirst(String tabla);

    public void move(String tabla, long posiciones);
}
