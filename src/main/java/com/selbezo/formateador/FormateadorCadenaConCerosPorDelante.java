/*
 * Pads text with zeros on the left up to a length set by the int constructor or by constructor's
 * LONGITUD entry.
 */
package com.selbezo.formateador;

import java.util.HashMap;

public class FormateadorCadenaConCerosPorDelante extends FormateadorCadenaConCaracterDefinidoPorDelante{
	
	/**
	 * @param longitudCampo
	 */
	public FormateadorCadenaConCerosPorDelante(int longitudCampo)
	{
		super('0',longitudCampo);
	}
	
	public FormateadorCadenaConCerosPorDelante()
	{
		super();
	}

        /**
         * LONGITUD must be an Integer; if it is absent, a NullPointerException is thrown.
         */
        public void constructor(HashMap parametros)
        {
		Integer valor = (Integer) parametros.get("LONGITUD");
		this.tamañoCadena = valor.intValue();
                this.caracterRelleno='0';
        }
}
