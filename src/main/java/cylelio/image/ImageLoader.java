package cylelio.image;

import java.awt.Canvas;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

/** This class creates an Image object by loading an image from a URL or a file.
*
*	This class creates an AWT image object and returns it. The object is obtained by loading an image
*	from the specified URL or file name.
*/
public class ImageLoader
	extends Canvas
{
	Image image;

	public ImageLoader(String imageName)
		throws ErrorLoadImageException
	{
		image = LoadImage(imageName);
	}
	/** This method returns an Image object.
	* @return An Image object.
	*/
	public Image getImage()
	{
		return image;
	}

	public void loadImage(String imageName)
		throws ErrorLoadImageException
	{
		image = LoadImage(imageName);
	}

	/** This method returns an Image object.
	* The object is defined from the specified image URL or file name.
	* @param imageName 	The image URL or file name.
	* @return		An Image object.
	*/
	private Image LoadImage(String imageName)
		throws ErrorLoadImageException
	{

		Toolkit tk = this.getToolkit();
		java.awt.Image theImage;
		try
		{
			// A string that parses as a URL is loaded from it. Anything else is treated as a file
			// name.
			theImage = tk.getImage(new URL(imageName));
		}
		catch (MalformedURLException MFE)
		{
			theImage = tk.getImage(imageName);
		}
		// Loading starts at natural size (-1, -1) with this canvas as the observer. The loop below
		// polls every half second until any status bit is set. Only the ERROR bit then raises the
		// exception.
		tk.prepareImage(theImage, -1, -1, this);
		// Wait until the toolkit reports any status for the image
		while (tk.checkImage(theImage, -1, -1, this) == 0)
		{
			try
			{
				Thread.sleep(500);
			}
			catch (Exception e)
			{
			}
		}
		if ( (tk.checkImage(theImage, -1, -1, this) & ERROR) == ERROR)
		{
			throw new ErrorLoadImageException("Error loading image " + imageName);
		}
		return theImage;
	}
}
