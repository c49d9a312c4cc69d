package cylelio.awt;

import cylelio.image.ErrorLoadImageException;
import cylelio.image.ImageLoader;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Canvas that shows an image loaded by URL or file name, at the image's own size.
 */
public class DisplayImage extends ImageLoader
{
	public DisplayImage(String path) throws ErrorLoadImageException
	{
		super(path);
	}

	public void paint(Graphics g)
	{
		g.drawImage(getImage(), 0, 0, this);
	}

	public Dimension getPreferredSize()
	{
		// Until the image's size is known these are -1; passing this as observer repaints the
		// canvas once it is.
		return new Dimension(getImage().getWidth(this), getImage().getHeight(this));
	}
}
