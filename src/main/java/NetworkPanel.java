/*
 * Edits the mail identity: real name, e-mail address and SMTP server as text fields, plus a
 * signature file held as the label of a button. Each value has a getter and a setter. Clicking the
 * button opens a file picker, and a chosen path becomes the new label and sets a flag that
 * signatureChanged reports. The flag is raised only by a pick, not by setSignatureFile, and
 * nothing here lowers it.
 */
import cylelio.awt.ShowFileDialog;

import java.awt.AWTError;
import java.awt.Button;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class NetworkPanel 	extends Panel 
					implements ActionListener {

	protected boolean signature_file_changed = false;
	protected Button signature_button;
	protected TextField name;
	protected TextField mail_address;
	protected TextField SMTP_server;

	public NetworkPanel() {
		super();
		setLayout(new GridLayout(8,1));
		add(new Label("Real Name:", Label.LEFT));
		name = new TextField();
		add(name);
		add(new Label("E-mail Address:", Label.LEFT));
		mail_address = new TextField(50);
		add(mail_address);
		add(new Label("SMTP Server:", Label.LEFT));
		SMTP_server = new TextField();
		add(SMTP_server);
		add(new Label("Signature File:", Label.LEFT));
		signature_button = new Button();
		add(signature_button);
		signature_button.addActionListener(this);
	}

	public String  getRealName() {
		return name.getText();
	}
	public void setRealName(String name) {
		this.name.setText(name);
	}
	public String  getMailAddress() {
		return mail_address.getText();
	}
	public void setMailAddress(String address) {
		mail_address.setText(address);
	}
	public String getSMTPserver() {
		return SMTP_server.getText();
	}
	public void setSMTPserver(String server) {
		SMTP_server.setText(server);
	}
	public String getSignatureFile() {
		return signature_button.getLabel();
	}
	public void setSignatureFile(String signature_file) {
		signature_button.setLabel(signature_file);
	}
	public boolean signatureChanged() {
		return signature_file_changed;
	}
	public void actionPerformed(ActionEvent e) {
		final String command = e.getActionCommand();
		// An AWT button with no action command set reports its label as the command, so this
		// matches clicks on the signature button whatever path it currently shows.
		if (command.equals(signature_button.getLabel())) {
			try {
				// No owner frame, so that none is left behind on each pick.
				ShowFileDialog file = new ShowFileDialog((Frame)null, "Pick Signature File");
				// With a null path the label and the flag stay as they were.
				if (file.getPath()!=null) {
					signature_button.setLabel(file.getPath());
					signature_file_changed = true;
				}
			} catch (AWTError afe) {
				// If the file dialog fails with an AWTError, the label and the flag are left
				// unchanged.
				return;
			}
		}
	}
}
