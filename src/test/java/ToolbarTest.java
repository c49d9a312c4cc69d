/*
 * Drives the main window's Options, About and Exit buttons and the auto save pass. Options tests
 * type into the dialog's text fields by index, in the order given on fields, then press OK or
 * Cancel. refused checks that OK opens an error window titled with the program name, not that it
 * closes the dialog. Exit runs in a separate JVM with ExitRun, because exiting ends the process;
 * this test then reads the config the child left.
 */
import cylelio.awt.DisplayImage;
import cylelio.awt.Gui;
import cylelio.awt.MultiLineLabel;
import cylelio.awt.TabPanel;
import cylelio.io.ConfigureObject;

import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class ToolbarTest
{
	StickyNotes app;

	@After
	public void tearDown() throws Exception
	{
		App.stop(app);
	}

	Dialog options() throws Exception
	{
		Gui.click(app.Options_button);
		return (Dialog)Gui.window("Options");
	}

	/** Fields: minutes; real name, e-mail, SMTP server; user name, user serial, product serial. */
	static List<TextField> fields(Dialog options)
	{
		return Gui.all(options, TextField.class);
	}

	static void type(Dialog options, String... texts) throws Exception
	{
		// A null in texts leaves that field as it is.
		List<TextField> fields = fields(options);
		Gui.later(() -> {
			for (int i = 0; i < texts.length; i++)
				if (texts[i] != null)
					fields.get(i).setText(texts[i]);
		});
		Gui.sync();
	}

	void finish(Dialog options, String button) throws Exception
	{
		Gui.press(Gui.button(options, button));
		Gui.waitGone(options);
	}

	/** Presses OK and answers the error message that it must show. */
	static String refused(Dialog options) throws Exception
	{
		Gui.press(Gui.button(options, "OK"));
		Dialog error = (Dialog)Gui.window(StickyNotes.program);
		// The error window is found by the program name as its title; this check makes sure it is
		// not the Options dialog itself.
		assertNotSame(options, error);
		// The labels are joined with line breaks so a message spread over several lines can be
		// searched.
		String text = Gui.all(error, Label.class).stream().map(Label::getText).collect(Collectors.joining("\n"));
		Gui.press(Gui.button(error, "OK"));
		Gui.waitGone(error);
		assertTrue(options.isShowing());
		return text;
	}

	@Test
	public void optionsStoreSaveOrDropEdits() throws Exception
	{
		app = App.start(true);
		app.config.putData("real name", "Old Name");
		Dialog options = options();

		// the Network tab comes up when its tab is clicked
		TabPanel tabs = Gui.all(options, TabPanel.class).get(0);
		// x is 15 pixels past the width of the word General, which puts the press on the second
		// tab.
		int x = tabs.getFontMetrics(tabs.getFont()).stringWidth("General") + 15;
		Thread.sleep(300);
		Gui.later(() -> Gui.mouse(tabs, MouseEvent.MOUSE_PRESSED, x, 5));
		Gui.sync();
		assertTrue(fields(options).get(1).isShowing());
		assertFalse(fields(options).get(0).isShowing());

		// a non-number stores nothing, not even the check box
		Gui.later(() -> Gui.all(options, Checkbox.class).get(0).setState(true));
		type(options, "often");
		assertTrue(refused(options).contains("You must enter a number"));
		assertFalse(app.config.containsKey("auto save"));

		// a signature file picked from the Network tab
		Gui.press(Gui.all(options, java.awt.Button.class).get(0));
		FileDialog pick = (FileDialog)Gui.window("Pick Signature File");
		Gui.later(() -> { pick.setDirectory("/tmp/"); pick.setFile("sig.txt"); pick.setVisible(false); });
		Gui.waitGone(pick);

		// The real name is left empty, and OK then removes the stored key instead of storing an
		// empty string.
		type(options, "7", "", "jane@example.org", "127.0.0.1");
		finish(options, "OK");
		ConfigureObject saved = App.saved();
		// The minutes are stored as a number, not as the typed text.
		assertEquals(7, saved.getData("auto save minutes"));
		assertEquals(Boolean.TRUE, saved.getData("auto save"));
		assertFalse(saved.containsKey("real name"));
		assertEquals("jane@example.org", saved.getData("e-mail address"));
		assertEquals("127.0.0.1", saved.getData("SMTP server"));
		assertEquals("/tmp/sig.txt", saved.getData("signature file"));

		// Cancel and the close box drop the edits; the dialog shows the stored values
		finish(options(), "Cancel");
		Dialog again = options();
		type(again, "9", "Someone");
		finish(again, "Cancel");
		Dialog closing = options();
		// The reopened dialog shows the stored 7, not the 9 typed and then cancelled.
		assertEquals("7", fields(closing).get(0).getText());
		type(closing, "9", "Someone");
		Gui.later(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
		Gui.waitGone(closing);
		assertEquals(7, app.config.getData("auto save minutes"));
		assertFalse(app.config.containsKey("real name"));
	}

	@Test
	public void registrationIsRefusedUnlessValidAndBlankRemovesIt() throws Exception
	{
		app = App.start(true);
		Dialog options = options();
		// The registration fields are the last three; values that fail the check are refused, and
		// nothing is stored.
		type(options, null, null, null, null, "Jane Example", "12345", "678");
		assertTrue(refused(options).contains("registration information you provided"));
		type(options, null, null, null, null, "Jane Example", "serial", "PRC");
		refused(options);
		assertFalse(app.config.containsKey("user name"));
		finish(options, "Cancel");

		// a registration already in the config goes when all three fields are blank
		app.config.putData("user name", "Jane Example");
		app.config.putData("user serial", "1");
		app.config.putData("product serial", "2");
		options = options();
		assertEquals("Jane Example", fields(options).get(4).getText());
		type(options, null, null, null, null, "", "", "");
		finish(options, "OK");
		assertFalse(App.saved().containsKey("user name"));
		assertFalse(App.saved().containsKey("product serial"));
	}

	@Test
	public void aboutShowsProgramLinesAndIcon() throws Exception
	{
		app = App.start(true);
		Gui.click(app.About_button);
		Dialog about = (Dialog)Gui.window("About Cyno's StickyNotes");
		MultiLineLabel text = Gui.all(about, MultiLineLabel.class).get(0);
		List<String> lines = Gui.all(text, Label.class).stream().map(Label::getText).collect(Collectors.toList());
		assertEquals(StickyNotes.program, lines.get(0));
		assertEquals("Version " + StickyNotes.version, lines.get(1));
		assertTrue(lines.contains(StickyNotes.company));
		assertTrue(lines.contains(StickyNotes.copyright));
		assertEquals(StickyNotes.right, lines.get(lines.size() - 1));
		// With no registration in the config, no Registered to line is shown.
		assertFalse(lines.contains("Registered to:"));
		// The icon is shown at its own width of 40 pixels.
		assertEquals(40, Gui.all(about, DisplayImage.class).get(0).getPreferredSize().width);
		Gui.press(Gui.button(about, "OK"));
		Gui.waitGone(about);
	}

	@Test
	public void autoSaveWritesEditsOnTheNextPass() throws Exception
	{
		app = App.start(true);
		Note note = App.newNote(app);
		App.setText(note, "remember");
		Thread.sleep(500);
		// Without a pass nothing is written, even half a second after the edit.
		assertFalse(App.saved().containsKey("notes"));
		App.pass(app);
		Gui.until(() -> App.saved().containsKey("notes"));
		assertEquals("remember", App.savedText());
	}

	/** Runs the program in a process of its own, which ExitRun ends by the button or the close box. */
	static void exitBy(String how) throws Exception
	{
		// Deleted so only what the child process writes is read afterwards.
		new File(App.CFG).delete();
		// The child runs with the same Java and class path as this test.
		Process run = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "ExitRun", how).inheritIO().start();
		// ExitRun exits with 1 after ten seconds, so 0 shows the program ended the process itself.
		assertEquals(0, run.waitFor());
		ConfigureObject saved = App.saved();
		// The position ExitRun set before exiting must be in the saved config.
		assertEquals(new Point(150, 160), saved.getData("position"));
		assertEquals("saved at exit", ((NoteData)((Vector)saved.getData("notes")).elementAt(0)).text);
	}

	@Test
	public void exitAndCloseBoxSaveThenEnd() throws Exception
	{
		exitBy("button");
		exitBy("close");
	}
}
