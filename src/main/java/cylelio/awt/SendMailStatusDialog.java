package cylelio.awt;

import cylelio.net.MailUnsuccessfulException;
import cylelio.net.SMTP;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Point;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/**
 *	This is a dialog that monitors the transmission of a message 
 *	to an SMTP server.
 */
public class SendMailStatusDialog extends Dialog implements Runnable
	{
	public static final int IN_PROGRESS = 0;
	public static final int DONE = 1;	
	public static final int ERROR = -1;	
	
	Button Cancel_button = new Button("Cancel");
	/**
	 * Long placeholder so pack() makes the dialog wide enough for the status messages set later.
	 */
	Label label1 = new Label("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
	Label label2 = new Label();

	String serverName, originator, mailerStr, subjectText, dataText;
	int serverPort;
	Vector recipient;
	volatile int status = IN_PROGRESS;
	
	/**
	 * Started at the end of the constructor, after the dialog is shown, so status updates appear
	 * in a visible window.
	 */
	Thread MailThread = new Thread(this);

	/**
	 *  Constructor - passes in coordinates of parent dialog or frame so that
	 *  it can be centered.
	 */
	public SendMailStatusDialog(Point parentLocation, String title, String serverName, int serverPort, String originator, Vector recipient, String mailerStr, String subjectText, String dataText)
		{
		//set up dialog
		// No owner, so that no hidden frame is left behind once the dialog is disposed.
		super((Frame)null, title, false);
		setLayout(new GridLayout(3, 1));
		
		//store values until thread is started
		this.serverName = serverName;
		this.serverPort = serverPort;
		this.originator = originator;
		this.recipient = recipient;
		this.mailerStr = mailerStr;
		this.subjectText = subjectText;
		this.dataText = dataText;
		
		//add child components
		add(label1);
		add(label2);
		
		//layout
		pack();
		
		//center
		Point newLocation = new Location(parentLocation, size());
		// Location computes a centered point from the parent location and this dialog's size, so
		// it must follow pack().
		move(newLocation.x, newLocation.y);
		
		//show it and start thread
		show();
		MailThread.start();
		}
		
	/**
	 *  Get status of thread.
	 *  @return IN_PROGRESS, DONE, or ERROR
	 */
	public int getStatus()
		{ return status; }


	/**
	 *  Body of the thread.
	 */
	public void run()
		{
		Socket mailsocket = null;
		DataInputStream serverInput;
		DataOutputStream serverOutput;

		try
			{
			label1.setText("Connecting to SMTP server . . .");
			
			//open mail socket
			mailsocket = SMTP.connect(serverName, serverPort);

			label2.setText("Connected to " + serverName + " on port " + new Integer(serverPort));

			//open streams
			label1.setText("Creating input stream . . .");
			serverInput = SMTP.getInputStream(mailsocket);

			label1.setText("Creating output stream . . .");
			serverOutput = SMTP.getOutputStream(mailsocket);

			//get initial message and send initialization string
			label1.setText("Sending initialization string . . .");
			// Each SMTP step returns the server reply text, shown on the second line as progress.
			label2.setText(SMTP.transmitInit(serverInput, serverOutput));

			//send from field
			label1.setText("Sending from field . . .");
			label2.setText(SMTP.transmitFrom(serverInput, serverOutput, originator));

			//send list of recipients
			label1.setText("Sending to field . . .");
			label2.setText(SMTP.transmitTo(serverInput, serverOutput, recipient));

			//transmit message.
			label1.setText("Sending data text . . .");
			label2.setText(SMTP.transmitData(serverInput, serverOutput, mailerStr, subjectText, dataText));

			label1.setText("Disconnection from server . . .");
			label2.setText(SMTP.disconnect(mailsocket,serverInput,serverOutput));
		
			label1.setText("Disconnection from server . . . done!");
			
			// Status is set before closing so pollers of getStatus() see DONE once the dialog is
			// gone.
			status = DONE;
			hide();
			dispose();
			
			}
		catch(MailUnsuccessfulException e)
			{ doError(e); }
		catch(IOException e)
			{ doError(e); }
		finally
			{
			// After an error the connection is closed here; disconnect has closed it otherwise.
			try { if (mailsocket != null) mailsocket.close(); } catch (IOException e) {}
			}
	
	 	}

	//private method for error handling
	private void doError(Exception e)
		{
		status = ERROR;
		label1.setText("Error encountered . . .");
		label2.setText(e.getMessage());
		// The Cancel button is added only on error; it is the only way to dismiss the dialog then,
		// and action() disposes it.
		add(Cancel_button);
		show();
		}

	//handle button
	public boolean action(Event evt, Object key)
		{
		if (evt.target == Cancel_button)
			{
			hide();
			dispose();
			return true;
			}
			
		//else, send it up a level
		return false;
		}	
	}
