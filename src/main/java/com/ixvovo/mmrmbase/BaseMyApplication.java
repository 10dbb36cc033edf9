/*
 * Base Application that, once AppConfigManager is ready, tracks the resumed activity, shows the
 * member card on a shake, and runs update and terms checks when the app returns to the foreground.
 * The first qualifying resume calls performGetConfigListRequest. Its listener shows the update
 * alert and then calls checkTermCheckDate. That method does one of two things: it fetches the
 * member's read terms, which calls it again, or, when the stored check date is not today, it
 * fetches current terms and routes newer ones to the terms update screen. mContext, lastActivity
 * and mStackTopActivityName are static and shared through the getters.
 */
package com.ixvovo.mmrmbase;

import stream.ListStream;

import config.AppConfigManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AppCreateObserveManager;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SensorManagerHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import configapi.ConfigCacheSingleton;

import term.api.TermApi;

import timber.log.Timber;

import app.ui.util.UpdateDialogs;
import app.ui.util.WebContentLoader;

public abstract class BaseMyApplication extends Application {

  /**
   * Simple class names (getSimpleName) of activities on which a shake must not open the member
   * card, so a fully qualified name never matches. It is static, so it holds for the whole
   * process, and it is a set, so adding a name twice has no effect.
   */
  private static Set<String> mMemberCardBlockList = new HashSet<>();

  /**
   * Refreshed on every resume and never cleared, so after a pause it still names the last resumed
   * activity.
   */
  private static String mStackTopActivityName;
  private static Context mContext;
  /**
   * Kept after its activity pauses or finishes, which is why the shake listener and checkVersion
   * test it with WebContentLoader.isActivityInvalid before use. It stays null until the first
   * resume after the callbacks are registered.
   */
  private static Activity lastActivity;
  private SensorManagerHelper sensorHelper;

  public static void addMemberCardBlockList(String activityName) {
    mMemberCardBlockList.add(activityName);
  }

  public static void addMemberCardBlockList(List<String> activityNames) {
    mMemberCardBlockList.addAll(activityNames);
  }

  public static Context getContext() {
    return mContext;
  }

  public static Activity getLastActivity() {
    return lastActivity;
  }

  public static String getStackTopActivityName() {
    return mStackTopActivityName;
  }

  protected Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
    // Started minus stopped activities. It reaches 0 only when no activity is started, which this
    // object treats as the app leaving the foreground.
    private int startedActivityCount = 0;
    // True at launch and again after the count drops to 0, so the config check runs once per
    // foreground session.
    private boolean isConfigCheckPending = true;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
      startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
      lastActivity = activity;
      // 可以藉此判斷stack top activity
      mStackTopActivityName = activity.getClass().getSimpleName();

      // Shake detection runs only while an activity is resumed, and onActivityPaused stops it.
      // Both calls need initSensor to have created sensorHelper first.
      sensorHelper.start();

      // The check is skipped while the top activity's simple name equals the string
      // configCheckSkipActivity. The flag stays true in that case, so the next other activity to
      // resume triggers the check.
      if (isConfigCheckPending && !TextUtils.equals(getString(StringIds.configCheckSkipActivity), mStackTopActivityName)) {
        // Cleared before the request is sent, so further resumes in the same session do not send
        // it again, whether or not it succeeds.
        isConfigCheckPending = false;
        performGetConfigListRequest();
      }
    }

    @Override
    public void onActivityPaused(Activity activity) {
      sensorHelper.stop();
    }

    @Override
    public void onActivityStopped(Activity activity) {
      startedActivityCount--;

      // Example: A starts (1), B starts (2), A stops (1), B stops (0). Only the last stop re-arms
      // the check, so moving between screens does not.
      if (startedActivityCount == 0) {
        isConfigCheckPending = true;
      }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
  };

  @Override
  public void onCreate() {
    super.onCreate();
    // Stored first so getContext is set before the ready callback uses it in registerAPISetting
    // and in the requests.
    mContext = getApplicationContext();
    ARouter.init(this);

    // All registration waits for the app config. Activities resumed before this runs are not
    // reported to the callbacks, so lastActivity and the config check start with the first resume
    // after it.
    AppConfigManager.getInstance().runWhenReady(() -> {
      registerActivityLifecycleCallbacks(mLifecycleCallbacks);
      initSensor();
      registerAPISetting();

      // 註冊自定義的 button id
      registerCustomButtonId();
      // 註冊自定義的 form item id
      registerCustomFormItemId();
    });
  }

  private void initSensor() {
    sensorHelper = new SensorManagerHelper(this);
    sensorHelper.setOnShakeListener(() -> {
      // All four must hold: shake motion not disabled in the app config, a valid last activity, a
      // logged-in member, and that activity's simple name absent from mMemberCardBlockList.
      if (!AppConfigManager.getInstance().getAppConfig().isMemberCardShakeMotionDisabled() &&
          !WebContentLoader.isActivityInvalid(lastActivity) &&
          LoginChecker.isLogin(lastActivity) &&
          !mMemberCardBlockList.contains(lastActivity.getClass().getSimpleName())) {
        MemberReflectHelper.getInstance().showMemberCard(lastActivity);
      }
    });
  }

  private void registerAPISetting() {
    AppCreateObserveManager.appCreate(getContext());
  }

  protected abstract void registerCustomButtonId();

  protected abstract void registerCustomFormItemId();

  /**
   * Asks only for the latest Android version and its download URL, and the answer arrives in
   * mBriefConfigRequestListener.
   */
  public void performGetConfigListRequest() {
    List<String> configList = new ArrayList<>();

    configList.add("android_app_latest_version");
    configList.add("android_app_url");

    BriefConfigBody.Params params = new BriefConfigBody.Params();
    params.setKeys(configList);
    BriefConfigBody body = new BriefConfigBody(params);

    ConfigCacheSingleton.getInstance().fetchBriefConfig(body,
        new ApiSubscriber(mContext, mBriefConfigRequestListener));
  }

  /**
   * latestVersion is written in handleBriefConfigResponse and read in onRequestDone. As a field of
   * this single listener instance, it keeps its last value between requests.
   */
  private RequestCallback mBriefConfigRequestListener = new RequestCallback() {
    String latestVersion;

    @Override
    public void onRequestSuccess(Object baseResponse) {
      handleBriefConfigResponse((BriefConfigResponse) baseResponse);
    }

    @Override
    public void onRequestDone(String apiFullUrl) {
      String currentVersion = WebContentLoader.formatVersionName(BuildConfigManager.getVersionName());
      Timber.d("currentVersion %s", currentVersion);
      Timber.d("latestVersion %s", latestVersion);

      // The terms check runs only after the config request finishes, and only if
      // isSameOrNewerVersion accepts latestVersion against the formatted current version.
      // Otherwise this request starts no terms work.
      if (UpdateDialogs.isSameOrNewerVersion(latestVersion, currentVersion)) {
        checkTermCheckDate();
      }
    }

    @Override
    public void onRequestFailure(boolean isEmptyMessage, String responseCode, String responseMessage) {

    }

    public void handleBriefConfigResponse(BriefConfigResponse briefConfigResponse) {

      ConfigValues configValues = new ConfigValues(briefConfigResponse.getData());

      // Saved for onRequestDone before checkVersion is called with the same value.
      latestVersion = configValues.getAndroidAppLatestVersion();

      checkVersion(configValues.getAndroidAppLatestVersion(), configValues.getAndroidAppUrl());
    }
  };

  public void checkVersion(String newVersion, String updateUrl) {
    Activity lastActivity = BaseMyApplication.getLastActivity();

    // With no valid activity no alert is shown, and nothing retries it until the next foreground
    // session.
    if (!WebContentLoader.isActivityInvalid(lastActivity)) {
      // The current version is formatted the same way as in onRequestDone. Both message variants
      // take appName and then newVersion as format arguments, and the title and button texts come
      // from string ids looked up by name.
      UpdateDialogs.showUpdateAlert(
          lastActivity,
          newVersion,
          WebContentLoader.formatVersionName(BuildConfigManager.getVersionName()),
          updateUrl,
          getString(AppConfigManager.getInstance().getStringId("g_update_title")),
          getString(
              AppConfigManager.getInstance().getStringId("g_update_msg_f"),
              getString(StringIds.appName),
              newVersion),
          getString(AppConfigManager.getInstance().getStringId("g_update_msg_h"), getString(StringIds.appName), newVersion),
          getString(AppConfigManager.getInstance().getStringId("g_update")),
          getString(AppConfigManager.getInstance().getStringId("g_cancel")));
    }
  }

  public void performMyReadTermRequest(final List<String> termTypes) {
    // The request is sent only in onStateLogin. In the non-login state nothing happens, and
    // checkTermCheckDate is not re-entered.
    LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
      @Override
      public void onStateNonLogin() {

      }

      @Override
      public void onStateLogin() {
        MyReadTermBody.Params params = new MyReadTermBody.Params(termTypes);
        // Sends the requested types with the member's access token, and the same termTypes list
        // filters the response below.
        MyReadTermBody myReadTermBody = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        TermApi.getInstance().fetchMyReadTerm(myReadTermBody,
            new ApiSubscriber(mContext, new RequestCallback() {
              @Override
              public void onRequestSuccess(Object baseResponse) {
                handleMyReadTermResponse((MyReadTermResponse) baseResponse);
              }

              @Override
              public void onRequestDone(String apiFullUrl) {

              }

              @Override
              public void onRequestFailure(boolean isEmptyMessage, String responseCode, String responseMessage) {

              }

              public void handleMyReadTermResponse(MyReadTermResponse myReadTermResponse) {
                // Keeps response groups whose type is in termTypes and concatenates their terms.
                // Example: types [A] with groups A (2 terms) and B (1 term) gives a list of 2.
                List<TermBean> termBeanList = ListStream.of(myReadTermResponse.getData())
                    .filter(item -> termTypes.contains(item.getType()))
                    .flatMap(item -> ListStream.of(item.getTerms())).toList();

                MemberHelper.setMemberAlreadyReadTerm(mContext, termBeanList);
                // Re-enters the check, which chooses its branch again from the state MemberHelper
                // now holds.
                checkTermCheckDate();
              }
            }));
      }

      @Override
      public void onStart() {

      }

      @Override
      public void onFinish() {

      }
    }, false);
  }

  public void checkTermCheckDate() {
    List<String> termTypes = AppConfigManager.getInstance().getAppConfig().getCheckReadTermsTypes();

    // Skipped when no term types are configured, when no member is logged in, or when the terms
    // update screen is the last resumed activity, which keeps it from opening twice.
    if (!termTypes.isEmpty() && LoginChecker.isLogin(mContext) && !(getLastActivity() instanceof TermsUpdateActivity)) {

      Calendar today = Calendar.getInstance();
      Calendar checkDate = MemberHelper.getMemberTermCheckDateCalendar(mContext);

      boolean isGetSuccess = MemberHelper.isMemberAlreadyReadTermGetSuccess(mContext);

      if (isGetSuccess) {
        // A null check date also sends the request. Example: a last check on one day and today the
        // next makes isSameDay false, so the request is sent; on the same day nothing is sent.
        if (checkDate == null || !Utility.isSameDay(today, checkDate)) {
          performBriefTermRequest(termTypes);
        }
      } else {
        // Without a successfully fetched read-terms list there is nothing to compare versions
        // against, so that list is fetched first.
        performMyReadTermRequest(termTypes);
      }
    }
  }

  public void performBriefTermRequest(final List<String> termTypes) {
    BriefTermBody.Params params = new BriefTermBody.Params();

    params.setType(termTypes);

    BriefTermBody body = new BriefTermBody(params);
    Context context = mContext;
    RequestCallback requestCallback = new RequestCallback() {
      @Override
      public void onRequestSuccess(Object baseResponse) {
        handleBriefTermResponse((BriefTermResponse) baseResponse);
      }

      @Override
      public void onRequestDone(String apiFullUrl) {

      }

      @Override
      public void onRequestFailure(boolean isEmptyMessage, String responseCode, String responseMessage) {

      }

      // Same filter and flatten as the read-terms response. An empty result leaves nothing to
      // compare, so updateMemberTermCheck is called directly.
      public void handleBriefTermResponse(BriefTermResponse briefTermResponse) {
        List<TermBean> termBeanList = ListStream.of(briefTermResponse.getData())
            .filter(item -> termTypes.contains(item.getType()))
            .flatMap(item -> ListStream.of(item.getTerms())).toList();

        if (!termBeanList.isEmpty()) {
          checkTermLastVersion(termBeanList);
        } else {
          MemberHelper.updateMemberTermCheck(mContext);
        }
      }
    };

    TermApi.getInstance().fetchBriefTerm(body,
        new ApiSubscriber(context, requestCallback));
  }

  /**
   * memberTerms is keyed by term id as a string. A term is listed if the member never read it, or
   * if the server version is newer than the read one. For example, read "1.0" and
   * server "1.0" is not listed.
   */
  public void checkTermLastVersion(List<TermBean> dynamicTerms) {
    Map<String, TermBean> memberTerms = MemberHelper.getMemberAlreadyReadTerm(mContext);

    List<TermBean> newerTerms = ListStream.of(dynamicTerms).filter(item -> {
      // Ids are turned into strings to match the map keys, and a term id absent from the map
      // counts as unread.
      TermBean memberTerm = memberTerms.get(String.valueOf(item.getId()));

      if (memberTerm == null) {
        return true;
      } else {
        return !UpdateDialogs.isSameOrNewerVersion(item.getVersion(), memberTerm.getVersion());
      }

    }).toList();

    // Navigation uses the last resumed activity as its context.
    if (!newerTerms.isEmpty()) {
      // Passes the listed terms as JSON under "terms_update_term_list" to the route named by
      // routeTermsUpdate. The check is not marked done on this path.
      ARouter.getInstance().build(getString(StringIds.routeTermsUpdate)).withString("terms_update_term_list", new Gson().toJson(newerTerms)).navigation(getLastActivity());
    } else {
      // Reached when every filtered term is already read at a version the comparison accepts, and
      // also for an empty input list.
      MemberHelper.updateMemberTermCheck(mContext);
    }
  }

}
