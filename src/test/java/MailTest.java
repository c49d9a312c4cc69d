/*
 * Runs a local SMTP server from the SubEthaSMTP library on the loopback address and drives the
 * Mail button of a note against it. setUp starts the server before the program, which starts with
 * its config file deleted and gets one note of two lines, the second starting with a dot. The
 * server's listener refuses recipients starting with "nobody" and records each accepted delivery.
 * Its session handler counts open connections, so a test can see that a send closed its socket.
 * tearDown stops the program before the server. The last test calls the SMTP class directly rather
 * than through the dialog.
 */
import cylelio.awt.Gui;
import cylelio.awt.SendMailStatusDialog;
import cylelio.net.MailUnsuccessfulException;
import cylelio.net.SMTP;

import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.TextField;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.subethamail.smtp.helper.SimpleMessageListener;
import org.subethamail.smtp.server.SMTPServer;
import org.subethamail.smtp.server.Session;
import org.subethamail.smtp.server.SessionHandler;

import static org.junit.Assert.*;

/** Mails a note through the Mail button to an SMTP server on this machine, port 25. */
public class MailTest
{
	StickyNotes app;
	Note note;
	SMTPServer server;
	/**
	 * Filled by the server's listener, one entry per accepted recipient of each message: one mail
	 * to three recipients gives three entries.
	 */
	List<String> received = new ArrayList<>();
	/**
	 * Goes up on each accepted session and down at each session end, so zero means every
	 * connection has been closed.
	 */
	AtomicInteger connected = new AtomicInteger();

	@Before
	public void setUp() throws Exception
	{
		server = SMTPServer.port(25).bindAddress(InetAddress.getByName("127.0.0.1"))
			.simpleMessageListener(new SimpleMessageListener() {
				public boolean accept(String from, String recipient)
				{
					// Refusing here makes the server reject the recipient, which
					// closeAfterSendClosesOnlyWhenSent expects to reach the status dialog as a 553
					// error.
					return !recipient.startsWith("nobody");
				}
				public void deliver(String from, String recipient, java.io.InputStream data) throws java.io.IOException
				{
					// The entry is the envelope line, then the message exactly as received,
					// headers and body, so the tests can check header order and CRLF endings.
					received.add(from + " > " + recipient + "\n" + new String(data.readAllBytes()));
				}
			}).sessionHandler(new SessionHandler() {
				public SessionAcceptance accept(Session session)
				{
					connected.incrementAndGet();
					return SessionAcceptance.success();
				}
				public void onSessionEnd(Session session)
				{
					connected.decrementAndGet();
				}
			}).build();
		server.start();
		app = App.start(true);
		note = App.newNote(app);
		// The dot that starts the second line has to be doubled on the wire and removed again by
		// the server.
		App.setText(note, "Buy milk\n.5 kg sugar");
	}

	@After
	public void tearDown() throws Exception
	{
		App.stop(app);
		server.stop();
	}

	/**
	 * Puts into the live config the two keys the Mail button needs before it opens its dialog.
	 * withoutIdentityOrRecipientNothingIsSent shows that the address alone is not enough.
	 */
	void identity()
	{
		app.config.putData("e-mail address", "jane@example.org");
		app.config.putData("SMTP server", "127.0.0.1");
	}

	/** Fills in the Mail dialog and presses OK. */
	void mail(String to, String subject, boolean close) throws Exception
	{
		Gui.click(note.Mail_button);
		Dialog dialog = (Dialog)Gui.window("Mail note");
		List<TextField> fields = Gui.all(dialog, TextField.class);
		// The subject field opens holding the note's title, which is Note 1 for the first note.
		assertEquals("Note 1", fields.get(1).getText());
		// Set on the event queue. Field 0 takes the recipients and field 1 the subject; the first
		// check box is close after send.
		Gui.later(() -> {
			fields.get(0).setText(to);
			fields.get(1).setText(subject);
			Gui.all(dialog, Checkbox.class).get(0).setState(close);
		});
		Gui.press(Gui.button(dialog, "OK"));
	}

	void dismiss(String title) throws Exception
	{
		Dialog message = (Dialog)Gui.window(title);
		Gui.press(Gui.button(message, "OK"));
		Gui.waitGone(message);
	}

	@Test
	public void withoutIdentityOrRecipientNothingIsSent() throws Exception
	{
		// A fresh config has neither key, so the No Identity message appears instead of the Mail
		// dialog.
		Gui.click(note.Mail_button);
		dismiss("No Identity!");
		app.config.putData("e-mail address", "jane@example.org");
		Gui.click(note.Mail_button);
		dismiss("No Identity!");

		identity();
		// Only a comma and spaces: the list holds no address, so the No recipient message comes
		// and the Mail dialog stays open to be cancelled.
		mail(" , ", "Hello", false);
		dismiss("No recipient!");
		Dialog dialog = (Dialog)Gui.window("Mail note");
		Gui.press(Gui.button(dialog, "Cancel"));
		Gui.waitGone(dialog);
		// After Cancel the note is showing and enabled again.
		assertTrue(note.isShowing() && note.enabled);
		assertTrue(received.isEmpty());
	}

	@Test
	public void eachRecipientGetsTheNoteWithFromAndSignature() throws Exception
	{
		File signature = File.createTempFile("signature", ".txt");
		signature.deleteOnExit();
		// The signature file's text is added after the note body.
		Files.writeString(signature.toPath(), "-- Jane\n");
		identity();
		app.config.putData("real name", "Jane Example");
		app.config.putData("signature file", signature.getPath());

		// A comma and a space both separate recipients, so three addresses give three deliveries
		// in this order.
		mail("ann@example.org, bob@example.org carl@example.org", "Shopping", false);
		Gui.until(() -> received.size() >= 3);
		assertEquals(3, received.size());
		assertTrue(received.get(1).startsWith("jane@example.org > bob@example.org\n"));
		String text = received.get(2);
		assertTrue(text, text.contains("X-Mailer: Cyno's StickyNotes 2.0 - Build 19980126\r\n"));
		// the From line is the last header, and a blank line ends them
		assertTrue(text, text.contains("Subject: Shopping\r\nFrom: Jane Example <jane@example.org>\r\n\r\nBuy milk\r\n.5 kg sugar\r\n-- Jane\r\n"));
		// every line ends in CRLF, so the server takes the stuffed dot off again
		String data = text.substring(text.indexOf('\n') + 1);
		// data starts after the envelope line that deliver put before the message.
		assertFalse(data, data.replace("\r\n", "").contains("\n"));
		assertTrue(note.isShowing());
	}

	/** Waits for the status dialog's error, answers it with Cancel, and returns the error text. */
	String mailError() throws Exception
	{
		SendMailStatusDialog status = (SendMailStatusDialog)Gui.window("Sending mail");
		Gui.mailEnded(status);
		// The second label of the status dialog carries the error text.
		String error = Gui.all(status, Label.class).get(1).getText();
		Gui.press(Gui.button(status, "Cancel"));
		Gui.waitGone(status);
		return error;
	}

	@Test
	public void closeAfterSendClosesOnlyWhenSent() throws Exception
	{
		identity();
		// The server refuses this recipient, so with close after send set the note must still stay
		// open and listed.
		mail("nobody@example.org", "Refused", true);
		assertTrue(mailError().startsWith("553"));
		assertTrue(note.isShowing() && app.notes.contains(note));

		mail("ann@example.org", "Sent", true);
		Gui.until(() -> !note.isShowing());
		assertFalse(app.notes.contains(note));
		// Only the accepted mail arrived; the refused one delivered nothing.
		assertEquals(1, received.size());
	}

	@Test
	public void aServerThatHangsUpGivesTheErrorAndTheProgramGoesOn() throws Exception
	{
		// The server is stopped to free port 25 for a plain socket that takes one connection and
		// closes it before sending any greeting.
		server.stop();
		try (ServerSocket hangUp = new ServerSocket(25, 5, InetAddress.getByName("127.0.0.1"))) {
			new Thread(() -> {
				try {
					hangUp.accept().close();
				} catch (java.io.IOException e) {
				}
			}).start();
			identity();
			mail("ann@example.org", "Hung up", true);
			assertEquals("Connection closed by server!", mailError());
		}
		assertTrue(note.isShowing() && app.notes.contains(note));
		// A new note can still be made, so the failed send left the program working.
		App.newNote(app);
		assertEquals(2, app.notes.size());
	}

	@Test
	public void smtpStuffsDotsAndRefusesLineBreaksInHeaders() throws Exception
	{
		// Sent directly. The body has a line starting with a dot, a lone dot, and a line starting
		// with two dots, and the server's copy must match exactly. That works only if each leading
		// dot went out doubled, since a lone dot line would otherwise end the message early.
		SMTP.mail("127.0.0.1", "jane@example.org", "ann@example.org", null, "Dots", ".first\r\nmiddle\r\n.\r\n..last");
		String text = received.get(0);
		assertTrue(text, text.contains("X-Mailer: CI Class Package\r\n"));
		assertTrue(text, text.endsWith("Subject: Dots\r\n\r\n.first\r\nmiddle\r\n.\r\n..last\r\n"));
		try {
			// A line break in the subject would begin a new header line, so the call must throw
			// before delivering anything.
			SMTP.mail("127.0.0.1", "jane@example.org", "ann@example.org", null, "Two\nlines", "text");
			fail("line break in the subject was sent");
		} catch (MailUnsuccessfulException expected) {
		}
		assertEquals(1, received.size());
		// the refused send still closes its connection
		Gui.until(() -> connected.get() == 0);
		assertEquals(0, connected.get());

		// a reply of several lines is read to its last
		DataInputStream replies = new DataInputStream(new ByteArrayInputStream("220-mail.example.org\r\n220-hello\r\n220 ready\r\n250 OK\r\n".getBytes()));
		assertEquals("220 ready", SMTP.getResponse(replies));
		assertEquals("250 OK", SMTP.getResponse(replies));
	}
}
