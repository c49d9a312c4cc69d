import cylelio.awt.Location;
import cylelio.awt.MessageDialog;
import cylelio.awt.SendMailStatusDialog;
import cylelio.io.ioRoutines;
import cylelio.net.SMTP;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Modal dialog that collects recipients and a subject, then sends the note's text through
 * SendMailStatusDialog.
 */
public class MailDialog extends Dialog 
						implements 	ActionListener, WindowListener {

	public static final String EOL = System.getProperty("line.separator");
	protected Button OK_button, Cancel_button;
	protected Checkbox Close_checkbox;
	protected TextField recipient, subject;
	protected StickyNotes app;
	protected Note note;

	/**
	 * Create a new mail dialog.
	 * @param note the note to be mailed
	 * @param app the parent of this dialog
	 */

	public MailDialog(Note note, StickyNotes app) {
		// Modal, so the caller's setVisible(true) does not return until this dialog is hidden.
		super(app, "Mail note . . .", true);
		Container buttonpanel, fieldpanel;
		this.app = app;
		this.note = note;

		fieldpanel = new Panel();
		fieldpanel.setLayout(new GridLayout(5,1));
		fieldpanel.add(new Label("To: (Separated by space or comma)",
								Label.LEFT));
		recipient = new TextField(50);
		fieldpanel.add(recipient);
		fieldpanel.add(new Label("Subject:", Label.LEFT));
		subject = new TextField(this.note.getTitle());
		fieldpanel.add(subject);
		Close_checkbox = new Checkbox("Close note after send");
		fieldpanel.add(Close_checkbox);

		buttonpanel = new Panel();
		buttonpanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		OK_button = new Button("OK");
		buttonpanel.add(OK_button);
		Cancel_button = new Button("Cancel");
		buttonpanel.add(Cancel_button);
		setLayout(new BorderLayout());

		add("Center", fieldpanel);
		add("South", buttonpanel);
		pack();

		// Self as listenter.
		OK_button.addActionListener(this);
		Cancel_button.addActionListener(this);

		// Restores the last saved choice; the stored value must be a Boolean or the cast throws.
		if (this.app.config.containsKey("close note after send"))
			Close_checkbox.setState(((Boolean)this.app.config.getData("close note after send")).booleanValue());
		addWindowListener(this);		 
	}

	// ActionListener implementation.
	public void actionPerformed(ActionEvent e) {

		final String command = e.getActionCommand();
		if (command.equals(OK_button.getLabel())) {
			// Parse destination out and send mail.

			// First parse out addresses.
			StringTokenizer toks = new StringTokenizer(recipient.getText(), " ,");
			Vector recipients = new Vector();

			while (toks.hasMoreTokens())
				recipients.addElement(toks.nextToken());

			// Error.
			if (recipients.isEmpty()) {
				MessageDialog errormessage = new MessageDialog(
								app, "No recipient!",
								"You must specify at least one recipient.");

				errormessage.setLocation(new Location(errormessage.getSize()));
				errormessage.show();
				return;
			}

			// Store true/false of Close_checkbox
			app.config.putData("close note after send",
								new Boolean(Close_checkbox.getState()));

			// OK, looks good, hide dialog and send mail.
			setVisible(false);
			// The blank line ends the headers, so that the note's first line is not taken for one.
			String mailbody = EOL + note.getText();
			// The From line is added only when a real name is stored and uses both the name and
			// the e-mail address keys; it goes before the blank line, as a header.
			if (app.config.containsKey("real name"))
				mailbody = new String("From: "
							+ (String) app.config.getData("real name")
							+ " <" + (String) app.config.getData("e-mail address")
							+ ">" + EOL + mailbody);
			// An unreadable or missing signature file is ignored and the mail is sent without it.
			try {
				if (app.config.containsKey("signature file")) {
					String signature = ioRoutines.readfile((String)app.config.getData("signature file"));
					mailbody = new String(mailbody + EOL + signature);
				}
			} catch (FileNotFoundException exc) {}
			catch (IOException exc) {}

			final SendMailStatusDialog statusDialog = new SendMailStatusDialog(
							getLocation(), "Sending mail . . .",
							(String) app.config.getData("SMTP server"),
							SMTP.DEFAULT_SMTP_PORT, 
							(String) app.config.getData("e-mail address"),
							recipients,
						 	StickyNotes.program + " " + StickyNotes.version,
						 	subject.getText(), mailbody);

			if (Close_checkbox.getState()) {
				// Waits on a thread of its own, so that the event thread goes on drawing the
				// status dialog while the mail is sent.
				new Thread() {
					public void run() {
						// Wait until sending has finished.
						while (statusDialog.getStatus()==SendMailStatusDialog.IN_PROGRESS) {
							Thread.yield();
							try {
								Thread.sleep(100);
							} catch (InterruptedException exc) {}
						}

						if (statusDialog.getStatus()==SendMailStatusDialog.DONE) {
							// Stupid hack.
							note.setEnabled(true);
							note.windowClosing(new WindowEvent(MailDialog.this, WindowEvent.WINDOW_CLOSING));
						}
					}
				}.start();
			}

			dispose();
			return;
		}
		// Cancel closes without sending and without saving the checkbox state.
		if (command.equals(Cancel_button.getLabel())) {
			setVisible(false);
			dispose();
			return;
		}
	}

	private void close_dialog() {
		setVisible(false);
		dispose();
	}

	// Listen for the close event.
	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	/**
	 * Closing from the window frame behaves like Cancel.
	 */
	public void windowClosing(WindowEvent e) {
		setVisible(false);
		dispose();
	}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
}
