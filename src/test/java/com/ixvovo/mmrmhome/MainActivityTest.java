package com.ixvovo.mmrmhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ModuleTestSupport {
  @Before
  public void setUp() {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
  }

  /**
   * The home opens through its route with the extras splash sends (the home ads it loaded from the
   * backend as JSON); it shows them in the ad carousel, the configured main buttons whose ids the
   * home knows, and the side menu's items.
   */
  @Test
  public void homeOpensThroughItsRouteWithTheStandInAds() throws Exception {
    List<CMSSearchListItemBean> ads = new ArrayList<>();
    CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
    params.setType("home_ad");
    CMSAPI.getInstance().searchCMSListItem(new CMSSearchListItemBody(params),
        new ApiSubscriber<>(app, new RequestCallback<CMSSearchListItemResponse>() {
          @Override
          public void onRequestSuccess(CMSSearchListItemResponse response) {
            ads.addAll(response.getData());
          }

          @Override
          public void onRequestFailure(boolean isExpiredJWT, String errorCode, String errorMessage) {
          }

          @Override
          public void onRequestDone(String requestName) {
          }
        }));
    idleUntil(() -> !ads.isEmpty());

    ARouter.getInstance().build("/home/MainActivity")
        .withString("home_cms_list", new Gson().toJson(ads))
        .withString("home_modal_ad", "[]")
        .navigation(app);
    MainActivity main = follow(app, MainActivity.class);

    List<String> texts = allTexts(main.getWindow().getDecorView());
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("新品上市", "買一送一", "/ 2")));
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("My points", "My coupons", "Transactions", "Missions")));
    assertFalse(texts.toString(), texts.contains("Unknown button"));
    assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Member card", "Customer service")));
  }

  /** Without ads in the intent, the home fetches them from the backend when it resumes. */
  @Test
  public void homeWithoutAdsFetchesThemOnResume() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    assertTrue(idleUntil(() -> allTexts(main.getWindow().getDecorView()).contains("買一送一")));
  }

  /** The information bar's login cover shows while logged out and hides once logged in. */
  @Test
  public void infoBarLoginCoverFollowsTheLoginState() throws Exception {
    MemberHelper.clearMemberAccessToken(app);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    View cover = controller.get().findViewById(R.id.needLoginCover);
    assertEquals(View.VISIBLE, cover.getVisibility());

    MemberHelper.setMemberAccessToken(app, "member-token");
    controller.pause().resume();
    assertEquals(View.GONE, cover.getVisibility());
  }

  /** Logged in, the information bar shows the member's points from the member summary. */
  @Test
  public void infoBarShowsTheMembersPointsAndCoupons() throws Exception {
    MemberHelper.setMemberAccessToken(app, "member-token-0001");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    assertTrue(idleUntil(() -> allTexts(main.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("1200"))));
  }

  /**
   * Button ids route to the home's own actions, by surface: the nav bar opens the drawer and the
   * member card, bottom buttons and drawer items open point detail, and drawer ids 18, 22 and 19
   * are config features 1, 2 and 3.
   */
  @Test
  public void buttonIdsRouteToTheHomeActions() {
    List<String> calls = new ArrayList<>();
    Recorder recorder = new Recorder(calls);

    HomeButtonIdManager.navigationBarItemClick(app, button(1), recorder);
    HomeButtonIdManager.navigationBarItemClick(app, button(2), recorder);
    HomeButtonIdManager.bottomButtonsItemClick(app, button(9), recorder, null);
    for (int id : new int[] {2, 16, 18, 22, 19, 20}) {
      HomeButtonIdManager.homeDrawerItemClick(app, button(id), recorder, null);
    }

    assertEquals(Arrays.asList("drawer", "memberCard", "pointDetail",
        "memberCard", "pointDetail", "config1", "config2", "config3", "faq"), calls);
  }

  /** The texts of all text views under the root, those of the closed side menu included. */
  private static List<String> allTexts(View root) {
    return all(root, TextView.class).stream().map(view -> view.getText().toString()).collect(Collectors.toList());
  }

  private static ButtonBean button(int id) {
    ButtonBean bean = new ButtonBean();
    bean.setButton_id(id);
    return bean;
  }

  private static class Recorder implements HomeButtonIdManager.MainButtonItemClickListener,
      HomeButtonIdManager.DrawerItemClickListener, HomeButtonIdManager.NavBarItemClickListener {
    private final List<String> calls;

    Recorder(List<String> calls) {
      this.calls = calls;
    }

    @Override
    public void onMemberCardClick() {
      calls.add("memberCard");
    }

    @Override
    public void onPointDetailClick() {
      calls.add("pointDetail");
    }

    @Override
    public void onConfigFeatureClick(int type) {
      calls.add("config" + type);
    }

    @Override
    public void onFAQClick() {
      calls.add("faq");
    }

    @Override
    public void onDrawerClick() {
      calls.add("drawer");
    }
  }
}
