package com.selbezo.formateador;

import java.math.BigDecimal;

/**
 * Base class for all formatters. formatearHaciaMotor converts control text for the engine, and
 * formatearDesdeMotor does the reverse. tamañoCadena is 0 unless a size is given.
 */
public abstract class Formateador implements IFormateadorHaciaMotor,IFormateadorDesdeMotor {
    /**
    *Guarda el tamaño de la cadena de caracteres
    */
    protected int tamañoCadena;

    /**
    *Formato de fecha con el que se muestra la fecha en el control
    */
    protected int mascaraFechaEnControlVisualizacion;

    /**
    *Caracter separador entre las distintas unidades que forman la fecha: año, mes y día.
    *Este caracter es el que se utiliza si en el control se va a pedir el campo de fecha 
    *con ese formato.
    */
    protected String separadorFechas;

    /**
     * Zero values are blanked by formatearDesdeMotor only while this is true.
     */
    protected boolean estamosImprimiendo = false;


    public Formateador() 
    {
        tamañoCadena = 0;
    }

    public Formateador(int tamaño) 
    {
        tamañoCadena = tamaño;
    }


    /**
    Hace lo pertinente con la cadena de caracteres para que la pueda leer el motor
    */
    public abstract Object formatearHaciaMotor(String text);

    public void setTamañoCadena(int tamaño)
    {
        this.tamañoCadena = tamaño;
    }

    public int getTamañoCadena()
    {
        return tamañoCadena;
    }

    public void setMascaraFechaEnControlVisualizacion(int mascara)
    {
        this.mascaraFechaEnControlVisualizacion = mascara;
    }

    public int getMascaraFechaEnControlVisualizacion()
    {
        return mascaraFechaEnControlVisualizacion;
    }

    public String getSeparadorFechas()
    {
        return separadorFechas;
    }

    public void setSeparadorFechas(String separador)
    {
        this.separadorFechas = separador;
    }
    
    /**
     * @param cadena
     */
    public String formatearDesdeMotorDatoGanarFoco(String cadena)
    {
    	// By default the value is left as it is when the control gains focus. Subclasses may
    	// override this.
    	return cadena;
    }
    
    /**
    * Si estamos imprimiendo y el dato es un 0 se devuelve una cadena vacía
    * para evitar que salga un 0 en vez de una cadena vacía.
    */
    public Object formatearDesdeMotor(String cadena)
    {
        if(this.estamosImprimiendo  && esCero(cadena))
            return "";
        else
            return cadena;
    }
    
    /**
     * Anything BigDecimal cannot parse, such as null, "" or "0,00", counts as non-zero and is
     * returned unchanged.
     */
    private boolean esCero(String cadena)    
    {
        try
        {
            BigDecimal bd = new BigDecimal(cadena);

            // Values that underflow a double, such as "1E-400", also count as zero.
            if(bd.doubleValue() == 0.0f) 
                return true;
            else
                return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }
    
    /**
     * Indica si se está imprimiendo.
     *
     * @return boolean
     */
    public boolean getEstamosImprimiendo() {
        return estamosImprimiendo;
    }

    /**
     * Indica si se está imprimiendo.
     *
     * @param valor boolean
     */
    public void setEstamosImprimiendo(boolean valor) {
        estamosImprimiendo = valor;
    }
    
}
