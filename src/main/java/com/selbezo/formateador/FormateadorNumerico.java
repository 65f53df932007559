package com.selbezo.formateador;

import java.util.HashMap;

public class FormateadorNumerico extends Formateador{
	
	/**
	 * Tipo numérico del campo: Entero o Doble.
	 */
	private String tipoNumerico = null;
	
	private int numDecimales = 0;
	
	private boolean aplicarFormateo = false;
    
        /*Inicializa el formateador con los parámetros de configuración*/
        public void constructor(HashMap parametros)
        {
            // TIPO_CAMPO must be set to "Entero" or "Doble" before formatearDesdeMotor is called,
            // because that method calls equalsIgnoreCase on it.
            if(parametros.get("TIPO_CAMPO")!=null)
		  this.tipoNumerico=(String)parametros.get("TIPO_CAMPO");
	    if(parametros.get("NUMERO_DECIMALES")!=null){
	          // The value is read through toString, so either an Integer or a numeric String
	          // works.
	          Integer integer=new Integer(parametros.get("NUMERO_DECIMALES").toString());
		  this.numDecimales=integer.intValue();
	    }
	    if(parametros.get("APLICAR_FORMATEO")!=null){
            // Must be a String. Only "true", in any case, enables formatting.
            String aux=(String)parametros.get("APLICAR_FORMATEO");
            this.aplicarFormateo=Boolean.valueOf(aux).booleanValue();
	    }
        }
        
	/**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
	*/
	public Object formatearHaciaMotor(String text)
	{
		
		return formateoNumericoParaMotor(text);
	}
	
        
        
        /**
         * Esta función asegura que si se ha llegado a enviar una cadena vacia para un número,
         * sea enviada como un 0. Las comas se cambian por puntos.
         * @return String
         */
    private String formateoNumericoParaMotor(String textField)
    {
        
        String res = "0";
        char[] cadena = null;    

        // Blank text or a lone "-" goes to the engine as "0". Otherwise only commas become dots,
        // so "1,5" gives "1.5".
        if(textField.trim().compareToIgnoreCase("") != 0 && textField.trim().compareToIgnoreCase("-") != 0)
        {
            cadena = textField.toCharArray();
            res = "";

            for(int i = 0; i < cadena.length; i++)
            {
                if(cadena[i] == ',')
                    cadena[i] = '.';

                res += cadena[i];
            }
        }

        return res;
    }
    
    /*
     * @see com.selbezo.formateador.IFormateadorDesdeMotor#formatearDesdeMotor(String)
     */
    public Object formatearDesdeMotor(String cadena)
	{
            String cadNumerica=cadena;
	    // The engine uses '.' for decimals, but the Spanish parser needs ','. "1234.5" as Doble
	    // with 2 decimals shows as "1.234,50".
	    cadena=cadena.replace('.',',');
            if(tipoNumerico.equalsIgnoreCase("Entero")){ 
		if(aplicarFormateo)
		    cadena = FormateaSegunTipoNumero.formateaSegunTipoNumerico(cadena);
	    }
	    else
		//Si se trata de un número real lo tratamos para mostrarlo de manera diferente:
		if(tipoNumerico.equalsIgnoreCase("Doble")){
		         cadena = FormateaSegunTipoNumero.formateaSegunTipoNumerico(cadena,numDecimales);
		    }
		    // This runs for both types and uses the engine text, because Double only parses '.'.
		    if(esCero(cadNumerica))
			cadena = "";
		    return cadena;
	  }


	  
	  
	  /**
	   * Text that Double cannot parse counts as zero and is shown empty.
	   */
	  private boolean esCero(String cadena)
	  {
		  boolean res = true;
		  
		  try
		  {
			  Double dob = new Double(cadena);
                          
			  if(dob.doubleValue() == 0)
				  res = true;
			  else
				  res = false;
		  }
		  catch(Exception Ex)
		  {}
		  
		  return res;
	  }
	  
	  
	/**
	 * On focus only the decimal mark changes, with no grouping, so the user edits the plain
	 * number.
	 */
	public String formatearDesdeMotorDatoGanarFoco(String cadena){
		    String cadNumerica=cadena;
		    cadena=cadena.replace('.',',');
		    if(esCero(cadNumerica))
			cadena= "";
		    return cadena;
		    
	    
	    } 
	  
}
