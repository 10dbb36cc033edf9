package com.ixvovo.lakaffaapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.backend.BackendServer;
import stubs.lig.LightIdServer;
import stubs.robolectric.DevicePhotos;
import stubs.robolectric.ShadowAccelerometer;

/**
 * The README's start: plays the device (Robolectric) and the user. It launches the launcher activity
 * as the manifest declares it (or, given -Dlink=URI, the activity the manifest names for that link),
 * prints what the screen shows (the topmost window first: dialogs and popups over the screen), saves a
 * screenshot, and reads commands from standard input (see HELP). A view is named by its text or id;
 * NAME#N is the Nth of that name, as printed. An activity that the app opens is followed; after each
 * command the app runs until it is idle. It starts the backend stand-in first. The device is a phone
 * (411x891 dp screen, an accelerometer). Run through scripts/start.sh, not as part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = ShadowAccelerometer.class)
public class StartDriver {
  private static final String HELP = "commands: tap NAME | press NAME | type NAME TEXT | swipe PAGER-or-PICKER | scroll LIST | refresh NAME"
      + " | date NAME YYYY-MM-DD | light ID N | push TITLE|BODY|LINK | fingers N | shake | allow | deny | back | home | resume | quit";
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private ShadowActivity.PermissionsRequest answered;
  private int shot;
  private int toasts;
  private final Set<Integer> notified = new HashSet<>();
  // the request code each screen was opened for, kept with it as the system does (-1: no result asked)
  private final Map<Activity, Integer> requestCodes = new HashMap<>();

  @Test
  public void run() throws Exception {
    // the backend stand-in, where the app's server_url setting points; -Dbackend=off leaves it down
    BackendServer backend = "off".equals(System.getProperty("backend")) ? null : BackendServer.start(8080);
    // the light-ID SDK's servers' stand-in, where stubs/hosts (the JVM's host table) points its hosts
    LightIdServer lightId = backend == null ? null : LightIdServer.start("127.0.0.1", 443, "127.0.0.2", 443);
    // the device's user has allowed notifications; the device has no biometrics enrolled
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(false);
    // the device creates the manifest's content providers as the app starts (Firebase's start-up provider);
    // -Ddebug=true starts the app as its debug build does (the build values that turn the debug toolkit on)
    if (Boolean.getBoolean("debug")) DebugAppStart.start(RuntimeEnvironment.getApplication());
    else DebugAppStart.createProviders(RuntimeEnvironment.getApplication());
    PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
    String link = System.getProperty("link");
    Intent start = packages.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    if (link != null) {
      // as the system opens a link: the app's activity whose intent-filter takes it
      start = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ResolveInfo found = packages.resolveActivity(start, 0);
      if (found == null) throw new IllegalArgumentException("no activity of the app takes " + link);
      start.setClassName(found.activityInfo.packageName, found.activityInfo.name);
    }
    // the device has a camera app (its photos, like the photo picker's, are stand-in images)
    DevicePhotos.installCamera(RuntimeEnvironment.getApplication());
    open(start);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
      String[] words = line.trim().split(" ", 3);
      String arg = line.trim().substring(words[0].length()).trim();
      View view = words.length > 1 ? find(words[0].equals("tap") || words[0].equals("press") ? arg : words[1]) : null;
      if (words[0].equals("back")) {
        View window = windows().get(0);
        if (window == top().getWindow().getDecorView()) top().onBackPressed();
        else for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) window.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
      } else if (words[0].equals("home")) {
        down(stack.peek());
      } else if (words[0].equals("resume")) {
        up(stack.peek());
      } else if (words[0].equals("shake")) {
        // the user shakes the phone: the accelerometer reads well beyond gravity
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {30f, 0f, 9.8f}).build());
      } else if (words[0].equals("allow") || words[0].equals("deny")) {
        answer(words[0].equals("allow"));
      } else if (words[0].equals("light") && words.length > 2) {
        // light ID N: a light showing ID N before the camera
        stubs.robolectric.ShadowLiGScanner.showLightId(Long.parseLong(words[2]));
      } else if (words[0].equals("push") && words.length > 1) {
        push(arg.split("\\|", 3));
      } else if (words.length > 1 && asked() != null) {
        System.out.println("the system's permission dialog is over the screen: allow | deny");
      } else if (words[0].equals("fingers") && arg.matches("[1-9]")) {
        DebugAppStart.fingers(windows().get(0), Integer.parseInt(arg));
      } else if (view == null && words[0].equals("tap") && notification(arg) != null) {
        // the user opens the notification from the shade; the system clears an auto-cancel one
        StatusBarNotification posted = notification(arg);
        posted.getNotification().contentIntent.send();
        if ((posted.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) notifications().cancel(posted.getTag(), posted.getId());
      } else if (view == null) {
        System.out.println(words.length == 1 ? HELP : "no such view");
      } else if (words[0].equals("tap")) {
        tap(view);
      } else if (words[0].equals("press")) {
        press(view);
      } else if (words[0].equals("swipe") && view instanceof ViewPager) {
        ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1, false);
      } else if (words[0].equals("swipe") && view instanceof ViewPager2) {
        ((ViewPager2) view).setCurrentItem(((ViewPager2) view).getCurrentItem() + 1, false);
      } else if (words[0].equals("swipe") && view instanceof NumberPicker) {
        ReflectionHelpers.callInstanceMethod(view, "changeValueByOne", ReflectionHelpers.ClassParameter.from(boolean.class, true));
      } else if (words[0].equals("type") && view instanceof EditText && words.length > 2) {
        ((EditText) view).setText(words[2]);
      } else if (words[0].equals("scroll")) {
        // a list moves on by its own height (a row list sideways)
        if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(view.getHeight());
        else if (view.canScrollHorizontally(1)) view.scrollBy(view.getWidth(), 0);
        else view.scrollBy(0, view.getHeight());
      } else if (words[0].equals("refresh") && view instanceof SwipeRefreshLayout) {
        // the user pulls the list down: the refresh listener runs, as at the end of the pull
        ((SwipeRefreshLayout) view).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(view, "mListener")).onRefresh();
      } else if (words[0].equals("date") && view instanceof DatePicker && words.length > 2) {
        String[] date = words[2].split("-");
        ((DatePicker) view).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
      } else {
        System.out.println("that view takes no " + words[0]);
      }
      settle();
    }
    if (backend != null) backend.stop();
    if (lightId != null) lightId.stop();
  }

  /** A tap on a label goes to the nearest tappable view holding it (a row, a button); a disabled one takes none. */
  private void tap(View view) {
    View target = view;
    while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
      target = (View) target.getParent();
    }
    if (!target.isClickable() && target.getParent() instanceof AdapterView) {
      AdapterView<?> list = (AdapterView<?>) target.getParent();
      int position = list.getPositionForView(target);
      System.out.println("tapped: " + list.performItemClick(target, position, list.getItemIdAtPosition(position)));
      return;
    }
    // a container that takes no tap of its own hands it to its first tappable child (a pager's page)
    if (!target.isClickable() && view instanceof ViewGroup) target = firstTappable((ViewGroup) view);
    // a label that no tappable view holds lets the finger through to the view under it (a tab's image)
    else if (!target.isClickable()) {
      System.out.println("tapped: " + ModuleTestSupport.touch(view));
      return;
    }
    if (target == null) System.out.println("nothing to tap there");
    else System.out.println(target.isEnabled() ? "tapped: " + target.performClick() : "disabled: takes no tap");
  }

  /** A long press on a label goes to the nearest view holding it that takes one. */
  private static void press(View view) {
    View target = view;
    while (!target.isLongClickable() && target.getParent() instanceof View) target = (View) target.getParent();
    if (!target.isLongClickable()) System.out.println("nothing to press there");
    else System.out.println(target.isEnabled() ? "pressed: " + target.performLongClick() : "disabled: takes no press");
  }

  /**
   * The push service hands the device a message (data TITLE|BODY|LINK): Firebase's receiver takes it
   * and starts the messaging service the manifest names, as the device does.
   */
  private static void push(String[] data) throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    DebugAppStart.sendPush(app, data);
    // the receiver starts the app's service (other apps' services, e.g. Play services', are not on this device)
    Intent start = null;
    for (int i = 0; i < 250 && start == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
      for (Intent next; start == null && (next = shadowOf(app).getNextStartedService()) != null; ) {
        if (app.getPackageName().equals(next.getPackage()) || next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) start = next;
      }
    }
    if (start == null) {
      System.out.println("(the message started no service)");
      return;
    }
    String name = start.getComponent() != null ? start.getComponent().getClassName() : app.getPackageManager().resolveService(start, 0).serviceInfo.name;
    @SuppressWarnings("unchecked")
    Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
    Robolectric.buildService(type, start).create().startCommand(0, 1);
  }

  private static NotificationManager notifications() {
    return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
  }

  /** The posted notification with that title (the notification shade). */
  private static StatusBarNotification notification(String title) {
    for (StatusBarNotification posted : notifications().getActiveNotifications()) {
      if (title.equals(String.valueOf(posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) return posted;
    }
    return null;
  }

  /** The system's permission dialog: the user allows or denies what the screen asked for. */
  private void answer(boolean allow) {
    ShadowActivity.PermissionsRequest request = asked();
    if (request == null) {
      System.out.println("no permission request");
      return;
    }
    answered = request;
    int[] results = new int[request.requestedPermissions.length];
    Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
    else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
    top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
  }

  /** The request that the system's permission dialog shows over the screen until the user answers it. */
  private ShadowActivity.PermissionsRequest asked() {
    ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
    return request == answered ? null : request;
  }

  /**
   * Opens an activity as the system does, on its flags: a new task clears the others; CLEAR_TOP to a
   * screen already open closes those over it, and it gets the intent (onNewIntent) with SINGLE_TOP.
   * The shown screen pauses first; the screens closed stop once the opened one shows.
   */
  private void open(Intent intent) throws Exception {
    String name = intent.getComponent().getClassName();
    int flags = intent.getFlags();
    boolean clearTask = (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
    boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> c.get().getClass().getName().equals(name));
    if (!stack.isEmpty() && state(stack.peek()).isAtLeast(Lifecycle.State.RESUMED)) stack.peek().pause();
    List<ActivityController<? extends Activity>> closing = new ArrayList<>();
    while (!stack.isEmpty() && (clearTask || (clearTop && !top().getClass().getName().equals(name)))) closing.add(stack.pop());
    boolean same = !stack.isEmpty() && top().getClass().getName().equals(name);
    if (same && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
      up(stack.peek().newIntent(intent));
    } else {
      if (same && clearTop) closing.add(stack.pop());
      ActivityController<? extends Activity> below = stack.peek();
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
      int requestCode = -1;
      try {
        Object instrumentation = Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        requestCode = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent)), "requestCode");
      } catch (RuntimeException notStartedByTheApp) {
        // the launcher's or a link's start
      }
      stack.push(Robolectric.buildActivity(type, intent).setup());
      requestCodes.put(top(), requestCode);
      if (below != null) down(below);
    }
    for (ActivityController<? extends Activity> controller : closing) close(controller);
    settle();
  }

  private static Lifecycle.State state(ActivityController<? extends Activity> controller) {
    return controller.get() instanceof LifecycleOwner
        ? ((LifecycleOwner) controller.get()).getLifecycle().getCurrentState() : Lifecycle.State.RESUMED;
  }

  /** Takes the activity to stopped through the states between, as the system does. */
  private static ActivityController<? extends Activity> down(ActivityController<? extends Activity> controller) {
    if (state(controller).isAtLeast(Lifecycle.State.RESUMED)) controller.pause();
    return state(controller).isAtLeast(Lifecycle.State.STARTED) ? controller.stop() : controller;
  }

  private static void up(ActivityController<? extends Activity> controller) {
    if (!state(controller).isAtLeast(Lifecycle.State.STARTED)) controller.restart();
    if (!state(controller).isAtLeast(Lifecycle.State.RESUMED)) controller.resume();
  }

  /** Finishes the activity through the states between; its windows (a dialog left showing) go with it. */
  private static Activity close(ActivityController<? extends Activity> controller) {
    controller.get().finish();
    Activity activity = down(controller).destroy().get();
    WindowManagerGlobal.getInstance().closeAll(activity.getActivityToken(), null, null);
    return activity;
  }

  private Activity top() {
    return stack.peek().get();
  }

  /**
   * Lets the app run (frames drawn) a second, and on until it is idle (nothing due on the main looper,
   * no request in flight) for at most ten more; follows an activity it opened, drops finished ones,
   * then shows the screen.
   */
  private void settle() throws Exception {
    long end = System.currentTimeMillis() + 11_000;
    for (int i = 0, idle = 0; i < 50 || idle < 5 && System.currentTimeMillis() < end; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      for (View window : windows()) frame(window);
      Thread.sleep(20);
      idle = shadowOf(Looper.getMainLooper()).isIdle() && !ModuleTestSupport.working() ? idle + 1 : 0;
    }
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
      next = null; // the system's permission dialog: shown below, answered by allow or deny
    }
    // the device's photo picker, gallery and camera answer with a stand-in image
    if (next != null && next.getComponent() == null && DevicePhotos.answer(top(), next)) {
      settle();
      return;
    }
    if (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))) {
      // a chooser (share, e-mail) shows what it offers to send
      Intent sent = next.getParcelableExtra(Intent.EXTRA_INTENT) != null ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
      StringBuilder text = new StringBuilder();
      for (String key : new String[] {Intent.EXTRA_EMAIL, Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT}) {
        Object value = sent.getExtras() == null ? null : sent.getExtras().get(key);
        if (value != null) text.append(" | ").append(value instanceof String[] ? String.join(", ", (String[]) value) : value);
      }
      System.out.println("(opens outside the app: " + sent.getAction() + (sent.getData() == null ? "" : " " + sent.getDataString()) + text + ")");
    } else if (next != null) {
      show();
      open(next);
      return;
    }
    // an activity that finished under the top one (the splash) goes away
    stack.removeIf(c -> c != stack.peek() && c.get().isFinishing() && close(c) != null);
    if (stack.size() > 1 && top().isFinishing()) {
      // as the system does: the finished screen pauses, the one below resumes, then the finished one stops
      ActivityController<? extends Activity> closing = stack.pop();
      if (state(closing).isAtLeast(Lifecycle.State.RESUMED)) closing.pause();
      Activity finished = closing.get();
      try {
        // hands a result to the activity that started this one for a result
        Integer requestCode = requestCodes.remove(finished);
        if (requestCode != null && requestCode >= 0) shadowOf(top()).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
      } catch (RuntimeException notForResult) {
        // started without a result
      }
      up(stack.peek());
      close(closing);
      // the activity below may open another one on that result
      settle();
      return;
    }
    show();
  }

  /** What drawing a frame does besides drawing: scrolls and slides (a drawer) move on. */
  private static void frame(View view) {
    view.computeScroll();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) frame(((ViewGroup) view).getChildAt(i));
    }
  }

  private static View firstTappable(ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child.isClickable()) return child;
      if (child instanceof ViewGroup && (child = firstTappable((ViewGroup) child)) != null) return child;
    }
    return null;
  }

  /** The top activity's windows that show, topmost first (dialogs and popups over the screen). */
  private List<View> windows() {
    List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    List<View> shown = new ArrayList<>();
    View decor = top().getWindow().getDecorView();
    for (int i = all.size() - 1; i >= 0; i--) {
      // a dialog shown while the activity was created is added before the activity's own window, and shows over it
      for (int j = i - 1; all.get(i) == decor && j >= 0; j--) {
        if (all.get(j).getVisibility() == View.VISIBLE && token(all.get(j)) != null && token(all.get(j)) == token(decor)) shown.add(all.get(j));
      }
      if (all.get(i).getVisibility() == View.VISIBLE) shown.add(all.get(i));
      if (all.get(i) == decor) break;
    }
    return shown;
  }

  private static Object token(View window) {
    return ((WindowManager.LayoutParams) window.getLayoutParams()).token;
  }

  private void show() throws Exception {
    for (StatusBarNotification posted : notifications().getActiveNotifications()) {
      Bundle extras = posted.getNotification().extras;
      if (notified.add(posted.getId())) System.out.println("(notification: " + extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + extras.getCharSequence(Notification.EXTRA_TEXT) + ")");
    }
    Activity activity = top();
    if (!state(stack.peek()).isAtLeast(Lifecycle.State.STARTED)) {
      System.out.println("== (the app is in the background; resume brings it back)");
      return;
    }
    System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
    List<View> views = new ArrayList<>();
    for (View window : windows()) collect(window, views);
    Map<String, Integer> count = new HashMap<>();
    for (View view : views) count.merge(name(view), 1, Integer::sum);
    Map<String, Integer> seen = new HashMap<>();
    View window = activity.getWindow().getDecorView();
    for (View view : views) {
      if (view.getRootView() != window) {
        System.out.println(view.getRootView() == activity.getWindow().getDecorView() ? "-- the screen:" : "-- window over the screen:");
      }
      window = view.getRootView();
      int index = seen.merge(name(view), 1, Integer::sum);
      String name = name(view) + (count.get(name(view)) > 1 ? "#" + index : "");
      System.out.println("[" + kind(view) + " " + name + (view.isEnabled() ? "" : ", disabled") + "]" + text(view));
    }
    if (ShadowToast.shownToastCount() > toasts) {
      toasts = ShadowToast.shownToastCount();
      System.out.println("(toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }
    ShadowActivity.PermissionsRequest request = asked();
    if (request != null) {
      System.out.println("(asks for permission " + Arrays.toString(request.requestedPermissions) + ": allow | deny)");
    }
    View root = activity.getWindow().getDecorView();
    if (root.getWidth() > 0 && root.getHeight() > 0) {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // the screen, then the windows over it where the window manager puts them (a dialog dims what is under it)
      List<View> shown = windows();
      for (int i = shown.size() - 1; i >= 0; i--) {
        View over = shown.get(i);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) over.getLayoutParams();
        if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
        Rect frame = new Rect();
        Gravity.apply(params.gravity, over.getWidth(), over.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, frame);
        canvas.save();
        canvas.translate(frame.left, frame.top);
        over.draw(canvas);
        canvas.restore();
      }
      File file = new File("target/screen-" + (++shot) + ".png");
      try (FileOutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("(screenshot: " + file.getPath() + ")");
    }
    System.out.flush();
  }

  /** The views a user sees and works, in the order shown. */
  private static void collect(View view, List<View> out) {
    if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return;
    if (kind(view) != null) out.add(view);
    if (view instanceof ViewGroup && !(view instanceof DatePicker) && !(view instanceof NumberPicker)) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
  }

  private static String kind(View view) {
    if (view instanceof EditText) return "field";
    if (view instanceof CompoundButton) return ((CompoundButton) view).isChecked() ? "checked" : "unchecked";
    if (view instanceof TextView) return view.isClickable() ? "button" : ((TextView) view).length() > 0 ? "text" : null;
    if (view instanceof DatePicker) return "date";
    if (view instanceof NumberPicker) return "picker";
    if (view instanceof SwipeRefreshLayout) return "refreshable";
    if (view instanceof ViewPager || view instanceof ViewPager2) return "pager";
    if (view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1)) return "list";
    return view.isClickable() || view.isLongClickable() ? "tappable" : null;
  }

  private static String text(View view) {
    if (view instanceof TextView) return " " + ((TextView) view).getText();
    if (view instanceof NumberPicker) {
      NumberPicker picker = (NumberPicker) view;
      return " " + (picker.getDisplayedValues() == null ? picker.getValue() : picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()]);
    }
    if (!(view instanceof DatePicker)) return "";
    DatePicker date = (DatePicker) view;
    return String.format(" %d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDayOfMonth());
  }

  private static String name(View view) {
    if (view.getId() == View.NO_ID) return "-";
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (android.content.res.Resources.NotFoundException generatedId) {
      return "-";
    }
  }

  /** The view shown under that text or id (NAME#N: the Nth of them, as printed) that a touch reaches, topmost window first. */
  private View find(String key) {
    int hash = key.lastIndexOf('#');
    boolean numbered = hash > 0 && key.substring(hash + 1).matches("\\d+");
    int index = numbered ? Integer.parseInt(key.substring(hash + 1)) : 1;
    String name = numbered ? key.substring(0, hash) : key;
    List<View> views = new ArrayList<>();
    for (View window : windows()) {
      collect(window, views);
      // a touch-modal window (a dialog) takes every touch: the windows below it are out of reach
      if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0) break;
    }
    for (View view : views) {
      boolean named = name(view).equals(name) || (view instanceof TextView && ((TextView) view).getText().toString().equals(name));
      if (named && --index == 0) return view;
    }
    return null;
  }
}
