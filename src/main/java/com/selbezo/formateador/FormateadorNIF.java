package com.selbezo.formateador;

import java.util.HashMap;

public class FormateadorNIF extends Formateador{

	/**
     * Constructor que crea formateadores para tipos de campos como tipoNIF.
     * por defecto 9
     */
    public FormateadorNIF() 
    {
        super(9);
    }
    
    
    /**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor.<br>
    Rellena con ceros por delante hasta 9 caracteres; si la cadena empieza por
    K, L, M, N o X, esa letra se mantiene por delante. -> N000123456A
	*/
	public Object formatearHaciaMotor(String text)
	{
        // Always 9 here, overriding any LONGITUD set through constructor(HashMap).
        this.tamañoCadena = 9;
        return this.ponerCeros(text.toUpperCase(),this.tamañoCadena);
	}
	
        public void constructor(HashMap parametros)
        {
            Integer valor = (Integer) parametros.get("LONGITUD");
            this.tamañoCadena = valor.intValue();
        }    
	/**
	* Rellena la cadena con caracteres 0 según la longitud del dato.
	 * @param sCadena
	 * @param sLongitud
	 */
	private String ponerCeros(String sCadena,int sLongitud)
	{
		String sAux = "";
		sCadena = sCadena.trim();
		// This check is needed before the first character is read below.
		if (sCadena.compareToIgnoreCase("") == 0){return sCadena;}
		for (int i = sLongitud - sCadena.length() - 1 ;i >= 0; i--)
			sAux = "0" + sAux;
		// Zeros go after a leading K, L, M, N or X: "X123L" gives "X0000123L", while "123A" gives
		// "00000123A".
		switch (sCadena.toCharArray()[0])
		{
			case 'K':
			case 'L':
			case 'M':
			case 'N':
			case 'X':sCadena = sCadena.substring(0,1) + sAux + sCadena.substring(1);break;
			default:sCadena = sAux + sCadena;
		}
		return sCadena;
	}
}
