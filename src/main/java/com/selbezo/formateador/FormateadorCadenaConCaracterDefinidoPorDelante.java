package com.selbezo.formateador;

import java.util.HashMap;

/**
 * Left-pads the text to tamañoCadena with caracterRelleno. Text that is already as long or longer
 * is kept whole, not cut.
 */
public abstract class FormateadorCadenaConCaracterDefinidoPorDelante extends Formateador{
	
	/**
     * Almacena el caracter que utilizará para rellenar la cadena.
     */
    protected char caracterRelleno;
    
    /**
     * Constructor que recibe el carácter con el que se quiere alinear a la derecha la cadena,
     * pero desde la izquierda. <br>
     * Un ejemplo sería si los caracteres son 0s : "0001" , "0002" --> "00001" , "00002". <br>
     * Con el carácter * : "001" , "0002" -> "**001" , "*0002".
     * @param CaracterRelleno char
     */
    public FormateadorCadenaConCaracterDefinidoPorDelante(char CaracterRelleno,int tam)
    {
    	super(tam);
        this.caracterRelleno = CaracterRelleno;
    }
    
    public FormateadorCadenaConCaracterDefinidoPorDelante()
    {
    	super();
    }
    
    /**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
	*/
    public Object formatearHaciaMotor(String text)
	{
    	return rellenarCadenaConCaracterDefinido(text.toUpperCase());
    }
    
    protected String rellenarCadenaConCaracterDefinido(String sCadena)
    {
        sCadena = sCadena.trim();
        // This is negative when the trimmed text is longer than the size, so the loop adds
        // nothing.
        int rellenoCadena = this.tamañoCadena-sCadena.length();
        
        for(int i=0;i<rellenoCadena;i++)
        {
            sCadena = caracterRelleno + sCadena;
        }
        
        return sCadena;
    }
	    
    /**
     * Inicializa el formateador con los parámetros de configuración.
     * @param parametros HashMap
     */
    public abstract void constructor(HashMap parametros);
    
    /**
     * Devuelve la cadena sin cambios, también al imprimir.
     * @param cadena String
     * @return Object
     */
    public Object formatearDesdeMotor(String cadena)
    {
        // Overrides the base class so that zeros are not blanked while printing.
        return cadena;
    }


	
}
