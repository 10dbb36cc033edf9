/*
 * Static wrappers around SymmetricCipherEngine and RsaCipherEngine, plus a seed generator. The
 * string methods of SymmetricCipher decode the key and data from hex or Base64 as the EncodingMode
 * says, run the byte-level cipher, and wrap the ciphertext with CipherTextUtil. Decryption decodes
 * the ciphertext with CipherTextUtil and re-encodes the plaintext in the mode's data format. No
 * state is kept between calls, so the methods can be called in any order.
 */
package my.com.elnefen.SSMobileUtilEngine.security;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import crypto.RsaCipherEngine;
import crypto.SymmetricCipherEngine;
import encoding.Base64Util;
import encoding.CipherTextUtil;
import encoding.HexUtil;

/**
 * Utility class to perform cryptographic functions.
 */
public final class CryptoUtil {

    /**
     * whether the input and output of encryption and decryption is in hex or base 64 format.
     */
    public enum EncodingModeRSA {
        EncodingModeRSABase64Data, EncodingModeRSAHexData
    }

    /**
     * Each constant names the key encoding first and the data encoding second. The data half
     * applies to plaintext, meaning encryption input and decryption output, while ciphertext
     * always goes through CipherTextUtil whatever the mode.
     */
    public enum EncodingMode {
        EncodingModeHexKeyHexData,
        EncodingModeHexKeyBase64Data,
        EncodingModeBase64KeyBase64Data,
        EncodingModeBase64KeyHexData
    }

    /**
     * Every method forwards to SymmetricCipherEngine; only encryptToString and decryptToString do
     * encoding work on top of that.
     */
    public static final class SymmetricCipher {

        public static final byte[] generateKey() {
            return SymmetricCipherEngine.generateKey();
        }

        public static final String digest(String composite, String input) {
            return SymmetricCipherEngine.digest(composite, input);
        }

        /**
         * For example, EncodingModeBase64KeyHexData Base64-decodes the key and hex-decodes the
         * input before calling encryptBytes. A null encodingMode makes the switch throw
         * NullPointerException before any decoding happens.
         */
        public static final String encryptToString(String key, String input, EncodingMode encodingMode) {
            byte[] encrypted = null;
            switch (encodingMode) {
                case EncodingModeHexKeyHexData:
                    encrypted = encryptBytes(HexUtil.decode(key), HexUtil.decode(input));
                    break;
                case EncodingModeHexKeyBase64Data:
                    encrypted = encryptBytes(HexUtil.decode(key), Base64Util.decode(input));
                    break;
                case EncodingModeBase64KeyBase64Data:
                    encrypted = encryptBytes(Base64Util.decode(key), Base64Util.decode(input));
                    break;
                case EncodingModeBase64KeyHexData:
                    encrypted = encryptBytes(Base64Util.decode(key), HexUtil.decode(input));
                    break;
            }

            // A null result from encryptBytes is passed on as null rather than encoded.
            if (encrypted != null) {
                return CipherTextUtil.encode(encrypted);
            }
            return null;
        }

        public static final byte[] encryptBytes(byte[] key, byte[] input) {
            return SymmetricCipherEngine.encrypt(key, input);
        }

        public static final byte[] encryptBytesWithIv(byte[] key, byte[] input, byte[] iv) {
            return SymmetricCipherEngine.encryptWithIv(key, input, iv);
        }

        /**
         * Reverses encryptToString for the same key and mode. The key is decoded per mode into the
         * local named encrypted, the ciphertext is decoded by CipherTextUtil, and the plaintext is
         * re-encoded; for example, EncodingModeHexKeyBase64Data gives Base64 output.
         */
        public static final String decryptToString(String key, String input, EncodingMode encodingMode) {
            byte[] encrypted = null;
            byte[] decoded = null;
            switch (encodingMode) {
                case EncodingModeHexKeyHexData:
                    encrypted = HexUtil.decode(key);
                    decoded = CipherTextUtil.decode(input);
                    decoded = decryptBytes(encrypted, decoded);
                    return HexUtil.encode(decoded);
                case EncodingModeHexKeyBase64Data:
                    encrypted = HexUtil.decode(key);
                    decoded = CipherTextUtil.decode(input);
                    decoded = decryptBytes(encrypted, decoded);
                    return Base64Util.encode(decoded);
                case EncodingModeBase64KeyBase64Data:
                    encrypted = Base64Util.decode(key);
                    decoded = CipherTextUtil.decode(input);
                    decoded = decryptBytes(encrypted, decoded);
                    return Base64Util.encode(decoded);
                case EncodingModeBase64KeyHexData:
                    encrypted = Base64Util.decode(key);
                    decoded = CipherTextUtil.decode(input);
                    decoded = decryptBytes(encrypted, decoded);
                    return HexUtil.encode(decoded);
            }
            // Java needs a return after the switch. Since each case returns, this line is reached
            // only for a constant that has no case above.
            return null;
        }

        public static final byte[] decryptBytes(byte[] key, byte[] input) {
            return SymmetricCipherEngine.decrypt(key, input);
        }

        public static final byte[] decryptBytesWithIv(byte[] key, byte[] input, byte[] iv) {
            return SymmetricCipherEngine.decryptWithIv(key, input, iv);
        }

        public static final String generateRandomString() {
            return SymmetricCipherEngine.generateRandomString();
        }
    }
    /**
     * Takes key objects rather than encoded strings and does no encoding conversion; both methods
     * forward to RsaCipherEngine.
     */
    public static final class RsaCipher {
        /**
         * Encrypts Buffer Of Data With The Given Public Key.
         *
         * @param bPublicKey         The Public key to encrypt with
         * @param bInputData         Data to be encrypted
         * @return Data encrypted
         */
        public static final byte[] encryptWithPublicKey(PublicKey bPublicKey, byte[] bInputData) {
            return RsaCipherEngine.encryptWithPublicKey(bPublicKey, bInputData);
        }

        /**
         * Decrypts Buffer Of Data With The Given Private Key.
         *
         * @param bPrivateKey        The Private key to decrypt with
         * @param bInputData         Data to be decrypted
         * @return Data decrypted
         */
        public static final byte[] decryptWithPrivateKey(PrivateKey bPrivateKey, byte[] bInputData) {
            return RsaCipherEngine.decryptWithPrivateKey(bPrivateKey, bInputData);
        }
    }

    /**
     * Generate random seed bytes of input length.
     * @param numBytes - length of seed byte to generate.
     * @return A random seed byte array.
     */
    public static final byte[] generateRandomSeed(int numBytes) {
        // A new SecureRandom is built on each call, and generateSeed draws from its seed
        // generation algorithm rather than from nextBytes.
        return (new SecureRandom()).generateSeed(numBytes);
    }
}
