/*
 * Checks Polygon3D's bounding rectangles on its XY, YZ and XZ projections as points are added and
 * the polygon is translated, and that containment needs a point inside all three projected
 * polygons.
 */
package cylelio.graphics3D;

import java.awt.Rectangle;

import org.junit.Test;

import static org.junit.Assert.*;

public class Polygon3DTest
{
	@Test
	public void boundsFollowAddedPointsAndTranslation()
	{
		Polygon3D triangle = new Polygon3D(new int[] {1, 11, 1}, new int[] {2, 2, 7}, new int[] {3, 13, 8}, 3);
		// x runs 1 to 11 and y 2 to 7, giving (1, 2, 10, 5); YZ puts y first and z second.
		assertEquals(new Rectangle(1, 2, 10, 5), triangle.getXYBounds());
		assertEquals(new Rectangle(2, 3, 5, 10), triangle.getYZBounds());
		triangle.addPoint(-5, 7, 2);
		assertEquals(new Rectangle(-5, 2, 16, 5), triangle.getXYBounds());
		// (-5, 7, 2) stretches z to run from 2 to 13, so YZ becomes (2, 2, 5, 11).
		assertEquals(new Rectangle(2, 2, 5, 11), triangle.getYZBounds());
		assertEquals(new Rectangle(-5, 2, 16, 11), triangle.getXZBounds());

		triangle.translate(10, 0, 1);
		assertEquals(new Rectangle(5, 2, 16, 5), triangle.getXYBounds());
		assertEquals(new Rectangle(5, 3, 16, 11), triangle.getXZBounds());

		// A single point gives zero-sized bounds at that point.
		Polygon3D none = new Polygon3D(new int[0], new int[0], new int[0], 0);
		none.addPoint(4, 5, 6);
		assertEquals(new Rectangle(4, 5, 0, 0), none.getXYBounds());
	}

	@Test
	public void containsNeedsAllThreeProjections()
	{
		// a triangle in the plane z = x/2 + y
		Polygon3D triangle = new Polygon3D();
		triangle.addPoint(0, 0, 0);
		triangle.addPoint(10, 0, 5);
		triangle.addPoint(0, 10, 10);
		Point3D p = new Point3D(2, 2, 3);
		assertTrue(triangle.contains(p));
		// inside every bounding box, but above the triangle's YZ projection
		p.translate(0, 0, 5);
		// At y = 2 the YZ triangle spans z from 2 to 6, so z = 8 falls outside, though the XY and
		// XZ projections hold the point.
		assertFalse(triangle.contains(p));
		assertFalse(triangle.contains(8, 8, 10));
		// translate moves the point in place, and a Point3D is not equal to a 2D Point.
		assertEquals(new Point3D(2, 2, 8), p);
		assertNotEquals(new java.awt.Point(3, 4), p);
	}
}
