/*
 * Builds a reference string from a model header, a tax identifier and a year. It appends the last
 * digit of the year minus four and eight digits taken from the time of day plus a random offset. A
 * mod-7 check digit closes the string. The overloads taking a map or an array just unpack three
 * parameters and call the private builder.
 */
package com.selbezo.Utilidades;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class FuncionesUtilesExportacion {

  public FuncionesUtilesExportacion() {}

  /**
   * Calls the builder twice with the same map. The output depends on the clock as well as on the
   * map, so the two lines can differ.
   */
  public static void main(String[] args) {
    HashMap h =new HashMap();
    h.put(new Integer(0),"189");
    h.put(new Integer(1),"00000003A");
    h.put(new Integer(2),"2005");

    String s =FuncionesUtilesExportacion.generaNumeroJustificante(h);
    System.out.println(s.toString());

    h.clear();
    h.put(new Integer(0),"189");
    h.put(new Integer(1),"00000003A");
    h.put(new Integer(2),"2005");

    s =FuncionesUtilesExportacion.generaNumeroJustificante(h);
    System.out.println(s.toString());
    h.clear();
  }
  public static String generaNumeroJustificante(HashMap vParametros) {

     return FuncionesUtilesExportacion.generaNumeroJustificante(
       new Object [] { vParametros.get(new Integer(0)),
       vParametros.get(new Integer(1)),
       vParametros.get(new Integer(2))});

  }

  public static String generaNumeroJustificante(Object[] vParametros) {


     return FuncionesUtilesExportacion.GeneraNumeroJustificante(
        vParametros[0].toString(),
        vParametros[1].toString(),
        vParametros[2].toString());

  }


private static String GeneraNumeroJustificante(String sCabeceraModelo,
  String nif,
  String sEjercicio){

  try{
      int iDigito = 0;
      int iSegundos = 0;
      long lSegundos = 0;
      long lHoras = 0;
      long lMinutos = 0;
      long lTotalDias = 0;
      String sNumJustificante = "";
      String sCadena = "";
      String sCadenaAux = "";
       String sDig = "";
       String sDig1 = "";


        Date f = new Date();

        // A clock before 1970 gives a negative time, and an empty string is returned.
        if (f.getTime() < 0)
          return "";

        sNumJustificante = sCabeceraModelo;
        int iNumero =  new Integer(sEjercicio.toString()).intValue();
        iNumero=iNumero-4;
        // For year "2005" this gives 2001, and substring(3,4) takes "1". A year whose value minus
        // four has fewer than four digits throws, and the method returns an empty string.
        sNumJustificante = sNumJustificante+Integer.toString(iNumero).substring(3,4);

        lHoras =  f.getHours();
        lMinutos = f.getMinutes();
        iSegundos =  f.getSeconds();

        // A non-empty identifier shorter than eight characters makes substring throw. For
        // "00000003A" it takes "003".
        if (nif.length() == 0)
          sCadena = "000" ;
        else
          sCadena =  nif.substring(5,8);

          int numeroAleatorio;

          // nextInt() % 10000 falls in -9999..9999, and subtracting 10000 then taking abs gives
          // 1..19999.
          numeroAleatorio = Math.abs((new Random(f.getTime())).nextInt() % 10000-10000);
          lSegundos = (lHoras*3600) + (lMinutos* 60) + iSegundos +numeroAleatorio;

        // For example, "003" plus 50000 seconds gives "00350000", which is 350000; 100000000 minus
        // that gives 99650000, formatted as "99650000".
        sCadena =sCadena+ Long.toString(lSegundos);
        // Only the last eight digits are kept, so a total past 99999 cannot push the result below
        // zero.
        lSegundos = Long.parseLong(sCadena) % 100000000;
        lSegundos = 100000000-lSegundos;

        DecimalFormat decf = new DecimalFormat("00000000");
        sDig1 = decf.format(lSegundos);

        sNumJustificante = sNumJustificante+sDig1;
        iDigito = Modulo7(sNumJustificante);
        sDig = Integer.toString(iDigito);
        // Modulo7 returns 0 to 6, so this always keeps the whole single digit.
        sDig = sDig.substring(0,1);

        sNumJustificante = sNumJustificante + sDig;

        return sNumJustificante;

  }catch(Exception e){
      System.out.println("\n\r");
      System.out.println(e.toString());

  }
  return "";

}

// Dígito de control: complemento a 7 del resto de dividir el número entre 7
private static int Modulo7(String num){
      int c, m, i;
      int b;
      String digito;
      // Computes the remainder by feeding digits left to right, with c = (10*c + digit) % 7 and
      // dots skipped: for "189", c goes 1, then 18 % 7 = 4, then 49 % 7 = 0, so the check digit is
      // 0.
      c=0; m=1;
      for ( i = 0; i < num.length(); i++) {
           digito =  num.substring( i, i+1) ;
           if ( !digito.equals(".") ){
              b = m * c + Integer.parseInt(digito);
              c = b % 7;
              m = 10;
           }
      }

      // For "12" the remainder is 5, so this returns 2; a remainder of 0 returns 0 rather than 7.
      if (c != 0) {
        c =  7 - c;
        return c;
      }else
        return 0;
}


}
