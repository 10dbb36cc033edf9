/*
 * Wraps its own copy of len bytes taken from the source array at offset, so later writes to the
 * source don't reach it.
 */
package crypto.params;

import crypto.CryptoObject;

public class ByteBlock implements CryptoObject {
    private byte[] data;

    public ByteBlock(byte[] data, int offset, int len) {
        this.data = new byte[len];
        System.arraycopy(data, offset, this.data, 0, len);
    }

    public byte[] getData() {
        return data;
    }
}
