package cylelio.math;

/**
 * The Angle class, used for measuring angles with a choice of degrees and radians.
 */
public class Angle
{
	/**
	 * Format codes accepted by the two-argument constructor.
	 */
	public static final int DEGREE = 0; /* Represents an angle in degrees. */
	public static final int RADIAN = 1; /* Represents an angle in radians. */

	/**
	 * Stored in degrees only; radians are always computed on read.
	 */
	protected double angle; /* The value of the angle in degrees */

	/**
	 * The Angle constructor, which creates an angle with a default value of 0.
	 */
	public Angle()
	{
		angle = 0;
	}

	/**
	 * The Angle constructor, which defines the angle, and what magnitude (degrees or radians) this angle is.
	 * @param a The value of the angle.
	 * @param format Whether this angle is in degrees or radians.
	 */
	public Angle(double a, int format) throws ModeNotDefinedException
	{
		// Any format other than DEGREE or RADIAN throws, so no angle is left half built.
		switch(format)
		{
			case(DEGREE):
				angle = a;
			break;
			case(RADIAN):
				// Converts radians to degrees, so PI becomes 180.
				angle = a * 180 / Math.PI;
			break;
			default:
				throw new ModeNotDefinedException();
		}
	}

	/**
	 * Gets the angle in degrees.
	 * @return The angle in degrees. (x degrees)
	 */
	public double getDegree()
	{
		return angle;
	}

	/**
	 * Sets the angle in degrees.
	 * @param a The angle in degrees.
	 */
	public void setDegree(double a)
	{
		angle = a;
	}

	/**
	 * Gets the angle in radians.
	 * @return The angle in radians. (x radians)
	 */
	public double getRadian()
	{
		return angle * Math.PI / 180;
	}

	/**
	 * Sets the angle in radians.
	 * @param a The angle in radians.
	 */
	public void setRadian(double a)
	{
		angle = a * 180 / Math.PI;
	}

	/**
	 * Converts an angle in degrees to radians.
	 * @param degree The angle in degrees.
	 * @return The angle in radians.
	 */
	public static double degreeToRadian(double degree)
	{
		return degree * Math.PI / 180;
	}

	/**
	 * Converts an angle in radians to degrees.
	 * @param radian The angle in radians.
	 * @return The angle in degrees.
	 */
	public static double radianToDegree(double radian)
	{
		return radian * 180 / Math.PI;
	}

	/**
	 * Returns a string representation of the angle.
	 * @return String representation of the angle.
	 */
	public String toString()
	{
		// Output runs the number straight into the unit word, with no space between them.
		StringBuffer sb = new StringBuffer("Angle: [");
		sb.append(new Double(angle).toString());
		sb.append("degrees, ");
		sb.append(new Double(getRadian()).toString());
		sb.append("radians]");
		return sb.toString();
	}
}
