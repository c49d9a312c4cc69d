package cylelio.math;

/**
 * The Vector class, where vectors can be created, and various operations can be carried out.
 */
public class Vector
{
	/**
	 * Its length is the vector's dimension and is fixed once set.
	 */
	protected double vector[]; /* The values of the vector, represented in an array */

	/**
	 * The Vector constructor, which the vector is defined by a single dimension array.
	 * @param vec A single dimension array, in which the values of the vector are taken from.
	 */
	public Vector(double vec[])
	{
		// The array is kept as given, not copied, so in-place methods also change the caller's
		// array.
		vector = vec;
	}

	/**
	 * The Vector constructor, which the vector is defined by the values, x and y.
	 * @param x The x value of the vector.
	 * @param y The y value of the vector.
	 */
	public Vector(double x, double y)
	{
		vector = new double[2];
		vector[0] = x;
		vector[1] = y;
	}

	/**
	 * The Vector constructor, which the vector is defined by the values, x, y and z.
	 * @param x The x value of the vector.
	 * @param y The y value of the vector.
	 * @param z The z value of the vector.
	 */
	public Vector(double x, double y, double z)
	{
		vector = new double[3];
		vector[0] = x;
		vector[1] = y;
		vector[2] = z;
	}

	/**
	 * Returns the Vector that is the result of the addition of two Vectors.
	 * @param a The first Vector to be added.
	 * @param b The second Vector to be added.
	 * @return The sum of the two Vectors, a and b.
	 */
	public static Vector addition(Vector a, Vector b)
	{
		// Vectors of any equal length can be added; mismatched lengths throw.
		if(a.getDimension() == b.getDimension())
		{
			double temp[] = new double[a.getDimension()];
			for(int i=0; i<temp.length; i++)
				temp[i] = a.getValueAt(i) + b.getValueAt(i);
			return new Vector(temp);
		}
		else throw new VectorSizeMismatchException();
	}

	/**
	 * Returns the Vector that is the result of the cross product of two Vectors.
	 * @param a The first Vector to be cross producted.
	 * @param b The second Vector to be cross producted.
	 * @return The cross product of the two Vectors, a and b.
	 */
	public static Vector crossProduct(Vector a, Vector b)
	{
		// The cross product is defined here only for two three-dimensional vectors.
		if(a.getDimension() == 3 && b.getDimension() == 3)
		{
			double temp[] = new double[3];

			// Each component uses the other two axes. The x axis crossed with the y axis gives the
			// z axis.
			temp[0] = a.getValueAt(1) * b.getValueAt(2) - a.getValueAt(2) * b.getValueAt(1);
			temp[1] = a.getValueAt(2) * b.getValueAt(0) - a.getValueAt(0) * b.getValueAt(2);
			temp[2] = a.getValueAt(0) * b.getValueAt(1) - a.getValueAt(1) * b.getValueAt(0);

			return new Vector(temp);
		}
		else throw new VectorSizeMismatchException();
	}

	/**
	 * Returns a double, which is the dot product of two Vectors.
	 * @param a The first Vector to be dot producted.
	 * @param b The second Vector to be dot producted.
	 * @return The dot product of the two Vectors, a and b.
	 */
	public static double dotProduct(Vector a, Vector b)
	{
		// Lengths must match; two empty vectors give 0.
		if(a.getDimension() == b.getDimension())
		{
			double temp=0;
			for(int i=0; i<a.getDimension(); i++)
				temp += a.getValueAt(i) * b.getValueAt(i);
			return temp;
		}
		else throw new VectorSizeMismatchException();
	}

	/**
	 * Returns a vector which is the result of the scalar multiplication of a vector, with a real
	 * number.
	 * @param x The scalar value of the scalar multiplication.
	 * @param vec The Vector which is being multiplied.
	 * @return a vector which is the result of the scalar multiplication.
	 */
	public static Vector scalarMultiplication(double x, Vector vec)
	{
		double temp[] = new double[vec.getDimension()];
		for(int i=0; i<vec.getDimension(); i++)
			temp[i] = x * vec.getValueAt(i);
		return new Vector(temp);
	}

	/**
	 * Gets a value at a given position in the vector.
	 * @param pos The position of the desired value.
	 * @return The value at the given position.
	 */
	public double getValueAt(int pos)
	{
		// Both ends are checked, unlike Matrix, which checks only the upper bound.
		if(pos < 0 || vector.length <= pos) throw new ArrayIndexOutOfBoundsException();
		return vector[pos];
	}

	/**
	 * Gets the magnitude of the vector.
	 * @return The magnitude of the vector.
	 */
	public double getMagnitude()
	{
		double temp=0;
		for(int i=0; i<vector.length; i++)
		{
			temp += vector[i] * vector[i];
		}
		return Math.sqrt(temp);
	}

	/**
	 * Gets the dimension of the vector. (How many elements it has)
	 * @return The dimension of the vector.
	 */
	public int getDimension()
	{
		return vector.length;
	}

	/**
	 * Gets the inverse of the vector.
	 * @return The inverse of the vector.
	 */
	public Vector getInverse()
	{
		// Negates each value into a new array; inverse() negates in place instead.
		double temp[] = new double[vector.length];
		for(int i=0; i<vector.length; i++)
		{
			temp[i] = -vector[i];
		}
		return new Vector(temp);
	}

	/**
	 * Inverses the vector.
	 */
	public void inverse()
	{
		for(int i=0; i<vector.length; i++)
		{
			vector[i] = -vector[i];
		}
	}

	/**
	 * Gets the unit vector of the current vector.
	 * @return The unit vector of the current vector.
	 */
	public Vector getUnitVector()
	{
		double temp[] = new double[vector.length];
		// A zero-length vector has magnitude 0, so each value becomes NaN from 0/0.
		double mag = getMagnitude();
		for(int i=0; i<vector.length; i++)
		{
			temp[i] = vector[i] / mag;
		}
		return new Vector(temp);
	}

	/**
	 * Normalizes the vector.
	 */
	public void normalize()
	{
		// Works in place, so a shared caller array is changed as well. A zero vector becomes all
		// NaN.
		double mag = getMagnitude();
		for(int i=0; i<vector.length; i++)
		{
			vector[i] = vector[i] / mag;
		}
	}

	/**
	 * Gets a String representation of the Vector.
	 * @return String representation of the Vector.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[ ");
		for(int i=0; i<vector.length; i++)
		{
			sb.append(new Double(vector[i]).toString() + " ");
		}
		sb.append("]");
		return sb.toString();
	}
}
