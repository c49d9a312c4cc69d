/*
 * Checks that CheckSerialNumber rejects a wrong serial, non-numeric parts, empty strings, and the
 * same wrong pair passed as numbers.
 */
package cylelio.internal;

import org.junit.Test;

import static org.junit.Assert.*;

public class SerialNumberTest
{
	@Test
	public void wrongAndNonNumericSerialsAreRefused()
	{
		assertFalse(SerialNumber.CheckSerialNumber("Cyno's StickyNotes", "Jane Example", "678", "12345"));
		assertFalse(SerialNumber.CheckSerialNumber("Cyno's StickyNotes", "Jane Example", "PRC", "12345"));
		assertFalse(SerialNumber.CheckSerialNumber("Cyno's StickyNotes", "Jane Example", "678", "serial"));
		assertFalse(SerialNumber.CheckSerialNumber("Cyno's StickyNotes", "Jane Example", "", ""));
		assertFalse(SerialNumber.CheckSerialNumber("Cyno's StickyNotes", "Jane Example", 678, 12345));
	}
}
