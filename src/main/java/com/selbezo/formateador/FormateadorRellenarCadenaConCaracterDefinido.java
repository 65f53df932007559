package com.selbezo.formateador;

import java.util.HashMap;

/**
*Formateador que rellena la cadena por la derecha con el carácter indicado
*hasta alcanzar el tamaño definido.
*/


public class FormateadorRellenarCadenaConCaracterDefinido extends Formateador{

	/**
     * Almacena el caracter que utilizará para 
     * rellenar la cadena.
     */
    protected char caracterRelleno;
    
	public FormateadorRellenarCadenaConCaracterDefinido(
		char CaracterRelleno,
		int tamañoCadena) 
	{
		super(tamañoCadena);
        this.caracterRelleno = CaracterRelleno;
	}
	
	/**
	 * Sin carácter indicado se rellena con blancos.
	 */
	public FormateadorRellenarCadenaConCaracterDefinido() 
	{
		super();
		this.caracterRelleno = ' ';
	}
	
	public void constructor(HashMap parametros)
	{
		Integer valor = (Integer) parametros.get("LONGITUD");
		this.tamañoCadena = valor.intValue();
	} 	

	/**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
	*/
	public Object formatearHaciaMotor(String text)
	{
		return rellenarCadenaConCaracterDefinido(text.toUpperCase() , this.caracterRelleno , this.tamañoCadena );
	}

	/**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
	*/
	public Object formatearHaciaMotor(String text , char CarRelleno , int tamCadena)
	{
		// Uses the given character and size, not the fields.
		return rellenarCadenaConCaracterDefinido(text.toUpperCase() , CarRelleno , tamCadena);
	}
    
	/**
	 * Pads on the right and never truncates: '*', 5 and "ab" give "ab***". Callers upper-case the
	 * text first.
	 */
	protected String rellenarCadenaConCaracterDefinido(String sCadena, char CarRelleno, int tamCadena)
	{
		sCadena = sCadena.trim();
		int rellenoCadena = tamCadena-sCadena.trim().length();
		
		for(int i=0;i<rellenoCadena;i++)
		{
			sCadena=sCadena + CarRelleno; 
		}
		
		return sCadena;
	}
}
