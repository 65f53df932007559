/*
 * Static helpers over String. doubleToString turns Java's scientific-notation text for a double
 * into plain digits with at least two decimals. Its double and Double overloads feed it
 * String.valueOf, and on any exception they log the error and fall back. split and replaceAll do
 * their own single-character splitting, and replaceAll joins the pieces that split returns. The
 * other methods take the string as their first argument and pass the call to the matching String
 * method.
 */
package com.selbezo.Utilidades;

public class StringUtility {

	
    public static String doubleToString(String DblStr) {
        String sres = "";

        int pot = 0;
        int posE = DblStr.lastIndexOf('E');
        int posDot = DblStr.lastIndexOf('.');
        
        String sDec = "";

        // Text without an E is returned unchanged, so "12.5" stays "12.5" with no padding of
        // decimals.
        if (posE != -1) {
            pot = Integer.parseInt(DblStr.substring(posE + 1, DblStr.length()));

            // Dropping the dot shifts the digits, so the point now belongs after index pot +
            // posDot and the E sits at posE - 1; "1.2345E3" becomes "12345E3", with the point
            // after index 4 and the E at 5.
            DblStr = DblStr.replaceAll("\\.", "");

            
            // Digits between the shifted point and the E become the decimals, and a single digit
            // is padded to two: "1.2345E3" yields "5", then "50", giving "1234.50".
            if(pot + posDot < posE - 1)
            {
                sDec = DblStr.substring(pot + posDot, posE - 1);
                if(sDec.length() == 1)
                    sDec = sDec + "0";
            }
                
            else
                sDec = "00";
            
            if(pot + posDot >= posE - 1)
                sres = DblStr.substring(0, posE - 1);
            else
                sres = DblStr.substring(0, pot + posDot);
            
            // While the exponent exceeds the number of fraction digits (posE - posDot - 1), one
            // zero is appended per missing place; "1.0E10" has one fraction digit, so 9 zeros
            // follow "10", giving "10000000000.00".
            while (pot + 1 > posE - posDot) {
                sres = sres + "0";

                pot--;
            }
            
            sres = sres + ".";
            
            sres = sres + sDec;
            
            return sres;
        } else {
            sres = DblStr;

        }
        
        return sres;
    }

    public static String doubleToString(Double Dbl) {

        return doubleToString(Dbl.doubleValue());
    }

    /**
     * Any exception raised while rewriting the text is logged through GestorLog, and the plain
     * String.valueOf text is returned instead.
     */
    public static String doubleToString(double Dbl) {

        try {

            return (StringUtility.doubleToString(String.valueOf(Dbl)));
        } catch (Exception Ex) {
            GestorLog.mostrarERROR("doubleToString: " + Ex.toString());
        }

        return String.valueOf(Dbl);

    }
    
    
    //Propiedades de String
    /**
     * 
     * @param sCad String
     * @param index int
     * @return char
     */
    public static char charAt(String sCad, int index)
    {
    	return sCad.charAt(index);
    }
    
    /**
     * The Object is cast to String, so any other type throws ClassCastException.
     */
    public static int compareTo(String sCad, Object o)
    {
    	return sCad.compareTo((String)o);
    }
    
    public static int compareTo(String sCad, String anotherString)
    {
    	return sCad.compareTo(anotherString);
    }
    
    public static int compareToIgnoreCase (String sCad, String str)
    {
    	return sCad.compareToIgnoreCase(str);
    }
    
    public static String concat (String sCad, String str)
    {
    	return sCad.concat(str);
    }
    
    public static boolean endsWith (String sCad, String suffix)
    {
    	return sCad.endsWith(suffix);
    }
    
    public static boolean equals (String sCad, Object anObject)
    {
    	return sCad.equals(anObject);
    }
    
    public static boolean equalsIgnoreCase (String sCad, String anotherString)
    {
    	return sCad.equalsIgnoreCase(anotherString);
    }
    
    public static byte[] getBytes (String sCad)
    {
    	return sCad.getBytes();
    }
    
    public static void getBytes (String sCad, int srcBegin, int srcEnd, byte[] dst, int dstBegin)
    {
    	sCad.getBytes(srcBegin, srcEnd, dst, dstBegin);
    }
    
    /**
     * Any exception, such as an unsupported encoding name, yields null instead of bytes.
     */
    public static byte[] getBytes (String sCad, String enc)
    {
    	try{
    		return sCad.getBytes(enc);
    	}catch (Exception e){
    		return null;
    	}
    }
    
    public static int hashCode (String sCad)
    {
    	return sCad.hashCode();
    }
    
    public static int indexOf(String sCad, int ch)
    {
    	return sCad.indexOf(ch);
    }

    public static int indexOf(String sCad, int ch, int fromIndex)
    {
    	return sCad.indexOf(ch, fromIndex);
    }
    
    public static int indexOf(String sCad, String str)
    {
    	return sCad.indexOf(str);
    }
    
    public static int indexOf(String sCad, String str, int fromIndex)
    {
    	return sCad.indexOf(str, fromIndex);
    }
    
    public static String intern (String sCad)
    {
    	return sCad.intern();
    }
    
    public static int lastIndexOf(String sCad, int ch)
    {
    	return sCad.lastIndexOf(ch);
    }

    public static int lastIndexOf(String sCad, int ch, int fromIndex)
    {
    	return sCad.lastIndexOf(ch, fromIndex);
    }
    
    public static int lastIndexOf(String sCad, String str)
    {
    	return sCad.lastIndexOf(str);
    }
    
    public static int lastIndexOf(String sCad, String str, int fromIndex)
    {
    	return sCad.lastIndexOf(str, fromIndex);
    }
    
    public static String replace(String sCad, char oldChar, char newChar)
    {
    	return sCad.replace(oldChar, newChar);
    }

    /**
     * Each character is compared as a one-character string, so only a one-character separator can
     * match; a longer one returns the whole input as one piece. A separator at the very end adds
     * no piece: "a;b;" gives ["a","b"], "a;;b" gives ["a","","b"] and "ab;" gives ["ab"]. On any
     * exception, such as a null input, the error is logged and null is returned.
     */
    public static String[] split(String sCad, String caracter)
    {
    	try{
    		boolean esCharBusquedaUltimoEnCadena = false;
    		int cadenas = 1;
    		char []array = sCad.toCharArray();
    		for (int i=0;i<sCad.length();i++)
    		{
    			if (String.valueOf(array[i]).compareTo(caracter) == 0)
    			{
    				if (i != sCad.length()-1)
    					cadenas++;
    				else
    					esCharBusquedaUltimoEnCadena = true;
    			}
    		}
    		if (cadenas == 1)
    		{
    			String []arrayString = new String[cadenas];
    			
    			if (esCharBusquedaUltimoEnCadena)
    				arrayString[0] = sCad.substring(0, sCad.length()-1);
    			else
    				arrayString[0] = sCad;
    			
    			return arrayString;
    		}
    		//Todas las posiciones empiezan como cadena vacía
    		String []arrayString = new String[cadenas];
    		// Slots start as "" so that consecutive separators leave an empty piece rather than
    		// null.
    		for (int i=0;i<arrayString.length;i++)
    			arrayString[i] = "";
    		if (cadenas > 1)
    		{
    			cadenas = 0;
    			int posInicio = 0;
                int posFinal = 0;
    			for (int i=0;i<sCad.length();i++)
    			{
    				if (String.valueOf(array[i]).compareTo(caracter) == 0)
        			{
    					posFinal = i;
    					arrayString[cadenas] = sCad.substring(posInicio,posFinal);
						posInicio = i + 1;
    					cadenas++;
        			}
    			}
    			// Text after the last separator fills the final slot only when that separator is
    			// not the last character; a trailing separator was never counted as a slot.
    			if (posFinal < sCad.length() -1)
    				arrayString[cadenas] = sCad.substring(posInicio);
    			return arrayString;
    			
    		}
    		return arrayString;
    	}catch (Exception e){
    		GestorLog.mostrarERROR("Error producido en split debido a: " + e.toString());
    		return null;
    	}
    }
    
    public static int length (String sCad)
    {
    	return sCad.length();
    }
    
    public static String substring (String sCad, int beginIndex, int endIndex)
    {
    	return sCad.substring(beginIndex, endIndex);
    }
    
    /**
     * Joins the pieces from split with cad2 between them, so only a one-character cad1 is replaced
     * and a trailing cad1 disappears: "a;b;" with ";" to "," gives "a,b".
     */
    public static String replaceAll (String sCad, String cad1, String cad2)
    {
    	String []s = StringUtility.split(sCad, cad1);
    	String res = "";
    	if (s.length > 0)
    	{
    		for (int i =0;i<s.length;i++)
    			if (i!=s.length-1)
    				res = res + s[i] + cad2;
    			else
    				res = res + s[i];
    		return res;
    	}
    	else
    		return sCad;
    }
    
    
    /**
     * The regex strips only trailing whitespace, leaving the start untouched; lTrim does the same
     * for leading whitespace.
     */
    public static String rTrim (String sCad)
    {
    	return sCad.replaceAll("\\s+$","");
    }
    
    public static String lTrim (String sCad)
    {
    	return sCad.replaceAll("^\\s+","");
    }
}
