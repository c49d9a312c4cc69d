package cylelio.awt;

import java.awt.AWTEvent;
import java.awt.Event;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * Modal dialog that asks for one line of text, built as URLDialog with a title of its own. OK
 * takes the text as the entry; Cancel, or the close box, leaves the entry as it was before the
 * dialog opened.
 */
public class EntryDialog extends URLDialog
{
	/**
	 * The entry starts empty, so Cancel before any OK or setEntry leaves "".
	 */
	protected String entry = "";

	public EntryDialog(Frame parent, String title)
	{
		super(parent);
		setTitle(title);
		// Window events come to processWindowEvent, also once the field's input method has added
		// a WindowListener, which ends their delivery to handleEvent.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	public boolean action(Event event, Object obj)
	{
		// Taken before super.action hides the dialog, so a caller waiting in show() reads it.
		if (event.target == OK_button)
			entry = getURLString();
		return super.action(event, obj);
	}

	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// The close box acts as Cancel: entry is not touched. Hiding returns a caller waiting
			// in show().
			hide();
			dispose();
		}
		super.processWindowEvent(e);
	}

	public void setEntry(String entry)
	{
		this.entry = entry;
		// The field shows the entry too, so the dialog opens with the current value.
		field.setText(entry);
	}

	public String getEntry()
	{
		return entry;
	}
}
