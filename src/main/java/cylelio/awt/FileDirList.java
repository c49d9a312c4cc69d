/*
 * Shows the entries of one folder in an AWT List and moves into another folder when an entry is
 * chosen. Every constructor checks that its argument is a folder before calling list_directory,
 * which sets cwd, refills the list and writes cwd into the optional path label. handleEvent turns
 * the chosen item text back into a File (the parent, a drive root or a child of cwd) and lists it
 * only when it is a folder. The getters read cwd and the current selection, so they reflect
 * whatever list_directory last stored.
 */
package cylelio.awt;

import cylelio.io.NotDirectoryException;

import java.awt.Event;
import java.awt.Label;
import java.awt.List;
import java.io.File;

public class FileDirList extends List {
    /**
     * handleEvent compares item text against this exact string to recognise the parent entry.
     */
    public static final String ParentDirStr = new String(".. (Parent Directory)");
    /**
     * Folder whose contents are shown. Only list_directory sets it, so it is non-null once a
     * constructor returns.
     */
    File cwd;
    /**
     * Optional label that list_directory keeps in step with cwd; while it is null, no label is
     * updated.
     */
    Label path;

    /**
     * Throws instead of listing when dirName is not an existing folder, so every built list has a
     * cwd.
     */
    public FileDirList(String dirName) throws NotDirectoryException {
        super();
        File f = new File(dirName);
        if (f.isDirectory()) {
            list_directory(f);
        } else {
            throw new NotDirectoryException("Directory not specified.");
        }
    }

    public FileDirList(File f) throws NotDirectoryException {
        super();
        if (f.isDirectory()) {
            list_directory(f);
        } else {
            throw new NotDirectoryException("Directory not specified.");
        }
    }

    /**
     * rows and multipleMode go straight to the List constructor; the rest matches the one-argument
     * forms.
     */
    public FileDirList(String dirName, int rows, boolean multipleMode)
        throws NotDirectoryException
    {
        super(rows, multipleMode);
        File f = new File(dirName);
        if (f.isDirectory()) {
            list_directory(f);
        } else {
            throw new NotDirectoryException("Directory not specified.");
        }
    }

    public FileDirList(File f, int rows, boolean multipleMode)
        throws NotDirectoryException
    {
        super(rows, multipleMode);
        if (f.isDirectory()) {
            list_directory(f);
        } else {
            throw new NotDirectoryException("Directory not specified.");
        }
    }

    public void update() {
        list_directory(cwd);
    }

    /**
     * Builds a File from cwd's parent path; for a root cwd getParent is null, and new File(null)
     * throws NullPointerException.
     */
    public File getParentDirectory() {
        File f = new File(cwd.getParent());
        return f;
    }

    public String getParentDirectoryString() {
        return cwd.getParent();
    }

    public File getCurrentDirectory() {
        return cwd;
    }

    public String getCurrentDirectoryString() {
        return cwd.toString();
    }

    /**
     * The item text is joined to cwd as it stands, so only ordinary entries map to real children
     * of cwd.
     */
    public File getSelectedFile() {
        if (getSelectedItem() == null) {
            // no selection
            return null;
        }
        File f = new File(cwd.getPath(), getSelectedItem());
        return f;
    }

    public String getSelectedFileString() {
        if (getSelectedItem() == null) {
            // no selection
            return null;
        }
        File f = new File(cwd.getPath(), getSelectedItem());
        return f.toString();
    }

    /**
     * The label is first written by the next list_directory call, not here.
     */
    public void setPathLabel(Label l) {
        path = l;
    }

    /**
     * Fills the list in this order: the parent entry when cwd has a parent, then the names from
     * list() in the order returned, then existing drive roots on the named systems.
     */
    private void list_directory(File f) {
        String osName = System.getProperty("os.name");
        String names[] = f.list();
        // list() gives null when the path cannot be listed. One retry is made with "." appended,
        // and that retried File becomes cwd if it lists; a folder that cannot be listed either way
        // stays cwd and shows no entries.
        if (names == null) {
            File retry = new File(f.getPath() + ".");
            names = retry.list();
            if (names != null) {
                f = retry;
            }
        }
        if (names == null) {
            names = new String[0];
        }
        // cwd is set before the list and label are refreshed, so both show the folder actually
        // listed, including the retried path.
        cwd = f;

	// clean up
	clear();

	// set path
	if (path != null) {
            path.setText(cwd.toString());
        }

    	// items
    	if (cwd.getParent() != null) {
            addItem(ParentDirStr);
        }
    	for (int i = 0; i < names.length; i++) {
            addItem(names[i]);
    	}

    	// drives
    	if (osName.equals("OS/2") || osName.equals("Windows NT") || osName.equals("Windows 95")) {
            // Probes each letter from C to Z; for example, D gives the text D:\ and is added only
            // when that root is a folder.
            for (int drive = 'C'; drive <= 'Z'; drive++) {
                if (new File(new Character((char)drive) + ":\\").isDirectory()) {
                    addItem(new Character((char)drive) + ":\\");
                }
            }
    	}
    }

    /**
     * Only ACTION_EVENT is handled here; every other event goes to List's handler.
     */
    public boolean handleEvent(Event e) {
        File f;

        switch (e.id) {
        case Event.ACTION_EVENT:
            // e.arg holds the chosen item text and is cast to String.
            if (((String) e.arg).equals(ParentDirStr)) {
                // parent directory
                if (cwd.getParent() == null) {
                    // no parent
                    f = cwd;
                } else {
                    f = new File(cwd.getParent());
                }
            } else if (((String) e.arg).length() == 3 && ((String) e.arg).regionMatches(1, ":\\", 0, 2)) {
                // drive
                f = new File((String) e.arg);
            } else {
                // Any other text is taken as a name inside cwd; a three-character text with ":\"
                // from index 1, such as C:\, was handled above as a drive root.
                f = new File(cwd, (String) e.arg);
            }
            if (f.isDirectory()) {  // does nothing for regular file
                list_directory(f);
            }

            // Returns true for plain files as well, so the event stops here either way.
            return true;

        default:
            return super.handleEvent(e);
        }
    }
}
