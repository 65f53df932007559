package com.selbezo.Utilidades;

import java.math.BigDecimal;

public class Formatear {

    /**
     * Static state set by redondea and read by redondeaExponencial right after its recursive call.
     * The two must therefore run on one thread without interleaving.
     */
    private static boolean HuboAcarreo = false;

    public static Object redondea(Object o, Object Cuantos)
    {
        try {
            HuboAcarreo = false;
            // Cuantos may be any object whose text parses as a number. Fractions are truncated, so
            // "2.7" gives 2.
            int Decimales = new Double(Cuantos.toString()).intValue();
            boolean Trocear = false;

            // Values in exponent form, or whose text changes when read as a Float, are split and
            // only their fractional part is rounded.
            if(o.toString().indexOf("E") != -1){
                Trocear = true;
            }
            else{
                // Si el valor pierde precisión como Float se redondea por partes
                if (( new Float(o.toString()).toString()).compareToIgnoreCase( (new Double(o.toString()).toString()) ) != 0){
                    Trocear = true;
                }
            }

            if(Trocear) {
                Object Troceado = redondeaExponencial(o, Cuantos);
                if( Troceado != null ){
                    return Troceado;
                }
            }

            int Pos = o.toString().indexOf(".");

            Float f = new Float(o.toString());
            BigDecimal o1 = new BigDecimal( f.toString() );
            o1.setScale(Decimales, BigDecimal.ROUND_HALF_UP);
            BigDecimal o2 = new BigDecimal(1.0);
            o2.setScale(Decimales, BigDecimal.ROUND_HALF_UP);


            o1 = o1.divide(o2, Decimales, BigDecimal.ROUND_HALF_UP);
            double dbl=o1.doubleValue();

            // A carry is detected when the decimal point moves right. For example, 9.96 rounded to
            // 1 place gives 10.0, and the point moves from 1 to 2.
            if(Pos < o1.toString().indexOf(".")){
                HuboAcarreo = true;
            }
            return new Double( dbl );
        }catch( Exception E ){
            GestorLog.mostrarERROR("Utilidades::redondea " + E.toString());
            return o;
        }

    }


    private static Object redondeaExponencial(Object o, Object Cuantos)
    {
        try {
            String Cad = StringUtility.doubleToString( new Double(o.toString()) );
            int Pos = Cad.indexOf(".");
            // Pos 1 means a single integer digit, or a sign and one digit at Pos 2, so there is
            // nothing to split. Null makes the caller round the whole value.
            if(Pos == 1 || (Pos == 2 && Cad.charAt(0) == '-')){
                return null;
            }

            // Keeps the last integer digit with the fraction. For example, "1239.996" at 2 places
            // splits into "123" and "9.996". That rounds to "10.0" with a carry, giving 124 +
            // "0.0" = "1240.0". A negative value carries away from zero: "-1239.996" gives -124 and
            // "0.0", so "-1240.0".
            String Primera = Cad.substring(0, Pos - 1);
            String Segunda = Cad.substring(Pos - 1);

            String Seg = redondea(Segunda, Cuantos).toString();

            if( HuboAcarreo){
                Cad = (new Integer (Primera).intValue() + (Primera.startsWith("-") ? -1 : 1)) + Seg.substring(1);
            }else{
                Cad = Primera + Seg;
            }
            return Cad;
        }
        catch (Exception E) {
            GestorLog.mostrarERROR("Utilidades::redondeaExponencial " + E.toString());
            return o;
        }
    }



    /**
     * Returns valor unchanged if rounding fails.
     */
    public static double FormatoDoble(double valor, int numDecimales)
    {
        try {
            return new Double(redondea(new Double(valor), new Integer(numDecimales)).toString()).doubleValue();
        }
        catch (Exception e) {
            GestorLog.mostrarERROR("Formatear::FormatoDoble : " + e.toString());
            return valor;
        }
    }


    private static boolean notacionExponencial(Double doble)
    {
        try {
            String sValor = doble.toString();
            int pos = sValor.indexOf("E");
            if(pos != -1){
                return true;
            }
            return false;

        }
        catch (Exception e) {
            GestorLog.mostrarERROR("Formatear::notacionExponencial : " + e.toString());
            return true;
        }
    }


}
