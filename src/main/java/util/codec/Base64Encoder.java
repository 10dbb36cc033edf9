/*
 * Converts between bytes and text using a 64-symbol alphabet, emitting one four-character group
 * per three input bytes and padding the last group. encode writes symbol codes straight to the
 * stream and returns how many it wrote; decode reads a string, skips spaces, tabs and line breaks,
 * and returns the number of bytes written. decodeTable is the inverse of alphabet, filled by
 * initDecodeTable in the constructor and indexed by character code, so only codes below 128 can be
 * looked up.
 */
package util.codec;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Encoder implements Encoder {
    /**
     * The position of each code in this array is the 6-bit value it stands for.
     */
    protected final byte[] alphabet;
    /**
     * Maps a symbol code back to its 6-bit value; codes outside the alphabet stay 0.
     */
    protected final byte[] decodeTable;
    /**
     * Code written to fill an incomplete final group, and the code writeGroup tests to spot one.
     */
    protected byte padding;

    public Base64Encoder() {
        this.alphabet = new byte[]{65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
        this.padding = 61;
        this.decodeTable = new byte[128];
        this.initDecodeTable();
    }

    // Decodes the final quartet, which may end in one or two padding characters.
    private int writeGroup(OutputStream out, char c1, char c2, char c3, char c4) throws IOException {
        // Padding in the third position leaves one byte: six bits from the first symbol and the
        // top two from the second.
        if (c3 == this.padding) {
            out.write(this.decodeTable[c1] << 2 | this.decodeTable[c2] >> 4);
            return 1;
        } else if (c4 == this.padding) {
            byte b1 = this.decodeTable[c1];
            byte b2 = this.decodeTable[c2];
            byte b3 = this.decodeTable[c3];
            out.write(b1 << 2 | b2 >> 4);
            out.write(b2 << 4 | b3 >> 2);
            return 2;
        } else {
            byte b1 = this.decodeTable[c1];
            byte b2 = this.decodeTable[c2];
            byte b3 = this.decodeTable[c3];
            byte b4 = this.decodeTable[c4];
            out.write(b1 << 2 | b2 >> 4);
            out.write(b2 << 4 | b3 >> 2);
            out.write(b3 << 6 | b4);
            return 3;
        }
    }

    private boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    private int skipWhitespace(String data, int start, int end) {
        while(start < end && this.isWhitespace(data.charAt(start))) {
            ++start;
        }

        return start;
    }

    public int decode(String data, OutputStream out) throws IOException {
        int end;
        // Trailing whitespace is dropped first so the last four characters form the final group,
        // padding included.
        for(end = data.length(); end > 0; --end) {
            if (!this.isWhitespace(data.charAt(end - 1))) {
                break;
            }
        }

        // the last quartet is handled separately because of padding
        int finish = end - 4;
        int length = 0;

        // Each pass reads four symbols, skipping whitespace before each, and writes three bytes;
        // the loop stops before finish so the final group goes to writeGroup.
        for(int i = this.skipWhitespace(data, 0, finish); i < finish; i = this.skipWhitespace(data, i + 1, finish)) {
            byte b1 = this.decodeTable[data.charAt(i)];
            i = this.skipWhitespace(data, i + 1, finish);
            byte b2 = this.decodeTable[data.charAt(i)];
            i = this.skipWhitespace(data, i + 1, finish);
            byte b3 = this.decodeTable[data.charAt(i)];
            i = this.skipWhitespace(data, i + 1, finish);
            byte b4 = this.decodeTable[data.charAt(i)];
            // Example: values 19, 22, 5, 46 give 77, 353 and 366; write keeps only the low 8 bits,
            // so the bytes are 77, 97 and 110.
            out.write(b1 << 2 | b2 >> 4);
            out.write(b2 << 4 | b3 >> 2);
            out.write(b3 << 6 | b4);
            length += 3;
        }

        return length + this.writeGroup(out, data.charAt(end - 4), data.charAt(end - 3), data.charAt(end - 2), data.charAt(end - 1));
    }

    public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        // Whole triples go through the main loop; modulus is the 0 to 2 bytes left over.
        int modulus = length % 3;
        int dataLength = length - modulus;
        for(int i = off; i < off + dataLength; i += 3) {
            // Masking with 255 turns the signed byte into 0..255 so the right shifts bring in no
            // sign bits; bytes 77, 97, 110 yield indices 19, 22, 5 and 46.
            int a1 = data[i] & 255;
            int a2 = data[i + 1] & 255;
            int a3 = data[i + 2] & 255;
            out.write(this.alphabet[a1 >>> 2 & 63]);
            out.write(this.alphabet[(a1 << 4 | a2 >>> 4) & 63]);
            out.write(this.alphabet[(a2 << 2 | a3 >>> 6) & 63]);
            out.write(this.alphabet[a3 & 63]);
        }

        int rest = off + dataLength;
        int b1;
        int b2;
        switch (modulus) {
            case 1:
                // One leftover byte fills the first symbol and the top two bits of the second,
                // whose low four bits are zero, then two padding codes follow.
                b1 = data[rest] & 255;
                out.write(this.alphabet[b1 >>> 2 & 63]);
                out.write(this.alphabet[b1 << 4 & 63]);
                out.write(this.padding);
                out.write(this.padding);
                break;
            case 2:
                // Two leftover bytes spread their sixteen bits over three symbols, the last ending
                // in two zero bits, then one padding code.
                b1 = data[rest] & 255;
                b2 = data[rest + 1] & 255;
                out.write(this.alphabet[b1 >>> 2 & 63]);
                out.write(this.alphabet[(b1 << 4 | b2 >>> 4) & 63]);
                out.write(this.alphabet[b2 << 2 & 63]);
                out.write(this.padding);
        }

        // Four symbols per complete triple plus one padded group if bytes remain; length 5 gives
        // 3/3*4 + 4 = 8.
        return dataLength / 3 * 4 + (modulus == 0 ? 0 : 4);
    }

    /**
     * Codes outside the alphabet keep 0, the same value as the first symbol.
     */
    protected void initDecodeTable() {
        for(int i = 0; i < this.alphabet.length; ++i) {
            this.decodeTable[this.alphabet[i]] = (byte)i;
        }

    }
}
