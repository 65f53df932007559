package com.selbezo.Puente;

import com.selbezo.Utilidades.NodoArbol;

/**
 * Busca las tablas del motor en su árbol de datos.
 */
public class BusquedaNodos {

    /**
     * El propio nodo si se llama así, si no el descendiente de ese nombre (sin distinguir
     * mayúsculas); null si no hay ninguna tabla con ese nombre.
     */
    public TablaMotor buscarNodo(String nombreTabla, NodoArbol nodo)
    {
        NodoArbol Ret = nodo;
        // Names compare ignoring case, and buscaHijo also finds deeper descendants.
        if (nodo.getNombreNodo().compareToIgnoreCase(nombreTabla) != 0)
            Ret = nodo.buscaHijo(nombreTabla);

        // A node with that name that is not a TablaMotor also gives null.
        if (Ret instanceof TablaMotor)
            return (TablaMotor) Ret;
        return null;
    }
}
