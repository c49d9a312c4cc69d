/*
 * Edits the application's settings in a modeless dialog with three tabs: general auto-save
 * options, network details and registration. The constructor copies each setting that exists in
 * the owner's config into its panel, so a missing key leaves that panel field at its default.
 * Pressing OK first validates the form, then writes every setting back into the same config
 * object, saves through the owner and closes the dialog. If validation fails, an alert is shown,
 * nothing is stored and the dialog stays open. Cancel and the window's close box discard the
 * dialog without touching the config.
 */
import cylelio.awt.Location;
import cylelio.awt.MessageDialog;
import cylelio.awt.TabbedPanel;
import cylelio.internal.BadRegistrationException;
import cylelio.internal.SerialNumber;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class OptionsDialog extends Dialog implements ActionListener, WindowListener
{
	protected Button OK_button, Cancel_button;

	/**
	 * Owner window whose config is read here and written on OK, and whose save() persists it to
	 * disk.
	 */
	protected StickyNotes		app;
	protected TabbedPanel		panels = new TabbedPanel();
	protected GeneralPanel		general;
	protected NetworkPanel		network;
	protected RegisterPanel		register;

	public OptionsDialog(StickyNotes newApp)
	{
		// Passing false makes the dialog modeless, so the main window stays usable while it is
		// open.
		super(newApp, "Options . . .", false);

		app = newApp;

		// general panel
		general = new GeneralPanel();
		// Each read casts to the type OK stores under that key (Boolean, Integer or String); a
		// value of another type under the same key would throw ClassCastException here.
		if (app.config.containsKey("auto save")) {
			general.setAutoSave(((Boolean)app.config.getData("auto save")).booleanValue());
		}
		if (app.config.containsKey("auto save minutes")) {
			general.setMinutes(((Integer)app.config.getData("auto save minutes")).intValue());
		}
		panels.add("General", general);

		// Network panel
		network = new NetworkPanel();
		if (app.config.containsKey("real name")) {
			network.setRealName((String)app.config.getData("real name"));
		}
		if (app.config.containsKey("e-mail address")) {
			network.setMailAddress((String)app.config.getData("e-mail address"));
		}
		if (app.config.containsKey("SMTP server")) {
			network.setSMTPserver((String)app.config.getData("SMTP server"));
		}
		if (app.config.containsKey("signature file")) {
			network.setSignatureFile((String)app.config.getData("signature file"));
		}
		panels.add("Network", network);

		// registration panel
		register = new RegisterPanel();
		panels.add("Register", register);
		// Stored registration values are shown as they are; the serial is only checked again when
		// OK is pressed.
		if (app.config.containsKey("user name")) {
			register.setUserName((String)app.config.getData("user name"));
		}
		if (app.config.containsKey("user serial")) {
			register.setUserSerial((String)app.config.getData("user serial"));
		}
		if (app.config.containsKey("product serial")) {
			register.setProductSerial((String)app.config.getData("product serial"));
		}

		// buttons panel
		Panel buttons = new Panel();
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER));
		OK_button = new Button("OK");
		buttons.add(OK_button);
		Cancel_button = new Button("Cancel");
		buttons.add(Cancel_button);

		// GUI stuff
		setLayout(new BorderLayout());
		add("Center", panels);
		add("South", buttons);
		pack();

		OK_button.addActionListener(this);
		Cancel_button.addActionListener(this);
		addWindowListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		String	arg = e.getActionCommand();
		MessageDialog	errorFound;
		Location	alertLocation;

		// The event's action command is compared with each button's label to tell OK from Cancel,
		// since an AWT Button reports its label as the command unless one is set.
		if (arg.equals(OK_button.getLabel())) {
			try {
				// A non-number in the minutes field throws here, before anything is stored.
				Integer minutes = general.getMinutes();
				// check registration information
				String	userName = register.getUserName();
				String	userSerial = register.getUserSerial();
				String	productSerial = register.getProductSerial();
				// Validation runs as soon as any one of the three fields has text, so a name
				// entered with both serials blank is still checked rather than treated as no
				// registration.
				if (!userName.equals("") || !userSerial.equals("") || !productSerial.equals("")) {
					if (!SerialNumber.CheckSerialNumber(StickyNotes.program, userName, productSerial, userSerial)) {
						// This is thrown before any putData call, so a rejected registration
						// leaves the whole config unchanged, including the general and network
						// options.
						throw new BadRegistrationException();
					} else {
						app.config.putData("user name", userName);
						app.config.putData("user serial", userSerial);
						app.config.putData("product serial", productSerial);
					}
				} else {
					// remove its setting if everything is blank
					app.config.removeData("user name");
					app.config.removeData("user serial");
					app.config.removeData("product serial");
				}
				// general options
				app.config.putData("auto save", new Boolean(general.getAutoSave()));
				app.config.putData("auto save minutes", minutes);
				// network options
				if (network.getRealName().equals("")) {
					app.config.removeData("real name");
				} else {
					app.config.putData("real name", network.getRealName());
				}
				if (network.getMailAddress().equals("")) {
					app.config.removeData("e-mail address");
				} else {
					app.config.putData("e-mail address", network.getMailAddress());
				}
				if (network.getSMTPserver().equals("")) {
					app.config.removeData("SMTP server");
				} else {
					app.config.putData("SMTP server", network.getSMTPserver());
				}
				// The signature file is written only when the panel reports a change, and it is
				// not removed here even when empty.
				if (network.signatureChanged()) {
					app.config.putData("signature file", network.getSignatureFile());
				}
				// save
				app.save();
				setVisible(false);
				dispose();
			} catch (BadRegistrationException err) {
				// After the alert the dialog remains open, so the user can correct the fields and
				// press OK again.
				errorFound = new MessageDialog(new Frame(), StickyNotes.program, "The registration information you provided\nis invalid. Please check the information\nand correct the error.", "exclamation.gif");
				alertLocation = new Location(errorFound.getSize());
				errorFound.setLocation(alertLocation);
				errorFound.show();
			} catch (NumberFormatException err) {
				errorFound = new MessageDialog(new Frame(), StickyNotes.program, "You must enter a number in the auto save field!", "exclamation.gif");
				alertLocation = new Location(errorFound.getSize());
				errorFound.setLocation(alertLocation);
				errorFound.show();
			}
		} else if (arg.equals(Cancel_button.getLabel())) {
			// Cancel stores nothing, and any edits in the panels are lost along with the disposed
			// dialog.
			setVisible(false);
			dispose();
		}
	}

	private void close_dialog()
	{
		setVisible(false);
		dispose();
	}

	public void windowActivated(WindowEvent e)
	{

	}

	public void windowClosed(WindowEvent e)
	{

	}

	/**
	 * The close box behaves exactly like Cancel.
	 */
	public void windowClosing(WindowEvent e)
	{
		setVisible(false);
		dispose();
	}

	public void windowDeactivated(WindowEvent e)
	{

	}

	public void windowDeiconified(WindowEvent e)
	{

	}

	public void windowIconified(WindowEvent e)
	{

	}

	public void windowOpened(WindowEvent e)
	{

	}
}
