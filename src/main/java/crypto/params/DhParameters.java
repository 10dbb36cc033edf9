/*
 * Bundles an elliptic curve, a generator point and a secret BigInteger; the constructor fixes the
 * cofactor at one and leaves the seed null, and each getter returns its field unchanged.
 */
package crypto.params;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class DhParameters implements ECConstants {
    ECCurve curve;
    ECPoint generator;
    BigInteger secret;
    BigInteger cofactor;
    byte[] seed;

    public DhParameters(ECCurve curve, ECPoint generator, BigInteger secret) {
        this.curve = curve;
        this.generator = generator;
        this.secret = secret;
        this.cofactor = ECConstants.ONE;
        this.seed = null;
    }

    public ECCurve getCurve() {
        return curve;
    }
    public ECPoint getGenerator() {
        return generator;
    }
    public BigInteger getCofactor() {
        return cofactor;
    }
    public BigInteger getSecret() {
        return secret;
    }
    /**
     * Returns null unless code in this package assigns the package-private seed field.
     */
    public byte[] getSeed() {
        return seed;
    }
}
