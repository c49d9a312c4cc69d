/*
 * Runs the main window, a row of five image buttons for creating notes, saving, opening options,
 * showing an about box and exiting. Settings and the notes themselves live in one config object
 * that is read from a file at startup and written back by save(), which first snapshots every open
 * note. A low-priority background thread loops over the shared notes vector and renumbers the
 * titles by position. On any pass where notes were edited or reindexing was requested, the thread
 * saves, and after each pass it sleeps for the auto-save interval. The save and load paths disable
 * the buttons through a counted lock, so nested disables turn them back on only when the last one
 * ends.
 */
import cylelio.awt.EnhancedMediaTracker;
import cylelio.awt.ImageButton;
import cylelio.awt.Location;
import cylelio.awt.MessageDialog;
import cylelio.image.ErrorLoadImageException;
import cylelio.io.ConfigureObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

class StickyNotes extends Frame implements ActionListener, Runnable, WindowListener
{
	public final static String
		program = new String("Cyno's StickyNotes"),
		version = new String("2.0 - Build 19980126"),
		company = new String("Example Software Ltd."),
		copyright = new String("Copyright (C) 1997, 1998 by Jane Example."),
		right = new String("All Rights Reserved.");
	private final static String
		configfilename = new String("StickyNotes.cfg");

	/**
	 * Holds every setting and, under "notes", the saved note snapshots; it reaches the disk only
	 * through WriteConfig.
	 */
	ConfigureObject	config = new ConfigureObject(configfilename);
	/**
	 * Open notes in creation order; a note's index in this vector is used as its default title.
	 */
	Vector			notes = new Vector();
	/**
	 * Set by reCalcNoteIndex and cleared by the background thread after it saves, so a request
	 * made during the sleep is acted on at the next pass.
	 */
	boolean			reCalc = false;
	/**
	 * Counts disable requests that have not yet been matched by an enable; see setEnabled.
	 */
	Integer			lockNum = new Integer(0);
	/**
	 * Runs this object's run() loop, which keeps going only while this field still refers to the
	 * running thread.
	 */
	Thread			reCalcThread = new Thread(this);
	ImageButton		NewNote_button, Save_button, Options_button, About_button, Exit_button;

	public StickyNotes()
	{
		// basic properties
		setTitle(program);
		setBackground(SystemColor.text);
		setLayout(new GridLayout(1,5,5,5));

		// load configuration supposedly called "StickyNotes.cfg"
		if (!config.ReadConfig()) {
			// configuration file is not present, start with default
			config.putData("position", new Point(100,100));
			// These defaults are written to disk at once, so the file exists on the next start; no
			// font is given a default here.
			config.putData("note size", new Dimension(250,250));
			config.putData("note word wrap", new Boolean(false));
			config.putData("foreground", Color.black);
			config.putData("background", Color.yellow);
			config.WriteConfig();
		}

		try {
			EnhancedMediaTracker images = new EnhancedMediaTracker(this);

			Image	NewNote_button_image, Save_button_image, Options_button_image, About_button_image, Exit_button_image;

			// add pictures into the image list
			NewNote_button_image = images.addImage("Note_Button.gif", MediaTracker.LOADING);
			Save_button_image = images.addImage("Save_Button.gif", MediaTracker.LOADING);
			Options_button_image = images.addImage("Options_Button.gif", MediaTracker.LOADING);
			About_button_image = images.addImage("About_Button.gif", MediaTracker.LOADING);
			Exit_button_image = images.addImage("Exit_Button.gif", MediaTracker.LOADING);

			// wait until all images are loaded
			images.waitForAll();

			// A failed image or an interrupted wait prints the error and ends the program with
			// status 0 before the window is ever shown.
			if (images.isErrorAny()) {
				throw new ErrorLoadImageException("Error loading button images.");
			}

			NewNote_button = new ImageButton(NewNote_button_image, "New Note");
			NewNote_button.addActionListener(this);
			add(NewNote_button);
			Save_button = new ImageButton(Save_button_image, "Save");
			Save_button.addActionListener(this);
			add(Save_button);
			Options_button = new ImageButton(Options_button_image, "Options . . .");
			Options_button.addActionListener(this);
			add(Options_button);
			About_button = new ImageButton(About_button_image, "About . . .");
			About_button.addActionListener(this);
			add(About_button);
			Exit_button = new ImageButton(Exit_button_image, "Exit");
			Exit_button.addActionListener(this);
			add(Exit_button);
		} catch (InterruptedException err) {
			System.out.println(err);
			System.exit(0);
		} catch (ErrorLoadImageException err) {
			System.out.println(err);
			System.exit(0);
		}

		pack();

		Location		curLoc;
		Dimension		size = getSize();
		// The stored position is combined with the packed size, and the result replaces the
		// "position" entry before the frame is placed.
		Point			position = (Point)config.getData("position");

		curLoc = new Location(position, size);
		config.putData("position", curLoc);
		setLocation(curLoc);
		setVisible(true);

		// The thread starts before the notes are loaded, so its first pass may run while notes are
		// still being created.
		reCalcThread.start();

		// Notes are recreated only after the buttons exist, because load_notes disables and then
		// re-enables them.
		if (config.containsKey("notes")) {
			load_notes();
		}

		addWindowListener(this);
	}

	public void setConfig(Font newf, Color newfg, Color newbg)
	{
		config.putData("font", newf);
		config.putData("foreground", newfg);
		config.putData("background", newbg);
	}

	/**
	 * Overrides the component method with a counter. Each false adds one and disables the five
	 * buttons, and each true subtracts one (never going below zero) and re-enables them only at
	 * zero. For example, two nested disables give 2; the first enable leaves 1 with the buttons
	 * still off, and the second gives 0 and turns them on. This method does not disable the frame
	 * itself.
	 */
	public void setEnabled(boolean enable)
	{
		if (enable == true) {
			synchronized(lockNum) {
				if (lockNum.intValue() > 0) {
					lockNum = new Integer(lockNum.intValue() - 1);
				}
				if (lockNum.intValue() == 0) {
					NewNote_button.setEnabled(true);
					Save_button.setEnabled(true);
					Options_button.setEnabled(true);
					About_button.setEnabled(true);
					Exit_button.setEnabled(true);
				}
			}
		} else {
			synchronized(lockNum) {
				lockNum = new Integer(lockNum.intValue() + 1);
			}
			NewNote_button.setEnabled(false);
			Save_button.setEnabled(false);
			Options_button.setEnabled(false);
			About_button.setEnabled(false);
			Exit_button.setEnabled(false);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		String	arg = e.getActionCommand();

		if (arg.equals(NewNote_button.getLabel())) {
			CreateNewNote();
		} else if (arg.equals(Save_button.getLabel())) {
			save();
		} else if (arg.equals(Options_button.getLabel())) {
			// A new dialog is built on every press, so it always reflects the current config; it
			// is placed using this frame's location and the dialog's own size.
			OptionsDialog	options = new OptionsDialog(this);
			Location		curLoc = new Location(getLocation(), options.getSize());

			options.setLocation(curLoc);
			options.show();
		} else if (arg.equals(About_button.getLabel())) {
			StringBuffer	aboutText = new StringBuffer();
			aboutText.append(program + "\n");
			aboutText.append("Version " + version + "\n \n");

			// The registration lines appear only when "user name" is stored, which the options
			// dialog does only after the serial check passes.
			if (config.containsKey("user name")) {
				aboutText.append("Registered to:\n");
				aboutText.append("  " + config.getData("user name") + "\n");
				aboutText.append("  " + config.getData("user serial") + "-");
				aboutText.append(config.getData("product serial") + "\n \n");
			}

			aboutText.append(company + "\n \n");
			aboutText.append(copyright + "\n");
			aboutText.append(right);

			MessageDialog about = new MessageDialog(this, "About " + program + " . . .", aboutText.toString(), "StickyNotes40x40Icon.gif");

			Location	curLoc = new Location(about.getSize());
			about.setLocation(curLoc);
			about.show();
		} else if (arg.equals(Exit_button.getLabel())) {
			// Notes and config are saved before the process exits, the same sequence as closing
			// the window.
			save();
			setVisible(false);
			dispose();
			System.exit(0);
		}
	}

	private void CreateNewNote()
	{
		Random			generator = new Random();
		Toolkit			systemDefaults = Toolkit.getDefaultToolkit();
		Dimension		size = (Dimension)config.getData("note size");

		// randomly generate a location
		int random_x = Math.abs(generator.nextInt() % (systemDefaults.getScreenSize().width - size.width));

		int random_y = Math.abs(generator.nextInt() % (systemDefaults.getScreenSize().height - size.height));

		// put onto the screen
		CreateNewNote(new Point(random_x, random_y), size, (Font)config.getData("font"), (Color)config.getData("foreground"), (Color)config.getData("background"), null, (Boolean)config.getData("note word wrap"));
	}

	/**
	 * The note is added before it is titled so that indexOf finds it; for example, the fourth note
	 * created gets title 3.
	 */
	private Note CreateNewNote(Point pos, Dimension size, Font fnt, Color fg, Color bg, String txt, Boolean ww)
	{
		Location			curLoc;

		curLoc = new Location(pos, size);
		Note	tmpNew = new Note(this, fnt, fg, bg, txt, ww);
		notes.addElement(tmpNew);
		tmpNew.setNoteTitle(notes.indexOf(tmpNew));
		tmpNew.setLocation(curLoc);
		tmpNew.setSize(size);
		tmpNew.show();
		return tmpNew;
	}

	private void save_config()
	{
		config.putData("position", getLocation());
		config.WriteConfig();
	}

	/**
	 * Notes are copied into the config before WriteConfig, so the file holds them together with
	 * the window position.
	 */
	public void save()
	{
		save_notes();
		config.putData("position", getLocation());
		config.WriteConfig();
	}

	private void exit_StickyNotes()
	{
		save();
		setVisible(false);
		dispose();
		System.exit(0);
	}

	/**
	 * Rebuilds each stored note in order and restores a custom title over the index title. Each
	 * note's edited flag is then cleared so that loading alone does not count as an edit. Finally,
	 * reCalcNoteIndex has the background thread save once on its next pass.
	 */
	private synchronized void load_notes()
	{
		setEnabled(false);

		if (config.containsKey("notes")) {
			Enumeration	each_note = ((Vector)config.getData("notes")).elements();
			NoteData	tmp;

			while (each_note.hasMoreElements()) {
				tmp = (NoteData)each_note.nextElement();

				Note tmpNew = CreateNewNote(tmp.location, tmp.size, tmp.font, tmp.foreground, tmp.background, tmp.text, tmp.wordwrap);
				if (tmp.customtitle == true) {
					tmpNew.setNoteTitle(tmp.notetitle);
				}

				tmpNew.edited = false;
			}

			reCalcNoteIndex();
		}

		setEnabled(true);
	}

	/**
	 * Snapshots every open note into a NoteData in vector order and stores the list under "notes".
	 * With no open notes the key is removed, so the next start recreates none. The buttons are
	 * disabled while this runs.
	 */
	private synchronized void save_notes()
	{
		setEnabled(false);

		if (!notes.isEmpty()) {
			Vector			savedNotes = new Vector();
			Enumeration		each_note = notes.elements();
			Note			tmp;
			Point			notePos;
			Dimension		noteSize;
			Font			noteFont;
			Color			noteFG, noteBG;
			String			noteText;
			Boolean			noteWordWrap, customTitle;
			String			noteTitle;

			while (each_note.hasMoreElements()) {
				tmp = (Note)each_note.nextElement();
				notePos = tmp.getLocation();
				noteSize = tmp.getSize();
				noteFont = tmp.getTextFont();
				noteFG = tmp.getTextForeground();
				noteBG = tmp.getTextBackground();
				noteText = tmp.getText();
				noteWordWrap = tmp.getWordWrapState();
				customTitle = tmp.hasCustomTitle();
				noteTitle = tmp.getTitle();

				savedNotes.addElement(new NoteData(notePos, noteSize, noteFont, noteFG, noteBG, noteText, noteWordWrap, customTitle, noteTitle));
			}
			config.putData("notes", savedNotes);
		} else {
			config.removeData("notes");
		}

		setEnabled(true);
	}

	public void reCalcNoteIndex()
	{
		reCalc = true;
	}


	public void run()
	{
		Thread		myThread = Thread.currentThread();
		Enumeration	each_note;
		Note		tmp;
		boolean		noteEdits = false;

		// Lowest priority keeps this loop from competing with the user interface for the
		// processor.
		myThread.setPriority(Thread.MIN_PRIORITY);

		// Each pass renumbers the notes, collects their edit flags, saves if needed and sleeps;
		// the loop ends once reCalcThread points at another thread.
		while (myThread == reCalcThread) {
			synchronized(notes) {
				if (!notes.isEmpty()) {
					each_note = notes.elements();
					while (each_note.hasMoreElements()) {
						tmp = (Note)each_note.nextElement();
						// Titles follow the current index, so when a note's position in the vector
						// changes, its title follows on the next pass.
						tmp.setNoteTitle(notes.indexOf(tmp));
						if (tmp.hasBeenEdited() == true) {
							noteEdits = true;
						}
						// Edit flags are cleared as soon as they are collected, so each edit
						// triggers at most one save.
						tmp.resetEdited();
					}
				}
			}

			Thread.yield();

			// Saving here also rewrites the window position.
			if (reCalc == true || noteEdits == true) {
				save();
				reCalc = false;
				noteEdits = false;
			}

			// Five minutes is used when no interval is stored.
			int		minutes = 5;
			if (config.containsKey("auto save minutes")) {
				minutes = ((Integer)config.getData("auto save minutes")).intValue();
			}

			// An interrupt only ends the sleep early and starts the next pass.
			try {
				// The sleep time is minutes times 60000 ms; the default of 5 gives 300000 ms. The
				// multiply is done in long, so a long interval cannot overflow.
				Thread.sleep(minutes * 60000L);
			} catch (InterruptedException ex) {
			}
		}
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Closing the window saves and exits the same way as the Exit button.
	 */
	public void windowClosing(WindowEvent e) {
		save();
		setVisible(false);
		dispose();
		System.exit(0);
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public static void main(String args[])
	{
		new StickyNotes();
	}

	/**
	 * A second, no-argument entry point with the same effect. Construction shows the window and
	 * starts the background thread, and together with the event thread that thread keeps the
	 * program running after main returns.
	 */
	public static void main()
	{
		new StickyNotes();
	}
}
