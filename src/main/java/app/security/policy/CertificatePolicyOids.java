/*
 * Two fixed ASN.1 object identifier constants, each parsed from its own full dotted string.
 */
package app.security.policy;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface CertificatePolicyOids {

    ASN1ObjectIdentifier certificatePolicy = new ASN1ObjectIdentifier("1.2.410.200004.1.4");

    ASN1ObjectIdentifier signaturePolicy = new ASN1ObjectIdentifier("1.2.410.200004.7.1.1.1");
}
