package cylelio.awt;

import cylelio.awt.event.DialEvent;
import cylelio.awt.event.DialListener;
import cylelio.math.Angle;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Round knob that the user turns by pressing or dragging the mouse on it. Its value is the
 * pointer's angle in whole degrees, 0 to 359, clockwise from the top; every change is sent to the
 * DialListeners as a DialEvent.
 */
public class Dial extends Canvas
{
	int value;
	/**
	 * Listeners are kept in the order they were added and are called in that order.
	 */
	Vector listeners = new Vector();

	public Dial()
	{
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		// An unchanged value sends no event, so dragging within the same degree notifies no one.
		// Setting 0 on a new dial does nothing.
		if (value == this.value)
			return;
		this.value = value;
		repaint();
		DialEvent event = new DialEvent(this, value);
		// The listeners are called from a copy, so a listener may add or remove listeners in
		// dialAdjusted without upsetting the loop.
		Enumeration each = ((Vector)listeners.clone()).elements();
		while (each.hasMoreElements())
			((DialListener)each.nextElement()).dialAdjusted(event);
	}

	public void addDialListener(DialListener listener)
	{
		listeners.addElement(listener);
	}

	public void removeDialListener(DialListener listener)
	{
		listeners.removeElement(listener);
	}

	protected void processMouseEvent(MouseEvent e)
	{
		if (e.getID() == MouseEvent.MOUSE_PRESSED)
			turnTo(e.getX(), e.getY());
		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e)
	{
		if (e.getID() == MouseEvent.MOUSE_DRAGGED)
			turnTo(e.getX(), e.getY());
		super.processMouseMotionEvent(e);
	}

	/**
	 * Points the knob at (x, y). For example, a point straight right of the centre gives 90.
	 */
	private void turnTo(int x, int y)
	{
		Dimension d = getSize();
		// The arguments are swapped, atan2(dx, up), which measures clockwise from the top. Screen
		// y grows downward, hence height / 2 - y.
		double angle = Angle.radianToDegree(Math.atan2(x - d.width / 2.0, d.height / 2.0 - y));
		// atan2 gives -180 to 180; adding 360 and taking the remainder keeps 0 to 359. For
		// example, -90 becomes 270, and 359.6 rounds to 360, which becomes 0.
		setValue(((int)Math.round(angle) + 360) % 360);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		// The minus 1 keeps the circle inside the canvas, since drawOval spans 2r + 1 pixels.
		int r = Math.min(d.width, d.height) / 2 - 1;
		int cx = d.width / 2, cy = d.height / 2;
		double angle = Angle.degreeToRadian(value);
		g.drawOval(cx - r, cy - r, 2 * r, 2 * r);
		// Sine for x and cosine for the upward y use the same clockwise-from-top angle as turnTo.
		g.drawLine(cx, cy, cx + (int)Math.round(r * Math.sin(angle)), cy - (int)Math.round(r * Math.cos(angle)));
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(50, 50);
	}
}
