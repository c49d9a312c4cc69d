import cylelio.awt.Gui;
import cylelio.io.ConfigureObject;

import java.io.File;
import java.util.Vector;

/** Test helper: starts and stops the program in the working directory, where its images are. */
class App
{
	/**
	 * This is relative to the working directory, where the program reads and writes its config.
	 */
	static final String CFG = "StickyNotes.cfg";

	static StickyNotes start(boolean fresh) throws Exception
	{
		if (fresh)
			new File(CFG).delete();
		StickyNotes app = new StickyNotes();
		// the background thread's first pass is over once it sleeps
		Gui.until(() -> app.reCalcThread.getState() == Thread.State.TIMED_WAITING);
		return app;
	}

	/** Ends the background thread after its current pass, and closes every window. */
	static void stop(StickyNotes app) throws Exception
	{
		if (app != null) {
			Thread t = app.reCalcThread;
			app.reCalcThread = null;
			t.interrupt();
			// join waits at most 10 seconds; the windows are disposed whether or not the thread
			// has ended.
			t.join(10000);
		}
		Gui.disposeAll();
	}

	/** Starts one pass of the background thread now rather than after the auto save interval. */
	static void pass(StickyNotes app) throws Exception
	{
		// The interrupt cuts the thread's sleep short, so a pass runs now.
		app.reCalcThread.interrupt();
		// This gives the pass 300 ms to run before the event queue is drained.
		Thread.sleep(300);
		Gui.sync();
	}

	static ConfigureObject saved()
	{
		ConfigureObject config = new ConfigureObject(CFG);
		config.ReadConfig();
		return config;
	}

	/** The text of the first note in the saved config. */
	static String savedText()
	{
		// This throws if the saved config holds no notes.
		return ((NoteData)((Vector)saved().getData("notes")).elementAt(0)).text;
	}

	/** Sets a note's text on the event queue: the text area's peer repaints at once, which off it can fail. */
	static void setText(Note note, String text) throws Exception
	{
		java.awt.EventQueue.invokeAndWait(() -> note.setText(text));
	}

	static Note newNote(StickyNotes app) throws Exception
	{
		int count = app.notes.size();
		Gui.click(app.NewNote_button);
		// Waits until the note is added, then lets its window finish showing.
		Gui.until(() -> app.notes.size() != count);
		Gui.sync();
		return (Note)app.notes.lastElement();
	}
}
