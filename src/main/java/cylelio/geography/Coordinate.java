package cylelio.geography;

/**
 * Superclass representing coordinate.  This class is intend to be a
 * superclass for classes such as arc, latitude, and longitude, that
 * require degree, minute and second fields.  The value for the
 * coordinate is calculated based on this assumption: both second and
 * minute field ranges from [0,60), degree field unlimited.
 *
 * It is known that theoretically, the minute and second fields allow
 * the value of 60, which is an error.  But the concern here is to
 * make things safe: Although value in the coordinate was off by a few
 * error timeses, the error would be pretty small.
 *
 */

public abstract class Coordinate {

    /**
     * Both the minute and second bounds are checked inclusively by the subclasses, so 60 is
     * accepted.
     */
    public static final int MINUTE_MAX = 60;
    public static final int MINUTE_MIN = 0;
    public static final int SECOND_MAX = 60;
    public static final int SECOND_MIN = 0;

    protected int degree;
    protected int minute;
    protected int second;
    /**
     * True for a value below zero, also when the degree is 0 and cannot carry the sign.
     */
    protected boolean negative;

    /**
     * Gets the degree of the coordinate.
     *
     * @return Degree of this coordinate
     */
    public int getDegree() {
	return degree;
    }

    /**
     * Gets the minute of the coordinate.
     *
     * @return Minute of this coordinate
     */
    public int getMinute() {
	return minute;
    }

    /**
     * Gets the second of the coordinate.
     *
     * @return Second of this coordinate
     */
    public int getSecond() {
	return second;
    }

    /**
     * Provides internal calculation for setting and getting value of
     * the coordinate.  The degree is unlimited.
     *
     * @return Value of coordiante in double
     */

    public double getValue() {
	// Minutes and seconds become a fraction of a degree: 10' 30" gives (10 + 30/60)/60 = 0.175.
	double decimal = (minute+second/(double)SECOND_MAX)/(double)MINUTE_MAX;
	// Minute and second are stored unsigned, so the fraction takes the sign of the degree, or the
	// stored sign when the degree is 0.
	if(degree < 0 || negative) {
	    decimal *= -1;
	}
	return degree + decimal;
    }

    /**
     * Sets the degree, minute and second of the coordinate.
     *
     * @param degree New value of degree
     * @param minute New value of minute
     * @param second New value of second
     */

    public void setValue(int degree, int minute, int second) {
	// Each setter runs its own range check, so an exception part way through leaves the earlier
	// fields already updated.
	setDegree(degree);
	setMinute(minute);
	setSecond(second);
    }

    /**
     * Sets the value of the coordinate.  The degree is unlimited.
     * However, the minute field ranges from [0,60).  The second field
     * also ranges form [0,60).
     *
     * @param value All values including degree, minute and second
     */
    public abstract void setValue(double value);

    /**
     * Sets the degree of the coordinate.  The degree is unlimited.
     *
     * @param degree Degree value of the coordinate
     */
    public abstract void setDegree(int degree);

    /**
     * Sets the minute of the coordinate.  The minute field ranges from
     * [0,60).
     *
     * @param minute Minute value of the coordinate
     */
    public abstract void setMinute(int minute);

    /**
     * Sets the second of the coordinate.  The second field ranges form
     * [0,60).
     *
     * @param second Second value of the coordinate
     */
    public abstract void setSecond(int second);

    /**
     * Represents angle in string format.  For example, the angle
     * whose degree is 45, minute is 10, and second is 23 would be
     * represented by the returned String "45 10'23"".
     *
     * @return String representation of this coordinate
     * @see java.lang.Object#toString()
     */
    public String toString() {
	// Degree is printed signed here. Minute and second are zero-padded to two digits, giving "45
	// 10'23"".
	StringBuffer buffer = new StringBuffer();

	buffer.append(new Integer(degree).toString() + " ");

	if (minute < 10)
	    buffer.append("0");
	buffer.append(new Integer(minute) + "'");

	if (second < 10)
	    buffer.append("0");
	buffer.append(new Integer(second) + "\"");

	return new String(buffer.toString());
    }

}
