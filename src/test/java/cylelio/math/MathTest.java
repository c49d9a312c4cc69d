/*
 * Checks the cylelio.math types with JUnit: angle conversion between radians and degrees, matrix
 * and vector arithmetic, and quaternion products. Each test builds small values, compares results
 * with hand-worked numbers within a tolerance, and confirms that mismatched shapes, sizes or modes
 * raise the library's own exceptions. The tests share no state.
 */
package cylelio.math;

import org.junit.Test;

import static org.junit.Assert.*;

public class MathTest
{
	@Test
	public void angleConvertsAndRefusesUnknownMode()
	{
		assertEquals(180, new Angle(Math.PI, Angle.RADIAN).getDegree(), 1e-9);
		assertEquals(Math.PI / 2, new Angle(90, Angle.DEGREE).getRadian(), 1e-9);
		assertEquals(Math.PI / 4, Angle.degreeToRadian(45), 1e-12);
		// A mode other than the RADIAN and DEGREE constants must be refused when the angle is
		// built, not when it is read.
		assertThrows(ModeNotDefinedException.class, () -> new Angle(1, 7));
	}

	@Test
	public void matrixMultipliesAnyMatchingShapes()
	{
		Matrix a = new Matrix(new double[][] {{1, 2, 3}, {4, 5, 6}});
		Matrix b = new Matrix(new double[][] {{1, 0, 0, 1}, {0, 1, 0, 1}, {0, 0, 1, 1}});
		// A 2x3 times a 3x4 gives a 2x4; the last column of b sums each row, so row two gives
		// 4+5+6=15.
		assertArrayEquals(new double[][] {{1, 2, 3, 6}, {4, 5, 6, 15}}, Matrix.multiplication(a, b).getArray());
		Matrix square = new Matrix(new double[][] {{1, 2}, {3, 4}});
		Matrix column = new Matrix(new double[][] {{5}, {6}});
		assertArrayEquals(new double[][] {{17}, {39}}, Matrix.multiplication(square, column).getArray());
		assertArrayEquals(square.getArray(), Matrix.multiplication(square, Matrix.identityMatrix(2)).getArray());
		// Two 2x1 matrices cannot multiply because the left column count 1 differs from the right
		// row count 2.
		assertThrows(MatrixDimensionMismatchException.class, () -> Matrix.multiplication(column, column));

		assertArrayEquals(new double[][] {{2, 4}, {6, 8}}, Matrix.addition(square, square).getArray());
		assertThrows(MatrixDimensionMismatchException.class, () -> Matrix.addition(square, column));
		// Transpose changes a in place, so the 2x3 becomes 3x2 and the old entry at row 1, column
		// 2 (value 6) moves to row 2, column 1.
		a.Transpose();
		assertEquals(3, a.getRows());
		assertEquals(6, a.getValueAt(2, 1), 0);
		// Out-of-range indexes reach the backing array unchecked, so the raw array exception
		// escapes.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> column.getValueAt(0, 1));
		// Ragged input rows are rejected at construction.
		assertThrows(MatrixDimensionMismatchException.class, () -> new Matrix(new double[][] {{1, 2}, {3}}));
	}

	@Test
	public void vectorOperations()
	{
		Vector x = new Vector(1, 0, 0), y = new Vector(0, 1, 0);
		Vector z = Vector.crossProduct(x, y);
		assertEquals(1, z.getValueAt(2), 0);
		assertEquals(0, Vector.dotProduct(x, y), 0);
		assertEquals(5, new Vector(3, 4).getMagnitude(), 1e-12);
		// The unit vector divides each component by the magnitude, so 3/5 gives 0.6.
		assertEquals(0.6, new Vector(3, 4).getUnitVector().getValueAt(0), 1e-12);
		// Scaling x by 2 gives (2,0,0), and the inverse negates each component to -2.
		assertEquals(-2, Vector.scalarMultiplication(2, x).getInverse().getValueAt(0), 0);
		assertEquals(1, Vector.addition(x, y).getValueAt(1), 0);
		assertThrows(VectorSizeMismatchException.class, () -> Vector.addition(x, new Vector(1, 2)));
		// The cross product needs three components, so two-element vectors are refused even when
		// their sizes match.
		assertThrows(VectorSizeMismatchException.class, () -> Vector.crossProduct(new Vector(1, 2), new Vector(1, 2)));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> x.getValueAt(3));
	}

	@Test
	public void quaternionProductFollowsHamilton()
	{
		Quaternion i = new Quaternion(0, 1, 0, 0), j = new Quaternion(0, 0, 1, 0);
		Quaternion ii = Quaternion.product(i, i);
		assertEquals(-1, ii.getW(), 0);
		assertEquals(0, ii.getVector().getMagnitude(), 0);
		Quaternion ij = Quaternion.product(i, j), ji = Quaternion.product(j, i);
		assertEquals(1, ij.getZ(), 0);
		// Swapping the factors flips the sign of k, showing the product does not commute.
		assertEquals(-1, ji.getZ(), 0);
		assertEquals(2, Quaternion.addition(i, i).getX(), 0);
		assertEquals(-1, i.getConjugate().getX(), 0);
		// A pure quaternion whose w is zero reports an angle of 180 degrees.
		assertEquals(180, i.getAngle().getDegree(), 1e-9);
		assertThrows(VectorSizeMismatchException.class, () -> new Quaternion(1, new double[] {1, 2}));
	}
}
