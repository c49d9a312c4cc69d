/*
 * Checks conversion of VAX F and D floating-point bytes to Java float and double, including zero,
 * the reserved operand and a wrong array length.
 */
package cylelio.legacy;

import org.junit.Test;

import static org.junit.Assert.*;

public class VAX_FloatTest
{
	@Test
	public void vaxBytesBecomeIeeeValues()
	{
		// Bytes come in 16-bit words stored low byte first: word 0x4080 has sign 0, exponent 129
		// and a hidden leading fraction bit, so 0.5 * 2^(129 - 128) = 1.0.
		assertEquals(1.0f, VAX_Float.F_float_to_float(new byte[] {(byte)0x80, 0x40, 0, 0}), 0);
		assertEquals(-3.0f, VAX_Float.F_float_to_float(new byte[] {0x40, (byte)0xc1, 0, 0}), 0);
		// the second word's high byte carries the more significant fraction bits
		assertEquals(1 + 0x1p-16f, VAX_Float.F_float_to_float(new byte[] {(byte)0x80, 0x40, (byte)0x80, 0}), 0);
		assertEquals(0f, VAX_Float.F_float_to_float(new byte[4]), 0);
		assertEquals(1 + 0x1p-24, VAX_Float.D_float_to_double(new byte[] {(byte)0x80, 0x40, 0, 0, 0, (byte)0x80, 0, 0}), 0);
		// Word 0x4000 has exponent 128, so the value is 0.5.
		assertEquals(0.5, VAX_Float.D_float_to_double(new byte[] {0, 0x40, 0, 0, 0, 0, 0, 0}), 0);
	}

	@Test
	public void reservedOperandAndWrongLengthAreRefused()
	{
		// A set sign bit with a zero exponent is the reserved operand and throws; a 4-byte array
		// is too short for a D_float.
		assertThrows(ReservedOperandException.class, () -> VAX_Float.F_float_to_float(new byte[] {0, (byte)0x80, 0, 0}));
		assertThrows(ReservedOperandException.class, () -> VAX_Float.D_float_to_double(new byte[] {0, (byte)0x80, 0, 0, 0, 0, 0, 0}));
		assertThrows(IndexOutOfBoundsException.class, () -> VAX_Float.D_float_to_double(new byte[4]));
	}
}
