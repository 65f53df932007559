/*
 * Feeds bytes into a SHA-256 digest and renders the result in base 36, upper case, padded on the
 * left with zeros to at least 13 characters and cut to the first 13.
 */
package com.selbezo.digest;

import com.selbezo.Utilidades.GestorLog;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Sello de 13 caracteres (letras y dígitos) de todos los bytes añadidos con Update.
 */
public class Sello {
    private MessageDigest digest = null;

    public Sello()
    {
        try {
            digest = MessageDigest.getInstance("SHA-256");
        }
        catch (Exception Ex) {
            GestorLog.mostrarERROR("Sello : " + Ex.toString());
        }
    }

    public void Update(byte[] datos, int desde, int cuantos)
    {
        digest.update(datos, desde, cuantos);
    }

    public String sellar()
    {
        // digest() also resets the MessageDigest, so a second sellar call stamps only the bytes
        // added after the first.
        String cad = new BigInteger(1, digest.digest()).toString(36).toUpperCase();
        while (cad.length() < 13)
            cad = "0" + cad;
        return cad.substring(0, 13);
    }
}
