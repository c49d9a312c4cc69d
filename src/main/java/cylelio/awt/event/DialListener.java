package cylelio.awt.event;

import java.util.EventListener;

/**
 * Listener for Dial value changes, registered as a standard EventListener.
 */
public interface DialListener
    extends EventListener 
{
    /**
     * This method is called whenever the dial's value is adjusted.
     * @param event The event that describes this adjustment.
     */

    void dialAdjusted( DialEvent event );

}
