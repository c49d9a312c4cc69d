/*
 * Modal dialog that asks for a URL in a text field with OK and Cancel buttons, handled through the
 * older action(Event, Object) callback. After the dialog closes, the caller reads getDecision and
 * getURLString; Cancel records false and also clears the text.
 */
package cylelio.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;

public class URLDialog extends Dialog
{
	protected Button OK_button, Cancel_button;
	protected TextField field;
	protected boolean decision;
	
	public URLDialog(Frame parent)
	{
		super(parent, "Enter URL . . .", true);
		decision = false;
		
		setLayout(new BorderLayout(15, 15));
		field = new TextField(50);
		add("Center", field);
		
		OK_button = new Button("OK");
		Cancel_button = new Button("Cancel");
		Container p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
		p.add(OK_button);
		p.add(Cancel_button);
		add("South", p);
		
		pack();
	}
	
	public boolean action(Event event, Object obj)
	{
		// Pressing Enter in the text field sends an event whose target is the field; it is left
		// unhandled by returning false.
		if(event.target instanceof Button) // not TextField
		{
			if(event.target == OK_button)
				decision = true;
			else if(event.target == Cancel_button)
			{
				decision = false;
				// Cleared so that a cancelled dialog returns no typed text from getURLString.
				field.setText("");
			}
			// Hidden only once the decision and text are set, so a caller waiting in show()
			// reads them.
			hide();
			dispose();
			return true;
		}
		
		return false;
	}
	
	public boolean getDecision()
	{
		return decision;
	}
	
	public String getURLString()
	{
		return field.getText();
	}
}
