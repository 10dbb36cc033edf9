/*
 * Holds elliptic-curve domain parameters as Bouncy Castle objects: a curve, a point, the order,
 * the cofactor and a seed, kept exactly as passed in. getSeed returns the stored array itself, so
 * changes a caller makes to it show through. Equality and hash use only the curve and point.
 */
package crypto.keyspec;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * AlgorithmParameterSpec for holding domain parameters.
 */
public class DomainParameterSpec
    implements AlgorithmParameterSpec
{
    private ECCurve algorithmId;
    private ECPoint paramSet;
    private BigInteger order;
    private BigInteger cofactor;
    private byte[] seed;

    public DomainParameterSpec(
        ECCurve algorithmId,
        ECPoint paramSet,
        BigInteger order,
        BigInteger cofactor,
        byte[] seed)
    {
        this.algorithmId = algorithmId;
        this.paramSet = paramSet;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }

    public ECCurve getAlgorithmId() {
        return algorithmId;
    }

    public ECPoint getParamSet() {
        return paramSet;
    }

    public BigInteger getCofactor() {
        return cofactor;
    }

    public BigInteger getOrder() {
        return order;
    }

    public byte[] getSeed() {
        return seed;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DomainParameterSpec)) {
            return false;
        }

        DomainParameterSpec other = (DomainParameterSpec)o;

        // Order, cofactor and seed are ignored, so two specs on the same curve and point are equal
        // even if those differ. A null curve or point throws.
        return getAlgorithmId().equals(other.getAlgorithmId()) && getParamSet().equals(other.getParamSet());
    }

    @Override
    public int hashCode() {
        return getAlgorithmId().hashCode() ^ getParamSet().hashCode();
    }
}
