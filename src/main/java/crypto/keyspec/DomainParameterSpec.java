package crypto.keyspec;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

import curve.CurveParams;
import curve.FieldParams;

/**
 * AlgorithmParameterSpec for holding domain parameters.
 */
public class DomainParameterSpec
    implements AlgorithmParameterSpec
{
    /**
     * Fields are set once in the constructor and have no setters.
     */
    private FieldParams algorithmId;
    private CurveParams paramSet;
    private BigInteger order;
    private BigInteger cofactor;
    private byte[] seed;

    public DomainParameterSpec(
        FieldParams algorithmId,
        CurveParams paramSet,
        BigInteger order,
        BigInteger cofactor,
        byte[] seed)
    {
        this.algorithmId = algorithmId;
        this.paramSet = paramSet;
        this.order = order;
        this.cofactor = cofactor;
        // The seed array is kept as passed, and getSeed returns that same reference.
        this.seed = seed;
    }

    public FieldParams getAlgorithmId() {
        return algorithmId;
    }

    public CurveParams getParamSet() {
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

        // A null algorithmId or paramSet makes equals and hashCode throw NullPointerException.
        return getAlgorithmId().equals(other.getAlgorithmId()) && getParamSet().equals(other.getParamSet());
    }

    @Override
    public int hashCode() {
        return getAlgorithmId().hashCode() ^ getParamSet().hashCode();
    }
}
