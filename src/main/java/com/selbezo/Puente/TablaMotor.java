/*
 * A NodoArbol that also carries a table's position keys and its data and state maps. BusquedaNodos
 * returns nodes of this type, and a motor moves a table by changing claveActiva.
 */
package com.selbezo.Puente;

import com.selbezo.Utilidades.NodoArbol;

import java.util.HashMap;

/**
 * Tabla del motor: un nodo del árbol de datos, con sus claves y sus datos.
 */
public class TablaMotor extends NodoArbol {
    private String nombreEstados = "";
    /**
     * All three keys start at 0 until a setter is called.
     */
    private long claveActiva = 0;
    private long claveAccesoADatos = 0;
    private long claveSuperior = 0;
    /**
     * Both maps stay null until they are set; the getters return the stored map itself.
     */
    private HashMap rsDatos = null;
    private HashMap rsEstados = null;

    public TablaMotor(String Nombre, String NombreEstados)
    {
        super(Nombre);
        nombreEstados = NombreEstados;
    }

    public String getNombreEstados()
    {
        return nombreEstados;
    }

    public long getClaveActiva()
    {
        return claveActiva;
    }

    /**
     * Unboxes the Long, so a null argument throws NullPointerException.
     */
    public void setClaveActiva(Long Clave)
    {
        claveActiva = Clave.longValue();
    }

    public long getClaveAccesoADatos()
    {
        return claveAccesoADatos;
    }

    public void setClaveAccesoADatos(Long Clave)
    {
        claveAccesoADatos = Clave.longValue();
    }

    public long getClaveSuperior()
    {
        return claveSuperior;
    }

    public void setClaveSuperior(Long Clave)
    {
        claveSuperior = Clave.longValue();
    }

    public HashMap getRsDatos()
    {
        return rsDatos;
    }

    public void setRsDatos(HashMap Datos)
    {
        rsDatos = Datos;
    }

    public HashMap getRsEstados()
    {
        return rsEstados;
    }

    public void setRsEstados(HashMap Estados)
    {
        rsEstados = Estados;
    }
}
