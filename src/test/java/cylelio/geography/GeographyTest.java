/*
 * Checks Latitude and Longitude: converting between decimal degrees and degree, minute and second
 * parts, the text form with a hemisphere letter, the sign of values between -1 and 0, and range
 * checks.
 */
package cylelio.geography;

import org.junit.Test;

import static org.junit.Assert.*;

public class GeographyTest
{
	@Test
	public void latitudeAndLongitudeConvertBothWays()
	{
		// 0.875 * 60 = 52.5 minutes, so 52 minutes and 0.5 * 60 = 30 seconds; the sign sits on the
		// degree and prints as S.
		Latitude south = new Latitude(-33.875);
		assertEquals(-33, south.getDegree());
		assertEquals(52, south.getMinute());
		assertEquals(30, south.getSecond());
		assertEquals("33 52'30\" S", south.toString());
		assertEquals(-33.875, south.getValue(), 1e-12);
		assertEquals("12 20'42\" N", new Latitude(12, 20, 42).toString());
		// 12 + 20 / 60 + 42 / 3600 = 12.345.
		assertEquals(12.345, new Latitude(12, 20, 42).getValue(), 1e-12);

		Longitude west = new Longitude(-122.5);
		assertEquals("122 30'00\" W", west.toString());
		assertEquals(-122.5, west.getValue(), 1e-12);
		assertEquals("151 12'36\" E", new Longitude(151, 12, 36).toString());
		assertEquals(151.21, new Longitude(151, 12, 36).getValue(), 1e-12);
	}

	@Test
	public void valuesBetweenMinusOneAndZeroKeepTheirSign()
	{
		Latitude lat = new Latitude(-0.5);
		assertEquals("0 30'00\" S", lat.toString());
		assertEquals(-0.5, lat.getValue(), 1e-12);
		// 0.1276 * 60 = 7.656 minutes and 0.656 * 60 = 39.36 seconds, kept as a whole 39; reading
		// back gives 7 / 60 + 39 / 3600 = 0.1275, with the sign.
		Longitude lon = new Longitude(-0.1276);
		assertEquals("0 07'39\" W", lon.toString());
		assertEquals(-0.1275, lon.getValue(), 1e-12);
		lat.setValue(0, 30, 0);
		assertEquals("0 30'00\" N", lat.toString());
	}

	@Test
	public void aCallersSubclassKeepsTheSignOfANegativeDegree()
	{
		// A bare Coordinate subclass with plain setters prints a negative degree with a minus sign
		// instead of a hemisphere letter.
		Coordinate arc = new Coordinate() {
			public void setValue(double value) {}
			public void setDegree(int d) { degree = d; }
			public void setMinute(int m) { minute = m; }
			public void setSecond(int s) { second = s; }
		};
		arc.setValue(-7, 5, 3);
		assertEquals(-(7 + 5 / 60.0 + 3 / 3600.0), arc.getValue(), 1e-12);
		assertEquals("-7 05'03\"", arc.toString());
	}

	@Test
	public void outOfRangeValuesAreRefused()
	{
		// Latitude past 90, longitude past 180, minutes over 60 and negative seconds all throw,
		// and a refused setter leaves the degree as it was.
		assertThrows(IndexOutOfBoundsException.class, () -> new Latitude(91.0));
		assertThrows(IndexOutOfBoundsException.class, () -> new Longitude(181, 0, 0));
		Latitude lat = new Latitude(10, 0, 0);
		assertThrows(IndexOutOfBoundsException.class, () -> lat.setMinute(61));
		assertThrows(IndexOutOfBoundsException.class, () -> lat.setSecond(-1));
		assertEquals(10, lat.getDegree());
	}
}
