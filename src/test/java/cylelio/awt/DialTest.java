/*
 * Checks that a 50 by 50 dial turns to the mouse's angle, counted clockwise from the top, and
 * tells each registered listener with an event holding the dial and the new value.
 */
package cylelio.awt;

import cylelio.awt.event.DialEvent;
import cylelio.awt.event.DialListener;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class DialTest
{
	@Test
	public void turningTheKnobTellsItsListeners()
	{
		Dial dial = new Dial();
		dial.setSize(50, 50);
		List<DialEvent> heard = new ArrayList<>();
		DialListener listener = heard::add;
		dial.addDialListener(listener);

		// The middle of the right edge, (49, 25), is a quarter turn, 90; the bottom middle, (25,
		// 49), is 180.
		Gui.mouse(dial, MouseEvent.MOUSE_PRESSED, 49, 25);
		assertEquals(1, heard.size());
		assertSame(dial, heard.get(0).getSource());
		assertEquals(90, heard.get(0).getValue());
		Gui.mouse(dial, MouseEvent.MOUSE_DRAGGED, 25, 49);
		assertEquals(180, heard.get(1).getValue());
		assertEquals(180, dial.getValue());

		// After removal setValue still changes the value, but the listener hears nothing.
		dial.removeDialListener(listener);
		dial.setValue(270);
		assertEquals(2, heard.size());
	}
}
