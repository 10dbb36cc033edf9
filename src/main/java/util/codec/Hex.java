/*
 * Static helpers that run one shared HexEncoder over in-memory buffers, collecting output in a
 * ByteArrayOutputStream and returning its bytes. IOExceptions from the encoder are rethrown as
 * RuntimeException, so callers need no checked handling.
 */
package util.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class Hex {
    private static final Encoder encoder = new HexEncoder();

    public Hex() {
    }

    public static byte[] decode(String hexString) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            encoder.decode(hexString, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding Hex string: " + e);
        }

        return bOut.toByteArray();
    }

    public static byte[] encode(byte[] data) {
        // Gives two digit codes per input byte.
        return encodeRange(data, 0, data.length);
    }

    public static byte[] encodeRange(byte[] bytes, int off, int length) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        try {
            encoder.encode(bytes, off, length, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception encoding Hex string: " + e);
        }

        return bOut.toByteArray();
    }
}
