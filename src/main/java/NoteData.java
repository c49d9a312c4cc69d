import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.Serializable;

/** The serializable class of a note.*/

class NoteData implements Serializable {
	/** Location of note. */
	public Point location;
	/** Size of note. */
	public Dimension size;
	/** Font of note. */
	public Font font;
	/** Foreground color of note. */
	public Color foreground;
	/** Background color of note. */
	public Color background;
	/** The text of the note. */
	public String text;
	/** The state of word wrap. */
	public Boolean wordwrap;
	/** If this note has a custom title. */
	public Boolean customtitle;
	/** The custom note title. */
	public String notetitle;

	/**
	 * Values are stored as given, nulls included. Point, Dimension, Font and Color are all
	 * Serializable, so the whole object can be written with object streams.
	 */
	public NoteData(Point location, Dimension size, Font font,
				Color foreground, Color background, String text,
				Boolean word_wrap, Boolean custom_title, String custom_note_title) {
		this.location = location;
		this.size = size;
		this.font = font;
		this.foreground = foreground;
		this.background = background;
		this.text = text;
		wordwrap = word_wrap;
		customtitle = custom_title;
		notetitle = custom_note_title;
	}
}
