package com.selbezo.formateador;

/**
 * Paso del dato del motor al texto que se muestra en el control.
 */
public interface IFormateadorDesdeMotor {

    /**
     * Ejemplo passes here the toString of formatearHaciaMotor's result.
     */
    public Object formatearDesdeMotor(String cadena);
}
