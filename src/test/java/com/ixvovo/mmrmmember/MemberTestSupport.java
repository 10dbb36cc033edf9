package com.ixvovo.mmrmmember;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/** Test support: the backend stand-in, opening screens by route, waiting and finding views. */
final class MemberTestSupport {
    private MemberTestSupport() {
    }

    /** Starts the stand-in on 8080, waiting (at most 2 min) while another test run holds the port. */
    static BackendServer startServer() throws InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return BackendServer.start(8080);
            } catch (IllegalStateException portInUse) {
                if (System.currentTimeMillis() > end) {
                    throw portInUse;
                }
                Thread.sleep(500);
            }
        }
    }

    /** Opens the screen of an ARouter path the way the app does, and returns it created and resumed. */
    static <T extends Activity> T open(Application app, String path, Class<T> type) {
        useApplication(app);
        ARouter.getInstance().build(path).navigation(app);
        return follow(app, type);
    }

    /** Creates and resumes the activity the app started last, which must be of the given type. */
    static <T extends Activity> T follow(Application app, Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the paused main looper until the condition holds (at most 10 s); returns the condition. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Taps the view showing the text: the nearest view up from it that takes clicks. */
    static void tap(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (text.contentEquals(v.getText())) {
                View target = v;
                while (!target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    /** Logs the member in through the app's member handler and stores the token, as the login screen does. */
    static void login(Application app, String account, String password) throws InterruptedException {
        MemberReflectHelper.getInstance().login(app, account, password, new BaseMemberReflectHelper.MemberLoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoginSuccess(String token, boolean needVerify, String tempToken) {
                MemberHelper.setMemberAccessToken(app, token);
            }

            @Override
            public void onFailure(boolean isServerMessage, String rc, String rm) {
            }

            @Override
            public void onRequestDone() {
            }
        });
        if (!idleUntil(() -> MemberHelper.isLogin(app))) {
            throw new AssertionError("login failed");
        }
    }

    /** The member's profile as the server now has it, through the app's member handler. */
    static MemberProfileDataBean profile(Application app) throws InterruptedException {
        MemberProfileDataBean[] out = new MemberProfileDataBean[1];
        MemberReflectHelper.getInstance().getMemberProfile(app, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(MemberProfileDataBean profile) {
                out[0] = profile;
            }

            @Override
            public void onFailure(boolean isRepeat, String returnCode, String returnMsg) {
            }

            @Override
            public void onRequestDone() {
            }
        });
        idleUntil(() -> out[0] != null);
        return out[0];
    }

    /**
     * ARouter initializes once per JVM and keeps the Application it got then, so after the first
     * test its context-free navigation (as in goToOptionalProfile) would start activities on an
     * earlier test's Application. This points it at the current one.
     */
    static void useApplication(Application app) {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
