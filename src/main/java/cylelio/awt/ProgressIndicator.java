package cylelio.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

/**
 * 	Implements a progress indicator that shows progress of a long process.
 *  Similar to an NS progress meter.  The indicator can also display progress "scanning" 
 *  from left to right, useful when time to complete isn't known.  The indicator can 
 *  run at low or high priority depending on whether or not the user should precieve 
 *  it as "slowing" the application.
 */
public class ProgressIndicator extends Canvas implements Runnable
	{
	/**
	 * Mode values; paint() treats any value other than SEGMENT or SCAN as SOLID.
	 */
	public static final int SOLID = 0;
	public static final int SEGMENT = 1;
	public static final int SCAN = 2;
	
	/**
	 * With HI_PRIORITY, redraws call paint() directly on the caller's thread; with LOW_PRIORITY
	 * they go through repaint() and the AWT queue.
	 */
	public static final boolean HI_PRIORITY = true;
	public static final boolean LOW_PRIORITY = false;

	
	protected volatile int percentage;		//percent complete
	protected int mode = SOLID;		//mode
	/**
	 * Used as a divisor in SEGMENT painting, so zero makes paint() throw ArithmeticException in
	 * that mode.
	 */
	protected int numberOfBlocks = 20;	//number of segments in the meter, if mode is segmented
	protected boolean priority = LOW_PRIORITY; //if meter is redrawn, take processor control or not?
	
	/**
	 * True while the scan moves rightward (percentage rising); run() flips it at the ends.
	 */
	private volatile boolean direction = true;	//used in scan
	/**
	 * run() keeps looping only while this field still refers to the running thread; replacing or
	 * clearing it ends the old loop after its current sleep. removeNotify clears it, and addNotify
	 * starts the scan again.
	 */
	volatile Thread thread;

	/**
	 *  Constructor - sets default colors; mode is SOLID, priority is LOW_PRIORITY.
	 */
	public ProgressIndicator()
		{ 
		setColors(); 
		}


	/**
	 *  Constructor - sets default colors; priority is LOW_PRIORITY.
	 *  @param mode SOLID, SEGMENT, or SCAN.
	 */	
	public ProgressIndicator(int mode)
		{
		setColors();
		setMode(mode);
		}		

	/**
	 *  Constructor - sets default colors; mode is SOLID.
	 *  @param priority HI_PRIORITY or LOW_PRIORITY.
	 */		
	public ProgressIndicator(boolean priority)
		{ 
		setColors();
		this.priority = priority; 
		}


	/**
	 *  Constructor - sets default colors.
	 *  @param mode SOLID, SEGMENT, or SCAN.
	 *  @param priority HI_PRIORITY or LOW_PRIORITY.
	 */	
	public ProgressIndicator(int mode, boolean priority)
		{ 
		setColors();
		// setMode runs before priority is assigned, so its first redraw, and a SCAN thread's
		// choice of minimum priority, see the default LOW_PRIORITY.
		setMode(mode);
		this.priority = priority;
		}


	/**
	 *  Sets default colors.
	 */
	private void setColors()
		{ 
		setBackground(Color.white); 
		setForeground(Color.blue);
		}
	


	/**
	 *  Get number of segments. Only applies to SEGMENT.
	 */
	public int getNumberOfSegments()
		{ return numberOfBlocks; }


	/**
	 *  Set number of segments. Only applies to SEGMENT.
	 */
	public void setNumberOfSegments(int number)
		{ numberOfBlocks = number; }


	/**
	 *  Overrides superclass to make sure it doesn't erase the canvas.
	 */
	public void update(Graphics graphics)
		{ paint(graphics); }


	/**
     * 	Paints the meter.
     */
    public void paint(Graphics statusg)
    	{
     	Dimension d = size();
     	int startx;
    	double percentdone = (double)percentage / 100.0;
    	// Inner inset, one tenth of the height: a 30-pixel-high bar leaves a 3-pixel margin around
    	// the fill.
    	int lineoffset = d.height / 10;
    	// Drawing goes to an offscreen image first and is copied in one step, which, with update()
    	// not clearing, avoids flicker.
    	Image image = createImage(d.width, d.height);
		Graphics this_g = image.getGraphics();   
    	
    	//clear
     	this_g.clearRect(0, 0, d.width, d.height);
    	
    	//draw background
     	this_g.draw3DRect(0, 0, d.width-1, d.height-1, false);
     	
     	switch(mode)
     		{
     		//SegmentMeter
    		case SEGMENT:
    			// Segment pitch: width 300, inset 3, 20 blocks gives 14 pixels per block, each
    			// filled 11 wide with a 3-pixel gap.
    			int aincx = (d.width - lineoffset)/numberOfBlocks;
    			startx = lineoffset;
    			// Whole blocks only: 47% of 20 blocks truncates to 9 filled.
    			int aendx = (int) (percentdone * numberOfBlocks);
     			for(int ax = 0; ax < aendx; ax++) 
     				{
     				this_g.fillRect(ax * aincx + startx, lineoffset, aincx - lineoffset, d.height - 2 * lineoffset);				
     				}
     			break;
     			
     		//gradient
    		case SCAN:
    			// Bright head position; the gradient is drawn from here back toward the start (or
    			// toward the end when reversing), getting lighter one level per pixel and capped
    			// at white.
    			startx = (int) (percentdone * ((double)d.width - 2.0 * lineoffset));
    			int startcolor = 0;
    			if(direction)
    				{
    				for (int ex = startx; ex > lineoffset; ex--)
    					{
    					this_g.setColor(new Color(startcolor, startcolor, startcolor));
    					this_g.fillRect(ex, lineoffset, 1, d.height - 2 * lineoffset);
    					startcolor++;
    					if(startcolor > 255) 
     						startcolor = 255;
    					}
    				}
    			else
     				{
    				for (int ex = startx; ex < d.width - 2.0 * lineoffset; ex++)
    					{
    					this_g.setColor(new Color(startcolor, startcolor, startcolor));
    					this_g.fillRect(ex, lineoffset, 1, d.height - 2 * lineoffset);
    					startcolor++;
    					if(startcolor > 255) 
     						startcolor = 255;
    					}
     				}    			
    			break;
     			
     		//solid
    		default:
    			this_g.fillRect(lineoffset, lineoffset, (int)(percentdone * ((double)d.width - 2.0 * lineoffset)), d.height - 2 * lineoffset);
     		}	          
     	
     	//paint it to the screen
   		statusg.drawImage(image, 0, 0, this);    	
		this_g.dispose();
    	}

   
    
   	/**
	 *  Redraws using a method based on priority.
	 */
	private void dopaint()
		{
		if(priority)
			{
			// Each direct paint's graphics context is released once it has painted.
			Graphics g = this.getGraphics();
			paint(g);
			g.dispose();
			}
		else
			repaint();
		}
   
    
   
  	/**
	 *  Gets percentage.
	 *
	 *	@return the percentage complete.
	 */
	public int getPercentage()
		{ return percentage; }


  	/**
	 *  Sets percentage, and force a redraw.
	 *
	 *	@param percentage the percent complete.
	 */
	public void setPercentage(int percentage)
		{ 
		// Equal values skip the redraw, so callers can set the same percentage repeatedly at no
		// drawing cost.
		if(this.percentage != percentage)
			{
			this.percentage = percentage; 
			
			dopaint();
			}
		}   
   

  	/**
	 *  Gets mode.
	 *
	 *	@return the mode; solid = 0, segmented = 1, scan = 2.
	 */
	public int getMode()
		{ return mode; }


  	/**
	 *  Sets mode, and starts animation thread if scanning.
	 *
	 *  @param mode the mode; solid = 0, segmented = 1, scan = 2.
	 */
	public void setMode(int mode)
		{ 
		this.mode = mode;
		
		dopaint();

		//set up for scan mode and start animation
		if(mode == SCAN)
			{
			// Each call with SCAN starts a new thread; the previous one stops because thread no
			// longer refers to it.
			thread = new Thread(this);
			thread.start(); 
			}
		//or stop
		else
			thread = null;
		
		}   

	
  	/**
	 *  Gets priority.
	 *
	 *	@return HI_PRIORITY = true; LOW_PRIORITY = false.
	 */
	public boolean getPriority()
		{ return priority; }


  	/**
	 *  Sets priority for scanning thread.
	 *
	 *	@param priority HI_PRIORITY = true; LOW_PRIORITY = false.
	 */
	public void setPriority(boolean priority)
		{
		this.priority = priority;
		}


	/**
	 *  Method for when scanning.
	 */
	public void run()
		{
		Thread the_thread = Thread.currentThread();
		
		//set the priority for the thread
		if(!priority) the_thread.setPriority(Thread.MIN_PRIORITY); 
		
		while(the_thread == thread)
			{
			//set direction
			if(direction) 
				percentage++;
			else
				percentage--;

			//reset direction bit
			if(percentage > 99 || percentage < 1) 
				direction = !direction;

			//give up control; we'll get it back later
			Thread.yield();	
			
			//paint and sleep
			dopaint();

			// About ten animation steps per second; an interrupt just shortens one sleep.
			try { Thread.sleep(100); } catch (InterruptedException e){};
			
			}	
		}
   

	/**
	 *  Starts the scan again when the indicator is made displayable anew.
	 */
	public void addNotify()
		{
		super.addNotify();
		if(mode == SCAN && thread == null)
			setMode(mode);
		}


	/**
	 *  Stops the scan when the indicator is no longer displayable, as when its dialog is
	 *  disposed.
	 */
	public void removeNotify()
		{
		thread = null;
		super.removeNotify();
		}


	/**
	 *  Returns default size - a third of screen width, 10% of that as height.
	 */
	public Dimension getPreferredSize()
		{
		// One third of screen width, height a tenth of that: a 1200-pixel screen gives 400 by 40.
		int width = Toolkit.getDefaultToolkit().getScreenSize().width/3;
		int height = width/10;
		return new Dimension(width, height);
		}    	


	/**
	 *  Returns minimum of 100x10.
	 */
	public Dimension getMinimumSize()
		{ return new Dimension(100, 10); }   	



	}
