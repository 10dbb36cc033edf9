/*
 * Empty abstract subtype of KeyAgreementParameters; it adds no members or behavior.
 */
package crypto.params;

public abstract class DhKeyAgreementParameters extends KeyAgreementParameters {}
