/*
 * Wraps one byte for bit tests and bit changes, with static twins that take a byte and return the
 * changed copy instead of mutating. The static readers turn little-endian byte arrays into int or
 * long values, signed in two's complement or unsigned. The long readers build their low three
 * bytes with getUnsignedInteger, and all readers map each byte to 0-255 through
 * byteToUnsignedInteger.
 */
package cylelio.lang;

public class EnhancedByte {
    protected byte bits;
    public EnhancedByte(byte bits){
        this.bits = bits;
    }
    /**
     * Positions 0 to 7 address the byte's bits from least significant; position 3 tests mask 8.
     */
    public boolean isBitSetAt(int position){
        return areBitsSet((int)Math.pow(2,position));
    }
    public static boolean isBitSetAt(byte bits,int position){
        int value = (int)Math.pow(2,position);
        if((bits&value)!=value){
            return false;
        }
        return true;
    }
    /**
     * True only when every bit of the mask is set, so a mask of 0 always gives true.
     */
    public boolean areBitsSet(int bitmask){
        if((this.bits&bitmask)!=bitmask){
            return false;
        }
        return true;
    }
    public static boolean areBitsSet(byte bits,int bitmask){
        if((bits&bitmask)!=bitmask){
            return false;
        }
        return true;
    }
    /**
     * Instance forms change the wrapped byte; position 7 sets the sign bit, making it negative.
     */
    public void setBitAt(int position){
        this.setBits((int)Math.pow(2,position));
    }
    public void unSetBitAt(int position){
        this.unSetBits((int)Math.pow(2,position));
    }
    /**
     * Static forms leave the argument alone and return the changed byte.
     */
    public static byte setBitAt(byte bits,int position){
        return (byte)(bits|(int)Math.pow(2,position));
    }
    public static byte unSetBitAt(byte bits,int position){
        return (byte)(bits&~(int)Math.pow(2,position));
    }
    /**
     * The compound assignment narrows back to a byte, so mask bits above bit 7 are dropped.
     */
    public void setBits(int bitmask){
        this.bits |= bitmask;
    }
    public void unSetBits(int bitmask){
        this.bits &= ~bitmask;
    }
    public static byte setBits(byte bits,int bitmask){
        return (byte)(bits|bitmask);
    }
    public static byte unSetBits(byte bits,int bitmask){
        return (byte)(bits&~bitmask);
    }
    // Bytes are ordered least significant first; negative values are inverted in a copy,
    // so the caller's array is left as it was, and the magnitude is rebuilt as -(inverted + 1).
    public static long getLong(byte bytes[]){
        boolean isSigned = false;
        long    result   = 0;
        long    sign     = 1;
        long    offset   = 0;
        byte testByte = bytes[bytes.length-1];
        int  testBit  = (int)Math.pow(2,7);
        if(((testByte&testBit)==testBit) || isSigned){
            sign   = -1;
            offset = 1;
            bytes  = (byte[])bytes.clone();
            for(int i=0;i<bytes.length;i++){
                bytes[i] = (byte)(bytes[i] ^ 0xff);
            }
        }
        // The low three bytes come from getUnsignedInteger and byte 3 is added at the end, so a
        // 4-byte array needs no case of its own.
        if(bytes.length>3){
            byte lowBytes[] = new byte[3];
            for(int i=0;i<3;i++){
                lowBytes[i] = bytes[i];
            }
            result += (long)getUnsignedInteger(lowBytes);
        }
        // Cases fall through, so an 8-byte array adds bytes 7, 6, 5 and 4 in turn; lengths 1 to 3
        // or above 8 throw NumberFormatException.
        switch(bytes.length){
            case 4:
                break;
            case 8:
                result += (long)byteToUnsignedInteger(bytes[7]) * (long)Math.pow(2,56);
            case 7:
                result += (long)byteToUnsignedInteger(bytes[6]) * (long)Math.pow(2,48);
            case 6:
                result += (long)byteToUnsignedInteger(bytes[5]) * (long)Math.pow(2,40);
            case 5:
                result += (long)byteToUnsignedInteger(bytes[4]) * 0x100000000L;
                break;
            default:
                throw new NumberFormatException();
        }
        // Example: {FF,FF,FF,FF} inverts to all zeros, so the result is (0 + 0 + 1) * -1 = -1.
        return (result + byteToUnsignedInteger(bytes[3]) * 0x1000000L + offset) * sign;
    }
    /**
     * An 8-byte array with its top bit set is rejected because the value would not fit a long.
     */
    public static long getUnsignedLong(byte bytes[]){
        boolean isSigned = false;
        if(bytes.length==8){
            byte testByte = bytes[7];
            int  testBit  = (int)Math.pow(2,7);
            if(((testByte&testBit)==testBit) || isSigned){
                throw new NumberFormatException();
            }
        }
        long result= 0;
        if(bytes.length>3){
            byte lowBytes[] = new byte[3];
            for(int i=0;i<3;i++){
                lowBytes[i] = bytes[i];
            }
            result += (long)getUnsignedInteger(lowBytes);
        }
        switch(bytes.length){
            case 4:
                break;
            case 8:
                result += (long)byteToUnsignedInteger(bytes[7]) * (long)Math.pow(2,56);
            case 7:
                result += (long)byteToUnsignedInteger(bytes[6]) * (long)Math.pow(2,48);
            case 6:
                result += (long)byteToUnsignedInteger(bytes[5]) * (long)Math.pow(2,40);
            case 5:
                result += (long)byteToUnsignedInteger(bytes[4]) * 0x100000000L;
                break;
            default:
                throw new NumberFormatException();
        }
        // Example: {0,0,0,0x80} gives 0x80 * 0x1000000L = 2147483648, which fits because the
        // factor is a long.
        return result + byteToUnsignedInteger(bytes[3]) * 0x1000000L;
    }
    public static int getInteger(byte bytes[]){
        boolean isSigned = false;
        int result = 0;
        int sign   = 1;
        int offset = 0;
        byte testByte = bytes[bytes.length-1];
        int  testBit  = (int)Math.pow(2,7);
        if(((testByte&testBit)==testBit) || isSigned){
            sign   = -1;
            offset = 1;
            bytes  = (byte[])bytes.clone();
            for(int i=0;i<bytes.length;i++){
                bytes[i] = (byte)(bytes[i] ^ 0xff);
            }
        }
        // Lengths 1 to 4 are accepted, with cases falling through from the highest byte down; byte
        // 0 is added after the switch.
        switch(bytes.length){
            case 1:
                break;
            case 4:
                result += byteToUnsignedInteger(bytes[3]) * 0x1000000;
            case 3:
                result += byteToUnsignedInteger(bytes[2]) *   0x10000;
            case 2:
                result += byteToUnsignedInteger(bytes[1]) *     0x100;
                break;
            default:
                throw new NumberFormatException();
        }
        // Example: {0x34,0x12} gives 0x12 * 0x100 + 0x34 = 4660; {0xFE} inverts to 0x01 and gives
        // (1 + 1) * -1 = -2.
        return (result + byteToUnsignedInteger(bytes[0]) + offset) * sign;
    }
    public static int getUnsignedInteger(byte bytes[]){
        boolean isSigned = false;
        // A 4-byte array with its top bit set is rejected because the value would overflow an int.
        if(bytes.length==4){
            byte testByte = bytes[3];
            int  testBit  = (int)Math.pow(2,7);
            if(((testByte&testBit)==testBit) || isSigned){
                throw new NumberFormatException();
            }
        }
        int result= 0;
        switch(bytes.length){
            case 1:
                break;
            case 4:
                result += byteToUnsignedInteger(bytes[3]) * 0x1000000;
            case 3:
                result += byteToUnsignedInteger(bytes[2]) *   0x10000;
            case 2:
                result += byteToUnsignedInteger(bytes[1]) *     0x100;
                break;
            default:
                throw new NumberFormatException();
        }
        return result + byteToUnsignedInteger(bytes[0]);
    }
    /**
     * Adds 2^i for each set bit i, giving 0 to 255; for example (byte)-1 gives 255, the same as
     * value & 0xff.
     */
    public static int byteToUnsignedInteger(byte value){
        int result = 0;
        boolean isSigned = false;
        for(int i=0;i<8;i++){
            int testBit  = 1;
            testBit  = (int)Math.pow(2,i);
            if(((value&testBit)==testBit) || isSigned){
                result += (int)Math.pow(2,i);
            }
        }
        return result;
    }
    public void inverse(){
        this.bits = (byte)(this.bits ^ 0xffff); // Inverse the bits (equivalent to applying a bitmask of 0xff)
    }
    public static byte inverse(byte value){
        return (byte)(value ^ 0xff); // Inverse the bits (equivalent to applying a bitmask of 0xff)
    }
    public static int inverse(int value){
        return ~value; // Inverse all the bits
    }
    public static long inverse(long value){
        return (value ^ 0xffffffff); // Inverse the bits (the int mask -1 widens to all 64 bits)
    }
    /**
     * Prints bit 7 first, so byte 5 gives 00000101.
     */
    public String toString(){
        StringBuffer result = new StringBuffer(8);
        for(int i=7;i>=0;i--){
            if(isBitSetAt(i)){
                result.append('1');
            }else{
                result.append('0');
            }
        }
        return result.toString();
    }
}
