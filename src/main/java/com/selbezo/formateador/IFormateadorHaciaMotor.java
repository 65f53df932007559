package com.selbezo.formateador;

import java.util.HashMap;

/**
 * Paso del texto del control al dato que lee el motor.
 */
public interface IFormateadorHaciaMotor {

    /**
     * The result is an Object; callers needing text, like Ejemplo, call toString on it.
     */
    public Object formatearHaciaMotor(String text);

    /**
     * Inicializa el formateador con los parámetros de configuración (LONGITUD, TIPO_CAMPO...).
     * @param parametros HashMap
     */
    public void constructor(HashMap parametros);
}
