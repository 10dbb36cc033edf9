package crypto.keyspec;

import java.math.BigInteger;

import curve.CurveParams;
import curve.FieldParams;

/**
 * The name is only stored; equality still comes from DomainParameterSpec, which ignores it.
 */
public class NamedDomainParameterSpec extends DomainParameterSpec {
    private String name;

    public NamedDomainParameterSpec(String name, FieldParams algorithmId, CurveParams paramSet,
                                    BigInteger order, BigInteger cofactor, byte[] seed) {
        super(algorithmId, paramSet, order, cofactor, seed);
        this.name = name;
    }
}
