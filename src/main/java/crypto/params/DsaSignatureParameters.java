/*
 * Empty abstract subtype of SignatureParameters; it adds no members or behavior.
 */
package crypto.params;

public abstract class DsaSignatureParameters extends SignatureParameters {}
