/*
 * Decodes four-byte VAX F and eight-byte VAX D floating values into float and double. Both read
 * the sign and exponent from the first two bytes and start the mantissa at 0.5 for the hidden bit.
 * They add each set fraction bit, most significant first, and scale by two to the exponent minus
 * 128.
 */
package cylelio.legacy;

import cylelio.lang.EnhancedByte;

public class VAX_Float
{
	private VAX_Float()
	{

	}

	public static float F_float_to_float(byte bytes[])
	{
		byte intBits;
		double mantissa, exponent;

		if (bytes.length != 4)
			throw new IndexOutOfBoundsException();

		int sign = (EnhancedByte.isBitSetAt(bytes[1], 7)) ? 1 : 0;
		int signExtra = (EnhancedByte.isBitSetAt(bytes[0], 7)) ? 1 : 0;

		// The exponent is bits 0-6 of bytes[1] shifted up, with bit 7 of bytes[0] below them;
		// bytes[1]=0x40 and bytes[0]=0x80 give 129.
		intBits = (byte) ((0x7F & bytes[1]) << 1);
		intBits += (byte) signExtra;
		int exp = EnhancedByte.byteToUnsignedInteger(intBits);

		// A zero exponent gives zero whatever the fraction bits hold; with the sign set, it is
		// reserved instead.
		if(exp == 0 && sign == 0) return 0;
		else if(exp == 0 && sign == 1) throw new ReservedOperandException();

		mantissa = 0.5;

		int count = 2;

		for(int i=6; i>=0; i--)
		{
			if(EnhancedByte.isBitSetAt(bytes[0], i)) mantissa += (1/Math.pow(2,count));
			count++;
		}
		for(int i=3; i>=2; i--)
		{
			for(int j=7; j>=0; j--)
			{
				if(EnhancedByte.isBitSetAt(bytes[i], j)) mantissa += (1/Math.pow(2,count));
				count++;
			}
		}

		exponent = exp - 128;

		// Example: {0x80,0x40,0,0} gives 0.5 times 2 to the power 1, so 1.0.
		return (float)((Math.pow(-1,sign)*mantissa*Math.pow(2,exponent)));
	}

	public static double D_float_to_double(byte bytes[])
	{
		byte intBits;
		double mantissa, exponent;

		if (bytes.length != 8)
			throw new IndexOutOfBoundsException();

		// Lower fraction bytes, arranged so that a higher index holds more significant bits
		byte fraction[] = new byte[6];
		fraction[5] = bytes[3];
		fraction[4] = bytes[2];
		fraction[3] = bytes[5];
		fraction[2] = bytes[4];
		fraction[1] = bytes[7];
		fraction[0] = bytes[6];

		int sign = (EnhancedByte.isBitSetAt(bytes[1], 7)) ? 1 : 0;
		int signExtra = (EnhancedByte.isBitSetAt(bytes[0], 7)) ? 1 : 0;

		intBits = (byte) ((0x7F & bytes[1]) << 1);
		intBits += (byte) signExtra;
		int exp = EnhancedByte.byteToUnsignedInteger(intBits);

		if(exp == 0 && sign == 0) return 0;
		else if(exp == 0 && sign == 1) throw new ReservedOperandException();

		mantissa = 0.5;

		int count = 2;

		for(int i=6; i>=0; i--)
		{
			if(EnhancedByte.isBitSetAt(bytes[0], i)) mantissa += (1/Math.pow(2,count));
			count++;
		}
		// Reads stored bytes 3, 2, 5, 4, 7 and 6 in turn, adding 48 more fraction bits.
		for(int i=5; i>=0; i--)
		{
			for(int j=7; j>=0; j--)
			{
				if(EnhancedByte.isBitSetAt(fraction[i], j)) mantissa += (1/Math.pow(2,count));
				count++;
			}
		}

		exponent = exp - 128;

		return Math.pow(-1,sign)*mantissa*Math.pow(2,exponent);
	}
}
