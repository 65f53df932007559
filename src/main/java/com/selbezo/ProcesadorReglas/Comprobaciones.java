/*
 * Validates NIF identifiers. nifFisica checks the final letter against the number modulo 23, and
 * nifJuridica checks a control digit or letter computed from seven digits. Both return false
 * instead of throwing for null, wrong-length or non-digit input.
 */
package com.selbezo.ProcesadorReglas;

/**
 * Comprobaciones de NIF de personas físicas y jurídicas.
 */
public class Comprobaciones {
    private static final String LETRAS_NIF = "TRWAGMYFPDXBNJZSQVHLCKE";
    private static final String LETRAS_CONTROL_JURIDICA = "JABCDEFGHI";

    /**
     * DNI (8 dígitos y letra), NIE (X, Y o Z, 7 dígitos y letra) o K, L, M (7 dígitos y letra).
     */
    public static boolean nifFisica(String sNif)
    {
        try {
            String nif = sNif.toUpperCase();
            if (nif.length() != 9) return false;

            String numero = nif.substring(0, 8);
            char primera = nif.charAt(0);
            // For X, Y and Z the letter becomes its position 0, 1 or 2 in front of the seven
            // digits. For K, L and M the letter is dropped and only seven digits are used.
            if ("XYZ".indexOf(primera) != -1)
                numero = "XYZ".indexOf(primera) + nif.substring(1, 8);
            else if ("KLM".indexOf(primera) != -1)
                numero = nif.substring(1, 8);

            if (!soloDigitos(numero)) return false;
            // Example: for 12345678Z, 12345678 % 23 = 14, and LETRAS_NIF.charAt(14) is Z, so it
            // passes.
            return nif.charAt(8) == LETRAS_NIF.charAt((int) (Long.parseLong(numero) % 23));
        }
        catch (Exception Ex) {
            return false;
        }
    }

    /**
     * Letra de organización, 7 dígitos y control (dígito o letra).
     */
    public static boolean nifJuridica(String sNif)
    {
        try {
            String nif = sNif.toUpperCase();
            if (nif.length() != 9) return false;
            if ("ABCDEFGHJNPQRSUVW".indexOf(nif.charAt(0)) == -1) return false;
            if (!soloDigitos(nif.substring(1, 8))) return false;

            int suma = 0;
            for (int I = 1; I <= 7; I++) {
                // Example B1234567: digits in positions 1, 3, 5 and 7 are doubled and their digits
                // summed (2, 6, 1, 5), digits in even positions are added as they are (2, 4, 6),
                // and the total is 26.
                int digito = nif.charAt(I) - '0';
                if (I % 2 == 0)
                    suma += digito;
                else
                    suma += (digito * 2) / 10 + (digito * 2) % 10;
            }
            // With suma 26, c = (10 - 6) % 10 = 4, so the control may be '4' or
            // LETRAS_CONTROL_JURIDICA.charAt(4), which is D; a sum ending in 0 gives c = 0.
            int c = (10 - suma % 10) % 10;
            char control = nif.charAt(8);
            return control == (char) ('0' + c) || control == LETRAS_CONTROL_JURIDICA.charAt(c);
        }
        catch (Exception Ex) {
            return false;
        }
    }

    private static boolean soloDigitos(String cadena)
    {
        for (int I = 0; I < cadena.length(); I++)
            if (cadena.charAt(I) < '0' || cadena.charAt(I) > '9') return false;
        return true;
    }
}
