package cylelio.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  A data structure for sets.
 *
 */
public class Set extends Vector
{

    // *** Public Methods ***


    /**
     *  The default constructor.
     */
    public Set() {}

    /**
     *  A constructor that takes another set as a parameter (performs a
     *  shallow copy of the element references).
     */
    public Set(Set original)
    {
        Enumeration e = original.elements();
        while (e.hasMoreElements())
            this.addElement(e.nextElement());
    }

    /**
     *  An alias for contains (same signature).
     */
    public boolean has(Object element)
    {
        // Membership uses equals(), as Vector.contains does.
        return this.contains(element);
    }

    /**
     *  Return the intersection of this set with another.
     */
    public Set intersect(Set Y)
    {
        // Result follows Y's order; duplicates in Y that this set contains are kept.
        Set result = new Set();
        //Iterate through Y's objects and add those that this set
        //also contains.
        Enumeration e = Y.elements();
        while (e.hasMoreElements())
        {
            final Object obj = e.nextElement();
            if (this.contains(obj)) result.addElement(obj);
        }
        return result;
    }

    /**
     *  Return the union of this set with another. We shallow copy this
     *  set and add the elements of the second set only if they are not in the
     *  first.
     *
     */
    public Set union(Set Y)
    {
        // Starts from a shallow copy of this set, so its elements come first and the originals are
        // shared.
        Set result = new Set(this);
        Enumeration e = Y.elements();
        while (e.hasMoreElements())
        {
            final Object obj = e.nextElement();
            if (!result.contains(obj))
                result.addElement(obj);
        }
        return result;
    }

    /**
     *  Return the difference between two sets.
     */
    public Set difference(Set Y)
    {
        // Elements of this set not found in Y by equals(), kept in this set's order.
        Set result = new Set();
        Enumeration e = this.elements();
         while (e.hasMoreElements())
         {
            final Object obj = e.nextElement();
            if (!Y.contains(obj))
                result.addElement(obj);
         }
       return result;
    }
}
