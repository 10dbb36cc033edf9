// Stand-in for the keys and algorithms of the native libraries "checksignatures" and "security"
// (com.ixvovo.mmrmsignatures.GetSignatures, com.ixvovo.mmrmencrypt.SecurityCheck). Shared by the
// Robolectric shadows and the stand-in backend, so both sides sign and encrypt the same way.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StubSecurity {
    /** Key the app signs request bodies with (GetSignatures.getBodySignatures). */
    public static final String BODY_KEY = "stub-body-key-0001";
    /** Key the app encrypts params/payloads with (GetSignatures.getParamsSignatures). */
    public static final String PARAMS_KEY = "stub-params-key-0001";
    /** AES-256 key and IV used by the order page link (GetSignatures.getTaberOrderKey/Iv). */
    public static final String TABER_ORDER_KEY = "stubTaberOrderKey0123456789abcde";
    public static final String TABER_ORDER_IV = "stubTaberOrderIv";

    private StubSecurity() {
    }

    /** HMAC-SHA256 of text with key, lower-case hex. */
    public static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] out = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC with a key hashed from key; result is Base64(iv + ciphertext). */
    public static String encrypt(String key, String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(enc, 0, all, iv.length, enc.length);
            return Base64.getEncoder().encodeToString(all);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reverse of encrypt; throws on text that was not made by encrypt with this key. */
    public static String decrypt(String key, String text) {
        try {
            byte[] all = Base64.getDecoder().decode(text.trim());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decrypt", e);
        }
    }

    private static SecretKeySpec aesKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
