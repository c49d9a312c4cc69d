/*
 * A modal dialog that shows a multi-line message above an OK button, optionally with an icon on
 * the left. It closes itself when OK is pressed or the window is asked to close. Both constructors
 * build the same layout; the first adds the icon only if DisplayImage loads it.
 */
package cylelio.awt;

import cylelio.image.ErrorLoadImageException;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;

public class MessageDialog extends Dialog {
    protected Button button;
    protected MultiLineLabel label;
    protected DisplayImage icon;

    public MessageDialog(Frame parent, String title, String message, String image_path) {
        super(parent, title, true);
        setLayout(new BorderLayout(15, 15));
        label = new MultiLineLabel(message, 20, 20);
        add("Center", label);
        // A failed image load just leaves out the icon, and icon stays null.
        try {
            icon = new DisplayImage(image_path);
            add("West", icon);
        } catch (ErrorLoadImageException my_exception) {
        }
        button = new Button("OK");
    Container button_panel = new Panel();
    button_panel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
    button_panel.add(button);
    add("South", button_panel);
        pack();
    }

    public MessageDialog(Frame parent, String title, String message) {
        super(parent, title, true);
        setLayout(new BorderLayout(15, 15));
        label = new MultiLineLabel(message, 20, 20);
        add("Center", label);
        button = new Button("OK");
    Container button_panel = new Panel();
    button_panel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
    button_panel.add(button);
    add("South", button_panel);
        pack();
    }

    /**
     * AWT action callback: only the OK button closes the dialog, and every other action is passed
     * on.
     */
    public boolean action(Event e, Object arg) {
        if (e.target == button) {
            hide();
            dispose();
            return true;
        } else {
            return false;
        }
    }

    public boolean handleEvent(Event e) {
        switch (e.id) {
        case Event.WINDOW_DESTROY:
            hide();
            dispose();
            return true;
    
        default:
            return super.handleEvent(e);
        }
    }

    /**
     * Moves focus to OK whenever the dialog gains focus, so the keyboard lands on its only
     * control.
     */
    public boolean gotFocus(Event e, Object arg) {
        button.requestFocus();
        return true;
    }

    public static void main() {
        submain();
    }

    public static void main(String args[]) {
        submain();
    }

    /**
     * Demo shared by both main forms: opens an empty frame as the owner, then shows the modal
     * sample dialog over it.
     */
    public static void submain() {
        Frame f = new Frame("Message Dialog . . .");
        f.show();
        MessageDialog dlg = new MessageDialog(f, "Message Dialog 1.0",
                              "Message Dialog\nVersion 1.0\n \nExample Software Ltd.\n \nCopyright (C) 1997 by Jan Novak.\nAll Rights Reserved.");
        dlg.show();
    }
}
