/*
 * Checks DrawRoutines by drawing white on black 400 by 400 images around (200, 200) and reading
 * pixels back. span finds the first and last painted column on a row, and region counts show the
 * direction and extent of ellipses, arcs and lines.
 */
package cylelio.graphics2D;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

import static org.junit.Assert.*;

public class DrawRoutinesTest
{
	static final Point CENTER = new Point(200, 200);

	static BufferedImage canvas()
	{
		return new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
	}

	static Graphics pen(BufferedImage image)
	{
		Graphics g = image.getGraphics();
		g.setColor(Color.white);
		return g;
	}

	/** The first and last painted column on row y. */
	static int[] span(BufferedImage image, int y)
	{
		// -1 in both slots means the row has no painted pixel.
		int first = -1, last = -1;
		for (int x = 0; x < image.getWidth(); x++)
			if (image.getRGB(x, y) != 0xff000000) {
				if (first < 0)
					first = x;
				last = x;
			}
		return new int[] {first, last};
	}

	@Test
	public void ellipsesAreCenteredOnTheirCenter()
	{
		BufferedImage drawn = canvas();
		// The axes are full widths: the 100 axis spans columns 150 to 250 on the centre row, give
		// or take one pixel, and filling reaches 25 above the centre but not 35 below it.
		DrawRoutines.drawEllipse(pen(drawn), CENTER, 100, 60, 0);
		int[] across = span(drawn, 200);
		assertEquals(150, across[0], 1);
		assertEquals(250, across[1], 1);
		assertEquals(0xff000000, drawn.getRGB(200, 200));

		BufferedImage filled = canvas();
		DrawRoutines.fillEllipse(pen(filled), CENTER, 100, 60, 0);
		assertEquals(0xffffffff, filled.getRGB(200, 200));
		assertEquals(0xffffffff, filled.getRGB(200, 175));
		assertEquals(0xff000000, filled.getRGB(200, 235));

		// a quarter turn stands the ellipse up
		BufferedImage turned = canvas();
		// After a quarter turn the 100 axis runs vertically, so 40 below the centre is inside and
		// 40 to the right is outside.
		DrawRoutines.fillEllipse(pen(turned), CENTER, 100, 60, Math.PI / 2);
		assertEquals(0xffffffff, turned.getRGB(200, 240));
		assertEquals(0xff000000, turned.getRGB(240, 200));
	}

	@Test
	public void arcsRunClockwiseForEqualAndUnequalAxes()
	{
		// Runs with equal axes and with unequal ones; a quarter arc from angle 0 must land below
		// the centre row, which on screen means it turns clockwise.
		for (double minor : new double[] {100, 99.9}) {
			BufferedImage image = canvas();
			DrawRoutines.drawArc(pen(image), CENTER, 100, minor, 0, Math.PI / 2, 0);
			int below = 0, above = 0;
			for (int y = 150; y < 250; y++)
				for (int x = 200; x < 260; x++)
					if (image.getRGB(x, y) != 0xff000000) {
						// Rows 199 to 201 count as neither, so the arc's start on the centre row
						// does not decide the result.
						if (y > 201) below++;
						if (y < 199) above++;
					}
			assertTrue("axes 100 and " + minor, below > 30);
			assertEquals("axes 100 and " + minor, 0, above);
		}

		// a quarter of the 100 by 60 ellipse ends at the focus' perpendicular, (40, 18) from the center
		BufferedImage image = canvas();
		DrawRoutines.drawArc(pen(image), CENTER, 100, 60, 0, Math.PI / 2, 0);
		// 40 is the focal distance, sqrt(50 * 50 - 30 * 30), and 18 is 30 * 30 / 50.
		assertEquals(0xffffffff, image.getRGB(240, 218));
	}

	@Test
	public void widthOneLinesSetEveryPixelFromStartToEnd()
	{
		BufferedImage image = canvas();
		// Width 1 must cover both end points: columns 10 to 50 inclusive, and every diagonal pixel
		// from (10, 10) to (40, 40).
		DrawRoutines.drawLine(pen(image), 10, 100, 50, 100, 1);
		assertArrayEquals(new int[] {10, 50}, span(image, 100));
		DrawRoutines.drawLine(pen(image), 10, 10, 40, 40, 1);
		for (int i = 10; i <= 40; i++)
			assertEquals(0xffffffff, image.getRGB(i, i));
	}
}
