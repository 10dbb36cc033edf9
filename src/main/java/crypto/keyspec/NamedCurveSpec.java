/*
 * A JDK ECParameterSpec that also carries a curve name, returned by getName.
 */
package crypto.keyspec;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

public class NamedCurveSpec extends ECParameterSpec {
    private String curveName;

    public NamedCurveSpec(
            String name,
            EllipticCurve curve,
            ECPoint g,
            BigInteger n,
            BigInteger h)
    {
        // ECParameterSpec takes an int cofactor, so h is narrowed with intValue: a cofactor of 4
        // stays 4.
        super(curve, g, n, h.intValue());

        this.curveName = name;
    }

    public String getName() {
        return curveName;
    }
}
