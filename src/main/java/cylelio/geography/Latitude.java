package cylelio.geography;

/**
 * Represents the latitude on globe.  As geographically it goes as
 * high as 90 degree north and as low as 90 degree south, variables
 * within this class are intialized accordingly for range checking.
 */

public class Latitude extends Coordinate {

    /**
     * These are public and not final, so any caller can change the range used by setDegree.
     */
    public static short DEGREE_MAX = 90;
    public static short DEGREE_MIN = -90;

    /**
     * Creates an unintiailized Latitude object.  Values of degree, minute and
     * second will be zero.
     */
    public Latitude() {
	;
    }

    /**
     * Instantiates a Latitude object with a value of degree in double.
     * Values of degree, minute and second will be automatically
     * calculated.
     *
     * @param value Degree in double format
     */
    public Latitude(double value) {
	setValue(value);
    }

    /**
     * Instantiates a Latitude object with degree, minute, and second.
     *
     * @param d Degree
     * @param m Minute
     * @param s Second
     */

    public Latitude(int d, int m, int s) {
	setValue(d, m, s);
    }

    public void setValue( double value )
    {
	// Casting truncates toward zero, so -12.5 gives degree -12 and the fraction 0.5 is kept for
	// minutes.
	setDegree( ( int )value );
	// The fraction is taken from the stored degree, so this must run after setDegree. abs keeps
	// minutes non-negative for southern values.
	double decimal = Math.abs( (value-degree)*MINUTE_MAX );
	// The small additions take up the rounding error of the double before truncating, so that
	// 1.0125 gives 0' 45" and not 0' 44".
	setMinute( (int)( decimal+1e-9 ) );
	// Uses the stored minute, so setMinute must run first. 12.345 gives minute 20 and second 42
	// after truncation.
	setSecond( ( int )(( decimal-minute )*SECOND_MAX+1e-6) );
	// The degree alone loses the sign of a value between -1 and 0.
	negative = value < 0;
    }

    public void setDegree(int d) {
	// Values outside -90..90 throw, and the field keeps its old value.
	if (d < DEGREE_MIN || d > DEGREE_MAX) {
	    throw new IndexOutOfBoundsException();
	} else {
	    degree = d;
	    negative = d < 0;
	}
    }

    public void setMinute(int m) {
	// The upper bound is inclusive, so 60 passes, despite the documented [0,60) range.
	if (m < MINUTE_MIN || m > MINUTE_MAX)
	    throw new IndexOutOfBoundsException();
	else
	    minute = m;
    }

    public void setSecond(int s) {
	if (s < SECOND_MIN || s > SECOND_MAX)
	    throw new IndexOutOfBoundsException();
	else
	    second = s;
    }

    /**
     * Sets the string format.  If degree is a negative number, the
     * letter "S" will be appended to the end of the the String
     * representation.
     *
     * @return String representation of Latitude
     * @see cylelio.geography.Coordinate#toString()
     */
    public String toString() {
	StringBuffer buffer = new StringBuffer();
	// The sign moves to the N/S suffix, so the degree is printed as an absolute value.
	buffer.append(new Integer(Math.abs(degree)).toString() + " ");

	if (minute < 10)
	    buffer.append("0");
	buffer.append(new Integer(minute) + "'");

	if (second < 10)
	    buffer.append("0");
	buffer.append(new Integer(second) + "\" ");

	// A latitude between 0 and -1 has degree 0, so the stored sign decides.
	if(negative)
	    buffer.append("S");
	else
	    buffer.append("N");

	return new String(buffer.toString());
    }
}
