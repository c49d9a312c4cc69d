package cylelio.math;

/**
 * The Quaternion class, where Quaternionic values may be manipulated and added together.
 */
public class Quaternion
{
	/**
	 * Component indexes used when copying to or from three-element vectors and arrays.
	 */
	private static final int X = 0;
	private static final int Y = 1;
	private static final int Z = 2;

	protected double w;
	protected double x;
	protected double y;
	protected double z;

	/**
	 * The Quaternion constructor, in which the Quaternion real and imaginary parts are entered directly.
	 * @param w The real component of the Quarternion.
	 * @param x The first imaginary number of the Quarternion.
	 * @param y The second imaginary number of the Quarternion.
	 * @param z The third imaginary number of the Quarternion.
	 */
	public Quaternion(double w, double x,double y, double z)
	{
		this.w = w;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * The Quaternion constructor, in which the Quaternion real component and a vector (for the
	 * imaginary components) are entered directly.
	 * @param w The real component of the Quarternion.
	 * @param vec A three-dimensional vector representing the three imaginary components of the Quarternion.
	 */
	public Quaternion(double w, Vector vec)
	{
		// Only a three-dimensional vector is accepted; any other size throws.
		if(vec.getDimension() == 3)
		{
			this.w = w;
			this.x = vec.getValueAt(X);
			this.y = vec.getValueAt(Y);
			this.z = vec.getValueAt(Z);
		}
		else throw new VectorSizeMismatchException();
	}

	/**
	 * The Quaternion constructor, in which the Quaternion real component and the imaginary components,
	 * which are represented in an array, are entered directly.
	 * @param w The real component of the Quarternion.
	 * @param vec A three-element array of type double, representing the three imaginary components of the Quarternion.
	 */
	public Quaternion(double w, double vec[])
	{
		// The array must hold exactly three values, read in x, y, z order.
		if(vec.length == 3)
		{
			this.w = w;
			this.x = vec[X];
			this.y = vec[Y];
			this.z = vec[Z];
		}
		else throw new VectorSizeMismatchException();
	}

	/**
	 * Returns the Quaternion that is the result of the addition of two Quaternions.
	 * @param a The first Quaternion to be added.
	 * @param b The second Quaternion to be added.
	 * @return The sum of the two Quaternions, a and b.
	 */
	public static Quaternion addition(Quaternion a, Quaternion b)
	{
		double w = a.getW() + b.getW();
		// Vector addition of two three-element vectors always matches in size, so this does not
		// throw.
		Vector v = Vector.addition(a.getVector(), b.getVector());
		return new Quaternion(w,v);
	}

	/**
	 * Returns the Quaternion that is the result of the multiplication of two Quaternions.
	 * @param a The first Quaternion to be multiplied.
	 * @param b The second Quaternion to be multiplied.
	 * @return The product of the two Quaternions, a and b.
	 */
	public static Quaternion product(Quaternion a, Quaternion b)
	{
		// Hamilton product in scalar and vector form. The cross product makes it order-dependent,
		// so product(a,b) and product(b,a) differ in general.
		double S1, S2;
		Vector V1, V2;
		double S;
		Vector V;

		S1 = a.getS();
		S2 = b.getS();
		V1 = a.getVector();
		V2 = b.getVector();

		// Scalar part is s1*s2 minus v1·v2. For i times i: 0*0 minus 1 equals -1.
		S = S1 * S2 - Vector.dotProduct(V1,V2);
		// Vector part is s1*v2 plus s2*v1 plus v1 cross v2.
		V = Vector.addition(
			Vector.addition(
				Vector.scalarMultiplication(S1,V2),
				Vector.scalarMultiplication(S2,V1)
				),
			Vector.crossProduct(
				V1,V2
				)
			);
		
		return new Quaternion(S,V);
	}

	/**
	 * Gets the angle that is represented by the Quaternion. (Requires a unit Quaternion)
	 * @return The angle represented by the Quaternion.
	 */
	public Angle getAngle()
	{
		// Rotation angle is twice acos(w). w = 1 gives 0, and w = 0 gives PI radians. For w
		// outside [-1,1], acos returns NaN.
		return new Angle(Math.acos(w) * 2, Angle.RADIAN);
	}

	/**
	 * Gets the real component of the Quaternion.
	 * @return The real component of the Quaternion.
	 */
	public double getW()
	{
		return w;
	}

	/**
	 * Gets the real component of the Quaternion.
	 * @return The real component of the Quaternion.
	 */
	public double getS()
	{
		return w;
	}

	/**
	 * Gets the first imaginary component of the Quaternion.
	 * @return The first imaginary component of the Quaternion.
	 */
	public double getX()
	{
		return x;
	}

	/**
	 * Gets the second imaginary component of the Quaternion.
	 * @return The second imaginary component of the Quaternion.
	 */
	public double getY()
	{
		return y;
	}

	/**
	 * Gets the third imaginary component of the Quaternion.
	 * @return The third imaginary component of the Quaternion.
	 */
	public double getZ()
	{
		return z;
	}

	/**
	 * Gets the imaginary components of the Quaternion, represented in a vector.
	 * @return The imaginary components of the Quaternion, represented in a vector.
	 */
	public Vector getVector()
	{
		// Builds a new vector each call, so changing it does not affect this quaternion.
		double v[] = new double[3];
		v[X] = x;
		v[Y] = y;
		v[Z] = z;
		return new Vector(v);
	}

	/**
	 * Gets the magnitude of the Quaternion.
	 * @return The magnitude of the Quatternion.
	 */
	public double getMagnitude()
	{
		return Math.sqrt(w*w + x*x + y*y + z*z);
	}

	/**
	 * Gets the conjugate of the current Quaternion.
	 * @return The conjugate of the current Quaternion.
	 */
	public Quaternion getConjugate()
	{
		// Returns a new quaternion and leaves this one unchanged; conjugate() changes this one
		// instead.
		return new Quaternion(w,-x,-y,-z);
	}

	/**
	 * Conjugates the current Quaternion.
	 */
	public void conjugate()
	{
		x = -x;
		y = -y;
		z = -z;
	}

	/**
	 * Gets a string representation of the quaternion.
	 * @return String representation of the quaternion.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(new Double(w).toString());
		sb.append(" ");
		sb.append(new Double(x).toString());
		sb.append("i ");
		sb.append(new Double(y).toString());
		sb.append("j ");
		sb.append(new Double(z).toString());
		sb.append("k");
		// Negative parts print with their own minus sign, and no plus sign is inserted.
		return new String(sb);
	}
}
