/*
 * Extends java.awt.Point with a public z coordinate; the three-argument setLocation, move and
 * translate pass x and y to Point's own methods, then set or shift z.
 */
package cylelio.graphics3D;

import java.awt.Point;

public class Point3D extends Point {
	public int z;

	public Point3D() {
		super(0, 0);
		this.z = 0;
	}

	public Point3D(Point3D p) {
		this(p.x, p.y, p.z);
	}

	public Point3D(int x, int y, int z) {
		super(x, y);
		this.z = z;
	}

	public void setLocation(int x, int y, int z) {
		move(x, y, z);
	}

	public void move(int x, int y, int z) {
		move(x, y);
		this.z = z;
	}

	public void translate(int dx, int dy, int dz) {
		translate(dx, dy);
		this.z += dz;
	}

	public int hashCode() {
		return z * super.hashCode();
	}

	public boolean equals(Object obj) {
		// Only another Point3D can compare equal, so a plain Point with the same x and y gives
		// false.
		if (obj instanceof Point3D) {
			Point3D pt = (Point3D) obj;
			return (x == pt.x) && (y == pt.y) && (z == pt.z);
		}
		return false;
	}

	public String toString() {
		return getClass().getName() + "[x=" + x + ",y=" + y + ",z=" + z + "]";
	}
}
