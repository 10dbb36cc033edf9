/*
 * DomainParameterSpec plus a stored name. equals and hashCode are inherited, so the name plays no
 * part in equality.
 */
package crypto.keyspec;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class NamedDomainParameterSpec extends DomainParameterSpec {
    private String name;

    public NamedDomainParameterSpec(String name, ECCurve algorithmId, ECPoint paramSet,
                                    BigInteger order, BigInteger cofactor, byte[] seed) {
        super(algorithmId, paramSet, order, cofactor, seed);
        this.name = name;
    }
}
