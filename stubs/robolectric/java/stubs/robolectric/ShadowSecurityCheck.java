// Stand-in for the native library "security" behind com.ixvovo.mmrmencrypt.SecurityCheck:
// a Robolectric shadow, so the class initializes without System.loadLibrary and its native
// methods sign/encrypt with the stand-in algorithms of stubs.backend.StubSecurity.
package stubs.robolectric;

import com.ixvovo.mmrmencrypt.SecurityCheck;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.backend.StubSecurity;

@Implements(value = SecurityCheck.class)
public class ShadowSecurityCheck {

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    /** Signature of the Base64 body text: HMAC-SHA256 (hex) with the body key. */
    @Implementation
    protected static String encryptBody(Object context, String ts, String json) {
        return StubSecurity.sign(ts, json);
    }

    @Implementation
    protected static String encryptParams(Object context, String ts, String token) {
        return StubSecurity.encrypt(ts, token);
    }

    @Implementation
    protected static String decryptParams(Object context, String ts, String token) {
        return StubSecurity.decrypt(ts, token);
    }
}
