package cylelio.awt;

import java.awt.Event;
import java.awt.Frame;

/**
 * Modal dialog that asks for one line of text, built as URLDialog with a title of its own. OK
 * takes the text as the entry; Cancel, or the close box, leaves the entry as it was before the
 * dialog opened.
 */
public class EntryDialog extends URLDialog
{
	protected String entry = "";

	public EntryDialog(Frame parent, String title)
	{
		super(parent);
		setTitle(title);
	}

	public boolean action(Event event, Object obj)
	{
		boolean handled = super.action(event, obj);
		if (getDecision())
			entry = getURLString();
		return handled;
	}

	public boolean handleEvent(Event e)
	{
		if (e.id == Event.WINDOW_DESTROY)
		{
			hide();
			dispose();
			return true;
		}
		return super.handleEvent(e);
	}

	public void setEntry(String entry)
	{
		this.entry = entry;
		field.setText(entry);
	}

	public String getEntry()
	{
		return entry;
	}
}
