/*
 * Checks EnhancedByte's bit operations, as instance and static methods, with bit 0 least
 * significant and toString giving eight binary digits, high bit first, and its conversion of byte
 * arrays, least significant byte first, to int and long.
 */
package cylelio.lang;

import org.junit.Test;

import static org.junit.Assert.*;

public class EnhancedByteTest
{
	@Test
	public void bitsSetAndClear()
	{
		EnhancedByte b = new EnhancedByte((byte)0);
		b.unSetBitAt(3);
		assertEquals("00000000", b.toString());
		b.setBitAt(3);
		// Bit 3 and then the mask 0x81 give 0x89, written 10001001.
		b.setBits(0x81);
		assertEquals("10001001", b.toString());
		b.unSetBits(0x09);
		b.unSetBitAt(0);
		assertEquals("10000000", b.toString());
		assertTrue(b.isBitSetAt(7));
		assertEquals(0, EnhancedByte.unSetBitAt((byte)0, 3));
		// Clearing mask 0x18 from 0x0c only clears bit 3, giving 0x04.
		assertEquals(0x04, EnhancedByte.unSetBits((byte)0x0c, 0x18));
		assertEquals(0x0c, EnhancedByte.setBitAt((byte)0x04, 3));
		assertTrue(EnhancedByte.areBitsSet((byte)0x0c, 0x08));
		assertFalse(EnhancedByte.isBitSetAt((byte)0x0c, 0));
		b.inverse();
		assertEquals("01111111", b.toString());
	}

	@Test
	public void bytesToNumbersLeastSignificantFirst()
	{
		assertEquals(255, EnhancedByte.byteToUnsignedInteger((byte)-1));
		assertEquals(0x1234, EnhancedByte.getInteger(new byte[] {0x34, 0x12}));
		// The two bytes 0xfffe are sign-extended to -2.
		assertEquals(-2, EnhancedByte.getInteger(new byte[] {(byte)0xfe, (byte)0xff}));
		// The fifth byte is zero, so the long is 0x80000001 and is not sign-extended from the
		// fourth byte.
		assertEquals(0x80000001L, EnhancedByte.getLong(new byte[] {1, 0, 0, (byte)0x80, 0}));
		assertEquals(-1L, EnhancedByte.getLong(new byte[] {-1, -1, -1, -1, -1, -1, -1, -1}));
		assertEquals(0x0102030405L, EnhancedByte.getUnsignedLong(new byte[] {5, 4, 3, 2, 1}));
		// A set top bit does not fit an unsigned value in an int, and five bytes are too many for
		// an int; both throw NumberFormatException.
		assertThrows(NumberFormatException.class, () -> EnhancedByte.getUnsignedInteger(new byte[] {0, 0, 0, (byte)0x80}));
		assertThrows(NumberFormatException.class, () -> EnhancedByte.getInteger(new byte[5]));
	}

	@Test
	public void negativeValuesLeaveTheCallersBytesAlone()
	{
		// A second call with the same array must give the same result, showing the first call left
		// the caller's bytes unchanged.
		byte[] two = {(byte)0xfe, (byte)0xff};
		assertEquals(-2, EnhancedByte.getInteger(two));
		assertEquals(-2, EnhancedByte.getInteger(two));
		byte[] five = {(byte)0xfe, -1, -1, -1, -1};
		assertEquals(-2L, EnhancedByte.getLong(five));
		assertEquals(-2L, EnhancedByte.getLong(five));
	}
}
