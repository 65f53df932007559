/*
 * Builds a named tree in memory. Each node keeps a name, a text value that defaults to the name,
 * its children in insertion order and a link to its parent. appendHijo adds children and sets
 * their parent link. Lookups by name ignore letter case: getHijo checks only direct children and
 * buscaHijo the whole subtree. Failed lookups are logged through GestorLog and give null rather
 * than an exception.
 */
package com.selbezo.Utilidades;

import java.util.ArrayList;

public class NodoArbol
{
      private  String       nombreNodo = "";
      private  String       valorNodo = "";
      private  ArrayList    listaHijos = new ArrayList();
      private  NodoArbol    parentNode = null;

      /**
       * Public constructors make a node with no parent; getParent returns null for it until
       * appendHijo on another node adopts it.
       */
      public NodoArbol(String Nombre)
    {
        nombreNodo = Nombre;
        valorNodo = Nombre;
    }

    public NodoArbol(String Nombre, String Valor) {
        nombreNodo = Nombre;
        valorNodo = Valor;
    }


      private NodoArbol(String Nombre, NodoArbol Parent)
    {
        nombreNodo = Nombre;
        valorNodo = Nombre;
        parentNode = Parent;
    }

    private NodoArbol(String Nombre, String Valor, NodoArbol Parent) {
        nombreNodo = Nombre;
        valorNodo = Valor;
        parentNode = Parent;
    }
//--------------------------------------------------------------------------
    public int numeroHijos()
    {
        return listaHijos.size();
    }

    public int size()
    {
        return numeroHijos();
    }
//--------------------------------------------------------------------------
    
    public String toString(){
        return valorNodo;
    }

    /**
     * Goes through toString, so both methods give the value, not the name.
     */
    public String getValorNodo(){
        return toString();
    }
    
    public String getNombreNodo()
    {
        return nombreNodo;
    }

    /**
     * Plain assignment cannot throw, so this always returns true.
     */
    public boolean setValorNodo (String NuevoValor ) {
      try{

          valorNodo = NuevoValor;
          return true;
      }catch(Exception Ex){
          return false;
      }

    }
//--------------------------------------------------------------------------
    //Busca recursivamente en todos los nodos descendientes
    public NodoArbol buscaHijo(String Nombre) {
      try{
          NodoArbol Ret = null;
          // Depth-first, checking each child before its own subtree. For a root with children A
          // (holding B) and C, searching "b" visits A, then B, and never reaches C. The node
          // itself is not compared.
          for (int I=0; I<listaHijos.size(); I++) {
              Ret = (NodoArbol)listaHijos.get(I);
              if (Ret.getNombreNodo().compareToIgnoreCase(Nombre)==0)
                  return  Ret;

              Ret=Ret.buscaHijo(Nombre);
              if (Ret!=null)
                  return Ret;
          }
          return null;
          
      }catch(Exception Ex){
          GestorLog.mostrarERROR("NodoArbol::getHijo "+Ex.toString());
          return null;
      }
    }
    /**
     * An index out of range is caught, logged and gives null.
     */
    public NodoArbol getHijo(int Index) {
      try{

          return (NodoArbol)listaHijos.get(Index);
      }catch(Exception Ex){
          GestorLog.mostrarERROR("NodoArbol::getHijo "+Ex.toString());
          return null;
      }
    }

    public NodoArbol get(int Index) {
        return getHijo(Index);
    }
//--------------------------------------------------------------------------
    //Busca solo entre los hijos directos
    public NodoArbol getHijo(String Nombre)
    {
      try{
          NodoArbol Ret = null;
          for (int I=0; I<listaHijos.size(); I++) {
              Ret = (NodoArbol)listaHijos.get(I);
              if (Ret.getNombreNodo().compareToIgnoreCase(Nombre)==0)
                  return  Ret;
          }
          return null;
      }catch(Exception Ex){
          GestorLog.mostrarERROR("NodoArbol::getHijo "+Ex.toString());
          return null;
      }
    }

    public NodoArbol get(String Nombre) {
        return getHijo(Nombre);
    }
//--------------------------------------------------------------------------
    public NodoArbol getParent()
    {
      try{
          if (parentNode == null)
              return null;
          
          return parentNode;

      }catch(Exception Ex){
          GestorLog.mostrarERROR("NodoArbol::getParent "+Ex.toString());
          return null;
      }
    }
//--------------------------------------------------------------------------
    public int appendHijo(String Nombre)
    {
        return appendHijo(Nombre, Nombre);
    }

    public int appendHijo(String Nombre, String Valor) {
      try {
          return appendHijo(new NodoArbol(Nombre, Valor, this));
      }catch(Exception Ex){
          GestorLog.mostrarERROR("NodoArbol::AppendHijo "+Ex.toString());
          return -1;
      }
    }

    /**
     * Returns the child count after adding, so the new node sits at that value minus one; the
     * overload above returns -1 instead when building the node throws.
     */
    public int appendHijo(NodoArbol Nodo)
    {
        // Any node passed in is re-pointed to this parent, including one built with a public
        // constructor.
        Nodo.parentNode = this;
            listaHijos.add(Nodo);
        return listaHijos.size();
    }
 
}
