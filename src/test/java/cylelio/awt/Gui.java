package cylelio.awt;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/** Test helper: drives AWT windows on the event queue, as a user's clicks would. */
public class Gui
{
	public static void later(Runnable r)
	{
		// Runs r on the event queue and returns without waiting.
		EventQueue.invokeLater(r);
	}

	/** Waits until the event queue has handled everything posted so far. */
	public static void sync() throws Exception
	{
		EventQueue.invokeAndWait(() -> {});
	}

	/** Waits for a showing dialog whose title starts with the text; the newest wins. */
	public static Window window(String title) throws Exception
	{
		// Tries 200 times at 50 ms each, about 10 s, and accepts only dialogs.
		for (int i = 0; i < 200; i++) {
			Window[] windows = Window.getWindows();
			for (int n = windows.length - 1; n >= 0; n--) {
				Window w = windows[n];
				if (w.isShowing() && w instanceof Dialog && ((Dialog)w).getTitle().startsWith(title))
					return w;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + title);
	}

	/** Waits up to five seconds for the condition; the assertion that follows tells the outcome. */
	public static void until(java.util.function.BooleanSupplier condition) throws Exception
	{
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
	}

	/** Waits until the status dialog's thread has ended: its error shows and it will not show itself again. */
	public static void mailEnded(SendMailStatusDialog status) throws Exception
	{
		// Waits at most 10 s; it also returns if the thread is still running.
		status.MailThread.join(10000);
	}

	public static void waitGone(Window w) throws Exception
	{
		// About 10 s of polling. The final sync lets close handlers queued behind the hide finish
		// before the caller asserts.
		for (int i = 0; i < 200 && w.isShowing(); i++)
			Thread.sleep(50);
		if (w.isShowing())
			throw new AssertionError("still showing: " + w);
		sync();
	}

	/** All components of the class inside c, in depth-first order. */
	public static <T> List<T> all(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			// A matching container is added before its own matches, giving depth-first order.
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container)child, type));
		}
		return found;
	}

	public static Button button(Container c, String label)
	{
		for (Button b : all(c, Button.class))
			if (b.getLabel().equals(label))
				return b;
		throw new AssertionError("no button " + label);
	}

	/** Presses the button on the event queue; it returns at once, also when a modal dialog opens. */
	public static void press(Button b)
	{
		// Dispatching the action event directly needs no mouse or focus.
		later(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
	}

	public static void mouse(Component c, int id, int x, int y)
	{
		// A single left-button event without modifiers, handled on the caller's thread.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** Clicks the image button on the event queue, and returns at once. */
	public static void click(ImageButton b)
	{
		later(() -> {
			// Press and release share one queued task, so no other event can come between them.
			mouse(b, MouseEvent.MOUSE_PRESSED, 2, 2);
			mouse(b, MouseEvent.MOUSE_RELEASED, 2, 2);
		});
	}

	public static void disposeAll()
	{
		for (Window w : Window.getWindows())
			w.dispose();
	}
}
