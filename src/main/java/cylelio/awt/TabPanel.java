package cylelio.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 *	Extends Canvas to implement a component that shows tab names, similar to
 *  Microsoft Word.  Clicks on tab names send no actions, but post MOUSE_DOWN events
 *  that can be trapped by a managing container like TabbedPanel.
 *
 *	@see TabbedPanel
 */
public class TabPanel extends Canvas {

	//margin and border dimensions
	public static int border_height = 1;
	public static int border_width = 1;
	public static int margin_height = 3;
	public static int margin_width = 3;

	//keep list of tab names
	Vector tabs = new Vector();
	Vector tabspace = new Vector();
	/**
	 * One-based so 0 can mean no tab; the first add() selects tab 1.
	 */
	int tabSelected;		//0 = none selected

  /**
   * 	add tab
   */
	public void add(String tab)
		{
		tabs.addElement(tab);
		if (tabSelected == 0)
			tabSelected = 1;
		repaint();
		}

	//detect mouse-down inside a tab display.
	public boolean mouseDown(Event evt, int x, int y)
		{
		boolean done = false;
		// tabspace is rebuilt only by paint(), so only the tabs painted so far can be hit.
		for (int i = 0; !done && i < tabspace.size(); i++)
			{
			if (((Rectangle) tabspace.elementAt(i)).inside(x, y))
				{
				//send event up to TabbedPanel
				Event tabevt = new Event(this, Event.MOUSE_DOWN, tabs.elementAt(i));
				// Posted to the parent, which TabbedPanel catches to switch cards; the tab name
				// travels in arg.
				getParent().postEvent(tabevt);

				//change selected tab-spot
				tabSelected = i + 1;
				done = true;
				repaint();
				}
			}

		// Returns true even when no tab was hit, so clicks never propagate further.
		return true;
		}


  /**
   * 	paints component
   */
	public void paint(Graphics g)
		{
		FontMetrics fontmetrics = getFontMetrics(getFont());
		int offset = 1;
		int height = fontmetrics.getHeight() + 2 * margin_height + 2 * border_height;
		// Hit rectangles are recomputed on every paint to follow font and tab changes.
		tabspace = new Vector();

		//no metrics, quit
		if (fontmetrics == null)
			return;

		for (int i = 0; i < tabs.size(); i++)
			{
			int width = fontmetrics.stringWidth((String) tabs.elementAt(i)) +  2 * margin_width + 2 * border_width;
			g.setColor(getForeground());
			g.drawString((String) tabs.elementAt(i), offset + margin_width + border_width, margin_height + border_height + fontmetrics.getHeight());

			//if this is the one currently selected, make it look that way
			if (tabSelected - 1 == i)
				{
				// Selected tab gets a rectangle one pixel larger, starting at y 0, and its raised
				// border is drawn after the loop.
				tabspace.addElement(new Rectangle(offset - 1 , 0, width + 1, height + 1));
				}
			else
				{
				g.setColor(getBackground());
				g.draw3DRect(offset , 1, width - 1, height - 1, true);
				tabspace.addElement(new Rectangle(offset, 1, width, height));
				}

			offset = offset + width;
			}

		//make selected  look raised
		g.setColor(getBackground());
		if (tabSelected > 0)
			{
			Rectangle r = (Rectangle) tabspace.elementAt(tabSelected - 1);
			g.draw3DRect(r.x, r.y, r.width, r.height, true);
			}

		//draw a line on the bottom across the rest of the component
		if (offset < size().width)
			{
			g.setColor(g.getColor().darker());
			g.drawLine(offset, height, size().width, height);
			}

		}


	/**
	 * 	return minimum size
	 */
	 public Dimension preferredSize()
	 	{ return minimumSize(); }


	/**
	 * 	return minimum size
	 */
	 public Dimension minimumSize()
	 	{
	 	FontMetrics fontmetrics = getFontMetrics(getFont());
		int height = fontmetrics.getHeight() +  2 * margin_height + 2 * border_height + 1;
		// Margins and borders are counted per tab, as paint() draws them.
		int width = 2;

		for (int i = 0; i < tabs.size(); i++)
			{
			width = width + fontmetrics.stringWidth((String) tabs.elementAt(i)) + 2 * margin_width + 2 * border_width;
			}
		return new Dimension(width, height);
	 	}


	}
