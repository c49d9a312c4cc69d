/*
 * Checks the cylelio.util helpers with JUnit: day-of-year conversion and naming in EnhancedDate,
 * delimiter handling in EnhancedStringTokenizer, and list-like set operations in Set. The tests
 * share no state.
 */
package cylelio.util;

import java.util.Arrays;
import java.util.NoSuchElementException;

import org.junit.Test;

import static org.junit.Assert.*;

public class UtilTest
{
	@Test
	public void enhancedDateConvertsJulianDays() throws Exception
	{
		// the year is a full calendar year, and the time is midnight
		EnhancedDate newYear = new EnhancedDate(1998, 1);
		// The three-argument form takes the year minus 1900 and a zero-based month, so both
		// describe 1 January 1998.
		assertEquals(new EnhancedDate(98, 0, 1), newYear);
		assertEquals(1, newYear.getJulianDay());
		// Day 60 falls on 29 February in leap 2000 but on 1 March in 1998, as the next check
		// shows.
		EnhancedDate leapDay = new EnhancedDate(2000, 60);
		assertEquals(100, leapDay.getYear());
		assertEquals(1, leapDay.getMonth());
		assertEquals(29, leapDay.getDate());
		assertEquals(2, new EnhancedDate(1998, 60).getMonth());
		assertEquals(60, new EnhancedDate(98, 2, 1).getJulianDay());
		assertEquals(366, new EnhancedDate(100, 11, 31).getJulianDay());
		assertTrue(new EnhancedDate(100, 0, 1).isLeapYear());
		// Year 0 here is 1900, which is not a leap year.
		assertFalse(new EnhancedDate(0, 0, 1).isLeapYear());
		assertTrue(EnhancedDate.isLeapYear(1996));
		assertEquals("Thursday", new EnhancedDate(98, 0, 1).toDayString());
		assertEquals("Thu", new EnhancedDate(98, 0, 1).toShortDayString());
		// Month names match regardless of case and give a one-based, two-digit string.
		assertEquals("03", EnhancedDate.monthStringToIntString("march"));
		assertThrows(InvalidMonthStringException.class, () -> EnhancedDate.monthStringToInt("Marchember"));
	}

	@Test
	public void tokenizerReturnsDelimitersOnRequest()
	{
		EnhancedStringTokenizer plain = new EnhancedStringTokenizer("  one two\tthree ");
		assertEquals(3, plain.countTokens());
		// Peeking does not advance, so the next call still returns "one".
		assertEquals("one", plain.peekToken());
		assertEquals("one", plain.nextToken());
		// Reading the last token consumes the rest, leaving no tokens until reset.
		assertEquals("three", plain.lastToken());
		assertFalse(plain.hasMoreTokens());
		assertThrows(NoSuchElementException.class, plain::nextToken);
		plain.reset();
		assertEquals("one", plain.nextElement());

		EnhancedStringTokenizer each = new EnhancedStringTokenizer("a,,b", ",", true);
		assertEquals(4, each.countTokens());
		// With delimiters returned, each comma is its own token, so "a,,b" yields four.
		assertEquals(Arrays.asList("a", ",", ",", "b"), Arrays.asList(each.nextToken(), each.nextToken(), each.nextToken(), each.nextToken()));
		EnhancedStringTokenizer batch = new EnhancedStringTokenizer("a,,b", ",", true, true);
		// The fourth flag merges adjacent delimiters into one token, so the two commas come back
		// as ",,".
		assertEquals(3, batch.countTokens());
		batch.nextToken();
		assertEquals(",,", batch.nextToken());
		EnhancedStringTokenizer switching = new EnhancedStringTokenizer("a;b c");
		// Passing a delimiter switches it for later calls too, so the space no longer splits "b
		// c".
		assertEquals("a", switching.nextToken(";"));
		assertEquals("b c", switching.nextToken());
	}

	@Test
	public void setUnionIntersectionDifference()
	{
		Set x = new Set(), y = new Set();
		x.addAll(Arrays.asList(1, 2, 3));
		y.addAll(Arrays.asList(3, 4));
		// Results compare equal to plain lists in first-seen order, with the shared 3 kept once.
		assertEquals(Arrays.asList(1, 2, 3, 4), x.union(y));
		assertEquals(Arrays.asList(3), x.intersect(y));
		assertEquals(Arrays.asList(1, 2), x.difference(y));
		assertTrue(x.has(2));
		assertFalse(new Set(y).has(2));
	}
}
