/*
 * Encodes a whole byte array as Base64 bytes: one shared encoder writes into an in-memory stream
 * presized for the expected output, and that stream's bytes are returned.
 */
package util.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class Base64 {
    private static final Encoder encoder = new Base64Encoder();

    public Base64() {
    }

    public static byte[] encode(byte[] bytes) {
        // Output size is four bytes per started group of three, e.g. 5 bytes give (5+2)/3*4 = 8.
        int expectedEncodedBytes = (bytes.length + 2) / 3 * 4;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream(expectedEncodedBytes);

        try {
            encoder.encode(bytes, 0, bytes.length, bOut);
            return bOut.toByteArray();
        } catch (IOException e) {
            // An IOException from the encoder is rethrown unchecked, so callers need no catch; its
            // text goes into the new message.
            throw new RuntimeException("exception encoding base64 string: " + e);
        }
    }
}
