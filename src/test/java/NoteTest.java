/*
 * Drives the buttons of one note: font and colours, word wrap, rename, import, export, print and
 * close. Each test starts the program with its config deleted, makes a note through the New Note
 * button and sets its text to one line; tearDown ends the background thread and closes the
 * windows. Dialogs are filled in on the event queue and left by a button, or hidden. Checks after
 * a restart rely on Save writing the config that App.start(false) reads back.
 */
import cylelio.awt.Gui;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class NoteTest
{
	StickyNotes app;
	Note note;

	@Before
	public void setUp() throws Exception
	{
		app = App.start(true);
		note = App.newNote(app);
		App.setText(note, "line one");
	}

	@After
	public void tearDown() throws Exception
	{
		App.stop(app);
	}

	/** Picks a font and colours in the Font dialog and leaves it with the button. */
	void chooseFont(String name, int size, String style, String fore, String back, String button) throws Exception
	{
		Gui.click(note.Font_button);
		Dialog dialog = (Dialog)Gui.window("Font Selection");
		// The lists in dialog order are font names, sizes and styles; the choices are foreground,
		// then background.
		java.util.List<List> lists = Gui.all(dialog, List.class);
		java.util.List<Choice> choices = Gui.all(dialog, Choice.class);
		Gui.later(() -> {
			((cylelio.awt.EnhancedList)lists.get(0)).select(name);
			// Rows start at size 1, so size 20 is row 19, as the Font checked below shows.
			lists.get(1).select(size - 1);
			((cylelio.awt.EnhancedList)lists.get(2)).select(style);
			choices.get(0).select(fore);
			choices.get(1).select(back);
		});
		Gui.press(Gui.button(dialog, button));
		Gui.waitGone(dialog);
	}

	@Test
	public void fontDialogAppliesAndStoresOrCancels() throws Exception
	{
		Font before = note.getTextFont();
		chooseFont("Serif", 20, "Bold", "Blue", "White", "Cancel");
		// Cancel keeps the font and the default black text on yellow.
		assertEquals(before, note.getTextFont());
		assertEquals(Color.black, note.getTextForeground());
		assertEquals(Color.yellow, note.getTextBackground());

		chooseFont("Serif", 20, "Bold", "Blue", "White", "OK");
		Font chosen = new Font("Serif", Font.BOLD, 20);
		assertEquals(chosen, note.getTextFont());
		assertEquals(Color.blue, note.getTextForeground());
		assertEquals(Color.white, note.getTextBackground());
		// After OK, both the note and its Font button are enabled again.
		assertTrue(note.isEnabled() && note.Font_button.isEnabled());

		// the choice is the default for the next note
		Note next = App.newNote(app);
		assertEquals(chosen, next.getTextFont());
		assertEquals(Color.white, next.getTextBackground());
	}

	@Test
	public void wordWrapRebuildsTextAreaAndIsRestored() throws Exception
	{
		Font font = new Font("Serif", Font.ITALIC, 15);
		// The font is set before wrapping so the check below shows that the rebuilt text area
		// carries it over.
		note.setTextFont(font);
		Gui.click(note.Wrap_button);
		Gui.sync();
		assertEquals(Boolean.TRUE, note.getWordWrapState());
		TextArea area = Gui.all(note, TextArea.class).get(0);
		// Wrapping replaces the text area with one that has only a vertical scroll bar; its text,
		// font and background come from the old one.
		assertEquals(TextArea.SCROLLBARS_VERTICAL_ONLY, area.getScrollbarVisibility());
		assertEquals("line one", area.getText());
		assertEquals(font, area.getFont());
		assertEquals(Color.yellow, area.getBackground());
		// The wrap state is also stored in the config as the default.
		assertEquals(Boolean.TRUE, app.config.getData("note word wrap"));

		Gui.click(app.Save_button);
		Gui.sync();
		App.stop(app);
		app = App.start(false);
		Note again = (Note)app.notes.elementAt(0);
		// After Save and a restart the note comes back wrapped, with its toggle pressed.
		assertTrue(again.Wrap_button.getToggleState());
		assertEquals(TextArea.SCROLLBARS_VERTICAL_ONLY, Gui.all(again, TextArea.class).get(0).getScrollbarVisibility());
	}

	@Test
	public void typingAfterWordWrapIsAutoSaved() throws Exception
	{
		Gui.click(note.Wrap_button);
		Gui.sync();
		App.pass(app);
		// Fetched after wrapping, so this is the rebuilt area; typing into it must still mark the
		// note edited.
		TextArea area = Gui.all(note, TextArea.class).get(0);
		Gui.later(() -> area.append(" X-after-wrap"));
		// the text event is posted while the append runs, so it can come after a sync
		Gui.until(note::hasBeenEdited);
		// This second pass finds the edit and writes it to the config file.
		App.pass(app);
		Gui.until(() -> App.savedText().endsWith("X-after-wrap"));
		assertEquals("line one X-after-wrap", App.savedText());
	}

	void rename(String text, String button) throws Exception
	{
		Gui.click(note.Rename_button);
		Dialog dialog = (Dialog)Gui.window("Rename note title");
		TextField field = Gui.all(dialog, TextField.class).get(0);
		Gui.later(() -> field.setText(text));
		Gui.press(Gui.button(dialog, button));
		Gui.waitGone(dialog);
	}

	@Test
	public void renameSetsKeepsAndDropsCustomTitle() throws Exception
	{
		rename("Groceries", "OK");
		assertEquals("Groceries", note.getTitle());
		rename("Other", "Cancel");
		assertEquals("Groceries", note.getTitle());

		Gui.click(app.Save_button);
		Gui.sync();
		App.stop(app);
		app = App.start(false);
		note = (Note)app.notes.elementAt(0);
		assertEquals("Groceries", note.getTitle());

		// An empty title drops the custom one, and the note takes its numbered title again.
		rename("", "OK");
		assertEquals("Note 1", note.getTitle());
	}

	/** Answers the file dialog with the file, or cancels it when file is null. */
	void answerFileDialog(String title, File file) throws Exception
	{
		FileDialog dialog = (FileDialog)Gui.window(title);
		Gui.later(() -> {
			if (file != null) {
				// The directory needs a trailing separator; the note joins it with the file name.
				dialog.setDirectory(file.getParent() + File.separator);
				dialog.setFile(file.getName());
			}
			// Hiding the dialog ends its modal show. The note then reads the directory and file
			// set just before, or none when they were left unset.
			dialog.setVisible(false);
		});
		Gui.waitGone(dialog);
		// The note is disabled while its file dialog is open.
		Gui.until(() -> note.isEnabled());
	}

	@Test
	public void aWrappedNoteWhoseButtonImagesDoNotLoadOpensWithoutToolbar() throws Exception
	{
		// the image has to load again, from a file that is gone for now
		File gif = new File("Wrap_Button.gif"), aside = new File("Wrap_Button.gif.aside");
		assertTrue(gif.renameTo(aside));
		Note bare;
		try {
			// flush drops the loaded copy the toolkit holds for this name, so the new note has to
			// read the file, which is now missing.
			java.awt.Toolkit.getDefaultToolkit().getImage("Wrap_Button.gif").flush();
			bare = new Note(app, true);
		} finally {
			// Put back in finally so later tests find the image.
			aside.renameTo(gif);
		}
		// With no toolbar the Wrap button is null, and setEnabled must still work and clear the
		// enabled field.
		assertNull(bare.Wrap_button);
		bare.setEnabled(false);
		assertFalse(bare.enabled);
	}

	@Test
	public void importReplacesTextUnlessCancelled() throws Exception
	{
		File file = File.createTempFile("import", ".txt");
		file.deleteOnExit();
		Files.writeString(file.toPath(), "imported\nsecond line\n");

		Gui.click(note.Import_button);
		// Cancelled, so the text is unchanged.
		answerFileDialog("Import a File", null);
		assertEquals("line one", note.getText());

		Gui.click(note.Import_button);
		answerFileDialog("Import a File", file);
		// Each imported line, the last one too, ends in the platform's line separator, whatever
		// the file used.
		String eol = System.getProperty("line.separator");
		assertEquals("imported" + eol + "second line" + eol, note.getText());
	}

	@Test
	public void exportWritesTheText() throws Exception
	{
		File file = File.createTempFile("export", ".txt");
		file.deleteOnExit();
		Gui.click(note.Export_button);
		answerFileDialog("Export a File", file);
		// Export writes the text as it is, with no line end added.
		assertEquals("line one", Files.readString(file.toPath()));
	}

	/** Jobs that the CUPS printer set up by .ci/run has finished. */
	static long printedJobs() throws Exception
	{
		Process lpstat = new ProcessBuilder("lpstat", "-W", "completed", "-o", "NotePrinter").start();
		// lpstat prints one line per completed job, so the line count is the number of jobs.
		return new String(lpstat.getInputStream().readAllBytes()).lines().count();
	}

	void print(String button) throws Exception
	{
		Gui.click(note.Print_button);
		// A Swing print dialog; while it is open the main window's New Note button is disabled.
		JDialog dialog = (JDialog)Gui.window("Print");
		assertFalse(app.NewNote_button.isEnabled());
		// The button is found by its text and clicked on the Swing event thread.
		for (AbstractButton b : Gui.all(dialog.getContentPane(), AbstractButton.class))
			if (button.equals(b.getText()))
				SwingUtilities.invokeLater(b::doClick);
		Gui.waitGone(dialog);
		Gui.until(() -> note.Print_button.isEnabled());
		assertTrue(note.Print_button.isEnabled() && note.enabled);
		assertTrue(app.NewNote_button.isEnabled());
	}

	@Test
	public void printSendsTheNoteUnlessCancelled() throws Exception
	{
		long before = printedJobs();
		print("Cancel");
		// A second's wait gives a job time to show up before the count is compared.
		Thread.sleep(1000);
		assertEquals(before, printedJobs());

		print("Print");
		// Up to 100 tries, 100 ms apart, about ten seconds, for the job to complete.
		for (int i = 0; i < 100 && printedJobs() == before; i++)
			Thread.sleep(100);
		assertEquals(before + 1, printedJobs());
	}

	@Test
	public void closeRemovesNoteAndRenumbersOthers() throws Exception
	{
		Note second = App.newNote(app);
		// The first of two notes is closed by its close box.
		Gui.later(() -> note.dispatchEvent(new WindowEvent(note, WindowEvent.WINDOW_CLOSING)));
		Gui.sync();
		assertFalse(app.notes.contains(note));
		assertFalse(note.isShowing());
		// The remaining note is renumbered and the config rewritten on the background pass, not at
		// the close.
		App.pass(app);
		Gui.until(() -> "Note 1".equals(second.getTitle()));
		assertEquals("Note 1", second.getTitle());
		assertEquals(1, ((Vector)App.saved().getData("notes")).size());
	}
}
