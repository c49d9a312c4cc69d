package cylelio.graphics3D;

import java.awt.Rectangle;

/** This class is used to hold a set of points which define the boundaries of a polygon.
 * 
 */
public class Polygon3D {
	/** The total number of points. The value of <code>npoints</code> 
         *  represents the number of valid points in this <code>Polygon</code>.
         */

	public int npoints;

	/** The array of X coordinates. The number of elements in 
         *  this array may be higher than the number of vertices of this 
         *  <code>Polygon</code> to provide room for growth.
         *  The number of elements currently used to 
         *  represent the vertices of the polygon is specified by the 
         *  <code>npoints</code> field.
         */

	public int[] xpoints;

	/** The array of Y coordinates. The number of elements in 
         *  this array may be higher than the number of vertices of this
         *  <code>Polygon</code> to provide room for growth.
         *  The number of elements currently used to 
         *  represent the vertices of the polygon is specified by the 
         *  <code>npoints</code> field.
         */

	public int[] ypoints;

	/** The array of Z coordinates. The number of elements in 
         *  this array may be higher than the number of vertices of this
         *  <code>Polygon</code> to provide room for growth.
         *  The number of elements currently used to 
         *  represent the vertices of the polygon is specified by the 
         *  <code>npoints</code> field.
         */

	public int[] zpoints;

	/** The bounds of this <code>Polygon</code> projected onto the XY, YZ and XZ planes.
         */
	protected Rectangle XY_bounds;
	protected Rectangle YZ_bounds;
	protected Rectangle XZ_bounds;

	/**
         *  Constructs and initializes a <code>Polygon</code> with no points.
         */

	public Polygon3D() {
		// A new polygon has no points and room for 4. addPoint doubles the capacity when it is
		// full.
		xpoints = new int[4];
		ypoints = new int[4];
		zpoints = new int[4];
	}

	/**
         *  Constructs and initializes a <code>Polygon</code> with the specified 
         *  parameters.
         *  @param xpoints	array of x coordinates
         *  @param ypoints	array of y coordinates
         *  @param zpoints	array of z coordinates
         *  @param npoints	the total number of points in the 
         *			<code>Polygon</code>
         */

	public Polygon3D(int xpoints[], int ypoints[], int zpoints[], int npoints) {
		// The copies are sized exactly npoints, so the first addPoint grows them to 2 * npoints, or
		// to 4 from none.
		// Each source array must hold at least npoints entries or arraycopy throws.
		this.npoints = npoints;
		this.xpoints = new int[npoints];
		this.ypoints = new int[npoints];
		this.zpoints = new int[npoints];
		System.arraycopy(xpoints, 0, this.xpoints, 0, npoints);
		System.arraycopy(ypoints, 0, this.ypoints, 0, npoints);
		System.arraycopy(zpoints, 0, this.zpoints, 0, npoints);
	}

	/**
         *  Translates the vertices of the <code>Polygon</code> by
         *  <code>deltaX</code> along the x axis and by 
         *  <code>deltaY</code> along the y axis and by 
         *  <code>deltaZ</code> along the z axis.
         *  @param deltaX the amount to translate along the X axis 
         *  @param deltaY the amount to translate along the Y axis 
         *  @param deltaZ the amount to translate along the Z axis 
         */

	public void translate(int deltaX, int deltaY, int deltaZ) {
		for (int i = 0; i < npoints; i++) {
			xpoints[i] += deltaX;
			ypoints[i] += deltaY;
			zpoints[i] += deltaZ;
		}
		// Cached bounds are shifted rather than recomputed. Each rectangle moves by the deltas of
		// its own axis pair: YZ by (dy, dz) and XZ by (dx, dz).
		if (XY_bounds != null) {
			XY_bounds.translate(deltaX, deltaY);
		}
		if (YZ_bounds != null) {
			YZ_bounds.translate(deltaY, deltaZ);
		}
		if (XZ_bounds != null) {
			XZ_bounds.translate(deltaX, deltaZ);
		}
	}

	/**
         *  Appends the specified coordinates to this <code>Polygon</code>.
         *  <p>
         *  If an operation that calculates the bounding box of this <code>Polygon</code> 
         *  has already been performed, such as <code>getXYBounds</code> or 
         *  <code>contains</code>, then this method updates the bounding 
         *  box.
         *  @param x the specified X coordinate
         *  @param y the specified Y coordinate
         *  @param z the specified Z coordinate
         *  @see #getXYBounds
         *  @see #getYZBounds
         *  @see #getXZBounds
         *  @see #contains
         */

	public void addPoint(int x, int y, int z) {
		// Capacity doubles when the arrays are full, for example 4 to 8 to 16; empty arrays grow
		// to 4.
		if (npoints == xpoints.length) {
			int tmp[];

			tmp = new int[Math.max(npoints * 2, 4)];
			System.arraycopy(xpoints, 0, tmp, 0, npoints);
			xpoints = tmp;

			tmp = new int[Math.max(npoints * 2, 4)];
			System.arraycopy(ypoints, 0, tmp, 0, npoints);
			ypoints = tmp;

			tmp = new int[Math.max(npoints * 2, 4)];
			System.arraycopy(zpoints, 0, tmp, 0, npoints);
			zpoints = tmp;
		}
		xpoints[npoints] = x;
		ypoints[npoints] = y;
		zpoints[npoints] = z;
		npoints++;
		// Bounds are only kept current once they have been computed. calculateBounds sets all
		// three together, so checking XY alone is enough.
		if (XY_bounds != null) {
			updateBounds(x, y, z);
		}
	}

	/**
         *  Returns the bounding XY rectangle of the polygon.
         *  @see #contains
         *  @see java.awt.Rectangle
         */

	public Rectangle getXYBounds() {
		// All three rectangles are computed lazily on the first request to any getter.
		if (XY_bounds == null) {
			calculateBounds(xpoints, ypoints, zpoints, npoints);
		}
		return XY_bounds;
	}

	/**
	 *  Returns the bounding YZ rectangle of the polygon.
	 *  @see #contains
	 *  @see java.awt.Rectangle
	 */

	public Rectangle getYZBounds() {
		if (YZ_bounds == null) {
			calculateBounds(xpoints, ypoints, zpoints, npoints);
		}
		return YZ_bounds;
	}

	/**
	 *  Returns the bounding XZ rectangle of the polygon.
	 *  @see #contains
	 *  @see java.awt.Rectangle
	 */

	public Rectangle getXZBounds() {
		if (XZ_bounds == null) {
			calculateBounds(xpoints, ypoints, zpoints, npoints);
		}
		return XZ_bounds;

	}

   /**
         *  Determines the bounding XY, YZ and XZ rectangles of the polygon.
         *  @param xpoints  array of x coordinates of the polygon points
         *  @param ypoints  array of y coordinates of the polygon points
         *  @param zpoints  array of z coordinates of the polygon points
         *  @param npoints  total number of points in the polygon.
         */
	void calculateBounds(int xpoints[], int ypoints[], int zpoints[], int npoints) {
		// Each minimum starts at the largest int and each maximum at the smallest, so the first
		// point sets both.
		int minX = Integer.MAX_VALUE;
		int minY = Integer.MAX_VALUE;
		int minZ = Integer.MAX_VALUE;

		int maxX = Integer.MIN_VALUE;
		int maxY = Integer.MIN_VALUE;
		int maxZ = Integer.MIN_VALUE;

		for (int i = 0; i < npoints; i++) {
			int x = xpoints[i];
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
			int y = ypoints[i];
			minY = Math.min(minY, y);
			maxY = Math.max(maxY, y);
			int z = zpoints[i];
			minZ = Math.min(minZ, z);
			maxZ = Math.max(maxZ, z);
		}
		// Width is max minus min. For example, x values from 2 to 7 give x = 2 and width 5. A
		// single point gives a zero-size rectangle, which Rectangle.contains rejects.
		XY_bounds = new Rectangle(minX, minY, maxX -
								  minX, maxY - minY);
		YZ_bounds = new Rectangle(minY, minZ, maxY -
								  minY, maxZ - minZ);
		XZ_bounds = new Rectangle(minX, minZ, maxX -
								  minX, maxZ - minZ);
	}

   /**
         *  Updates the bounding boxes if the specified point lies outside
         *  of them.
         *  @param x,&nbsp;y,&nbsp;z the specified coordinates
         */
	void updateBounds(int x, int y, int z) {
		// Rectangle.add grows each box to take in the point and keeps its far edges in place.
		XY_bounds.add(x, y);
		YZ_bounds.add(y, z);
		XZ_bounds.add(x, z);
	}

	/**
         *  Determines if the specified point is inside the polygon.  The point
	 *  must lie inside the XY, YZ and XZ projections of the polygon.
         *  @param pt the specified point
         *  @return <code>true</code> if the point is contained in 
         *		this polygon; <code>false</code> otherwise.
         */

	public boolean contains(Point3D pt) {
		return contains(pt.x, pt.y, pt.z);
	}

	public boolean contains(int x, int y, int z) {
		// The rectangle tests run first as a cheap rejection. The && short-circuits before any ray
		// casting.
		Rectangle XY = getXYBounds();
		Rectangle YZ = getYZBounds();
		Rectangle XZ = getXZBounds();

		// A point counts as contained only if it passes the even-odd test in all three
		// projections.
		return (XY.contains(x, y) && YZ.contains(y, z) && XZ.contains(x, z) &&
				(Polygon3D.inside(x, y, xpoints, ypoints, npoints) &&
					Polygon3D.inside(y, z, ypoints, zpoints, npoints) &&
					Polygon3D.inside(x, z, xpoints, zpoints, npoints)));

	}

   /**
         *  Determines if the specified coordinates are inside the projection
         *  of this polygon given by two of its coordinate arrays.
         *  This method counts the crossings of a ray with the edges (even-odd rule).
         *  @param x,&nbsp;y the specified coordinates
         *  @return <code>true</code> if the specified coordinates are
         *  inside the projection;
         *		<code>false</code> otherwise.
         */
	private static boolean inside(int x, int y, int[] xpoints, int[] ypoints,
								  int npoints) {
		int crossings = 0;
		int prevY = 0;

		// Start from the first vertex that does not lie on the test line
		int ix;
		for (ix = 0; ix < npoints && ypoints[ix] == y; ix++) {
		}

		for (int n = 0; n < npoints; n++) {
			// The modulo wraps the index so the last vertex connects back to the first.
			int next = (ix + 1) % npoints;
			int dx = xpoints[next] - xpoints[ix];
			int dy = ypoints[next] - ypoints[ix];
			// Horizontal edges are skipped because they never cross a horizontal ray.
			if (dy != 0) {
				int rx = x - xpoints[ix];
				int ry = y - ypoints[ix];
				// Remember where an edge came from when it ends on the ray
				if (ypoints[next] == y && xpoints[next] >= x) {
					prevY = ypoints[ix];
				}
				// A vertex on the ray is counted by both of its edges;
				// count it once when the boundary passes through the ray there
				if (ypoints[ix] == y && xpoints[ix] >= x &&
						(prevY > y) != (ypoints[next] > y)) {
					crossings--;
				}
				// t is the fraction along the edge where it reaches height y. The crossing counts
				// when t lies within the edge and the hit is at or right of x. Example: edge (0,0)
				// to (4,4) with test point (1,2) gives t = 0.5 and t*dx = 2 >= rx = 1, so it
				// counts.
				float t = (float) ry / dy;
				if (t >= 0.0 && t <= 1.0 && t * dx >= rx) {
					crossings++;
				}
			}
			ix = next;
		}
		// An odd number of crossings means the point is inside.
		if ( (crossings % 2) == 0) {
			return false;
		}
		return true;
	}
}
