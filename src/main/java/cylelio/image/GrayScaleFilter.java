package cylelio.image;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/** This class takes a color image and converts it to a grayscale image.
*
*/
public class GrayScaleFilter extends RGBImageFilter {
	/** Constructor which sets the canFilterIndexColorModel parameter to true.
	*/
	public GrayScaleFilter() {
		// The result depends only on the colour value, so index colour models can be filtered
		// through their palettes.
		canFilterIndexColorModel = true;
	}

	/** This method calculates the greyscale values of an image
	* @param x	The x coordinate of the pixel in the image.
*	 @param y	The y coordinate of the pixel in the image.
	* @param rgb	The pixel in rgb format.
	* @return	A gray scale pixel.
*/
	public int filterRGB(int x, int y, int rgb) {
		Color theColor = new Color(rgb);
		int transparency = rgb &0xff000000;
		// Integer division truncates the average, so (10,10,11) gives 10 and (30,60,90) gives 60.
		int avg = (theColor.getRed() + theColor.getGreen() + theColor.getBlue())
			/ 3;
		Color ngColor = new Color(avg, avg, avg);
		// getRGB() always carries an opaque alpha, so only its colour bits are kept.
		return transparency | (ngColor.getRGB() & 0x00ffffff);
	}
}
