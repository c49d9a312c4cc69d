/*
 * Checks the main window across starts: its toolbar, the config written on a fresh start,
 * numbering of new notes, the background thread under a very long auto save interval, and notes
 * restored after Save and a restart. Each test starts the program itself; tearDown stops whatever
 * instance app holds, so a test that restarts must reassign app.
 */
import cylelio.awt.Gui;
import cylelio.awt.ImageButton;
import cylelio.io.ConfigureObject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class StickyNotesTest
{
	StickyNotes app;

	@After
	public void tearDown() throws Exception
	{
		App.stop(app);
	}

	@Test
	public void startShowsFiveButtonsAndWritesDefaultConfig() throws Exception
	{
		app = App.start(true);
		List<ImageButton> buttons = Gui.all(app, ImageButton.class);
		assertEquals(5, buttons.size());
		assertEquals("New Note", buttons.get(0).getLabel());
		assertEquals("Exit", buttons.get(4).getLabel());
		assertTrue(app.isShowing());

		ConfigureObject saved = App.saved();
		assertEquals(new Dimension(250, 250), saved.getData("note size"));
		assertEquals(Boolean.FALSE, saved.getData("note word wrap"));
		assertEquals(Color.yellow, saved.getData("background"));
		// A fresh config holds the defaults but no notes key until there is a note to save.
		assertFalse(saved.containsKey("notes"));
	}

	@Test
	public void newNotesAreNumbered() throws Exception
	{
		app = App.start(true);
		Note first = App.newNote(app);
		Note second = App.newNote(app);
		assertEquals("Note 1", first.getTitle());
		assertEquals("Note 2", second.getTitle());
		assertEquals(new Dimension(250, 250), second.getSize());
		assertEquals(Color.yellow, second.getTextBackground());
	}

	@Test
	public void longAutoSaveIntervalKeepsTheThreadRenumbering() throws Exception
	{
		app = App.start(true);
		// A very long interval, yet a forced pass must still renumber and the thread must stay
		// alive.
		app.config.putData("auto save minutes", new Integer(40000));
		Note first = App.newNote(app);
		Note second = App.newNote(app);
		App.pass(app);
		Gui.later(() -> first.dispatchEvent(new WindowEvent(first, WindowEvent.WINDOW_CLOSING)));
		Gui.sync();
		App.pass(app);
		Gui.until(() -> "Note 1".equals(second.getTitle()));
		assertTrue(app.reCalcThread.isAlive());
		assertEquals("Note 1", second.getTitle());
	}

	@Test
	public void saveThenRestartRestoresNotes() throws Exception
	{
		app = App.start(true);
		Note first = App.newNote(app);
		Note second = App.newNote(app);
		App.setText(first, "first text");
		App.setText(second, "second text");
		// Position and size set here must come back after the restart.
		first.setBounds(30, 40, 260, 270);
		Gui.click(app.Save_button);
		Gui.sync();
		App.stop(app);

		app = App.start(false);
		Gui.sync();
		assertEquals(2, app.notes.size());
		Note again = (Note)app.notes.elementAt(0);
		assertEquals("first text", again.getText());
		assertEquals(new Point(30, 40), again.getLocation());
		assertEquals(new Dimension(260, 270), again.getSize());
		assertEquals("Note 2", ((Note)app.notes.elementAt(1)).getTitle());
		assertEquals("second text", ((Note)app.notes.elementAt(1)).getText());

		// with no notes left, Save drops the "notes" key
		App.stop(app);
		// Cleared because tearDown would stop this instance again, and the first stop already set
		// its thread field to null.
		app = null;
		ConfigureObject saved = App.saved();
		// An empty notes list written by hand: Save with no notes must remove the key, not keep
		// it.
		saved.putData("notes", new Vector());
		saved.WriteConfig();
		app = App.start(false);
		Gui.click(app.Save_button);
		Gui.sync();
		assertFalse(App.saved().containsKey("notes"));
	}
}
