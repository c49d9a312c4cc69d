package cylelio.image;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.PixelGrabber;

public final class imageRoutines
{
    /**
     * Grabs pixels from an Image.
     *
     * @param image   The image to grab pixels from.
     * @param x       The x offset of the region to grab.
     * @param y       The y offset of the region to grab.
     * @param width   The width of the region to grab.
     * @param height  The height of the region to grab.
     * @param off      The offset into the pixel array of the first pixel.
     * @param scansize The distance from one row of pixels to the next in the array.
     * @return An array of pixels.
     */
    public static int[] GrabPixels(Image image, int x, int y, int width, int height, int off, int scansize)
    {
        PixelGrabber imgPix;
        // The array holds width * height pixels, so off and scansize must describe a layout that
        // fits within it.
        int[] pixels = new int[width * height];
        imgPix = new PixelGrabber(image, x, y, width, height, pixels, off, scansize);

        try
        {
            // An interruption is ignored. The loop below waits for any nonzero status, and the
            // pixels are returned whatever that status is.
            imgPix.grabPixels();
        }
        catch (InterruptedException IE)
        {
        }

        // Wait until the grabber reports any status
        while (imgPix.status() == 0)
        {
            try
            {
                Thread.sleep(500);
            }
            catch (Exception e)
            {
            }
        }
        return pixels;
    }
/** This method allows you to take a picture and resize to fit a particular map size.
*

* @param original: A pixel map of the original image.
* @param oldX: The original image width.
* @param oldY: The original image height.
* @param newX: The new X size.
* @param newY: The new Y size.
* @return resizedImage: The pixel map of the new image.
*/

/*
 * Notes:
 * This method creates a new array and using bilinear interpolation
 * maps the original image to this new array to the new size and returns 
 * this array.
 */
public static int[] Interpolate(int[] original, int oldX, int oldY, int newX, int newY)
{
    // Each factor maps a new index back to a source position. For example, old width 4 and new
    // width 8 give 0.5, so new x = 3 samples 1.5 and blends pixels 1 and 2 equally.
    float XFactor = ((float) oldX) / ((float) newX);
    float YFactor = ((float) oldY) / ((float) newY);
    float IndexA = 0.00f;
    float IndexC = 0.00f;

    int IndexAArrayCoordinate = 0;
    int IndexBArrayCoordinate = 0;

    Color colorA = Color.black;
    Color colorB = Color.black;

    float RedOutputColor = 0.00f;
    float GreenOutputColor = 0.00f;
    float BlueOutputColor = 0.00f;

    int x = 0;
    int y = 0;
    // The first pass resizes each row horizontally into an oldY by newX buffer. The second pass
    // resizes that buffer vertically into newY by newX.
    int[] tempArray = new int[oldY * newX];
    int[] resizedImage = new int[newY * newX];

    for (y = 0; y < oldY; y++)
    {
        for (x = 0; x < newX; x++)
        {
            IndexA = XFactor * x;
            IndexAArrayCoordinate = (int) IndexA;
            IndexBArrayCoordinate = ((int) IndexA) + 1;
            IndexC = IndexA - IndexAArrayCoordinate;
            //ensure we don't go out of bounds
            if (IndexBArrayCoordinate < oldX)
            {
                colorA = new Color(original[y * oldX + IndexAArrayCoordinate]);
                RedOutputColor = colorA.getRed();
                GreenOutputColor = colorA.getGreen();
                BlueOutputColor = colorA.getBlue();
                colorB = new Color(original[y * oldX + IndexBArrayCoordinate]);
                RedOutputColor += (colorB.getRed() - colorA.getRed()) * IndexC;
                GreenOutputColor += (colorB.getGreen() - colorA.getGreen()) * IndexC;
                BlueOutputColor += (colorB.getBlue() - colorA.getBlue()) * IndexC;
                // Blended channels are truncated toward zero when cast to int.
                colorA = new Color((int) (RedOutputColor), (int) (GreenOutputColor), (int) (BlueOutputColor));
                tempArray[y * newX + x] = colorA.getRGB();
            }
            else
            {
                // A sample with no right neighbour is copied unblended.
                tempArray[y * newX + x] = original[y * oldX + IndexAArrayCoordinate];
            }
        }
    }

    for (y = 0; y < newY; y++)
    {
        for (x = 0; x < newX; x++)
        {
            IndexA = YFactor * y;
            IndexAArrayCoordinate = (int) IndexA;
            IndexBArrayCoordinate = ((int) IndexA) + 1;
            IndexC = IndexA - IndexAArrayCoordinate;
            if (IndexBArrayCoordinate < oldY)
            {
                colorA = new Color(tempArray[IndexAArrayCoordinate * newX + x]);
                RedOutputColor = colorA.getRed();
                GreenOutputColor = colorA.getGreen();
                BlueOutputColor = colorA.getBlue();
                colorB = new Color(tempArray[IndexBArrayCoordinate * newX + x]);
                RedOutputColor += (colorB.getRed() - colorA.getRed()) * IndexC;
                GreenOutputColor += (colorB.getGreen() - colorA.getGreen()) * IndexC;
                BlueOutputColor += (colorB.getBlue() - colorA.getBlue()) * IndexC;
                colorA = new Color((int) RedOutputColor, (int) GreenOutputColor, (int) BlueOutputColor);
                resizedImage[y * newX + x] = colorA.getRGB();
            }
            else
            {
                // A sample with no lower neighbour is copied from the temporary row unblended.
                resizedImage[y * newX + x] = tempArray[IndexAArrayCoordinate * newX + x];
            }
        }
    }
    return resizedImage;
}
}
