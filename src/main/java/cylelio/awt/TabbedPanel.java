package cylelio.awt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Event;
import java.awt.Panel;

/**
 *	Extends Panel to wrap a Panel with a tabbed interface; it relies on TabPanel to do the actual
 *  tabbed display and uses the CardLayout manager. Mouse clicks on a tab generate MOUSE_DOWN events,
 *  whose arg is a String containing the name of the tab. Components are added much like
 *  they are for an ordinary Panel, but a String is also added as the tab name.
 *
 *	@see TabPanel
 */
public class TabbedPanel extends Panel {

	TabPanel tabs = new TabPanel();
	Panel cards = new Panel();
	CardLayout layout;


  /**
   * 	constructor
   */
  	public TabbedPanel()
  		{
  		setLayout(new BorderLayout());
  		layout = new CardLayout();
  		cards.setLayout(layout);
  		// super.add places the strip and card panel directly; this class's add(String, Component)
  		// would register them as tabs.
  		super.add("North",tabs);
  		super.add("Center",cards);
  		}

  /**
   * 	mimics CardLayout constructor
   */
  	public TabbedPanel(int hgap, int vgap)
  		{
  		setLayout(new BorderLayout());
  		layout = new CardLayout(hgap, vgap);
  		cards.setLayout(layout);
  		super.add("North", tabs);
  		super.add("Center", cards);
  		}


  /**
   * 	mimics CardLayout add() method.
   */
  	public Component add(String tab, Component component)
  		{
  		tabs.add(tab);
 		// The tab name doubles as the CardLayout key, so tab names must be unique.
 		cards.add(tab, component);
  		return component;
  		}

  /**
   * 	handles events and returns true for a mouse-down event posted by the TabPanel.
   */
	public boolean handleEvent(Event evt)
		{
		switch (evt.id)
			{
			//show selected card
		  	case Event.MOUSE_DOWN:
				// Only events posted by TabPanel switch cards; other mouse-downs pass on to the
				// superclass.
				if (evt.target instanceof TabPanel)
					{
					layout.show(cards, (String) evt.arg);
					return true;
					}
				break;
			default:
				break;

			}
		return super.handleEvent(evt);
		}
	}
