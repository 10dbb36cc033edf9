package crypto.params;

import crypto.domain.CurveParams;
import crypto.domain.DomainParameters;
import crypto.domain.FieldParams;

import java.math.BigInteger;

/**
 * Only the constructor sets fields; cofactor starts as the domain default and seed as null.
 */
public class DhParameters implements DomainParameters {
    FieldParams curve;
    CurveParams generator;
    BigInteger secret;
    BigInteger cofactor;
    byte[] seed;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public DhParameters(FieldParams curve, CurveParams generator, BigInteger secret) {
        this.curve = curve;
        this.generator = generator;
        this.secret = secret;
        this.cofactor = DomainParameters.defaultCofactor;
        this.seed = null;
    }

    public FieldParams getCurve() {
        return curve;
    }
    public CurveParams getGenerator() {
        return generator;
    }
    public BigInteger getCofactor() {
        return cofactor;
    }
    public BigInteger getSecret() {
        return secret;
    }
    public byte[] getSeed() {
        return seed;
    }
}
