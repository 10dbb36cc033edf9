// Stand-in for the native library "checksignatures" behind com.ixvovo.mmrmsignatures.GetSignatures:
// a Robolectric shadow, so the class initializes without System.loadLibrary and its native
// methods hand out the stand-in keys of stubs.backend.StubSecurity (the same for every build type).
package stubs.robolectric;

import com.ixvovo.mmrmsignatures.GetSignatures;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubs.backend.StubSecurity;

@Implements(value = GetSignatures.class)
public class ShadowGetSignatures {

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    @Implementation
    protected static String getParamsSignatures(Object object, String input) {
        return StubSecurity.PARAMS_KEY;
    }

    @Implementation
    protected static String getBodySignatures(Object object, String input) {
        return StubSecurity.BODY_KEY;
    }

    @Implementation
    protected static String getTaberOrderKey(Object object, String input) {
        return StubSecurity.TABER_ORDER_KEY;
    }

    @Implementation
    protected static String getTaberOrderIv(Object object, String input) {
        return StubSecurity.TABER_ORDER_IV;
    }
}
