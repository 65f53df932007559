/*
 * Reads XML laid out as tables of records and answers key lookups on them. cargarDocument turns
 * each child element of the root into a flat list that alternates a record key, taken from the
 * Clave attribute of an Entrada element, with a list of values. That list is stored under the
 * table's name in upper case. The lookup methods search the specific map first and the generic one
 * second. getTablaFiltrada follows a relation table named RELACION_ plus parent and child names to
 * a list of child keys, then resolves each key through getRegistro, and ordenaArray can sort the
 * key-value pairs by key before they are returned.
 */
package com.selbezo.Utilidades;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GestorDatosXml extends GestorDatosBase {
  public GestorDatosXml () {
  }

  /**
   * Scans the table's pairs two at a time and returns the first value of the record whose key
   * matches Clave, ignoring case, or "" if there is none. A specific table that lacks the key does
   * not stop the search; the loop goes on to the generic map.
   */
  public String getRegistro(String Tabla, String Clave) {
    try {
      Object Res = null;
      for (int I = 1; I < 3; I++) {
	ArrayList Table = null;
	switch (I){
	  case 1: Table = (ArrayList) ColeccionEspecifica.get(Tabla.toUpperCase()); break;
	  case 2: Table = (ArrayList) ColeccionGenerica.get(Tabla.toUpperCase()); break;
	  default: return "";
	}
	if (Table != null) {
	  for (int l = 0;l < Table.size(); l += 2) {
	    Object        o = Table.get(l);
	    ArrayList o2 = (ArrayList) Table.get(l + 1);
	    if (o.toString().compareToIgnoreCase(Clave) == 0) {
	      // For a relation record the list holds related keys, so this gives only the first of
	      // them.
	      Res = o2.get(0);
	      break;
	    }
	  }
	  if (Res != null) return Res.toString();
	}
      }
      return "";
    } catch (Exception Ex) {
      mostrarError("getRegistro", Ex.toString());
      return "";
    }
  }

  /**
   * Splits Src into keys and a key-to-value map, sorts the keys if asked, then rebuilds the
   * alternating list: [b, 2, a, 1] with ordenar true becomes [a, 1, b, 2]. A key that appears
   * twice keeps both positions, but both get the value of its last occurrence. On any error, such
   * as keys that cannot be compared, Src is returned as it came.
   */
  private ArrayList ordenaArray (ArrayList Src, boolean ordenar) {
    try {
      ArrayList lst = new ArrayList ();
      HashMap H = new HashMap();
      for (int I = 0;I < Src.size(); I += 2) {
	lst.add(Src.get(I));
	H.put(Src.get(I), Src.get(I + 1));
      }
      if (ordenar) {
	Collections.sort(lst);
      }
      ArrayList Ordenada = new ArrayList ();
      for (int I = 0; I < lst.size(); I++) {
	Ordenada.add(lst.get(I));
	Ordenada.add(H.get(lst.get(I)));
      }
      return Ordenada;
    } catch (Exception Ex) {
      mostrarError("ordenaArray", Ex.toString());
      return Src;
    }
  }

  // Utilizar expresión "getTabla("XXX");", es equivalente a "getTabla("XXX, true);"
  public ArrayList getTabla (String Tabla, boolean orden) {
    try {
      ArrayList Res = new ArrayList();
      for (int I = 1; I < 3; I++) {
	ArrayList Table = null;
	switch (I){
	  case 1: Table = (ArrayList) ColeccionEspecifica.get(Tabla.toUpperCase()); break;
	  case 2: Table = (ArrayList) ColeccionGenerica.get(Tabla.toUpperCase()); break;
	  default: return Res;
	}
	if (Table != null) {
	  for (int l = 0;l < Table.size(); l += 2) {
	    Object        o = Table.get(l);
	    ArrayList o2 = (ArrayList) Table.get(l + 1);
	    Res.add(o);
	    // Only element 0 of each value list is kept, so a relation record contributes just its
	    // first related key.
	    Res.add(o2.get(0));
	  }
	  // Returning here means a specific table, when present, hides the generic one completely,
	  // even for keys it lacks.
	  return ordenaArray(Res, orden);
	}
      }
      return Res;
    } catch (Exception Ex) {
      mostrarError("getTabla", Ex.toString());
      return new ArrayList();
    }
  }

  public ArrayList getTabla (String Tabla) {
    return getTabla(Tabla, true);
  }

  // The pairs getTabla gives, as a map of key to value; the specific data over the generic.
  public HashMap getTablaHashMap (String Tabla) {
    try {
      ArrayList Pares = getTabla(Tabla, false);
      HashMap Res = new HashMap();
      // A key repeated in the table keeps its last value; the unsorted form of getTabla is asked
      // for because a map has no order.
      for (int I = 0; I < Pares.size(); I += 2) {
	Res.put(Pares.get(I), Pares.get(I + 1));
      }
      return Res;
    } catch (Exception Ex) {
      mostrarError("getTablaHashMap", Ex.toString());
      return new HashMap();
    }
  }

  // Parámetro ordenar de tipo boolean, "true":ordena elementos, "false":no ordena
  public ArrayList getTablaFiltrada (String TablaPadre, String TablaHija, String ClaveAjena, boolean ordenar) {
    // With ("clientes", "personas", "03") it reads record 03 of RELACION_CLIENTES_PERSONAS; if its
    // related keys are 7 and 9, the result is [7, record 7 of PERSONAS, 9, record 9 of PERSONAS],
    // sorted by key when ordenar is true.
    try {
      ArrayList Res = new ArrayList();
      ArrayList Claves = null;
      for (int I = 1; I < 3; I++) {
	ArrayList Table = null;
	switch (I){
	  case 1: Table = (ArrayList) ColeccionEspecifica.get("RELACION_"+TablaPadre.toUpperCase()+"_"+TablaHija.toUpperCase()); break;
	  case 2: Table = (ArrayList) ColeccionGenerica.get("RELACION_"+TablaPadre.toUpperCase()+"_"+TablaHija.toUpperCase()); break;
	  default: return Res;
	}
	if (Table != null) {
	  for (int k = 0;k < Table.size(); k += 2) {
	    // A specific relation table without ClaveAjena falls through to the generic one. A child
	    // key with no record in either map is paired with "".
	    if ((Table.get(k)).toString().compareToIgnoreCase(ClaveAjena) == 0) {

	      Claves = (ArrayList) Table.get(k + 1);
	      for (int J = 0; J < Claves.size(); J++) {
		Res.add(Claves.get(J));
		Res.add(this.getRegistro(TablaHija, Claves.get(J).toString()));
	      }
	      return ordenaArray(Res, ordenar);
	    }
	  }
	}
      }
      return Res;
    } catch (Exception Ex) {
      mostrarError("getTabla", Ex.toString());
      return new ArrayList();
    }
  }

  // Utilizar expresión "getTablaFiltrada("clientes", "personas", "03", true);"
  // getTablaFiltrada("clientes", "personas", "03"); sería equivalente
  public ArrayList getTablaFiltrada (String TablaPadre, String TablaHija, String ClaveAjena) {
    return this.getTablaFiltrada(TablaPadre, TablaHija, ClaveAjena, true);
  }

  // Implementación de los métodos abstractos definidos en la clase GestorDatosBase
  protected void mostrarError(String Funcion, String Motivo) {
    GestorLog.mostrarERROR("Utilidades:GestorDatosXml:"+Funcion+"::"+Motivo);
  }

  /**
   * Expects root, then table elements, then Entrada elements with a Clave attribute, each holding
   * either plain text or one or more Relacionada elements with text. For example, a PAISES table
   * whose Entrada with Clave ES has the text Spain is stored as PAISES mapped to [ES, [Spain]].
   */
  protected boolean cargarDocument (Document Doc, HashMap Coleccion) {
    try {
      if (Doc == null) return false;
      NodeList listaNodos = null;
      NodeList listaNodosHijos = null;
      NodeList listaNodosNietos = null;
      NodeList listaNodosBisNietos = null;
      String ClaveLeida = "";
      // ValorLeido is reset for each record, so a record without text has "".
      String ValorLeido = "";
      ArrayList ArrayClaves = null;

      // The map is emptied before reading, so if a record throws, the map keeps only the tables
      // finished before it.
      Coleccion.clear();
      listaNodos = Doc.getDocumentElement().getChildNodes();  // Se obtienen cada una de las tablas que contiene el XML

      for(int I = 0;I < listaNodos.getLength(); I++){

	// Text and comment nodes between tables are skipped; two tables whose names match after
	// upper-casing leave only the later one.
	if (listaNodos.item(I).getNodeType() == Node.ELEMENT_NODE) {		// Se comprueba si el Nodo actual es un elemento

	  arrayListTemporal = null;
	  arrayListTemporal = new ArrayList();

	  listaNodosHijos = listaNodos.item(I).getChildNodes();  // Se obtiene cada uno de los registros que contiene la tabla actual

	  for(int J = 0; J < listaNodosHijos.getLength(); J++){
	    if (listaNodosHijos.item(J).getNodeName().compareToIgnoreCase("Entrada") == 0) {	// Se comprueba si el Registro es un registro válido

	      ArrayClaves = null;
	      ArrayClaves = new ArrayList();
	      ValorLeido = "";

	      listaNodosNietos = listaNodosHijos.item(J).getChildNodes();  // Se obtiene cada una de las propiedades del registro actual

	      // While no related key has been read, each direct text child overwrites ValorLeido, so
	      // the last text node before the first Relacionada with text is the one kept.
	      for(int K = 0; K < listaNodosNietos.getLength(); K++) {
		if (listaNodosNietos.item(K).getNodeName().compareToIgnoreCase("Relacionada") == 0) {
		  listaNodosBisNietos = listaNodosNietos.item(K).getChildNodes();
		  for(int L = 0; L < listaNodosBisNietos.getLength(); L++) {
		    // Each text child of a Relacionada becomes a separate key; a Relacionada with no text
		    // adds nothing and leaves the record on the plain-text path.
		    if (listaNodosBisNietos.item(L).getNodeType() == Node.TEXT_NODE) ArrayClaves.add(listaNodosBisNietos.item(L).getNodeValue());
		  }
		}

		if (ArrayClaves.size() == 0) {
		  if (listaNodosNietos.item(K).getNodeType() == Node.TEXT_NODE)	ValorLeido = listaNodosNietos.item(K).getNodeValue();
		}
	      }

	      // A missing Clave attribute makes getNamedItem return null, and the resulting
	      // NullPointerException ends the load with false.
	      ClaveLeida = listaNodosHijos.item(J).getAttributes().getNamedItem("Clave").getNodeValue();

	      ArrayList lista = new ArrayList();

	      // Every value list holds at least one element, which getRegistro and getTabla rely on
	      // when they read element 0.
	      if (ArrayClaves.size() == 0 ) {
		lista.add(ValorLeido);
	      } else {
		lista = ArrayClaves;
	      }

	      arrayListTemporal.add(ClaveLeida);
	      arrayListTemporal.add(lista);
	    }
	  }
	  Coleccion.put(listaNodos.item(I).getNodeName().toUpperCase(), arrayListTemporal);
	}
      }

      return true;
    } catch (Exception Ex) {
      mostrarError("cargarDocument", Ex.toString());
      return false;
    }
  }
}
