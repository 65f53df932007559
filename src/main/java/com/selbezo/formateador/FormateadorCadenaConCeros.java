package com.selbezo.formateador;

import java.util.HashMap;

/**
*Formateador que rellena la cadena con ceros por la derecha
*hasta la longitud indicada.
*/

public class FormateadorCadenaConCeros extends FormateadorRellenarCadenaConCaracterDefinido{
	/**
	 * @param longitudCampo
	 */
    public FormateadorCadenaConCeros(int longitudCampo)
	{
		super('0',longitudCampo);
	}
	
	public FormateadorCadenaConCeros()
	{
	}    	
        /**
         * LONGITUD must be an Integer; if it is missing, a NullPointerException is thrown. Padding
         * is on the right: "12" with 5 gives "12000".
         */
        public void constructor(HashMap parametros)
        {
		Integer valor = (Integer) parametros.get("LONGITUD");
		this.tamañoCadena = valor.intValue();
                this.caracterRelleno='0';
        }    
}
