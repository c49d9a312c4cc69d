import cylelio.awt.Gui;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;

/** Test helper, run as a process by ToolbarTest: starts the program with main(), then exits it. */
public class ExitRun
{
	public static void main(String[] args) throws Exception
	{
		StickyNotes.main(args);
		StickyNotes app = null;
		// main returns with the frame up, so the frame is found among the open windows.
		for (Window w : Window.getWindows())
			if (w instanceof StickyNotes)
				app = (StickyNotes)w;
		App.setText(App.newNote(app), "saved at exit");
		app.setLocation(150, 160);
		Gui.sync();
		if (args[0].equals("button")) {
			Gui.click(app.Exit_button);
		} else {
			StickyNotes frame = app;
			// The close box is a WINDOW_CLOSING on the event queue, as the window system sends it.
			EventQueue.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		}
		Thread.sleep(10000);
		// Reached only if the program has not exited within 10 seconds; exit code 1 fails exitBy.
		System.exit(1);
	}
}
