package cylelio.awt;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;

/**
 *	This is a dialog that has a message with a progress indicator.  The message and 
 *	the indicator can be independently changed at any time to indicate what stage of a
 *	process is being executed.
 *
 *	@see ProgressIndicator
 */
public class ProgressDialog extends Dialog
	{
	/**
	 * Starts empty; setMessage() fills it after construction, and pack() has already sized it by
	 * then.
	 */
	Label message = new Label();		//label for displaying messages
	/**
	 * Created in the four-argument constructor with the chosen mode and priority; every mode and
	 * priority accessor delegates to it.
	 */
	ProgressIndicator indicator;		//progress bar
	Label percentage;					//percentage indicator


	/**
	 *  Constructor - sets title and creates default child components.
	 */
	public ProgressDialog(Frame frame, String title)
		{ this(frame,title,ProgressIndicator.SOLID); }
		
	/**
	 *  Constructor - sets title and creates default child components.
	 */
	public ProgressDialog(Frame frame, String title, int mode)
		{ this(frame,title,mode,ProgressIndicator.LOW_PRIORITY); }	
	
	/**
	 *  Constructor - sets title and creates default child components.
	 *  @param   priority   when the progress indicator is redrawn, should it
	 *  be done with high or low priority.
	 */
	public ProgressDialog(Frame frame, String title, boolean priority)
		{ this(frame,title,ProgressIndicator.SOLID,priority);  }

	/**
	 *  Constructor - sets title and creates default child components.
	 *  @param   priority   when the progress indicator is redrawn, should it
	 *  be done with high or low priority.
	 */
	public ProgressDialog(Frame frame, String title, int mode, boolean priority)
		{
		//set up frame
		super(frame, title, false);
			
		//create components
		indicator = new ProgressIndicator(mode,priority);
		// The placeholder text "100%" is the widest value the label shows, so pack() sizes the
		// East slot wide enough for every later percentage without re-layout.
		percentage = new Label("100%",Label.CENTER);
		setLayout(new BorderLayout());
		// BorderLayout regions: message spans the top, the bar takes the remaining center width,
		// and the percentage text sits to its right.
		add("North",message);
		add("Center",indicator);
		add("East",percentage);
		
		//resize based on what componentes are involved
		pack();
		}	


	/**
	 *  Get message text.
	 *  @return the message text.
	 */
	public String getMessage()
		{ return message.getText(); }
		
	/**
	 *  Set message text.
	 *  @param message the message text.
	 */
	public void setMessage(String message)
		{ this.message.setText(message); }

	/**
	 *  get percentage displayed by the progress indicator.
	 *  @return the percentage displayed by the progress indicator.
	 */
	public int getPercentage()
		{ return indicator.getPercentage(); }
		
	/**
	 *  Set percentage displayed by the progress indicator.
	 *  @param percentage the percentage displayed by the progress indicator.
	 */
	public void setPercentage(int percentage)
		{ 
		// The indicator only repaints when the value changes, so repeated calls with the same
		// percentage cost one label update each.
		indicator.setPercentage(percentage);
		
		//set this afterwards since indicator.setPercentage() may
		//do a paint
		this.percentage.setText(new Integer(percentage).toString() + "%");
		}


	/**
	 *  Get mode; indicator may be displayed as one solid block, one that
	 * 	iterates from left to right in segments, and one that "scans" left to
	 *  right.
	 *
	 *	@return solid = 0, segmented = 1, scan = 2;
	 */
	public int getMode()
		{ return indicator.getMode(); }
	
	/**
	 *  Set mode; indicator may be displayed as one solid block, one that
	 * 	iterates from left to right in segments, and one that "scans" left to
	 *  right.
	 *
	 *  @param mode solid = 0, segmented = 1, scan = 2.
	 */
	public void setMode(int mode)
		{ indicator.setMode(mode); }

	/**
	 *  Get priority.
	 *
	 *	@return priority of the drawing of the progress indicator.
	 */
	public boolean getPriority()
		{ return indicator.getPriority(); }
	
	/**
	 *  Set priority.
	 *
	 *	@param priority the priority when the progress indicator is redrawn.
	 */
	public void setPriority(boolean priority)
		{ indicator.setPriority(priority); }	


	}
