/*
 * Parameter spec carrying a point's x and y coordinates as BigIntegers, returned as stored.
 */
package crypto.keyspec;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public class PointCoordinates implements AlgorithmParameterSpec {
    private BigInteger x;
    private BigInteger y;

    public PointCoordinates(BigInteger x, BigInteger y) {
        this.x = x;
        this.y = y;
    }

    public BigInteger getY() {
        return y;
    }

    public BigInteger getX() {
        return x;
    }
}
