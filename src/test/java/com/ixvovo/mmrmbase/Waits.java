package com.ixvovo.mmrmbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.function.BooleanSupplier;

/** Test support: waiting for the app's io-thread requests, and routes of screens not built yet. */
final class Waits {
  private Waits() {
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

  /**
   * The class ARouter opens for the route. A route of a screen that other parts build (e.g. home)
   * may be missing from this build: it is then pointed at a bare Activity, so the navigation can
   * still be followed through its Intent.
   */
  static Class<?> routeDestination(String path) {
    try {
      com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
      LogisticsCenter.completion(postcard);
      return postcard.getDestination();
    } catch (NoRouteFoundException e) {
      ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
          RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, path.split("/")[1], -1, Integer.MIN_VALUE)));
      return Activity.class;
    }
  }
}
