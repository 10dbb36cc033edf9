/*
 * Stream codec contract: encode writes a byte range as text; decode reverses it.
 */
package util.codec;

import java.io.IOException;
import java.io.OutputStream;

public interface Encoder {
    int encode(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decode(String data, OutputStream out) throws IOException;
}
