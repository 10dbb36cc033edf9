package crypto;

/**
 * Common root of the crypto parameter and byte block types.
 */
public interface CryptoObject {
}
