/*
 * A lightweight button that draws an image inside a 3D border, shows a washed-out copy when
 * disabled, and sends an ActionEvent carrying actionCommand when it is released. As a toggle, each
 * release flips switch_on, and the drawn pressed state follows it. Mouse entry and movement start
 * a helper thread that waits, shows buttonText in a small pop-up window above the pointer, then
 * hides it after a further pause. Press, drag, move and exit replace or clear displayWindowThread,
 * so an older thread sees it is no longer current and stops at its next check.
 */
package cylelio.awt;

import cylelio.image.WhiteWashFilter;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;

public class ImageButton extends Component implements MouseListener, MouseMotionListener, Runnable {
    /**
     * Border inset in pixels on each side; the image is drawn at this offset, and the size adds it
     * twice.
     */
    private static int borderWidth = 2;
    private static int borderHeight = 2;
    /**
     * Marks the one tooltip thread allowed to proceed; volatile so the running thread sees the
     * event thread clear or replace it.
     */
    private volatile Thread displayWindowThread;
    Image image;
    /**
     * Cached disabled image, built on the first disabled paint and dropped by setImage.
     */
    Image grayImage;
    int height;
    int width;
    /**
     * Pointer position inside the button when a tooltip thread was last started; used for the
     * pop-up's x offset.
     */
    int mouseX;
    int mouseY;
    /**
     * pressed drives the sunken look; switch_on holds the toggle state and keeps pressed set after
     * the pointer leaves.
     */
    boolean pressed = false;
    boolean displayText = false;
    boolean toggleSwitch = false;
    boolean switch_on = false;
    String buttonText;
    Window window;
    ActionListener actionListener;
    String actionCommand;

    /**
     * Sets the label before the image, so actionCommand defaults to the label text. setImage reads
     * the image size at once, and an image not yet loaded reports -1 for each side.
     */
    public ImageButton(Image image, String label) {
        super();

        setShowText(true);
        setLabel(label);
        setImage(image);
        setBackground(java.awt.Color.lightGray);
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    public String getActionCommand() { return actionCommand; }
    
    /**
     * Fills the label only when none is set, mirroring setLabel.
     */
    public void setActionCommand(String cmd) {
	actionCommand = cmd;
	    
	if (buttonText == null) { buttonText = cmd; }
    }    
    
    public void addActionListener(ActionListener listener) {
	// AWTEventMulticaster chains listeners, so each added listener receives every event.
	actionListener = AWTEventMulticaster.add(actionListener, listener);
    }
    
    public void removeActionListener(ActionListener listener) {
	actionListener = AWTEventMulticaster.remove(actionListener, listener);
    }
    
    public void setShowText(boolean flag) {
        displayText = flag;
    }

    /**
     * actionCommand is taken from a label only while it is null; later labels leave an existing
     * command unchanged.
     */
    public void setLabel(String str) {
        buttonText = str;
        
        if (actionCommand == null) {
	    actionCommand = buttonText;
	    }
    }

    public String getLabel() {
        return buttonText;
    }

    public boolean isToggle() {
        return toggleSwitch;
    }

    public void setToggle(boolean flag) {
        toggleSwitch = flag;
    }

    public boolean getToggleState() {
        return switch_on;
    }

    /**
     * Sets the look and the state together without sending an event.
     */
    public void setToggleState(boolean flag) {
        pressed = flag;
        switch_on = flag;
        repaint();
    }

    public void setImage(Image image) {
        this.image = image;
        grayImage = null;
        // Size is the image size plus both borders, minus one; for example, a 16x16 image gives
        // 19x19.
        height = this.image.getHeight(this) - 1 + borderHeight * 2;
        width = this.image.getWidth(this) - 1 + borderWidth * 2;
        setSize(width, height);
    }

    public void setEnabled(boolean flag) {
        super.setEnabled(flag);
        repaint();
    }

    public void paint(Graphics g) {
        g.setColor(getBackground());
        g.clearRect(0, 0, width, height);
        // Drawn raised when not pressed and sunken when pressed.
        g.draw3DRect(0, 0, width - 1, height - 1, !pressed);

        if (isEnabled()) {
            g.drawImage(image, borderWidth, borderHeight, this);
        } else {
            if (grayImage == null) {
                // WhiteWashFilter is applied through a FilteredImageSource, and the result is
                // cached, so the filter runs only once per image set.
                grayImage = makeGrayImage(image);
            }
            g.drawImage(grayImage, borderWidth, borderHeight, this);
        }
    }

    private Image makeGrayImage(Image original) {
        WhiteWashFilter gray_filter = new WhiteWashFilter();
        Image gray_image = createImage(new FilteredImageSource(original.getSource(), gray_filter));
        return gray_image;
    }
    
    private void sendEvent() {
	if (actionListener != null) { // send out actionPerformed event
	    ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand);
	    actionListener.actionPerformed(ae);
	    }
	}
    
    public void mouseClicked(MouseEvent event) {
    }

    /**
     * Starts a tooltip thread on entry; each move then replaces it, so the delay restarts while
     * the pointer moves.
     */
    public void mouseEntered(MouseEvent event) {
        Point point = event.getPoint();
        startThread(point);
    }

    /**
     * A toggle that is switched on stays drawn pressed after the pointer leaves.
     */
    public void mouseExited(MouseEvent event) {
        if (!switch_on) {
            pressed = false;
        }
        stopThread();
        repaint();
    }

    public void mousePressed(MouseEvent event) {
        if (isEnabled()) {
            pressed = true;
            repaint();
        }
        stopThread();
    }

    /**
     * An event fires only if an enabled press was seen first. For a toggle that is off, one
     * release turns switch_on and pressed on, and the next release turns both off.
     */
    public void mouseReleased(MouseEvent event) {
        stopThread();
        if (isEnabled() && pressed) {
            if (toggleSwitch) {
                switch_on = !switch_on;
                pressed = switch_on;
            } else {
                pressed = false;
            }
            sendEvent();
            repaint();
        }
    }

    public void mouseDragged(MouseEvent event) {
        Point point = event.getPoint();
        stopThread();
        startThread(point);
    }

    public void mouseMoved(MouseEvent event) {
        Point point = event.getPoint();
        stopThread();
        startThread(point);
    }

    /**
     * Records the position even when no thread starts; a thread starts only when text display is
     * on and the button is enabled.
     */
    private void startThread(Point point) {
        mouseX = point.x;
        mouseY = point.y;
        if (displayText && isEnabled()) {
            displayWindowThread = new Thread(this);
            displayWindowThread.start();
        }
    }

    /**
     * Clearing the field is the stop signal for the running thread, which checks it between steps;
     * any pop-up is hidden and disposed at once.
     */
    private void stopThread() {
        if (displayWindowThread != null) { 
            displayWindowThread = null;
        }
        if (window != null) { 
            window.setVisible(false);
            window.dispose();
        }
    }

    private void restartThread(Point point) {
        stopThread();
        startThread(point);
    }

    public void run() {
        Thread thisThread = Thread.currentThread();
        Point point;

        // Low priority and a yield let the event thread run first; the check that follows drops a
        // thread that was replaced in the meantime.
        thisThread.setPriority(Thread.MIN_PRIORITY);
        Thread.yield();

        // Opps, we have been stoped 1.
        if (thisThread != displayWindowThread) { return; }

        try { // wait for a while....
            Thread.sleep(1000);
        } catch (InterruptedException event) {
            // do nothing
        }

        // Opps, we have been stoped 2.
        if (thisThread != displayWindowThread) { return; }

        BorderedLabel label = new BorderedLabel(buttonText, 1);
        point = getLocationOnScreen();
        // The thread works on a window of its own, which the field shares only with stopThread,
        // so a newer tooltip never closes this one. It has no owner frame to be left behind.
        Window tip = new Window((Frame)null);
        window = tip;
        tip.setBackground(new java.awt.Color(255, 255, 225));
        tip.add("Center", label);
        tip.pack();

        // Opps, we have been stoped 3.
        if (thisThread != displayWindowThread) { tip.dispose(); return; }

        Dimension size = tip.getSize();
        // Places the pop-up just above the button's top edge at the pointer's x; Location then
        // moves it so it stays on screen.
        Point ulXY = new Point(point.x + mouseX, point.y - size.height);
        Location ulLoc = new Location(ulXY, size);
        tip.setLocation(ulLoc);
        tip.setVisible(true);

        // Opps, we have been stoped 4. stopThread may have hidden the window just before it was
        // shown, so it is hidden again here.
        if (thisThread != displayWindowThread) { tip.setVisible(false); tip.dispose(); return; }

        try {   // wait for a while....
            // The pop-up stays up for five seconds unless stopThread hides it sooner.
            Thread.sleep(5000);
        } catch (InterruptedException event) {
            // do nothing
        }

        tip.setVisible(false);
        tip.dispose();
    }

    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    public Dimension getMinimumSize() {
        return new Dimension(width, height);
    }
}
