/*
 * Wraps an object's toString text as a key that compares and hashes ignoring letter case, so "Id"
 * and "ID" find the same map entry.
 */
package com.selbezo.Utilidades;

public class HashMapExString {

  String m_string;

  public HashMapExString (Object s){
      m_string = s.toString();
  }

  public String toString(){
      return m_string.toString();
  }


  public boolean equals(Object obj){
      if (obj == null){
          if (m_string == null)
              return true;
          else return false;
      }
      return m_string.equalsIgnoreCase (((HashMapExString)obj).m_string);
  }

  public int hashCode(){
      return m_string.toUpperCase().hashCode();
  }


}
