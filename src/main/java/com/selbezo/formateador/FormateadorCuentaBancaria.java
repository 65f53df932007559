package com.selbezo.formateador;

import java.util.HashMap;

public class FormateadorCuentaBancaria extends Formateador{

	/**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
	*/
	public Object formatearHaciaMotor(String text)
	{
		//Quita los espacios del número de cuenta
        return text.replaceAll(" ","");
	}

    public void constructor(HashMap parametros){}
    
    /*
    Separa con espacios los grupos de 4, 4, 2 y 10 dígitos
    */
    public Object formatearDesdeMotor(String cadena)
	{
		String res = "";
		// Formats only text of exactly 20 characters that is not all blank: "12345678901234567890"
		// gives "1234 5678 90 1234567890". Anything else gives "".
		if (!"".equals(cadena.trim()) && cadena.length() == 20)
		//Si la cadena tiene distinto tamaño de 20 se devuelve una cadena vacía
			res = cadena.substring(0,4) + " " + cadena.substring(4,8)
				+ " " + cadena.substring(8,10) + " " + cadena.substring(10);
		return res;
	}
}
