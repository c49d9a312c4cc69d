package cylelio.awt.event;

import cylelio.awt.Dial;

import java.util.EventObject;

/**
 * Event fired by a Dial; the source is the dial itself and the value is fixed at construction.
 */
public class DialEvent
    extends EventObject
{
    int value;

    /**
     * Creates a new <code>DialEvent</code>.
     */
    public DialEvent( Dial dial, int value )
    {
	super( dial );
	this.value = value;
    }

    /**
     * Returns the current dial value.
     */

    public int getValue()
    {
	return value;
    }
}
