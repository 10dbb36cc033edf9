package com.ixvovo.lakaffaapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import stubs.backend.BackendServer;
import stubs.lig.LightIdServer;

/**
 * The README's start: plays the device (Robolectric) and the user. It launches the launcher activity
 * as the manifest declares it, prints what the screen shows, saves a screenshot, and reads commands
 * from standard input: "tap TEXT-or-ID", "swipe PAGER-ID", "type ID TEXT", "back", "quit". An activity that the app
 * opens is followed. It starts the backend stand-in first. Run through scripts/start.sh, not as part
 * of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private int shot;

  @Test
  public void run() throws Exception {
    // the backend stand-in, where the app's server_url setting points; -Dbackend=off leaves it down
    BackendServer backend = "off".equals(System.getProperty("backend")) ? null : BackendServer.start(8080);
    // the light-ID SDK's servers' stand-in, where stubs/hosts (the JVM's host table) points its hosts
    LightIdServer lightId = backend == null ? null : LightIdServer.start("127.0.0.1", 443, "127.0.0.2", 443);
    // the device's user has allowed notifications
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // the device creates the manifest's content providers as the app starts (Firebase's start-up provider)
    DebugAppStart.createProviders(RuntimeEnvironment.getApplication());
    Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    open(launcher);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
      String[] words = line.trim().split(" ", 3);
      Activity top = top();
      if (words[0].equals("back")) {
        top.onBackPressed();
      } else if (words[0].equals("tap") && words.length > 1) {
        View view = find(top.getWindow().getDecorView(), line.trim().substring(4));
        // a container that takes no tap of its own hands it to its first tappable child (a pager's page)
        if (view instanceof ViewGroup && !view.isClickable()) view = firstTappable((ViewGroup) view);
        System.out.println(view == null ? "no such view" : "tapped: " + view.performClick());
      } else if (words[0].equals("swipe") && words.length > 1) {
        View view = find(top.getWindow().getDecorView(), words[1]);
        if (view instanceof ViewPager) ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1, false);
        else System.out.println("no such pager");
      } else if (words[0].equals("type") && words.length > 2) {
        View view = find(top.getWindow().getDecorView(), words[1]);
        if (view instanceof EditText) ((EditText) view).setText(words[2]); else System.out.println("no such field");
      } else if (words[0].equals("light") && words.length > 2) { stubs.robolectric.ShadowLiGScanner.showLightId(Long.parseLong(words[2])); // light ID N: a light showing ID N before the camera
      } else {
        System.out.println("commands: tap TEXT-or-ID | swipe PAGER-ID | type ID TEXT | back | quit");
      }
      settle();
    }
    if (backend != null) backend.stop();
    if (lightId != null) lightId.stop();
  }

  private void open(Intent intent) throws Exception {
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    stack.push(Robolectric.buildActivity(type, intent).setup());
    settle();
  }

  private Activity top() {
    return stack.peek().get();
  }

  /** Lets the app run, follows an activity it opened, drops finished ones, then shows the screen. */
  private void settle() throws Exception {
    for (int i = 0; i < 50; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    Intent next = shadowOf(top()).getNextStartedActivity();
    if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    if (next != null && next.getComponent() != null) {
      show();
      open(next);
      return;
    }
    while (stack.size() > 1 && top().isFinishing()) {
      Activity finished = stack.pop().pause().stop().destroy().get();
      try {
        // hands a result to the activity that started this one for a result
        shadowOf(top()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
      } catch (RuntimeException notForResult) {
        // started without a result
      }
      stack.peek().resume();
      // the activity below may open another one on that result
      settle();
      return;
    }
    show();
  }

  private static View firstTappable(ViewGroup group) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child.isClickable()) return child;
      if (child instanceof ViewGroup && (child = firstTappable((ViewGroup) child)) != null) return child;
    }
    return null;
  }

  private void show() throws Exception {
    Activity activity = top();
    System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
    print(activity.getWindow().getDecorView());
    View root = activity.getWindow().getDecorView();
    if (root.getWidth() > 0 && root.getHeight() > 0) {
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new android.graphics.Canvas(bitmap));
      File file = new File("target/screen-" + (++shot) + ".png");
      try (FileOutputStream out = new FileOutputStream(file)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("(screenshot: " + file.getPath() + ")");
    }
    System.out.flush();
  }

  private void print(View view) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println((view instanceof EditText ? "[field " : "[text ") + name(view) + "] " + ((TextView) view).getText());
    } else if (view.hasOnClickListeners()) {
      System.out.println("[tappable " + name(view) + "]");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }

  private String name(View view) {
    if (view.getId() == View.NO_ID) return "-";
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (android.content.res.Resources.NotFoundException generatedId) {
      return "-";
    }
  }

  /** The shown view whose text or id name is the given one. */
  private View find(View view, String key) {
    if (!view.isShown()) return null;
    if ((view instanceof TextView && ((TextView) view).getText().toString().equals(key))
        || (view.getId() != View.NO_ID && name(view).equals(key))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), key);
        if (found != null) return found;
      }
    }
    return null;
  }
}
