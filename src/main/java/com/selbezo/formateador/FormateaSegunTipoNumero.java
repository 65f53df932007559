package com.selbezo.formateador;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
*Clase auxiliar para formatear el dato numérico recibido del motor
*antes de volcarlo al control.
*/

public class FormateaSegunTipoNumero {

	/**
     * Formatea un número con separador de miles y el número de decimales
     * indicado, usando los símbolos de la configuración española.
     * Si no se puede interpretar el número se devuelve una cadena vacía.
     * @param numero String
     * @param numDecimales int
     * @return String
     */
    public static String formateaSegunTipoNumerico(String numero, int numDecimales)
    {
        // Spanish symbols are used for both parsing and output: '.' groups thousands and ',' marks
        // decimals. So "1234,5" with two decimals gives "1.234,50".
        Locale esp=new Locale("es","ES");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(esp);
        DecimalFormat df = null;
        String formatear="#,##0";
        //Se añade un 0 a la máscara por cada decimal indicado:
        for(int i=1;i<=numDecimales;i++)
        {
            // A zero or negative numDecimales leaves the mask as "#,##0", which rounds to an
            // integer.
            if(i==1)
                formatear+=".";
            formatear+="0";
        }
        // A new DecimalFormat is created on each call, so no instance is shared between threads.
        df = new DecimalFormat(formatear,dfs);
        
        try{
            numero = df.format(df.parse(numero));
        }catch(Exception Ex)
        {
            numero = "";
        }
        return numero;
    }
    
    /**
     * Formatea un número entero con separador de miles.
     * Si no se puede interpretar el número se devuelve una cadena vacía.
     * @param numero String
     * @return String
     */
    public static String formateaSegunTipoNumerico(String numero)
    {
        Locale esp=new Locale("es","ES");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(esp);
        DecimalFormat df = null;
        // Decimals are rounded away here: "1234,6" gives "1.235".
        df = new DecimalFormat("#,###",dfs);
        
        try{
            numero   = df.format(df.parse(numero));
                                    
            
        }catch(Exception Ex)
        {
            numero = "";
        }
        return numero;
    }
}
