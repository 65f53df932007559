/*
 * List view over a Hashtable keyed by Integer position. get(index) looks the index up as a key, so
 * positions may be sparse and a missing one gives null. size counts distinct keys, while a
 * separate counter counts insert calls.
 */
package com.selbezo.Utilidades;

import java.util.AbstractList;
import java.util.Hashtable;

public abstract class Lista extends AbstractList
{
//---------------------------DECLARACION---------------------------------------
    Hashtable hash = new Hashtable();
    private int nElementosAñadidos=0;
//---------------------------CONSTRUCTORES/DESTRUCTOR--------------------------
    public Lista(){}
//---------------------------METODOS HEREDADOS---------------------------------
    public Object get(int index)
    {
        Integer i = new Integer(index);
        return hash.get(i);
    }

    public int size()
    {
        return hash.size();
    }

    /**
     * Counts calls to añadirElemento, not distinct keys: adding key 3 twice gives size 1 and count
     * 2. Non-Integer keys added through the Object overload count in size but get(int) cannot
     * reach them.
     */
    public int count()
    {
        return nElementosAñadidos;        
    }
//---------------------------Métodos propios---------------------------------
    public void añadirElemento(Object clave,Object valor)
    {
        nElementosAñadidos++;
        hash.put(clave,valor);
    }

    public void añadirElemento(int clave,Object valor)
    {
        Integer i = new Integer(clave);
        nElementosAñadidos++;
        hash.put(i,valor);
    }

    public void clear()
    {
        hash.clear();
        nElementosAñadidos=0;
    }

    //Devuelve el nº de elementos añadidos, igual que count()
    public int countElements()
    {
        return nElementosAñadidos;
    }

    //Devuelve una referencia al hashtable interno de esta clase
    public Hashtable getHash()
    {
        return hash;
    }
    
}
