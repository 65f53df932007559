/*
 * Reads option lists from XML: each opcion element under the root, named by its nombre attribute,
 * maps to the list of texts from its valor children. cargarDocument fills the map, and getOpcion
 * looks an option up in the specific map and then in the generic one.
 */
package com.selbezo.Utilidades;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GestorDatosXmldeOpciones extends GestorDatosBase {
  public GestorDatosXmldeOpciones () {
  }

  // Implementación de los métodos abstractos definidos en la clase GestorDatosBase
  protected void mostrarError(String Funcion, String Motivo) {
    GestorLog.mostrarERROR("Utilidades:GestorDatosXml:"+Funcion+"::"+Motivo);
  }

  protected boolean cargarDocument(Document Doc, HashMap Coleccion) {
    try {
      if (Doc == null) return false;
      NodeList listaNodos = Doc.getChildNodes();
      NodeList listaNodosHijos = null;
      NodeList listaNodosNietos = null;
      ArrayList listaValores = null;

      Coleccion.clear();
      String Clave = "";
      for (int J = 0; J < listaNodos.getLength(); J++){
	if (listaNodos.item(J).getNodeType() == Node.ELEMENT_NODE) {
	  // listaNodos is replaced by the children of the root element, and the loop then breaks, so
	  // only the first element child of the document is read.
	  listaNodos = listaNodos.item(J).getChildNodes();
	  break;
	}
      }
      for (int I = 0; I < listaNodos.getLength(); I++){
	if (listaNodos.item(I).getNodeType() == Node.ELEMENT_NODE){
	  if (listaNodos.item(I).getNodeName().compareToIgnoreCase("opcion") == 0) {
	    // Names are stored in upper case and getOpcion upper-cases its argument, so lookups ignore
	    // case. A repeated name keeps the later list, and a missing nombre attribute fails the
	    // whole load.
	    Clave = listaNodos.item(I).getAttributes().getNamedItem("nombre").getNodeValue();
	    listaValores= new ArrayList();
	    listaNodosHijos = listaNodos.item(I).getChildNodes();  // Se obtienen cada uno de los valores de esa opcion
	    String valor="";
	    for (int J = 0; J < listaNodosHijos.getLength(); J++){
	      if (listaNodosHijos.item(J).getNodeName().compareToIgnoreCase("valor") == 0) {	// Se comprueba si el valor es un valor válido
		listaNodosNietos = listaNodosHijos.item(J).getChildNodes();  // el valor en si
		for (int K = 0; K < listaNodosNietos.getLength(); K++) {
		  // Each text node of a valor is added, so a valor whose text is split by a comment gives
		  // several entries, and an empty valor gives none.
		  if (listaNodosNietos.item(K).getNodeType() == Node.TEXT_NODE) {
		    valor = listaNodosNietos.item(K).getNodeValue();
		    listaValores.add(valor);
		  }
		}
	      }
	    }
	    Coleccion.put(Clave.toUpperCase(),listaValores);
	  }
	}
      }
      return true;
    } catch (Exception Ex) {
      mostrarError("cargarDocument", Ex.toString());
      return false;
    }
  }


  public ArrayList getOpcion(String Opcion){
    try {
      for (int I = 1; I < 3; I++) {
	ArrayList Table=null;
	switch (I){
	  case 1: Table = (ArrayList) ColeccionEspecifica.get(Opcion.toUpperCase()); break;
	  case 2: Table = (ArrayList) ColeccionGenerica.get(Opcion.toUpperCase()); break;
	  default: return new ArrayList();
	}
	if (Table != null){
	  // The list held in the map is returned as the same object, so changes the caller makes show
	  // up in later lookups; the generic map is searched only when the specific one lacks the
	  // option.
	  return Table;
	}
      }
      return new ArrayList();
    } catch (Exception Ex){
      mostrarError("getOpcion", Ex.toString());
      return new ArrayList();
    }
  }
}
