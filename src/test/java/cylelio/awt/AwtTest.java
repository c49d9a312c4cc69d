/*
 * Exercises the package's AWT widgets and dialogs on a shared owner frame, driving them through
 * the Gui helper. Events are posted on the event queue with Gui.later, Gui.press or Gui.click. The
 * test thread then blocks in Gui.sync, Gui.window, Gui.until or Gui.waitGone before it asserts, so
 * a dialog whose show blocks cannot stall the test. Checks on animated or delayed behaviour sleep
 * between reads. After each test every window is disposed, so later tests find no leftovers.
 */
package cylelio.awt;

import cylelio.io.NotDirectoryException;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class AwtTest
{
	/**
	 * Owner for the dialogs and host for the image button; JUnit builds a new test instance per
	 * test, so each test gets its own frame, and tearDown disposes it.
	 */
	Frame frame = new Frame("owner");

	@After
	public void tearDown()
	{
		// Disposes every window, so a dialog or tip left open by a failing assertion does not leak
		// into the next test.
		Gui.disposeAll();
	}

	@Test
	public void progressShowsPercentageInEachMode() throws Exception
	{
		ProgressDialog dialog = new ProgressDialog(frame, "Working", ProgressIndicator.SEGMENT);
		dialog.show();
		dialog.setPercentage(47);
		assertEquals(47, dialog.getPercentage());
		// The label mirrors the percentage as text with a percent sign.
		assertEquals("47%", dialog.percentage.getText());
		// Lets the event queue finish handling the show, so the indicator has a laid-out size
		// before it is painted into an image.
		Gui.sync();

		// 47% of 20 segments fills 9 whole blocks
		ProgressIndicator bar = dialog.indicator;
		Dimension d = bar.getSize();
		BufferedImage image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		bar.paint(image.getGraphics());
		int blocks = 0;
		// Counts runs of blue along the middle row: a blue pixel whose left neighbour is not blue
		// starts a block, so the gaps between segments separate the count; starting at x = 1 keeps
		// x - 1 in range.
		for (int x = 1; x < d.width - 1; x++)
			if (image.getRGB(x, d.height / 2) == Color.blue.getRGB() && image.getRGB(x - 1, d.height / 2) != Color.blue.getRGB())
				blocks++;
		assertEquals(9, blocks);

		// In scan mode the indicator moves on its own, so after 400 ms the percentage has left 47.
		dialog.setMode(ProgressIndicator.SCAN);
		Thread.sleep(400);
		assertNotEquals(47, dialog.getPercentage());
		// Solid mode stops the movement: the first read waits 200 ms for a last step to land, then
		// the value must hold for another 300 ms.
		dialog.setMode(ProgressIndicator.SOLID);
		Thread.sleep(200);
		int stopped = dialog.getPercentage();
		Thread.sleep(300);
		assertEquals(stopped, dialog.getPercentage());

		// disposing the dialog stops the scan, and showing it again starts it
		dialog.setMode(ProgressIndicator.SCAN);
		dialog.dispose();
		Thread.sleep(200);
		stopped = dialog.getPercentage();
		Thread.sleep(300);
		assertEquals(stopped, dialog.getPercentage());
		// Showing again restarts the movement in the SCAN mode set before dispose, so the value
		// changes once more.
		dialog.show();
		Thread.sleep(300);
		assertNotEquals(stopped, dialog.getPercentage());
	}

	/**
	 * Builds a blank component whose preferred size is the only property the layout reads here.
	 */
	static Canvas cell(int width, int height)
	{
		Canvas c = new Canvas();
		c.setPreferredSize(new Dimension(width, height));
		return c;
	}

	@Test
	public void ticTacToeLayoutStretchesTheMiddle()
	{
		// Gaps are 5 both ways. Each column takes the widest preferred width in it and each row
		// the tallest: 50 + 10 + 40 + 2 * 5 = 110 wide, and 20 + 10 + 30 + 2 * 5 = 70 high, with
		// the middle row set by center's 10 rather than east's 5.
		TicTacToeLayout layout = new TicTacToeLayout(5, 5);
		Panel panel = new Panel(layout);
		Canvas northwest = cell(50, 20), center = cell(10, 10), southeast = cell(40, 30), east = cell(40, 5);
		panel.add("Northwest", northwest);
		panel.add("Center", center);
		panel.add("Southeast", southeast);
		panel.add("East", east);
		// A name that matches no region is not placed; the 99 by 99 cell would otherwise enlarge
		// both totals.
		panel.add("Nowhere", cell(99, 99));
		assertEquals(new Dimension(110, 70), layout.preferredLayoutSize(panel));
		// The outer columns and rows keep their preferred sizes and the middle takes the rest: 300
		// - 50 - 40 - 10 = 200 wide and 200 - 20 - 30 - 10 = 140 high, so east starts at 50 + 5 +
		// 200 + 5 = 260.
		panel.setSize(300, 200);
		layout.layoutContainer(panel);
		assertEquals(new Rectangle(0, 0, 50, 20), northwest.getBounds());
		assertEquals(new Rectangle(55, 25, 200, 140), center.getBounds());
		assertEquals(new Rectangle(260, 25, 40, 140), east.getBounds());
		assertEquals(new Rectangle(260, 170, 40, 30), southeast.getBounds());
		// Without center the middle column has no width and the middle row takes east's 5: 50 + 0
		// + 40 + 10 = 100 wide, 20 + 5 + 30 + 10 = 65 high.
		layout.removeLayoutComponent(center);
		assertEquals(new Dimension(100, 65), layout.preferredLayoutSize(panel));
	}

	@Test
	public void ticTacToeLayoutAsksTheLibrarysOwnSizes()
	{
		// The layout uses each component's own preferred size: the dial is 50 by 50 at the origin,
		// and the 35 by 35 button sits flush in the far corner at 300 - 35 = 265 and 200 - 35 =
		// 165.
		TicTacToeLayout layout = new TicTacToeLayout(5, 4);
		Panel panel = new Panel(layout);
		Dial dial = new Dial();
		ImageButton button = new ImageButton(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "Tip");
		panel.add("Northwest", dial);
		panel.add("Southeast", button);
		panel.setSize(300, 200);
		layout.layoutContainer(panel);
		assertEquals(new Rectangle(0, 0, 50, 50), dial.getBounds());
		assertEquals(new Rectangle(265, 165, 35, 35), button.getBounds());
	}

	@Test
	public void lineAndLocation()
	{
		BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		Line across = new Line(Line.HORIZONTAL), down = new Line(Line.VERTICAL);
		across.setSize(20, 10);
		down.setSize(20, 10);
		java.awt.Graphics g = image.getGraphics();
		g.setColor(Color.white);
		// The horizontal line reaches the top-right pixel but leaves the bottom-left black; the
		// vertical line then paints that pixel.
		across.paint(g);
		assertEquals(Color.white.getRGB(), image.getRGB(19, 0));
		assertEquals(Color.black.getRGB(), image.getRGB(0, 9));
		down.paint(g);
		assertEquals(Color.white.getRGB(), image.getRGB(0, 9));

		// Location keeps a window of the given size on screen: a point past the right edge and
		// above the top is pulled back to width - 100 and 0, a point that fits is kept, and a size
		// alone gives a centred position.
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		assertEquals(new Point(screen.width - 100, 0), new Location(new Point(screen.width - 10, -5), new Dimension(100, 50)));
		assertEquals(new Point(30, 40), new Location(new Point(30, 40), new Dimension(100, 50)));
		assertEquals(new Point((screen.width - 100) / 2, (screen.height - 50) / 2), new Location(new Dimension(100, 50)));
	}

	static void open(FileDirList list, String item)
	{
		// Sends the action event that a double-click on a row produces, with the row text as the
		// command, through the list's own dispatch.
		list.dispatchEvent(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, item));
	}

	@Test
	public void fileDirListBrowsesFolders() throws Exception
	{
		// A fresh temporary folder holds a subfolder with one file, plus a plain file.
		File top = Files.createTempDirectory("browse").toFile();
		File sub = new File(top, "sub");
		sub.mkdir();
		new File(sub, "inner.txt").createNewFile();
		File plain = new File(top, "plain.txt");
		plain.createNewFile();

		FileDirList list = new FileDirList(top);
		Label path = new Label();
		list.setPathLabel(path);
		// Row 0 is the parent-folder entry; the order of the other rows is not checked.
		assertEquals(FileDirList.ParentDirStr, list.getItem(0));
		assertTrue(Arrays.asList(list.getItems()).containsAll(Arrays.asList("sub", "plain.txt")));
		// Opening a folder row moves into it, relists it and updates the attached path label.
		open(list, "sub");
		assertEquals(sub, list.getCurrentDirectory());
		assertEquals(Arrays.asList(FileDirList.ParentDirStr, "inner.txt"), Arrays.asList(list.getItems()));
		assertEquals(sub.getPath(), path.getText());
		open(list, FileDirList.ParentDirStr);
		assertEquals(top, list.getCurrentDirectory());
		// Opening a plain file leaves the current folder unchanged.
		open(list, "plain.txt");
		assertEquals(top, list.getCurrentDirectory());

		// a folder that can no longer be listed shows only its parent row
		open(list, "sub");
		new File(sub, "inner.txt").delete();
		sub.delete();
		// update relists a folder that no longer exists; the list stays on it rather than moving
		// away.
		list.update();
		assertEquals(sub, list.getCurrentDirectory());
		assertEquals(Arrays.asList(FileDirList.ParentDirStr), Arrays.asList(list.getItems()));
		open(list, FileDirList.ParentDirStr);
		list.select(list.getItemCount() - 1);
		// getSelectedFile resolves the selected row's text against the current folder.
		assertEquals(new File(top, list.getSelectedItem()), list.getSelectedFile());
		assertThrows(NotDirectoryException.class, () -> new FileDirList(plain.getPath()));
	}

	@Test
	public void imageButtonActsTogglesAndShowsItsTip() throws Exception
	{
		ImageButton button = new ImageButton(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "Tip");
		// A 32 by 32 image gives a 35 by 35 preferred size.
		assertEquals(new Dimension(35, 35), button.getPreferredSize());
		List<String> heard = new ArrayList<>();
		// Records each action command; the tip text serves as the command.
		button.addActionListener(e -> heard.add(e.getActionCommand()));
		frame.add(button);
		frame.pack();
		frame.setVisible(true);

		Gui.click(button);
		Gui.sync();
		// A disabled button ignores the click, so only the first click is heard.
		button.setEnabled(false);
		Gui.click(button);
		Gui.sync();
		assertEquals(Arrays.asList("Tip"), heard);

		button.setEnabled(true);
		// In toggle mode each click flips the toggle state.
		button.setToggle(true);
		Gui.click(button);
		Gui.sync();
		assertTrue(button.getToggleState());
		Gui.click(button);
		Gui.sync();
		assertFalse(button.getToggleState());

		int frames = Frame.getFrames().length;
		// Entering the button opens the tip after a delay; the loop polls every 50 ms, for up to
		// three seconds, for a showing window that holds a BorderedLabel.
		Gui.later(() -> Gui.mouse(button, MouseEvent.MOUSE_ENTERED, 5, 5));
		BorderedLabel tip = null;
		for (int i = 0; i < 60 && tip == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isShowing() && !Gui.all(w, BorderedLabel.class).isEmpty())
					tip = Gui.all(w, BorderedLabel.class).get(0);
		}
		assertEquals("Tip", tip.text);
		// the tip leaves no frame of its own behind
		assertEquals(frames, Frame.getFrames().length);
		// Leaving the button closes the tip window, which is the label's parent.
		Gui.later(() -> Gui.mouse(button, MouseEvent.MOUSE_EXITED, 5, 5));
		Gui.waitGone((Window)tip.getParent());
	}

	@Test
	public void fontDialogNamesColoursBothWays()
	{
		// Each of these colours maps to a name and back to an equal colour.
		for (Color c : new Color[] {Color.black, Color.darkGray, Color.lightGray, Color.orange, Color.pink, Color.yellow})
			assertEquals(c, FontDialog.getColor(FontDialog.getColorName(c)));
		// Naming goes by RGB value, so a new equal Color gets the standard name; an unknown colour
		// gets a fixed text, and an unknown name falls back to black.
		assertEquals("Magenta", FontDialog.getColorName(new Color(255, 0, 255)));
		assertEquals("unlisted color", FontDialog.getColorName(new Color(1, 2, 3)));
		assertEquals(Color.black, FontDialog.getColor("Mauve"));
	}

	@Test
	public void dialogsReportHowTheyWereClosed() throws Exception
	{
		YesNoCancelDialog ask = new YesNoCancelDialog(frame, "Save?", "Save the note?\nIt has changed.");
		// show runs on the event queue while the test thread waits in Gui.window, then presses No.
		Gui.later(ask::show);
		Gui.press(Gui.button((YesNoCancelDialog)Gui.window("Save?"), "No"));
		Gui.waitGone(ask);
		assertEquals(YesNoCancelDialog.NO, ask.getDecision());
		// With custom button labels, closing from the window itself counts as cancel.
		YesNoCancelDialog closed = new YesNoCancelDialog(frame, "Close?", "Close it?", "Ja", "Nein", "Abbruch");
		Gui.later(closed::show);
		Gui.window("Close?");
		Gui.later(() -> closed.dispatchEvent(new WindowEvent(closed, WindowEvent.WINDOW_CLOSING)));
		Gui.waitGone(closed);
		assertEquals(YesNoCancelDialog.CANCEL, closed.getDecision());

		// Runs once per button: OK reports true and keeps the text, Cancel reports false and
		// returns an empty string.
		for (String button : new String[] {"OK", "Cancel"}) {
			URLDialog url = new URLDialog(frame);
			url.field.setText("http://example.org/");
			Gui.later(url::show);
			Gui.press(Gui.button((URLDialog)Gui.window("Enter URL"), button));
			Gui.waitGone(url);
			assertEquals(button.equals("OK"), url.getDecision());
			assertEquals(button.equals("OK") ? "http://example.org/" : "", url.getURLString());
		}

		MessageDialog message = new MessageDialog(frame, "Note", "Saved.");
		Gui.later(message::show);
		Gui.window("Note");
		Gui.later(() -> message.dispatchEvent(new WindowEvent(message, WindowEvent.WINDOW_CLOSING)));
		Gui.waitGone(message);
	}

	@Test
	public void entryDialogClosesAfterTypingAndKeepsItsEntry() throws Exception
	{
		// The field is focused and retyped on the event queue, then the window is closed instead
		// of confirmed.
		EntryDialog entry = new EntryDialog(frame, "Rename");
		entry.setEntry("Groceries");
		Gui.later(entry::show);
		Gui.window("Rename");
		Gui.later(entry.field::requestFocus);
		Gui.until(entry.field::hasFocus);
		assertTrue(entry.field.hasFocus());
		Gui.later(() -> entry.field.setText("Other"));
		Gui.later(() -> entry.dispatchEvent(new WindowEvent(entry, WindowEvent.WINDOW_CLOSING)));
		Gui.waitGone(entry);
		// Closing without confirming keeps the preset entry, not the typed text.
		assertEquals("Groceries", entry.getEntry());
	}

	@Test
	public void sendMailStatusShowsAnUnreachableServer() throws Exception
	{
		Vector to = new Vector(Arrays.asList("ann@example.org"));
		// Port 1 on the loopback address refuses the connection, so the dialog's mail thread fails
		// quickly.
		SendMailStatusDialog status = new SendMailStatusDialog(new Point(0, 0), "Sending", "127.0.0.1", 1, "jane@example.org", to, "test", "Hi", "text");
		Gui.mailEnded(status);
		assertEquals(SendMailStatusDialog.ERROR, status.getStatus());
		assertEquals("Error encountered . . .", status.label1.getText());
		assertTrue(status.label2.getText().startsWith("Socket connection to 127.0.0.1 failed!"));
		// Cancel closes the dialog once the error shows.
		Gui.press(Gui.button(status, "Cancel"));
		Gui.waitGone(status);
	}
}
