package com.ixvovo.mmrmreward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;
import stubs.backend.StubSecurity;

/**
 * Test support: a test class extending it gets the stand-in backend on 8080 for each test (and
 * ARouter pointed at the test's Application); one extending {@link LoggedIn} also gets the
 * stand-in's member logged in, one extending {@link TaskDone} the member's task done as well. The
 * static helpers play the app's steps the tests take: logging in, completing mission 1's task,
 * waiting for io-thread requests while idling the main looper, opening and following screens,
 * finding and tapping views.
 */
public abstract class ModuleTestSupport {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = startServer();
        useApplication(app);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The stand-in's member 0912345678 is logged in before each test. */
    public abstract static class LoggedIn extends ModuleTestSupport {
        @Before
        public void logIn() throws Exception {
            login(app, server.baseUrl());
        }
    }

    /** The logged-in member has done mission 1's task before each test, which gives its milestone's reward. */
    public abstract static class TaskDone extends LoggedIn {
        @Before
        public void doTask() throws Exception {
            completeTask(app);
        }
    }

    /** Starts the stand-in on 8080, waiting (at most 2 min) while another test run holds the port. */
    public static BackendServer startServer() {
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return BackendServer.start(8080);
            } catch (IllegalStateException portInUse) {
                if (System.currentTimeMillis() > end) {
                    throw portInUse;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Starts the stand-in on the seed data as the given change leaves it (property stubs.backend.data). */
    public static BackendServer startServer(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        File file = File.createTempFile("test-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.backend.data", file.getPath());
        return startServer();
    }

    /** Logs member 0912345678 in at the backend on baseUrl and stores the token as the app does. */
    public static void login(Context context, String baseUrl) throws Exception {
        String json = "{\"request_parameter\":{\"account\":\"0912345678\",\"password\":\"Passw0rd\"}}";
        String b64 = Base64.encodeToString(json.getBytes("UTF-8"), Base64.NO_WRAP);
        String sign = b64 + "." + StubSecurity.sign(StubSecurity.BODY_KEY, b64);
        Request request = new Request.Builder().url(baseUrl + "member/login")
                .post(RequestBody.create("{\"sign\":\"" + sign + "\"}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            MemberHelper.setMemberAccessToken(context,
                    body.getAsJsonObject("results").get("member_access_token").getAsString());
        }
    }

    /**
     * The member does mission 1's one task, a point activity redeem (which completes its milestone
     * and gives its reward): the free activity 2 redeemed through the app's point activity API.
     */
    public static void completeTask(Context app) throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        RedeemPointActivityBody.Params params = new RedeemPointActivityBody.Params();
        params.setPoint_activity_id(2);
        PointActivityAPI.getInstance().redeemPointActivity(new RedeemPointActivityBody(params), new ApiSubscriber<>(app, resultInto(done)));
        idleUntil(() -> done.get() != null);
    }

    /** A request callback that keeps the response, or on failure the error code, in the given reference. */
    public static <T> com.ixvovo.wmaapikit.network.RequestCallback<T> resultInto(AtomicReference<Object> result) {
        return new com.ixvovo.wmaapikit.network.RequestCallback<T>() {
            @Override
            public void onRequestSuccess(T response) {
                result.set(response);
            }

            @Override
            public void onRequestFailure(boolean isApiError, String code, String message) {
                result.set(code);
            }

            @Override
            public void onRequestDone(String tag) {
            }
        };
    }

    /**
     * Idles the main looper until the condition holds, then once more; returns true. Fails when the
     * app has stayed idle without it (see {@link #runUntil}). Once it holds it is not asked again, so
     * it may take what it looks for (a started activity).
     */
    public static boolean idleUntil(BooleanSupplier condition) {
        runUntil(condition, () -> shadowOf(Looper.getMainLooper()).idle());
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /**
     * Runs the step (the main looper) until the condition holds, however long the app works on a
     * loaded machine; fails when the app has stayed idle (nothing due on the main looper, no thread
     * at work) for 50 checks in a row without it. Counting checks, each after a 20 ms sleep of this
     * thread, rather than wall-clock time keeps a slow machine's late thread wake-ups from ending it
     * early. The 5 min bound only guards against a thread that never stops working.
     */
    public static boolean runUntil(BooleanSupplier condition, Runnable step) {
        long guard = System.nanoTime() + Duration.ofMinutes(5).toNanos();
        for (int idle = 0; !condition.getAsBoolean(); ) {
            if (idle == 50 || System.nanoTime() > guard) {
                throw new AssertionError(idle == 50 ? "the app went idle and the condition never held"
                        : "the condition never held and the app was still at work after 5 min");
            }
            step.run();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle = shadowOf(Looper.getMainLooper()).isIdle() && !working() ? idle + 1 : 0;
        }
        return true;
    }

    /**
     * Whether the app is at work off the main thread: a thread is in an HTTP call (a request in flight,
     * OkHttp's, which Retrofit makes) or running code (not waiting, not blocked in a native call).
     */
    public static boolean working() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            if (thread.getKey() == Thread.currentThread() || stack.length == 0) {
                continue;
            }
            if (thread.getKey().getState() == Thread.State.RUNNABLE && !stack[0].isNativeMethod()) {
                return true;
            }
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals("okhttp3.internal.connection.RealCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next activity started (waiting for it: ARouter may start it from its interceptor thread). */
    public static Intent next(Application app) {
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return intent;
    }

    /** Opens the screen of an ARouter path the way the app does, and returns it created and resumed. */
    public static <T extends Activity> T open(Application app, String path, Class<T> type) {
        ARouter.getInstance().build(path).navigation(app);
        return follow(app, type);
    }

    /** Creates and resumes the activity the app starts next, which must be of the given type. */
    public static <T extends Activity> T follow(Application app, Class<T> type) {
        Intent intent = next(app);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * ARouter initializes once per JVM and keeps the Application it got then, so after the first
     * test its context-free navigation would start activities on an earlier test's Application.
     * This points it at the current one.
     */
    public static void useApplication(Application app) {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The class ARouter opens for the route. A route of a screen that other parts build may be
     * missing from this build: it is then pointed at a bare Activity, so the navigation can still be
     * followed through its Intent.
     */
    public static Class<?> routeDestination(String path) {
        try {
            Postcard postcard = ARouter.getInstance().build(path);
            LogisticsCenter.completion(postcard);
            return postcard.getDestination();
        } catch (NoRouteFoundException e) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, path.split("/")[1], -1, Integer.MIN_VALUE)));
            return Activity.class;
        }
    }

    /** The views of the type under the root, the root included, in order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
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

    /**
     * The texts shown under the root (hidden views, what they hold and texts of no size left out),
     * in order.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView view : shownTextViews(root, new ArrayList<>())) {
            out.add(view.getText().toString());
        }
        return out;
    }

    private static List<TextView> shownTextViews(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getTextSize() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTextViews(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The first shown view under the root with exactly the text, or null. */
    public static View find(View root, String text) {
        for (TextView view : shownTextViews(root, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Taps the shown view with the text: the nearest view up from it that takes clicks, or, where
     * none holds it, the view under it (a label drawn over a tab's image).
     */
    public static void tap(View root, String text) {
        View label = find(root, text);
        if (label == null) {
            throw new AssertionError("no view with text " + text + " in " + texts(root));
        }
        View target = label;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target.hasOnClickListeners()) {
            target.performClick();
        } else {
            touch(label);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on the view's centre: its window hands the touch to the view there that takes it. */
    public static boolean touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        boolean down = view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        return view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0)) && down;
    }

    /** Taps the first view under the given one (it included) that takes clicks; false if none does. */
    public static boolean clickFirstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the dialog shown last is showing with exactly the text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Waits for the dialog shown last to show the button of the id, and taps it; returns that dialog. */
    public static Dialog clickDialogButton(int buttonId) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(buttonId) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Lets the app run a second with frames drawn, so a sliding view (a drawer) settles. */
    public static void settle(View root) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            computeScroll(root);
        }
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Lays the view out on a 1080 px wide, 4000 px high screen, so a list binds its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }
}
