package com.selbezo.formateador;

import java.util.HashMap;

public class FormateadorCadenaMayusculas extends Formateador{

	/**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
	*/
	public Object formatearHaciaMotor(String text)
	{
		// Only upper-cases the text, with no trimming or space collapsing, unlike
		// FormateadorCadena.
		return text.toUpperCase();
	}

        public void constructor(HashMap parametros){}
        
        /**
         * Usa el comportamiento por defecto de Formateador.
         * @param cadena String
         * @return Object
         */
        public Object formatearDesdeMotor(String cadena)
        {
            // Keeps the base class rule of blanking zeros while printing.
            return super.formatearDesdeMotor(cadena);
        }
        
}
