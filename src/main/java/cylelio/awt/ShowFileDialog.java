package cylelio.awt;

import java.awt.AWTError;
import java.awt.FileDialog;
import java.awt.Frame;

/**
 * 	Handles getting a directory and file name from the user via a FileDialog, which
 *  is a dialog that handles the fileIO.
 */
public class ShowFileDialog
	{
	FileDialog filedialog;

	/**
	 *  Constructor.
	 *  @param frame   the parent frame.
	 *  @param title   the title to display in the dialog
	 *  @param mode    LOAD or SAVE
	 */
	public ShowFileDialog(Frame frame, String title, int mode)
		{ this(frame, title, mode, null); }

	/**
	 *  Constructor.
	 *  @param frame   the parent frame.
	 *  @param title   the title to display in the dialog
	 *  @param mode    LOAD or SAVE 
	 *  @param defaultdir    the default directory
	 */
	public ShowFileDialog(Frame frame, String title, int mode, String defaultdir) throws AWTError
		{
		// mode is passed straight to FileDialog, so it takes FileDialog.LOAD or FileDialog.SAVE.
		filedialog = new FileDialog(frame, title, mode);

		if (defaultdir != null)
			filedialog.setDirectory(defaultdir);

		// Called inside the constructor: the dialog is shown here and the chosen path is read
		// afterwards with the getters.
		filedialog.show();
		}


	/**
	 *  Constructor for loading only.
	 *  @param frame   the parent frame.
	 *  @param title   the title to display in the dialog
	 */
	public ShowFileDialog(Frame frame, String title)
		{ this(frame, title, FileDialog.LOAD, null); }


	/**
	 *  Constructor for loading only.
	 *  @param frame   the parent frame.
	 *  @param title   the title to display in the dialog
	 *  @param defaultdir    the default directory
	 */
	public ShowFileDialog(Frame frame, String title, String defaultdir)
		{ this(frame, title, FileDialog.LOAD, defaultdir); }


	/**
	 *	Get the directory that the user selected.
	 *	@return the directory
	 */
	public String getDirectory()
		{
		if (filedialog != null && filedialog.getDirectory() != null)
			return filedialog.getDirectory();
		else
			return null;
		}


	/**
	 *	Get the file that the user selected.
	 *	@return the file
	 */
	public String getFile()
		{
		if (filedialog != null && filedialog.getFile() != null)
			return filedialog.getFile();
		else
			return null;
		}


	/**
	 *	Get the path that the user selected, which is the directory and file.
	 *	@return the path
	 */
	public String getPath()
		{
		// Null if the user cancelled. The directory returned by FileDialog normally ends with a
		// separator, so plain concatenation forms the full path.
		if (filedialog != null && filedialog.getDirectory() != null && filedialog.getFile() != null)
			return filedialog.getDirectory() + filedialog.getFile();
		else
			return null;
		}

	}
