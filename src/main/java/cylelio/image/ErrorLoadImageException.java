package cylelio.image;

/** This class allows the LoadImage() method to throw a meaningful exception when an image could not be loaded.
 * 
 * @see	cylelio.image.ImageLoader */
public class ErrorLoadImageException extends Exception {
	/** Constructor which creates an Exception with no message
	 */
	public ErrorLoadImageException() {
	}

	/** This constructor takes a user defined message String and uses it to create the exception message
	 * @param s	User defined message String passed to the constructor.
	 */
	public
		ErrorLoadImageException(String s) {
		// The message is passed to Exception, so getMessage returns it.
		super(s);
	}
}
