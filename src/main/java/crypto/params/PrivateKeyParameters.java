/*
 * Empty abstract subtype of CryptoParameters; it adds no members or behavior.
 */
package crypto.params;

public abstract class PrivateKeyParameters extends CryptoParameters {}
