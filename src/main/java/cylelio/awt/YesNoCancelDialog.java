/*
 * Modal dialog that shows a multi-line message above three buttons and records which choice closed
 * it as YES, NO or CANCEL. Button clicks reach actionPerformed, and closing the window reaches
 * windowClosing. Each handler sets decision, hides the dialog and disposes it, so the caller reads
 * getDecision after show returns. Until one of them runs, decision holds 0, which matches none of
 * the three constants.
 */
package cylelio.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class YesNoCancelDialog extends Dialog implements ActionListener, WindowListener
{
	/**
	 * Codes stored in decision and returned by getDecision.
	 */
	public static final int NO = 1;
	public static final int YES = 2;
	public static final int CANCEL = 3;
	
	// YES, NO, or CANCEL that button was pressed
	int decision;
	
	protected Button yes_button, no_button, cancel_button;
	protected MultiLineLabel label;
	
	public YesNoCancelDialog(Frame parent, String title, String message)
	{
		this(parent, title, message, "Yes", "No", "Cancel");
	}
	
	/**
	 * The three strings become the button labels and, by default, their action commands, which
	 * actionPerformed compares against.
	 */
	public YesNoCancelDialog(Frame parent, String title, String message, String yes, String no, String cancel)
	{
		super(parent, title, true);
		
		setLayout(new BorderLayout(15, 15));
		
		label = new MultiLineLabel(message, 20, 20);
		add("Center", label);
		
		Container p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
		
		yes_button = new Button(yes);
		yes_button.addActionListener(this);
		p.add(yes_button);
		
		no_button = new Button(no);
		no_button.addActionListener(this);
		p.add(no_button);
		
		cancel_button = new Button(cancel);
		cancel_button.addActionListener(this);
		p.add(cancel_button);
		
		add("South", p);
		pack();
		addWindowListener(this);
	}
	
	public int getDecision()
	{
		return decision;
	}
	
	// Set decision to CANCEL, then hide the dialog, so a caller waiting in show() reads it
	private void cancel()
	{
		decision = CANCEL;
		setVisible(false);
		dispose();
	}
	
	// Interface ActionListener
	public void actionPerformed(ActionEvent e)
	{
		// Buttons are told apart by comparing the action command with each label in yes, no,
		// cancel order, so if two labels are equal the earlier button's code wins.
		String cmd = e.getActionCommand();
		
		if(cmd.equals(yes_button.getLabel()))
		{
			decision = YES;
			setVisible(false);
			dispose();
			return;
		}
		if(cmd.equals(no_button.getLabel()))
		{
			decision = NO;
			setVisible(false);
			dispose();
			return;
		}
		if(cmd.equals(cancel_button.getLabel()))
		{
			decision = CANCEL;
			setVisible(false);
			dispose();
			return;
		}
	}
	
	// Interface WindowListener
	public void windowActivated(WindowEvent e)
	{
	}
	public void windowClosed(WindowEvent e)
	{
	}
	/**
	 * Closing the window from its frame counts as CANCEL.
	 */
	public void windowClosing(WindowEvent e)
	{
		
		decision = CANCEL;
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
