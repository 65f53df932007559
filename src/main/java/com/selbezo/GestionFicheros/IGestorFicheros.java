package com.selbezo.GestionFicheros;

/**
 * Lo implementa quien usa la biblioteca: entrega el GestorTraducciones ya cargado.
 */
public interface IGestorFicheros {

    /**
     * Declared as Object; Ejemplo returns a GestorTraducciones after setFichero.
     */
    public Object getGestorTraducciones();
}
