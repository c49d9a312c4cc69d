package cylelio.geography;

/**
 * Represents longitude coordinate. As geographically it goes as high
 * as 180 degree, the ranges of degree in this class is set from -179
 * to 180. Unlike latitude, the zero point is drawn through Greenwich
 * in the UK and passes through the North and South Poles. Hence the
 * position east of Greenwich is positive and to the west is
 * negative.
 */

public class Longitude extends Coordinate {

    /**
     * The range is asymmetric, -179..180, so 180 is east and -180 throws. These are public and not
     * final.
     */
    public static short DEGREE_MAX = 180;
    public static short DEGREE_MIN = -179;

    /**
     * Instantiates a Longitude object with no value in degree, minute
     * and second.  Fields will be zero.
     */
    public Longitude() {
	;
    }

    /**
     * Instantiates a Longitude object with a value of degree in double.
     * Values of degree, minute and second will be automatically
     * calculated.
     *
     * @param value Value of degree in double
     */
    public Longitude(double value) {
	setValue(value);
    }

    /**
     * Instantiates a Longitude object with degree, minute, and second.
     *
     * @param d Degree value of longitude
     * @param m Minute value of longitude
     * @param s Second value of longitude
     */

    public Longitude(int d, int m, int s) {
	setValue(d, m, s);
    }

    /**
     * Calculates the to set degree, minute and second variables for a
     * given value of degree in double.
     *
     * @param value Degree in double
     */
    public void setValue( double value )
    {
	// Truncation toward zero: -179.9 gives degree -179, and the remainder goes to minutes and
	// seconds.
	setDegree( (int)value );
	// Must follow setDegree, because it reads the stored degree back. abs keeps minutes
	// non-negative for western values.
	double decimal = Math.abs( (value-degree)*MINUTE_MAX );
	// The small additions take up the rounding error of the double before truncating, so that
	// 1.0125 gives 0' 45" and not 0' 44".
	setMinute( (int)( decimal+1e-9 ) );
	// Uses the stored minute, so the order with setMinute matters. Truncation drops fractional
	// seconds.
	setSecond( (int)((decimal-minute)*SECOND_MAX+1e-6) );
	// The degree alone loses the sign of a value between -1 and 0.
	negative = value < 0;
    }

    public void setDegree( int d ){
	// Values outside -179..180 throw, and the degree is left unchanged.
	if (d < DEGREE_MIN || d > DEGREE_MAX)
	    throw new IndexOutOfBoundsException();
	else {
	    degree = d;
	    negative = d < 0;
	}
    }

    public void setMinute( int m ){
	// The upper bound is inclusive, so 60 is accepted.
	if (m < MINUTE_MIN || m > MINUTE_MAX)
	    throw new IndexOutOfBoundsException();
	else
	    minute = m;
    }

    public void setSecond( int s ){
	if (s < SECOND_MIN || s > SECOND_MAX)
	    throw new IndexOutOfBoundsException();
	else
	    second = s;
    }

    /**
     * Represents longitude in string format.  If degree is smaller
     * than zero, the letter W(west) will be appended to the string.
     *
     * @return String representation of Longitude
     * @see cylelio.geography.Coordinate#toString()
     */
    public String toString(){
	StringBuffer buffer = new StringBuffer();

	// The sign is shown only through the W/E suffix.
	buffer.append(new Integer(Math.abs(degree)).toString() + " ");

	if (minute < 10)
	    buffer.append("0");
	buffer.append(new Integer(minute) + "'");

	if (second < 10)
	    buffer.append("0");
	buffer.append(new Integer(second) + "\" ");

	if(negative)
	    buffer.append("W");
	else
	    buffer.append("E");

	return new String(buffer.toString());
    }

}
