/*
 * Wraps a single int as a serializable value whose equality, hash code and text all come from that
 * int alone, so two instances built from the same number act as the same map key.
 */
package com.fenvetro.pipestone.client.api.actions;

import java.io.Serializable;

/**
 * Immutable action identifier.
 */
public final class ActionId implements Serializable
{
    
    // -- Fields --
    
    public final int value;
    
    // -- Constructors --
    
    public ActionId(int value)
    {
        this.value = value;
    }
    
    // -- Public interface --
    
    public int getValue()
    {
        return value;
    }
    
    // -- Standard object methods --
    
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Compares exact classes, not instanceof. Because the class is final, this accepts only
        // ActionId objects and rejects null.
        if ((o == null) || (this.getClass() != o.getClass()))
        {
            return false;
        }
        
        ActionId actionId = (ActionId) o;
        
        return this.value == actionId.value;
    }
    
    @Override
    public int hashCode()
    {
        return value;
    }
    
    @Override
    public String toString()
    {
        return "ActionId{" + "id=" + value + '}';
    }
}
