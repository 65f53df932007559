/*
 * Keeps two XML data sets, a generic one and a specific one, each as a parsed DOM Document plus a
 * HashMap that a subclass fills through cargarDocument. The set methods take the XML from a jar
 * resource, a file path, an open stream or a Document already built. Each parses it with a fresh
 * factory, records a text naming the source, then hands the Document and the matching map to
 * cargarDocument. The boolean ElGenerico picks which pair is replaced, so subclasses can look in
 * the specific map first and fall back to the generic one. Every loader returns false on failure
 * instead of throwing, logging caught exceptions through mostrarError.
 */
package com.selbezo.Utilidades;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public abstract class GestorDatosBase {
  /**
   * Filled by cargarDocument from the generic document; the key format and the layout of the
   * values are decided by the subclass.
   */
  protected HashMap ColeccionGenerica;
  protected HashMap ColeccionEspecifica;
  /**
   * Scratch list shared with subclasses; GestorDatosXml builds a new one for each table it reads
   * and stores it in the map.
   */
  protected ArrayList arrayListTemporal;
  protected DocumentBuilderFactory factory;
  protected DocumentBuilder builder;
  protected JarResources Jar;
  protected Document Doc_Generico;
  protected Document Doc_Especifico;
  /**
   * Names where the generic data came from: the file path, the jar path with the resource in
   * parentheses, or the literal "InputStream" or "Document".
   */
  protected String origenDatosGenerico;
  protected String origenDatosEspecifico;

  public GestorDatosBase () {
    ColeccionGenerica = new HashMap();
    ColeccionEspecifica = new HashMap();
    arrayListTemporal = null;
    factory = null;
    builder = null;
    Jar = null;
    Doc_Generico = null;
    Doc_Especifico = null;

    origenDatosGenerico = "";
    origenDatosEspecifico = "";
  }

  // Factoría que no resuelve entidades externas
  private static DocumentBuilderFactory nuevaFactoria () {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    try {
      // If the parser does not support either feature, the exception is ignored and the factory is
      // returned with whatever settings took, so parsing still goes ahead.
      f.setFeature("http://xml.org/sax/features/external-general-entities", false);
      f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    } catch (ParserConfigurationException Ex) {
    }
    return f;
  }

  public String getOrigenDatosGenerico () {
    try {
      return origenDatosGenerico;
    } catch (Exception Ex) {
      mostrarError("getOrigenDatosGenerico", Ex.toString());
      return "";
    }
  }

  public String getOrigenDatosEspecifico () {
    try {
      return origenDatosEspecifico;
    } catch (Exception Ex) {
      mostrarError("getOrigenDatosEspecifico", Ex.toString());
      return "";
    }
  }

  public boolean setRecursoDeJar (String rutaJar, String recurso, boolean ElGenerico) {
    try {
      Jar = null;
      Jar = new JarResources(rutaJar);
      InputStream is = Jar.getResourceInputStream(recurso);

      if (ElGenerico) {
	// The old document is dropped before parsing, so if parse throws, Doc_Generico stays null
	// while ColeccionGenerica and origenDatosGenerico keep the previous load's content.
	Doc_Generico = null;
	factory = nuevaFactoria();
	builder = factory.newDocumentBuilder();
	Doc_Generico = builder.parse(is);
	// For example, jar path datos.jar and resource tablas.xml give the origin text
	// "datos.jar(tablas.xml)".
	this.origenDatosGenerico = rutaJar+"("+recurso+")";
	// A false from the subclass is passed on with no message from this class.
	if (!this.cargarDocument(this.Doc_Generico, this.ColeccionGenerica)) return false;
      } else {
	Doc_Especifico = null;
	factory = nuevaFactoria();
	builder = factory.newDocumentBuilder();
	Doc_Especifico = builder.parse(is);
	this.origenDatosEspecifico = rutaJar+"("+recurso+")";
	if (!this.cargarDocument(Doc_Especifico, this.ColeccionEspecifica)) return false;
      }
      return true;
    } catch (Exception Ex) {
      mostrarError("setRecursoDeJar", Ex.toString());
      return false;
    }
   }

  /**
   * The one-argument form always loads into the generic pair.
   */
  public boolean setFichero (String rutaFichero) {
    return this.setFichero(rutaFichero, true);
  }

  public boolean setFichero (String rutaFichero, boolean ElGenerico) {
    InputStream is = null;
    try {
      is = new FileInputStream(rutaFichero);

      if (ElGenerico) {
	Doc_Generico = null;
	factory = nuevaFactoria();
	builder = factory.newDocumentBuilder();
	Doc_Generico = builder.parse(is);
	this.origenDatosGenerico = rutaFichero;
	if (!this.cargarDocument(this.Doc_Generico, this.ColeccionGenerica)) return false;
      } else {
	Doc_Especifico = null;
	factory = nuevaFactoria();
	builder = factory.newDocumentBuilder();
	Doc_Especifico = builder.parse(is);
	this.origenDatosEspecifico = rutaFichero;
	if (!this.cargarDocument(Doc_Especifico, this.ColeccionEspecifica)) return false;
      }
      return true;
    } catch (Exception Ex) {
      mostrarError("setRecursoDeJar", Ex.toString());
      return false;
    } finally {
      // If the FileInputStream constructor failed, is is still null and the NullPointerException
      // from close is swallowed; otherwise the file is closed whether parsing worked or not.
      try { is.close(); } catch (Exception Ex) {}
    }
  }

  /**
   * Unlike setFichero, neither overload calls close on the stream.
   */
  public boolean setInputStream (InputStream is) {
    return this.setInputStream(is, true);
  }

  public boolean setInputStream (InputStream is, boolean ElGenerico) {
    try {

      if (ElGenerico) {
	Doc_Generico = null;
	factory = nuevaFactoria();
	builder = factory.newDocumentBuilder();
	Doc_Generico = builder.parse(is);
	this.origenDatosGenerico = "InputStream";
	if (!this.cargarDocument(this.Doc_Generico, this.ColeccionGenerica)) return false;
      } else {
	Doc_Especifico = null;
	factory = nuevaFactoria();
	builder = factory.newDocumentBuilder();
	Doc_Especifico = builder.parse(is);
	this.origenDatosEspecifico = "InputStream";
	if (!this.cargarDocument(Doc_Especifico, this.ColeccionEspecifica)) return false;
      }
      return true;
    } catch (Exception Ex) {
      mostrarError("setInputStream", Ex.toString());
      return false;
    }
  }

  /**
   * Stores the caller's Document itself, with no parsing, and builds the map straight from it; a
   * null Doc is stored as null, and the subclasses shown then return false.
   */
  public boolean setDocument (Document Doc, boolean ElGenerico) {
    try {

      if (ElGenerico) {
	Doc_Generico = null;
	Doc_Generico = Doc;
	this.origenDatosGenerico = "Document";
	if (!this.cargarDocument(Doc, this.ColeccionGenerica)) return false;
      } else {
	Doc_Especifico = null;
	Doc_Especifico = Doc;
	this.origenDatosEspecifico = "Document";
	if (!this.cargarDocument(Doc, this.ColeccionEspecifica)) return false;
      }
      return true;
    } catch (Exception Ex) {
      mostrarError("setDocument", Ex.toString());
      return false;
    }
   }

   /**
    * Implementations turn Doc into entries of Coleccion and return false on failure; both
    * subclasses clear Coleccion first, so a reload replaces the data instead of merging it.
    */
   protected abstract boolean cargarDocument(Document Doc, HashMap Coleccion);

   protected abstract void mostrarError (String Funcion, String Motivo);
}
