package com.selbezo.formateador;

import java.util.HashMap;

/**
 * Upper-cases the text, trims it and collapses runs of spaces, so "  ana   maria " becomes "ANA
 * MARIA". Only ' ' is collapsed; tabs stay.
 */
public class FormateadorCadena extends Formateador{
	/**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
	*/
	public Object formatearHaciaMotor(String text)
	{
		// toUpperCase without a locale follows the default locale.
		return this.ajustarNombre(text.toUpperCase());
	}
	
	private String ajustarNombre(String sCad)
	{
		try{
			int i = 0;
			//Cuando hay varios caracteres en blanco seguidos se deja sólo uno.
			char []carAux = sCad.trim().toCharArray();
	        String sAux = "";   //Va a contener el nombre sin espacios extras.
	        
			for (i=0;i<carAux.length;i++)
	        {
	            char Char = carAux[i];
	            
	            if (Char != ' ')
	            {
	                sAux += Char;
	            }
	            else
	            { //Sólo se añade el blanco si el siguiente carácter no lo es.
	                if (  (i < carAux.length -1) && carAux[i+1] != ' ')
	                        sAux += Char;
	            }
	        }
	        
	        return sAux;
		}catch(Exception e)
		{
			System.out.print("Error en ajustarNombre debido a: " + e.toString());
            return null;
		}
	}
        public void constructor(HashMap parametros){}
}
