/*
 * Resolves a key parameter set by OID string or registered name through CurveRegistry, keeping its
 * three BigInteger values as a ParamTriple together with an encryption name and an optional digest
 * name. The NamedStringTriple getters map key to the name, value to the encryption name and label
 * to the digest name. fromSequence builds one from the OIDs in a KeyParamsSequence. Equality
 * covers the triple and the encryption and digest names, but not the name.
 */
package crypto.keyspec;

import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import crypto.api.NamedStringTriple;

import params.CurveRegistry;
import params.KeyParamsSequence;
import params.NamedCurveParams;

/**
 * A named key parameter set spec.
 */
public class NamedParameterSpec
    implements AlgorithmParameterSpec, NamedStringTriple {
    private ParamTriple params;

    private String name;
    private String encryptionName;
    private String digestName;

    public NamedParameterSpec(String name, String encryptionName) {
        this(name, encryptionName, null);
    }

    public NamedParameterSpec(String name, String encryptionName, String digestName) {
        NamedCurveParams curveParams;

        // The name may be given as an OID or as a registered name.
        try {
            // A string that is not a valid dotted OID makes the ASN1ObjectIdentifier constructor
            // throw IllegalArgumentException, which sends it to the registered-name lookup.
            curveParams = CurveRegistry.getByOid(new ASN1ObjectIdentifier(name));
        }
        catch (IllegalArgumentException e) {
            ASN1ObjectIdentifier p = CurveRegistry.getOid(name);
            if (p != null) {
                // A registered name is replaced by its OID's dotted form, so getKey returns the
                // OID either way.
                name = p.getId();
                curveParams = CurveRegistry.getByOid(p);
            } else {
                curveParams = null;
            }
        }

        if (curveParams == null) {
            throw new IllegalArgumentException("no key parameter set for passed in name/OID.");
        }

        this.params = new ParamTriple(curveParams.getFirst(), curveParams.getSecond(),
                curveParams.getThird());

        this.name = name;
        this.encryptionName = encryptionName;
        this.digestName = digestName;
    }

    public static NamedParameterSpec fromSequence(KeyParamsSequence spec)
    {
        // The digest set is optional; without it digestName stays null.
        if (spec.getDigestParamSet() != null)
        {
            return new NamedParameterSpec(spec.getKeyParamSet().getId(), spec.getEncryptionParamSet().getId(), spec.getDigestParamSet().getId());
        }
        else
        {
            return new NamedParameterSpec(spec.getKeyParamSet().getId(), spec.getEncryptionParamSet().getId());
        }
    }

    @Override
    public String getLabel() {
        return digestName;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public String getValue() {
        return encryptionName;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NamedParameterSpec)) {
            return false;
        }

        NamedParameterSpec other = (NamedParameterSpec)o;

        // digestName may be null, so it is compared null-safely, while a null encryptionName
        // throws here.
        return params.equals(other.params)
                && encryptionName.equals(other.encryptionName)
                && (digestName == other.digestName
                || (digestName != null && digestName.equals(other.digestName)));
    }

    @Override
    public int hashCode()
    {
        return params.hashCode() ^ encryptionName.hashCode() ^ ((digestName != null) ? digestName.hashCode() : 0);
    }
}
