/*
 * Turns a DOM document into a map of collections keyed by upper-cased element name, and answers
 * lookups from two such maps, the specific one before the generic one. cargarDocument walks the
 * root's element children. TABLA and TABLAAUXILIAR add a name to a list and an [attributes, campo
 * list] entry under ENTRADA_ plus the tag. INICIALIZACION, CONSTANTE and VARIABLE fill maps, and
 * REGLAFICHERO, REGLAREGISTRO and SECUENCIA collect their text. Whole-collection getters return
 * one map's entry as it is, while name lookups and traduceCadena fall back name by name and ignore
 * case.
 */
package com.selbezo.GestionFicheros.GestorTraducciones;

import com.selbezo.Utilidades.GestorDatosBase;
import com.selbezo.Utilidades.GestorLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Definición de un fichero de datos: tablas, tablas auxiliares con sus campos, valores iniciales,
 * constantes, variables, reglas y secuencias. Cada colección guarda, por tipo de elemento
 * (TABLA, TABLAAUXILIAR, CONSTANTE...), lo leído de su documento; los datos específicos se
 * consultan antes que los genéricos.
 */
public class GestorTraducciones extends GestorDatosBase {

  public GestorTraducciones () {
  }

  /**
   * Names come in document order with duplicates kept; the result is null when neither collection
   * has any TABLA element.
   */
  public ArrayList getTablas () {
    return (ArrayList) getDato("TABLA");
  }

  public ArrayList getTablasAuxiliares () {
    return (ArrayList) getDato("TABLAAUXILIAR");
  }

  // [0] propiedades de la tabla, [1] lista de campos
  public ArrayList getTablaEntry (String Nombre) {
    return (ArrayList) getDato("ENTRADA_TABLA", Nombre);
  }

  public ArrayList getTablaAuxiliarEntry (String Nombre) {
    return (ArrayList) getDato("ENTRADA_TABLAAUXILIAR", Nombre);
  }

  /**
   * Throws NullPointerException when no table has that name, since getTablaEntry then returns
   * null.
   */
  public HashMap getTabla (String Nombre) {
    return (HashMap) getTablaEntry(Nombre).get(0);
  }

  /**
   * Maps each TABLA attribute value to a map from the CAMPO attribute to the element's trimmed
   * text.
   */
  public HashMap getCamposInicializacionTablas () {
    return (HashMap) getDato("INICIALIZACION");
  }

  public HashMap getConstantes () {
    return (HashMap) getDato("CONSTANTE");
  }

  public HashMap getVariables () {
    return (HashMap) getDato("VARIABLE");
  }

  public ArrayList getReglasFichero () {
    return (ArrayList) getDato("REGLAFICHERO");
  }

  public ArrayList getReglasRegistro () {
    return (ArrayList) getDato("REGLAREGISTRO");
  }

  public ArrayList getSecuencias () {
    return (ArrayList) getDato("SECUENCIA");
  }

  /**
   * Valor de la variable, si no de la constante, de ese nombre; si no hay ninguna, la cadena tal cual.
   */
  public String traduceCadena (String Cadena) {
    // Example: with a variable and a constant both named ANIO, the variable's value wins; an
    // unknown name such as XYZ comes back unchanged.
    Object Valor = getDato("VARIABLE", Cadena);
    if (Valor == null) Valor = getDato("CONSTANTE", Cadena);
    if (Valor == null) return Cadena;
    return Valor.toString();
  }

  /**
   * Primero el valor del campo de ese nombre en Campos, después como traduceCadena(Cadena).
   */
  public String traduceCadena (String Cadena, HashMap Campos) {
    // A null Campos makes the lookup return null, so the search falls back to variables and
    // constants.
    Object Valor = buscaSinMayusculas(Campos, Cadena);
    if (Valor == null) return traduceCadena(Cadena);
    return Valor.toString();
  }

  private Object getDato (String Tipo) {
    // The specific entry hides the generic one completely. If the specific document defines a
    // single CONSTANTE, getConstantes shows only that one, even though traduceCadena still finds
    // generic constants by name.
    Object Res = ColeccionEspecifica.get(Tipo);
    if (Res == null) Res = ColeccionGenerica.get(Tipo);
    return Res;
  }

  private Object getDato (String Tipo, String Nombre) {
    // Only called with keys that hold maps (VARIABLE, CONSTANTE, ENTRADA_...), so the casts hold;
    // a missing collection gives null through buscaSinMayusculas.
    Object Res = buscaSinMayusculas((HashMap) ColeccionEspecifica.get(Tipo), Nombre);
    if (Res == null) Res = buscaSinMayusculas((HashMap) ColeccionGenerica.get(Tipo), Nombre);
    return Res;
  }

  private static Object buscaSinMayusculas (HashMap Mapa, String Nombre) {
    if (Mapa == null || Nombre == null) return null;
    // Linear scan over all keys; when two keys differ only in case, whichever one the HashMap
    // iterator reaches first is returned.
    Iterator It = Mapa.keySet().iterator();
    while (It.hasNext()) {
      Object Clave = It.next();
      if (Clave.toString().compareToIgnoreCase(Nombre) == 0) return Mapa.get(Clave);
    }
    return null;
  }

  // Atributos del elemento con el nombre en mayúsculas
  private static HashMap atributos (Node Nodo) {
    HashMap Res = new HashMap();
    NamedNodeMap Atributos = Nodo.getAttributes();
    // Upper-casing the keys lets nombre and NOMBRE both be read as NOMBRE; the value keeps its own
    // case.
    for (int I = 0; I < Atributos.getLength(); I++)
      Res.put(Atributos.item(I).getNodeName().toUpperCase(), Atributos.item(I).getNodeValue());
    return Res;
  }

  private static ArrayList lista (HashMap Coleccion, String Tipo) {
    if (Coleccion.get(Tipo) == null) Coleccion.put(Tipo, new ArrayList());
    return (ArrayList) Coleccion.get(Tipo);
  }

  private static HashMap mapa (HashMap Coleccion, String Tipo) {
    if (Coleccion.get(Tipo) == null) Coleccion.put(Tipo, new HashMap());
    return (HashMap) Coleccion.get(Tipo);
  }

  protected void mostrarError (String Funcion, String Motivo) {
    GestorLog.mostrarERROR("GestorTraducciones:"+Funcion+"::"+Motivo);
  }

  protected boolean cargarDocument (Document Doc, HashMap Coleccion) {
    try {
      if (Doc == null) return false;
      // Clearing first makes a reload replace the earlier content instead of adding to it.
      Coleccion.clear();
      NodeList listaNodos = Doc.getDocumentElement().getChildNodes();

      for (int I = 0; I < listaNodos.getLength(); I++) {
        Node Nodo = listaNodos.item(I);
        // Skips whitespace text, comments and other non-element nodes between the top-level
        // elements.
        if (Nodo.getNodeType() != Node.ELEMENT_NODE) continue;

        String Tipo = Nodo.getNodeName().toUpperCase();
        HashMap Atributos = atributos(Nodo);
        String Texto = Nodo.getTextContent().trim();

        if (Tipo.equals("TABLA") || Tipo.equals("TABLAAUXILIAR")) {
          ArrayList Campos = new ArrayList();
          NodeList listaCampos = Nodo.getChildNodes();
          // Only direct children named campo, in any case, become fields; other children are
          // ignored.
          for (int J = 0; J < listaCampos.getLength(); J++)
            if (listaCampos.item(J).getNodeName().compareToIgnoreCase("campo") == 0)
              Campos.add(atributos(listaCampos.item(J)));

          ArrayList Entrada = new ArrayList();
          Entrada.add(Atributos);
          Entrada.add(Campos);
          lista(Coleccion, Tipo).add(Atributos.get("NOMBRE"));
          // A repeated NOMBRE appears twice in the name list, but the map keeps only the last
          // entry.
          mapa(Coleccion, "ENTRADA_" + Tipo).put(Atributos.get("NOMBRE"), Entrada);
        } else if (Tipo.equals("INICIALIZACION")) {
          Object Tabla = Atributos.get("TABLA");
          // Groups the values by table; a second value for the same CAMPO replaces the first.
          if (mapa(Coleccion, Tipo).get(Tabla) == null) mapa(Coleccion, Tipo).put(Tabla, new HashMap());
          ((HashMap) mapa(Coleccion, Tipo).get(Tabla)).put(Atributos.get("CAMPO"), Texto);
        } else if (Tipo.equals("CONSTANTE") || Tipo.equals("VARIABLE")) {
          mapa(Coleccion, Tipo).put(Atributos.get("NOMBRE"), Texto);
        } else if (Tipo.equals("REGLAFICHERO") || Tipo.equals("REGLAREGISTRO") || Tipo.equals("SECUENCIA")) {
          lista(Coleccion, Tipo).add(Texto);
        }
      }
      return true;
    } catch (Exception Ex) {
      mostrarError("cargarDocument", Ex.toString());
      return false;
    }
  }
}
