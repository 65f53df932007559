package com.selbezo.formateador;

import java.util.HashMap;

public class FormateadorFechas extends Formateador implements IFormateadorDesdeMotor{

	/**
	*Formato de la fecha con la que se almacena en el motor.
	*/
	private int mascaraFechaAlmacenamiento;
	
	public FormateadorFechas() 
	{
		super();
		// The control shows dd/mm/aaaa with "/", and the engine holds aaaammdd.
		mascaraFechaEnControlVisualizacion = 1;
		mascaraFechaAlmacenamiento = 2 ;
		separadorFechas = "/";
	}
	
	/**
	Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
	*/
	public Object formatearHaciaMotor(String text)
	{
		return this.limpiarBarrasFecha(text);
	}

	public Object formatearDesdeMotor(String text)
	{
		
		return (this.formatearHaciaLaVista(text));
	}
	
	private String limpiarBarrasFecha(String text)
	{
		// split reads separadorFechas as a regular expression. Blanks become '0' in the day and
		// month. The year comes from the unreplaced parts so that it can be trimmed and widened.
		String []fecha_Limpia = text.replace(' ', '0').split(separadorFechas);
		String []fecha_LimpiaAux = text.split(separadorFechas);
		String dd= "00";
		String mm = "00";
		String aaaa = "0000";

		//Preparo el resto de la fecha en formato motor:
		switch (mascaraFechaEnControlVisualizacion)
		{
			case 1: //ddmmaaaa
				// For example, " 5/03/24" gives "20240305". Text without three parts gives
				// "00000000".
				if(fecha_Limpia.length==3)
				{
					dd = fecha_Limpia[0];
					mm = fecha_Limpia[1];
					aaaa = this.formatearAnio4Posiciones(fecha_LimpiaAux[2]);
				}
				break;
				
			case 2: //aaaammdd
				if(fecha_Limpia.length==3)
				{
					dd = fecha_Limpia[2];
					mm = fecha_Limpia[1];
					aaaa = this.formatearAnio4Posiciones(fecha_LimpiaAux[0]);
				}
				break;
			default:
				// Unknown masks return the text unchanged.
				return text;
		}
		
		return aaaa + mm + dd;
	
	}
                
         /**
          * Formatea un año a 4 posiciones: si tiene menos de 100, se le ponen delante
          * los dos primeros digitos, 20 si es menor de 30 y 19 si es mayor o igual a 30.
          * @param sCadAnio String
          * @return String
          */  
        private String formatearAnio4Posiciones(String sCadAnio)
        {
            // Examples: "5" gives "2005", "29" gives "2029" and "30" gives "1930". "0" or a
            // negative number gives "2000". Values of 100 and above come back as given, and
            // non-numeric text gives "0000".
            String res = sCadAnio;
            
            try
            {
                Integer anio = new Integer(sCadAnio.trim());//Si el año no es numerico saltará una excepción
                                                            //Sólo me interesa formatear la cadena del año si es menor que 100
                if(anio.intValue()<100){
                    String cadAux = "";
                    if(anio.intValue() < 30)
                    {
                        cadAux = "20";
                        if(anio.intValue() < 10)
                        {
                            if(anio.intValue() > 0)
                                sCadAnio = "0" + anio;
                            else
                                return "2000";
                        }
                        else
                        {
                            sCadAnio = anio + "";
                        }
                    }
                    else
                    {
                      cadAux = "19";
                      sCadAnio = anio + "";
                    }
                    res = cadAux.trim() + sCadAnio.trim();
                }
                return res;
            }
            catch(Exception e)
            {
                
                return "0000";
            }
        }
        
	
	/**
	 * Expects at least eight characters in aaaammdd form; shorter text throws
	 * StringIndexOutOfBoundsException. With mask 1, "20240305" shows as "05/03/2024", and all
	 * zeros show as "".
	 */
	private String formatearHaciaLaVista(String text)
	{
		String fecha_motor = text;
		String dd = "";
		String mm = "";
		String aaaa = "";
	
		switch (mascaraFechaEnControlVisualizacion)
		{
			case 1: //formateamos la cadena para ddmmaaaa
				// substring(6) takes everything after the month, so any extra characters end up in
				// the day.
				dd = fecha_motor.substring(6);
				mm = fecha_motor.substring(4,6);
				aaaa= fecha_motor.substring(0,4);
				//Si la fecha es todo ceros se muestra vacía
				if(this.esCero(aaaa+mm+dd))
					text="";
				else
					text = dd + separadorFechas + mm + separadorFechas+ aaaa;
				break;
				
			case 2: //formateamos la cadena para aaaammdd
				aaaa = fecha_motor.substring(0,4);
				mm = fecha_motor.substring(4,6);
				dd = fecha_motor.substring(6,8);
				if(this.esCero(aaaa+mm+dd))
					text="";
				else
					text = aaaa + separadorFechas + mm + separadorFechas + dd;
					default:break;
		}

		return text;
	}
	
	private boolean esCero(String s)
	{
		boolean res = false;
		try
		{
			// Eight digits fit in an int. Non-numeric text counts as non-zero.
			int valor = Integer.parseInt(s);
			
			if(valor == 0) return true;
		} 
		catch(Exception Ex)
		{
			
		}
		
		return res;
	}
        
        public void constructor(HashMap parametros){}
}
