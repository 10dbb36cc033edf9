/*
 * Shows the member's referral code with a copy action and a share action, and shows links to
 * reward lists only when matching reward tasks exist. onCreate binds views, styles them, builds
 * the form, and then starts one profile request and four task searches. Each request adds a key to
 * pendingTasks in onStart and removes it in onRequestDone. refreshRewardsView acts only when that
 * list is empty, so the rewards section and the progress dialog change once, after the last
 * request finishes. The profile result fills the referral code field. The task results fill
 * refereeRewards and referrerRewards, which the two reward links read when tapped.
 */
package com.ixvovo.mmrmmember;

import app.drawables.DrawableFactory;

import app.ui.form.DividerField;
import app.ui.form.IconTextField;
import app.ui.form.InputField;

import form.FormAdapter;
import config.AppConfigManager;
import ui.ViewHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.RequestCallback;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/member/MemberReferralCodeActivity")
public class MemberReferralCodeActivity extends BaseActivity {

    private LinearLayout backgroundLayout;
    private ImageView bannerImage;
    private FormView formView;
    private TextView shareButton;
    private View shareDivider;
    private ConstraintLayout rewardsContainer;
    private TextView rewardsTitle;
    private View rewardsDivider;
    private LinearLayout myRewardsLayout;
    private ImageView myRewardIcon;
    private TextView myRewardsText;
    private LinearLayout othersRewardsLayout;
    private ImageView othersRewardIcon;
    private TextView othersRewardsText;
    private TextView rewardsFooter;
    /**
     * Form row that shows the code. fetchMemberProfile writes into it, so it must exist before
     * loadData runs.
     */
    private InputField referralCodeItem;

    /**
     * Stays null until the profile request succeeds; the copy and share actions read it through
     * getReferralCode.
     */
    private String referralCode;
    /**
     * Holds referee task type strings, not reward objects. A type is added when its search returns
     * at least one task, so it holds at most two entries per load.
     */
    private List refereeRewards = new ArrayList();
    /**
     * Holds referrer task type strings, filled the same way as refereeRewards.
     */
    private List referrerRewards = new ArrayList();
    /**
     * Holds one helper class name per started request. The four task searches all add the same
     * MissionHelper name, so duplicates are expected and each removal takes out only one of them.
     */
    private List pendingTasks = new ArrayList();

    private void copyReferralCode() {
        // The same string resource serves as the clip label and as the toast text.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(
                AppConfigManager.getInstance().getStringId("memberreferral_referralcodecopied")), getReferralCode());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(mContext, getString(
                AppConfigManager.getInstance().getStringId("memberreferral_referralcodecopied")), Toast.LENGTH_SHORT).show();
    }

    private void onShareButtonClick(View view) {
        share();
    }

    private void onMyRewardsClick(View view) {
        openMyRewards();
    }

    private void onOthersRewardsClick(View view) {
        openOthersRewards();
    }

    // Runs once every pending request has finished.
    private void refreshRewardsView() {
        // Called after every request finishes, but does nothing until all five requests have
        // removed their keys. For example, when four are done and one remains, the list still has
        // one entry.
        if (pendingTasks.isEmpty()) {
            boolean isRefereeEmpty = refereeRewards.isEmpty();
            boolean isReferrerEmpty = referrerRewards.isEmpty();
            // When neither list has entries, the rewards container keeps its layout visibility.
            // Only the progress dialog is dismissed.
            if (!isRefereeEmpty || !isReferrerEmpty) {
                rewardsContainer.setVisibility(View.VISIBLE);
                // The outer check guarantees that at least one list is non-empty, so this hides
                // the divider only when exactly one side has rewards. Example: refereeRewards is
                // ["referee"] and referrerRewards is empty, so the container shows, the divider is
                // hidden, and only othersRewardsLayout is made visible.
                if (isRefereeEmpty || isReferrerEmpty) {
                    rewardsDivider.setVisibility(View.GONE);
                }
                // "Others" rewards come from the referee task types and "my" rewards from the
                // referrer types.
                if (!refereeRewards.isEmpty()) {
                    othersRewardsLayout.setVisibility(View.VISIBLE);
                }
                if (!referrerRewards.isEmpty()) {
                    myRewardsLayout.setVisibility(View.VISIBLE);
                }
            }
            dismissProgressDialog();
        }
    }

    /**
     * Fetches the two app store URLs from the config cache and then opens a share chooser. The
     * progress dialog stays up until the config load either succeeds or fails.
     */
    protected void shareReferralCode() {
        showProgressDialog();
        ConfigCacheHelper.getInstance().loadConfigs(mContext, new ArrayList<String>() {{
                    add("ios_app_url");
                    add("android_app_url");
                }}, new ConfigCacheCallback() {
                    @Override
                    public void onDataLoad(ConfigValues configValues) {
                        dismissProgressDialog();
                        // The format string takes three arguments in this order: the iOS URL, the
                        // Android URL, and the referral code.
                        String message = getString(
                                AppConfigManager.getInstance().getStringId("memberreferral_sharereferralcode"),
                                configValues.getIosAppUrl(),
                                configValues.getAndroidAppUrl(),
                                getReferralCode());
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // FLAG_ACTIVITY_NEW_DOCUMENT makes the chooser open as a separate document
                        // task rather than inside this activity's task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        intent.putExtra(Intent.EXTRA_TEXT, message);
                        String title = getString(AppConfigManager.getInstance().getStringId("g_sharetitle"));
                        MemberReferralCodeActivity.this.startActivity(Intent.createChooser(intent, title));
                    }

                    @Override
                    public void onLoadFail(boolean isNeedToToastError, String requestTag, String errorMessage) {
                        dismissProgressDialog();
                        Utility.showRequestFailureDialog(mContext, isNeedToToastError, errorMessage);
                    }
                }
        );
    }

    /**
     * Must run before applyStyles and setupFormItems, because both dereference these fields.
     */
    protected void bindViews() {
        bannerImage = findViewById(ViewIds.referralBannerImage);
        formView = findViewById(ViewIds.referralFormView);
        rewardsContainer = findViewById(ViewIds.referralRewardsContainer);
        myRewardsLayout = findViewById(ViewIds.referralMyRewardsLayout);
        myRewardIcon = findViewById(ViewIds.referralMyRewardIcon);
        myRewardsText = findViewById(ViewIds.referralMyRewardsText);
        othersRewardsLayout = findViewById(ViewIds.referralOthersRewardsLayout);
        othersRewardIcon = findViewById(ViewIds.referralOthersRewardIcon);
        othersRewardsText = findViewById(ViewIds.referralOthersRewardsText);
        rewardsFooter = findViewById(ViewIds.referralRewardsFooter);
        rewardsDivider = findViewById(ViewIds.referralRewardsDivider);
        shareButton = findViewById(ViewIds.referralShareButton);
        shareDivider = findViewById(ViewIds.referralShareDivider);
        rewardsTitle = findViewById(ViewIds.referralRewardsTitle);
        backgroundLayout = findViewById(ViewIds.referralBackgroundLayout);
    }

    protected String getReferralCode() {
        return referralCode;
    }

    protected void setupFormItems() {
        mContext.getResources().getDimensionPixelSize(DimenIds.noteHorizontalPadding);
        // Used as the left and right padding of the note row.
        int padding = mContext.getResources().getDimensionPixelSize(DimenIds.noteHorizontalPadding);

        FormAdapter formAdapter = new FormAdapter();

        // TYPE_NULL stops the keyboard from editing the field, so the code can be shown and copied
        // but not typed over. The right icon is the copy button.
        referralCodeItem = new MemberFormKit(mContext, new ArrayList<>()).getDefaultSettingEditTextItem(
                        DrawableFactory.getInstance().createPanelRoundedDrawable())
                .setTitleText(getString(AppConfigManager.getInstance().getStringId("memberreferral_referralcode")))
                .setInputType(InputType.TYPE_NULL)
                .setRightIconVisibility(true)
                .setRightIcon(AppConfigManager.getInstance().getDrawableId("btn_friend_invitationcode_copy_n"));
        referralCodeItem.setOnRightIconClickListener(this::copyReferralCode);

        // Built in every case, but added to the form only when the note string has text.
        IconTextField noteItem = new IconTextField(mContext)
                .setIconRes(0)
                .setTitle(getString(AppConfigManager.getInstance().getStringId("memberreferral_referralnote")))
                .setTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("background_text_second")))
                .setTitleSize(DimenIds.noteTextSize)
                .setPadding(padding, 0, padding, 0)
                .setLeadingIconVisible(false)
                .setTrailingIconVisible(false);

        formAdapter.addItem(referralCodeItem);
        // The spacer and the note are added together, so an empty note string leaves only the
        // referral code row.
        if (!TextUtils.isEmpty(getString(AppConfigManager.getInstance().getStringId("memberreferral_referralnote")))) {
            formAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(DimenIds.formSpacerHeight)));
            formAdapter.addItem(noteItem);
        }

        formView.setAdapter(formAdapter);
    }

    protected void applyStyles() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("memberreferral_title"));
        // Image, text and color values come from AppConfigManager lookups by key rather than fixed
        // resource IDs.
        bannerImage.setImageResource(AppConfigManager.getInstance().getDrawableId("img_friend_invitationcode_bg_n"));
        ViewHelper.applyButtonStyle(shareButton);
        shareButton.setText(AppConfigManager.getInstance().getStringId("memberreferral_b_share"));
        shareButton.setOnClickListener(this::onShareButtonClick);
        shareDivider.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_separate_line"));
        myRewardsLayout.setOnClickListener(this::onMyRewardsClick);
        othersRewardsLayout.setOnClickListener(this::onOthersRewardsClick);
        backgroundLayout.setBackground(DrawableFactory.getInstance().createContainerRoundedDrawable());
        rewardsTitle.setText(AppConfigManager.getInstance().getStringId("memberreferral_rewardstitle"));
        rewardsTitle.setTextColor(AppConfigManager.getInstance().getColor("background_text_main"));
        rewardsDivider.setBackgroundColor(AppConfigManager.getInstance().getColor("common_list_separate_line"));
        myRewardIcon.setImageResource(AppConfigManager.getInstance().getDrawableId("img_friend_invitationcode_myreward_n"));
        myRewardsText.setText(AppConfigManager.getInstance().getStringId("memberreferral_myrewards"));
        myRewardsText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        myRewardsText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                AppConfigManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"), 0);
        othersRewardIcon.setImageResource(AppConfigManager.getInstance().getDrawableId("img_friend_invitationcode_friendreward_n"));
        othersRewardsText.setText(AppConfigManager.getInstance().getStringId("memberreferral_othersrewards"));
        othersRewardsText.setTextColor(AppConfigManager.getInstance().getColor("common_list_second_text"));
        othersRewardsText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                AppConfigManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"), 0);
        rewardsFooter.setTextColor(AppConfigManager.getInstance().getColor("background_text_second"));
        rewardsFooter.setText(AppConfigManager.getInstance().getStringId("memberreferral_rewardsfooter"));


        // The banner is hidden when Utility.checkResourceImageExist reports that the configured
        // image is absent.
        if (!Utility.checkResourceImageExist(mContext, AppConfigManager.getInstance().getDrawableId("img_friend_invitationcode_bg_n"))) {
            bannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the task reward screen with both referee types, serialized by Gson as a JSON array,
     * for example ["referee","referee_first_purchase"]. Does nothing while refereeRewards is
     * empty.
     */
    protected void openOthersRewards() {
        if (!refereeRewards.isEmpty()) {
            List list = new ArrayList();
            list.add("referee");
            list.add("referee_first_purchase");
            ARouter.getInstance().build(
                            mContext.getString(StringIds.taskRewardRoute))
                    .withString("task_reward_title",
                            mContext.getString(AppConfigManager.getInstance().getStringId("memberreferral_othersrewardstitle")))
                    .withString("task_reward_type_list", new Gson().toJson(list))
                    .navigation(mContext);
        }
    }

    /**
     * Same as openOthersRewards, but passes the referrer task types and the "my rewards" title.
     */
    protected void openMyRewards() {
        if (!referrerRewards.isEmpty()) {
            List list = new ArrayList();
            list.add("referrer");
            list.add("referrer_first_purchase");
            ARouter.getInstance().build(
                            mContext.getString(StringIds.taskRewardRoute))
                    .withString("task_reward_title",
                            mContext.getString(AppConfigManager.getInstance().getStringId("memberreferral_myrewardstitle")))
                    .withString("task_reward_type_list", new Gson().toJson(list))
                    .navigation(mContext);
        }
    }

    protected void share() {
        shareReferralCode();
    }

    /**
     * onSuccess stores the code and writes it into referralCodeItem. onRequestDone then clears
     * this request's pending key and lets refreshRewardsView check whether every request is done.
     */
    protected void fetchMemberProfile() {
        MemberReflectHelper.getInstance().getMemberProfile(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onRequestDone() {
                pendingTasks.remove(MemberReflectHelper.getInstance().getClass().getName());
                refreshRewardsView();
            }

            @Override
            public void onSuccess(MemberProfileDataBean data) {
                referralCode = data.getReferralCode();
                referralCodeItem.setInputString(referralCode);
            }

            @Override
            public void onFailure(boolean isNeedToToastError, String requestTag, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isNeedToToastError, errorMessage);
            }

            @Override
            public void onStart() {
                showProgressDialog();
                // Keyed by the helper's class name. onRequestDone removes exactly this string.
                pendingTasks.add(MemberReflectHelper.getInstance().getClass().getName());
            }
        });
    }

    /**
     * Searches the tasks of one type. A non-empty result puts the type into the referrer or
     * referee list, which later decides whether each reward link is shown.
     */
    protected void searchRewardTask(String taskType) {
        MissionHelper.getInstance().searchTask(mContext, taskType, false, new RequestCallback() {
            @Override
            public void onRequestDone() {
                pendingTasks.remove(MissionHelper.getInstance().getClass().getName());
                refreshRewardsView();
            }

            @Override
            public void onStart() {
                showProgressDialog();
                pendingTasks.add(MissionHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(Object response) {
                // The response is expected to be a List. Only its emptiness matters here, not its
                // contents.
                List list = (List) response;
                setErrorStatus(false);
                if (!list.isEmpty()) {
                    // Example: searchRewardTask("referrer_first_purchase") returning two tasks
                    // adds "referrer_first_purchase" once to referrerRewards. An unknown type is
                    // ignored.
                    switch (taskType) {
                        case "referrer_first_purchase":
                        case "referrer":
                            referrerRewards.add(taskType);
                            break;
                        case "referee":
                        case "referee_first_purchase":
                            refereeRewards.add(taskType);
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onFailure(boolean isShowError, String requestTag, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isShowError, errorMessage);
                setErrorStatus(true);
            }
        });
    }

    /**
     * Starts five requests, leaving one MemberReflectHelper key and four MissionHelper keys in
     * pendingTasks. Because List.remove(Object) drops one occurrence per call, the list empties
     * only after all five onRequestDone callbacks.
     */
    protected void loadData() {
        fetchMemberProfile();
        searchRewardTask("referee");
        searchRewardTask("referee_first_purchase");
        searchRewardTask("referrer");
        searchRewardTask("referrer_first_purchase");
    }

    @Override
    protected int getContentView() {
        return LayoutIds.activityMemberReferralCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before styling, and the form row exists before loadData's
        // profile callback writes into it.
        bindViews();
        applyStyles();
        setupFormItems();
        loadData();
    }
}
