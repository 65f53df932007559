/*
 * HashMap whose get and put wrap each key in HashMapExString, so those two lookups ignore letter
 * case.
 */
package com.selbezo.Utilidades;

import java.util.HashMap;

public class HashmapEx extends HashMap {

    int m_s = 0;
  
    public Object get(Object key){
        return super.get(new HashMapExString(key));
    }

    public Object put(Object key, Object value){
          return super.put (new HashMapExString(key), value);
    }

}
