package com.ixvovo.mmrmpush;

import static org.junit.Assert.assertTrue;

import com.ixvovo.lakaffaapp.DebugAppStart;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmpush.helper.PushTokenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push token the push service stand-in issues, registered by the app started as a debug build. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenRegistrationTest extends DebugAppStart {
    /** The app's registration (as the login screens call it) fetches a token and registers it with the backend. */
    @Test
    public void newTokenIsRegisteredWithBackend() throws Exception {
        PushModuleReflectHelper.getInstance().registerPushToken(app);

        assertTrue(idleUntil(() -> !PushTokenHelper.getPushToken(app).isEmpty()
                && server.pushTokens().has(PushTokenHelper.getPushToken(app))));
    }
}
