/*
 * Converts bytes to and from two-digit hexadecimal text, high half first. encode writes the digit
 * code for each 4-bit half; decode looks each character up in decodeTable, which initTables builds
 * as the inverse of digits, and joins each pair of values into one byte.
 */
package util.codec;

import java.io.IOException;
import java.io.OutputStream;

public class HexEncoder implements Encoder {
    protected final byte[] digits;
    protected final byte[] decodeTable;

    public HexEncoder() {
        // Indexed by a 4-bit value, giving the digit code written for it.
        this.digits = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
        this.decodeTable = new byte[128];
        this.initTables();
    }

    private boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    public int decode(String data, OutputStream out) throws IOException {
        int end;
        for(end = data.length(); end > 0 && this.isWhitespace(data.charAt(end - 1)); --end) {
        }

        int length = 0;

        int i;
        // Each pass skips whitespace, takes one digit, skips whitespace again, takes the second
        // digit and counts one output byte, so whitespace may sit between the two digits of a
        // pair.
        for(i = 0; i < end; ++length) {
            for(; i < end && this.isWhitespace(data.charAt(i)); ++i) {
            }

            byte high = this.decodeTable[data.charAt(i++)];

            while(i < end && this.isWhitespace(data.charAt(i))) {
                ++i;
            }

            byte low = this.decodeTable[data.charAt(i++)];
            // Values 10 and 11 give (10<<4)+11 = 171.
            out.write((high << 4) + low);
        }

        return length;
    }

    public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        for(int i = off; i < off + length; ++i) {
            byte value = data[i];
            // The byte is masked to 0..255 before the shift so negative bytes still give an index
            // from 0 to 15.
            byte digit = this.digits[(value & 255) >>> 4];
            out.write(digit);
            digit = this.digits[value & 15];
            out.write(digit);
        }

        // Always two digits per byte.
        return length * 2;
    }

    protected void initTables() {
        byte value;
        for(int i = 0; i < this.digits.length; ++i) {
            this.decodeTable[this.digits[i]] = (byte)i;
        }

        // upper-case hex digits decode like lower-case ones
        this.decodeTable[65] = value = this.decodeTable[97];
        value = this.decodeTable[98];
        this.decodeTable[66] = value;
        value = this.decodeTable[99];
        this.decodeTable[67] = value;
        value = this.decodeTable[100];
        this.decodeTable[68] = value;
        value = this.decodeTable[101];
        this.decodeTable[69] = value;
        value = this.decodeTable[102];
        this.decodeTable[70] = value;
    }
}
