/*
 * Empty abstract CryptoParameters subtype; it declares no members and only groups types.
 */
package crypto.params;

public abstract class CipherParameters extends CryptoParameters {}
