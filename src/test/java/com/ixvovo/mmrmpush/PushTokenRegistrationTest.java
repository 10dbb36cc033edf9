package com.ixvovo.mmrmpush;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixvovo.lakaffaapp.DebugAppStart;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmpush.helper.PushTokenHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** The push token the push service stand-in issues, registered by the app started as a debug build. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenRegistrationTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(8080);
        app = RuntimeEnvironment.getApplication();
        DebugAppStart.start(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's registration (as the login screens call it) fetches a token and registers it with the backend. */
    @Test
    public void newTokenIsRegisteredWithBackend() throws Exception {
        PushModuleReflectHelper.getInstance().registerPushToken(app);

        assertTrue(idleUntil(() -> !PushTokenHelper.getPushToken(app).isEmpty()
                && server.pushTokens().has(PushTokenHelper.getPushToken(app))));
    }

    private static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
