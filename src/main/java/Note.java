/*
 * Shows one note in its own window, with a row of seven image buttons above a text area.
 * actionPerformed dispatches on the button's label to the font and colour, word wrap, rename,
 * import, export, print and mail actions. The edited flag is raised by typing and by most setters,
 * and lowered only by resetEdited, so the owner can ask hasBeenEdited. The enabled flag is cleared
 * around each dialog, and while it is false windowClosing ignores close requests. A real close
 * removes the note from the owner's notes list and asks the owner to renumber the rest.
 */
import cylelio.awt.EnhancedMediaTracker;
import cylelio.awt.EntryDialog;
import cylelio.awt.FontDialog;
import cylelio.awt.ImageButton;
import cylelio.awt.Location;
import cylelio.awt.MessageDialog;
import cylelio.awt.ShowFileDialog;
import cylelio.image.ErrorLoadImageException;
import cylelio.io.ioRoutines;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.PrintJob;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

public class Note 	extends Frame 
					implements 	ActionListener, ComponentListener,
								Serializable, TextListener,
								WindowListener {

	/**
	 * Text of the "No Identity!" dialog shown when the mail button is pressed before the address
	 * and server keys exist in the config.
	 */
	private static String FillOptionsDialogStr = "You can not send mail\n"
								 + "until you fill-in the\n"
								 + "Options dialog.\n"
								 + " \n"
								 + "To do so, click on the\n"
								 + "Options button on the\n"
								 + "button bar of Cyno's\nStickyNotes. You will\n"
								 + "see the dialog box,\n"
								 + "shown on the left.\n"
								 + "Fill-in your e-mail\n"
								 + "address and the SMTP\n"
								 + "server you are using.";

	TextArea writingSpace;
	StickyNotes parent;
	/**
	 * customtitle decides whether setNoteTitle(int) may replace the title with the numbered
	 * default.
	 */
	Boolean wordwrap = new Boolean(false), customtitle = new Boolean(false);
	/**
	 * A new note starts as edited, so it counts as changed until resetEdited is called.
	 */
	boolean edited = true;
	/**
	 * While false, windowClosing does nothing, so a note with an open dialog cannot be closed
	 * under it.
	 */
	boolean enabled = true;
	/**
	 * Zero-based position used for the default title: index 0 gives "Note 1".
	 */
	int noteIndex;
	ImageButton Font_button, Wrap_button, Rename_button;
	ImageButton Import_button, Export_button;
	ImageButton Print_button, Mail_button;

	public Note(StickyNotes parent) {
		// Black text on yellow, default font, no text. The null wrap flag falls back to false in
		// the full constructor.
		this(parent, null, Color.black, Color.yellow, null, null);
	}

	public Note(StickyNotes parent, boolean wordwrap) {
		this(parent, null, Color.black, Color.yellow, null, new Boolean(wordwrap));
	}

	public Note(StickyNotes parent, Font theFont, Color theFore, Color theBack, boolean wordwrap) {
		this(parent, theFont, theFore, theBack, null, new Boolean(wordwrap));
	}

	public Note(StickyNotes parent, Font theFont, Color theFore, Color theBack, 
					String text, Boolean wwrap) {
		this.parent = parent;
		// A null flag means word wrap off.
		if (wwrap==null)
			wordwrap = new Boolean(false);
		else
			wordwrap = wwrap;

		// The light grey shows around the toolbar; the text area gets its own colours below.
		super.setBackground(Color.lightGray);

		// Load Buttons.
		try {
			// All seven images share id 1, so waitForAll waits until every one has loaded or
			// failed.
			EnhancedMediaTracker tracker = new EnhancedMediaTracker(this);
			Image Font_img, Wrap_img, Rename_img, Import_img, Export_img, Print_img, Mail_img;

			// Load buttons as images.
			Font_img = tracker.addImage("Font_Button.gif", 1);
			Wrap_img = tracker.addImage("Wrap_Button.gif", 1);
			Rename_img = tracker.addImage("Rename_Button.gif", 1);
			Import_img = tracker.addImage("Import_Button.gif", 1);
			Export_img = tracker.addImage("Export_Button.gif", 1);
			Print_img = tracker.addImage("Print_Button.gif", 1);
			Mail_img = tracker.addImage("Mail_Button.gif", 1);

			tracker.waitForAll();
			// Any failed image skips the whole toolbar. The button fields then stay null, which is
			// why setEnabled and the wrap setup check them, and with no buttons no action events
			// arrive.
			if (tracker.isErrorAny())
				throw new ErrorLoadImageException("Error loading button images.");

			// Load toolbar panel.
			Container toolbar, buttons;

			buttons = new Panel();
			// One row, one cell per button.
			buttons.setLayout(new GridLayout(1, 7));

			Font_button = new ImageButton(Font_img, "Font . . .");
			Wrap_button = new ImageButton(Wrap_img, "Word Wrap On/Off");
			// The only toggle; its toggle state is read as the wrap setting when it is clicked.
			Wrap_button.setToggle(true);
			Rename_button = new ImageButton(Rename_img, "Rename title . . .");
			Import_button = new ImageButton(Import_img, "Import . . .");
			Export_button = new ImageButton(Export_img, "Export . . .");
			Print_button = new ImageButton(Print_img, "Print . . .");
			Mail_button = new ImageButton(Mail_img, "Mail note . . .");

			Font_button.addActionListener(this);
			Wrap_button.addActionListener(this);
			Rename_button.addActionListener(this);
			Import_button.addActionListener(this);
			Export_button.addActionListener(this);
			Print_button.addActionListener(this);
			Mail_button.addActionListener(this);

			buttons.add(Font_button);
			buttons.add(Wrap_button);
			buttons.add(Rename_button);
			buttons.add(Import_button);
			buttons.add(Export_button);
			buttons.add(Print_button);
			buttons.add(Mail_button);

			toolbar = new Panel();
			// A left-aligned flow with no gaps keeps the button row at its natural size instead of
			// stretched across the window.
			toolbar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			toolbar.add(buttons);
			add("North", toolbar);
		} catch (InterruptedException e) {
		} catch (ErrorLoadImageException eli) {}
		
		// An AWT TextArea without a horizontal scrollbar wraps its lines, so the scrollbar choice
		// is what turns word wrap on.
		if (wordwrap.booleanValue()) {
			writingSpace = new TextArea(text, 1, 1, TextArea.SCROLLBARS_VERTICAL_ONLY);
			// Without its button images the note has no toolbar, and so no buttons.
			if (Wrap_button != null)
				Wrap_button.setToggleState(true);
		} 
		else writingSpace = new TextArea(text, 1, 1, TextArea.SCROLLBARS_BOTH);

		// A null font leaves the area with the font it inherits.
		if (theFont != null)
			writingSpace.setFont(theFont);
		writingSpace.setForeground(theFore);
		writingSpace.setBackground(theBack);
		add("Center", writingSpace);

		writingSpace.addTextListener(this);
		addComponentListener(this);
		addWindowListener(this);
	}

	/**
	 * Only the buttons and the text area are switched, not the frame itself. The flag records the
	 * state for windowClosing.
	 */
	public void setEnabled(boolean state) {
		// A note without its toolbar switches the text alone.
		if (Font_button != null) {
			Font_button.setEnabled(state);
			Wrap_button.setEnabled(state);
			Rename_button.setEnabled(state);
			Import_button.setEnabled(state);
			Export_button.setEnabled(state);
			Print_button.setEnabled(state);
			Mail_button.setEnabled(state);
		}
		writingSpace.setEnabled(state);
		enabled = state;
	}

	public void setNoteTitle(int index) {
		// The index is stored even while a custom title is shown, so clearing that title later
		// gives the right number.
		noteIndex = index;
		if (!customtitle.booleanValue())
			setTitle("Note " + (index+1));
	}

	public void setNoteTitle(String title) {
		// An empty title drops the custom title and falls back to the numbered one from the last
		// stored index. A null title throws NullPointerException here.
		if (title.equals("")) {
			customtitle = new Boolean(false);
			setNoteTitle(noteIndex);
		} 
		else {
			customtitle = new Boolean(true);
			setTitle(title);
		}
		// Renaming counts as an edit either way.
		edited = true;
	}

	public void resetEdited() {edited = false;}
	public boolean hasBeenEdited() {return edited;}
	public Boolean getWordWrapState() {return wordwrap;}
	public Boolean hasCustomTitle() {return customtitle;}
	public String getText() {
		return writingSpace.getText();
	}
	public void setText(String text) {
		writingSpace.setText(text);
		edited = true;
	}
	public Font getTextFont() {
		return writingSpace.getFont();
	}
	public void setTextFont(Font f) {
		writingSpace.setFont(f);
		edited = true;
	}
	public Color getTextForeground() {
		return writingSpace.getForeground();
	}
	public void setTextForeground(Color f) {
		// Unlike setTextFont and setTextBackground, this setter leaves edited as it is.
		writingSpace.setForeground(f);
	}
	public Color getTextBackground() {
		return writingSpace.getBackground();
	}
	public void setTextBackground(Color b) {
		writingSpace.setBackground(b);
		edited = true;
	}

	// ComponentListener Implementation.
	public void componentHidden(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}
	public void componentResized(ComponentEvent e) {
		// Stores the new frame size under "note size" in the owner's config, replacing whatever an
		// earlier resize of this or any other note stored there.
		Dimension curSize = getSize();
		parent.config.putData("note size", curSize);
	}
	public void componentShown(ComponentEvent e) {}

	// TextListener implementation.
	public void textValueChanged(TextEvent e) {edited = true;}

	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {
		// MailDialog's close-after-send thread calls setEnabled(true) before calling this, so the
		// close is not ignored.
		if (enabled) {
			// A false result only prints a warning; the window is still hidden and disposed.
			if (!parent.notes.removeElement(this))
				System.out.println("Oh oh, this note is not being removed!");
			// Runs after the removal, so the owner renumbers a list that no longer holds this
			// note.
			parent.reCalcNoteIndex();
			setVisible(false);
			dispose();
		}
	}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}

	/**
	 * Tells the user that a file could not be read or written, and why.
	 */
	private void showError(String title, IOException error) {
		// The exception's message becomes the dialog text.
		MessageDialog errormessage = new MessageDialog(parent, title, error.getMessage());
		errormessage.setLocation(new Location(errormessage.getSize()));
		errormessage.setVisible(true);
	}

	public void actionPerformed(ActionEvent evt) {
		final String command = evt.getActionCommand();
		// Each button's label is also its action command, so comparing labels picks the action.
		if (command.equals(Font_button.getLabel())) {
			// Change font, foreground &/or background color.
			setEnabled(false);

			// The choices are read right after setVisible(true), so this code relies on that call
			// returning only once the dialog is closed.
			FontDialog fontDialog = new FontDialog(this, "Font Selection . . .", true,
					writingSpace.getFont(), 
					writingSpace.getForeground(), 
					writingSpace.getBackground());
			fontDialog.setLocation(new Location(getLocation(), fontDialog.getSize()));
			fontDialog.setVisible(true);
			writingSpace.setFont(fontDialog.getFontSelection());
			writingSpace.setForeground(fontDialog.getForegroundColor());
			writingSpace.setBackground(fontDialog.getBackgroundColor());

			// Set defaults.
			parent.setConfig(	fontDialog.getFontSelection(),
							fontDialog.getForegroundColor(),
							fontDialog.getBackgroundColor() );

			// The note is re-enabled only after the new font and colours are applied and passed to
			// the owner's setConfig.
			edited = true;
			setEnabled(true);
			return;
		} 
		if (command.equals(Wrap_button.getLabel())) {
			// Toggle word wrap.

			// First save state.
			String temp = writingSpace.getText();
			// The size is saved because pack below would otherwise shrink the frame to the new
			// area's one-row, one-column preferred size.
			Dimension tempSize = getSize();
			Font tempFont = writingSpace.getFont();
			Color tempForeground = writingSpace.getForeground();
			Color tempBackground = writingSpace.getBackground();

			// The frame is hidden during the swap so the half-rebuilt layout is never drawn.
			setVisible(false);

			// Remove old Text area.
			remove(writingSpace);
			// The toggle state is taken as the new setting, which then decides the scrollbar style
			// of the new area.
			wordwrap = new Boolean(Wrap_button.getToggleState());
			if (wordwrap.booleanValue())
				writingSpace = new TextArea(temp, 1, 1, TextArea.SCROLLBARS_VERTICAL_ONLY);
			else
				writingSpace = new TextArea(temp, 1, 1, TextArea.SCROLLBARS_BOTH);

			// Reset some things.
			writingSpace.setFont(tempFont);
			writingSpace.setForeground(tempForeground);
			writingSpace.setBackground(tempBackground);

			// Now add the new writing space, listened to like the first one.
			add("Center", writingSpace);
			// Without this the new area would not set edited when the user types.
			writingSpace.addTextListener(this);
			// pack lays out the new area, then setSize restores the size saved above.
			pack();
			setSize(tempSize);
			setVisible(true);
			// Stored in the owner's config under "note word wrap".
			parent.config.putData("note word wrap", wordwrap);
			edited = true;
			return;
		}
		if (command.equals(Rename_button.getLabel())) {
			// Rename note title.
			setEnabled(false);

			EntryDialog renamedialog = new EntryDialog(parent, "Rename note title . . .");
			Location l = new Location(getLocation(), renamedialog.getSize());
			// Only a custom title is copied into the entry. A numbered title leaves the entry
			// blank, and an empty answer keeps the numbered title through setNoteTitle(String).
			if (customtitle.booleanValue())
				renamedialog.setEntry(getTitle());
			renamedialog.setLocation(l);
			renamedialog.setVisible(true);

			setNoteTitle(renamedialog.getEntry());
			edited = true;

			setEnabled(true);
			return;
		}
		if (command.equals(Import_button.getLabel())) {
			// Import a file into note.
			String contents;
			ShowFileDialog fileDialog;
			setEnabled(false);

			try {
				fileDialog = new ShowFileDialog(this, "Import a File");
				// A null path changes nothing.
				if (fileDialog.getPath() != null) {
					contents = ioRoutines.readfile(fileDialog.getPath());
					// The caret goes to the start, and the file contents replace the whole text
					// rather than being inserted.
					writingSpace.setCaretPosition(0);
					writingSpace.setText(contents);
					edited = true;
				}
			} catch (AWTError err) {
			} catch (FileNotFoundException file_error) {
				// FileNotFoundException is a kind of IOException, so both branches show the same
				// dialog with the exception's message.
				showError("Cannot import!", file_error);
			} catch (IOException io_error) {
				showError("Cannot import!", io_error);
			}

			setEnabled(true);
			return;
		}
		if (command.equals(Export_button.getLabel())) {
			// Export note to a file.
			setEnabled(false);
			ShowFileDialog fileDialog;
			try {
				String contents;
				// FileDialog.SAVE makes the picker a save dialog.
				fileDialog = new ShowFileDialog(this, "Export a File", FileDialog.SAVE);
				if (fileDialog.getPath() != null) {
					contents = writingSpace.getText();
					// Exporting writes a copy and leaves edited as it is.
					ioRoutines.writefile(fileDialog.getPath(), contents);
				}
			} catch (AWTError err) {
			} catch (IOException io_error) {
				showError("Cannot export!", io_error);
			}

			setEnabled(true);
			return;
		}
		if (command.equals(Print_button.getLabel())) {
			// Print this note.
			setEnabled(false);
			// The owner is disabled too while getPrintJob shows the platform print dialog; the
			// call returns only when the user answers it.
			parent.setEnabled(false);

			PrintJob p = getToolkit().getPrintJob(parent,
								getTitle(),
								null);
			// Enabled again before printing, so the text is not printed in the disabled colour.
			setEnabled(true);
			parent.setEnabled(true);
			// A null job means the print dialog was cancelled and nothing is printed.
			if (p != null) {
				Graphics g = p.getGraphics();
				if (g != null) {
					// Only the text area is drawn to the page, not the toolbar.
					writingSpace.printAll(g);
					g.dispose();
				}
				// end finishes the job even when no page graphics was returned.
				p.end();
			}
			return;
		}
		if (command.equals(Mail_button.getLabel())) {
			// Mail Button.
			if (parent.config.containsKey("e-mail address")
				&& parent.config.containsKey("SMTP server")) {
				// MailDialog is modal, so setVisible(true) below blocks until it closes. The note
				// stays disabled until then.
				setEnabled(false);
				MailDialog maildialog = new MailDialog(this, parent);
				maildialog.setLocation(new Location(getLocation(), maildialog.getSize()));
				maildialog.setVisible(true);
				// A close-after-send is done later by MailDialog's own thread, once sending has
				// finished.
				setEnabled(true);
				return;
			} 
			else {
				// Both keys are needed because MailDialog passes the address and the SMTP server
				// to the send.
				Component errormessage = new MessageDialog(parent, "No Identity!",
											Note.FillOptionsDialogStr,
											"FillOptionsDialog.gif");
				errormessage.setLocation(new Location(errormessage.getSize()));
				errormessage.setVisible(true);
				return;
			}
		}
	}
} // End of class Note
