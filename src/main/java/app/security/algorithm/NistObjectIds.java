/*
 * Declares ASN.1 object identifier constants, each built from one root by BouncyCastle's branch,
 * which appends dotted arcs to a parent identifier. As interface fields they are implicitly
 * public, static and final. Four constants sit under the root's arc 2 and twenty-one under arc 1
 * through aesAlgorithm. sha3_224 sits at arc 3 and carries four children.
 */
package app.security.algorithm;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Nist Object IDs, 美國國家標準技術研究所 NIST(National Institute of Standards and Technology).
 */

public interface NistObjectIds {

    ASN1ObjectIdentifier nistAlgorithm = new ASN1ObjectIdentifier("2.16.840.1.101.3.4");

    /**
     * branch accepts several arcs at once, so "2.1" gives 2.16.840.1.101.3.4.2.1.
     */
    ASN1ObjectIdentifier aes128Cfb = nistAlgorithm.branch("2.1");
    ASN1ObjectIdentifier aes128Ofb  = nistAlgorithm.branch("2.2");
    ASN1ObjectIdentifier aes192Ofb  = nistAlgorithm.branch("2.3");
    ASN1ObjectIdentifier aes192Cfb  = nistAlgorithm.branch("2.4");

    /**
     * Fields initialise in textual order, so a parent must be declared before the constants that
     * branch from it.
     */
    ASN1ObjectIdentifier aesAlgorithm = nistAlgorithm.branch("1");
    ASN1ObjectIdentifier aes128Ecb    = aesAlgorithm.branch("1");
    ASN1ObjectIdentifier aes128Cbc    = aesAlgorithm.branch("2");
    ASN1ObjectIdentifier aes128Ofb2   = aesAlgorithm.branch("3");
    ASN1ObjectIdentifier aes128Cfb2   = aesAlgorithm.branch("4");
    ASN1ObjectIdentifier aes192Ecb    = aesAlgorithm.branch("5");
    ASN1ObjectIdentifier aes192Cbc    = aesAlgorithm.branch("6");
    ASN1ObjectIdentifier aes192Ofb2   = aesAlgorithm.branch("7");
    /**
     * Arcs need not be contiguous: after branch 7, this one yields 2.16.840.1.101.3.4.1.21.
     */
    ASN1ObjectIdentifier aes256Ecb    = aesAlgorithm.branch("21");
    ASN1ObjectIdentifier aes256Cbc    = aesAlgorithm.branch("22");
    ASN1ObjectIdentifier aes256Ofb    = aesAlgorithm.branch("23");
    ASN1ObjectIdentifier aes256Cfb    = aesAlgorithm.branch("24");
    ASN1ObjectIdentifier aes128Wrap    = aesAlgorithm.branch("25");
    ASN1ObjectIdentifier aes128WrapPad = aesAlgorithm.branch("26");
    ASN1ObjectIdentifier aes192Wrap    = aesAlgorithm.branch("27");
    ASN1ObjectIdentifier aes192WrapPad = aesAlgorithm.branch("41");
    ASN1ObjectIdentifier aes256Wrap    = aesAlgorithm.branch("42");
    ASN1ObjectIdentifier aes256WrapPad = aesAlgorithm.branch("43");
    ASN1ObjectIdentifier aes128Gcm     = aesAlgorithm.branch("44");
    ASN1ObjectIdentifier aes192Gcm     = aesAlgorithm.branch("45");
    ASN1ObjectIdentifier aes256Gcm2     = aesAlgorithm.branch("46");
    ASN1ObjectIdentifier nistHashes     = aesAlgorithm.branch("47");
    ASN1ObjectIdentifier sha3_224     = nistAlgorithm.branch("3");
    /**
     * These branch from sha3_224, not from the root, so this gives 2.16.840.1.101.3.4.3.1.
     */
    ASN1ObjectIdentifier sha3_256     = sha3_224.branch("1");
    ASN1ObjectIdentifier sha3_384     = sha3_224.branch("2");
    ASN1ObjectIdentifier sha3_512     = sha3_224.branch("3");
    ASN1ObjectIdentifier dsaWithSha = sha3_224.branch("4");
}
