/*
 * Checks the image helpers: loading a named image file, gray-scale and white-wash pixel filters
 * that keep the alpha byte, and imageRoutines' pixel grabbing and interpolation.
 */
package cylelio.image;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

import org.junit.Test;

import static org.junit.Assert.*;

public class ImageTest
{
	@Test
	public void imageLoaderLoadsFilesAndRefusesMissingOnes() throws Exception
	{
		assertEquals(40, new ImageLoader("StickyNotes40x40Icon.gif").getImage().getWidth(null));
		assertThrows(ErrorLoadImageException.class, () -> new ImageLoader("no such image.gif"));
	}

	@Test
	public void filtersKeepAlpha()
	{
		// Gray scale averages 0x10, 0x20 and 0x30 to 0x20 in every channel, keeping alpha 0x80 or
		// 0x00.
		assertEquals(0x80202020, new GrayScaleFilter().filterRGB(0, 0, 0x80102030));
		assertEquals(0x00202020, new GrayScaleFilter().filterRGB(0, 0, 0x00102030));
		// White wash moves each channel halfway to white: 0x40 + (0xff - 0x40) / 2 = 0x9f, 0xff
		// stays, and 0x00 becomes 0x7f.
		assertEquals(0xff9fffff, new WhiteWashFilter().filterRGB(0, 0, 0xff40ffff));
		assertEquals(0x807f7f7f, new WhiteWashFilter().filterRGB(0, 0, 0x80000000));
	}

	@Test
	public void grabAndInterpolatePixels()
	{
		int[] source = {0xff000000, 0xff0000c8, 0xff00c800, 0xffc80000};
		Image image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(2, 2, source, 0, 2));
		// A 1 by 2 block at x = 1 with scan size 1 gives the right-hand column, top to bottom.
		assertArrayEquals(new int[] {0xff0000c8, 0xffc80000}, imageRoutines.GrabPixels(image, 1, 0, 1, 2, 0, 1));
		assertArrayEquals(source, imageRoutines.GrabPixels(image, 0, 0, 2, 2, 0, 2));

		// Stretching 2 pixels to 4 puts half of 0xc8, 0x64, in between, and the last pixel
		// repeats.
		int[] row = imageRoutines.Interpolate(new int[] {0xff000000, 0xff0000c8}, 2, 1, 4, 1);
		assertArrayEquals(new int[] {0xff000000, 0xff000064, 0xff0000c8, 0xff0000c8}, row);
		int[] column = imageRoutines.Interpolate(new int[] {0xff000000, 0xffc80000}, 1, 2, 1, 4);
		assertArrayEquals(new int[] {0xff000000, 0xff640000, 0xffc80000, 0xffc80000}, column);
	}
}
