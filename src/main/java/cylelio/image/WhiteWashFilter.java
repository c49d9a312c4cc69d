package cylelio.image;

import java.awt.image.RGBImageFilter;

/**
 * This class takes a color image and converts it to a light color (like a watermark) by
 * "white washing" the original image.
 */
public class WhiteWashFilter extends RGBImageFilter
{
    /**
     * Constructor which sets the canFilterIndexColorModel parameter to true.
     */
    public WhiteWashFilter()
    {
        canFilterIndexColorModel = true;
    }

    /**
     * This method blends each color channel of a pixel halfway towards white.
     *
     * @param x   The x coordinate of the pixel in the image.
     * @param y   The y coordinate of the pixel in the image.
     * @param rgb The pixel in rgb format.
     * @return A white washed pixel.
     */
    public int filterRGB(int x, int y, int rgb)
    {
        int tran = ((rgb & 0xff000000));
        // Each channel becomes (c + 255) / 2, computed in place. The mask drops bits that the
        // division shifts into the lower channel. Example: red 0x40 gives (0x40 + 0xff) / 2 =
        // 0x9f.
        int red = (((rgb & 0x00ff0000) + 0x00ff0000) / 2) & 0x00ff0000;
        int green = (((rgb & 0x0000ff00) + 0x0000ff00) / 2) & 0x0000ff00;
        int blue = ((rgb & 0x000000ff) + 0x000000ff) / 2;
        rgb = tran | red | green | blue;
        return rgb;
    }
}
