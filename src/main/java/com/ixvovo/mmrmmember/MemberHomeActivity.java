/*
 * Runs the member home screen: a member card header in the top form, and a point information bar
 * plus configured main buttons in the bottom form. onCreate binds and styles the views, builds
 * both adapters, then starts the profile and summary loads. Each asynchronous load adds a key to
 * pendingLoads and removes it when finished. checkLoadComplete binds the header, the point bar and
 * the scroll fade only once that list is empty and no error is set. The summary response can queue
 * further point-name and level-info cache loads, so rendering also waits for those. An avatar
 * click leads through a source picker, a permission check, the camera or gallery, cropping, and
 * then a scaled photo upload.
 */
package com.ixvovo.mmrmmember;

import app.ui.form.DividerField;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageUtils;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PhotoHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.model.local.MemberHome;
import com.ixvovo.mmrmbase.model.local.MemberHomeInformationBean;
import com.ixvovo.mmrmmember.helper.CropImageHelper;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmmember.helper.MemberHomeButtonIdEnum;
import com.ixvovo.mmrmmember.helper.MemberPermissionHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.mmrmmember.model.local.MemberHomePointData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import stream.ListStream;
import config.AppConfigManager;
import pickerlistener.PickerItemClickListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import form.FormAdapter;
import com.ixvovo.mmrmpoint.helper.PointInfoCacheHelper;
import app.level.LevelInformationCacheHelper;
import app.member.prefs.MemberPrefs;
import header.MemberCardHeader;
import member.button.MemberButtonDispatcher;
import api.ApiClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the activity with ARouter under this path, so other modules can open it by route
 * string rather than by class.
 */
@Route(path = "/member/MemberHomeActivity")
public class MemberHomeActivity extends BaseActivity {
    /**
     * bindViews fills the view fields in onCreate. backButton, titleView and rightButtonContainer
     * are looked up inside headerView, so bindViews must run before applyViewStyles or any nav
     * button is added.
     */
    private NestedScrollView scrollView;
    private LinearLayout headerLayout;
    private ConstraintLayout headerView;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout rightButtonContainer;
    private FormView topFormView;
    private FormView bottomFormView;
    /**
     * memberHomeConfig supplies the main_button list for the bottom form. memberHomeInfo supplies
     * the left and right information models for the card; bindHeader reads it again from config.
     */
    private MemberHome memberHomeConfig;
    private MemberHomeInformationBean memberHomeInfo;
    private InformationBar infoBar;
    private MemberCardHeader memberCardHeader;
    private MemberProfileDataBean memberProfile;
    /**
     * Valid coupon amount from the last summary, returned by fetchInfoValue for the "mycoupon"
     * title source.
     */
    private int couponCount;
    /**
     * Filled in two steps: ids, end date, progress and level type come from bindLevelSummary, and
     * names and hide flags come from onLevelInfoLoaded. It is then handed to the card header.
     */
    private MemberHomeLevelData levelData;
    /**
     * One MemberHomePointData per current point in the summary, in response order. The first entry
     * is treated as the main point for the "point" and "point_name" sources and for the
     * point-detail click.
     */
    private List pointDataList = new ArrayList<>();
    /**
     * Keys of loads still in flight, each the class name of the helper or callback doing the load.
     * remove drops one occurrence, so every add needs exactly one matching remove for
     * checkLoadComplete to ever see an empty list.
     */
    private List pendingLoads = new ArrayList<>();
    /**
     * Both texts are set by bindLevelSummary and read through fetchInfoValue, which turns null
     * into an empty string.
     */
    private String levelUpStatusText;
    private String levelUpRequirementText;
    /**
     * Hidden while the photo source picker is open and shown again when the picker is dismissed.
     */
    private FloatingButtonHelper floatingButton;
    /**
     * A single instance is reused for every summary request, including retries. Its anonymous
     * class name is the pendingLoads key added in loadMemberSummary and removed in onRequestDone.
     */
    private RequestCallback summaryCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            handleSummary((MemberSummaryResponse) response);
        }

        @Override
        public void onRequestDone(String requestName) {
            // Releasing the summary key and rechecking lets the screen render once the summary is
            // done. Point or level loads already queued by the success handler keep the list
            // non-empty until they finish.
            pendingLoads.remove(requestName);
            checkLoadComplete();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
            // Marking an error makes checkLoadComplete skip binding and makes the nav header
            // opaque. The error view's click handler retries both loads.
            setErrorStatus(true);
        }

        public void handleSummary(MemberSummaryResponse memberSummaryResponse) {
            // Clears any earlier error, so a retry after a failure can render normally.
            setErrorStatus(false);
            // Gathers the title sources of the left and right information models to decide whether
            // level data is needed at all.
            List<String> titleSources = InformationDataGetter.getInstance().getTitleSourceList(new ArrayList<InformationModel>() {
                {
                    add(memberHomeInfo.getLeft());
                    add(memberHomeInfo.getRight());
                }
            });
            couponCount = memberSummaryResponse.getData().getCoupon_summary().getValid_coupon_amount();
            updatePointSummary(memberSummaryResponse.getData().getPoint_summary());
            // Level data is bound only when a card item shows a level field or the header level is
            // not hidden by config. Otherwise no level-info load is queued and levelData keeps its
            // defaults.
            if (titleSources.contains("level") || titleSources.contains("level_enddate") ||
                    titleSources.contains("levelup_status") || titleSources.contains("levelup_requirement") ||
                    !AppConfigManager.getInstance().getConfig().getMemberHomeHeaderLevelHidden()) {
                bindLevelSummary(memberSummaryResponse.getData().getLevel_summary());
            }
        }

    };


    /**
     * Builds the bottom form: the information bar, which showPointSection later shows or hides,
     * then a spacer, then a row and spacer for each supported main button from config. The adapter
     * is set at the end, after all items are added.
     */
    private void setupMainButtons() {
        int topPadding = getResources().getDimensionPixelSize(MemberDimenIds.iconTenth);
        // Bottom and side padding use the same dimension resource.
        int bottomPadding = getResources().getDimensionPixelSize(MemberDimenIds.iconFirst);
        int sidePadding = getResources().getDimensionPixelSize(MemberDimenIds.iconFirst);
        FormAdapter informationAdapter = new FormAdapter();
        infoBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_background")))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_list_emphasize_text")))
                .setItemTopIndicatorVisibility(true)
                .setPadding(0, topPadding, 0, bottomPadding);
        informationAdapter.addItem(infoBar);
        informationAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconFirst)));
        // Button ids not in MemberHomeButtonIdEnum are dropped, so entries in config that this
        // screen cannot handle never appear.
        ListStream.stream(ListStream.stream(memberHomeConfig.getMain_button())
                        .filter((item) -> isButtonIdSupported(item))
                        .toList())
                .forEach((item) -> addMainButtonItem(sidePadding, informationAdapter, item));
        bottomFormView.setAdapter(informationAdapter);
    }

    /**
     * Each button becomes a detail row with its configured title and icon and a right arrow, inset
     * by sidePadding on both sides, followed by its own spacer.
     */
    private void addMainButtonItem(int sidePadding, FormAdapter adapter, ButtonBean buttonData) {
        adapter.addItem(new DetailItem(mContext).setTitleText(buttonData.getTitle(mContext))
                .setTitleTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_entry_second_text")))
                .setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("common_form_entry_background")))
                .setLeftImage(buttonData.getImage().getNormalResId(mContext))
                .setRightImage(AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"))
                .setMargin(sidePadding, 0, sidePadding, 0)
                .setOnClickListener(v -> onMainButtonClick(buttonData, v)));
        adapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(MemberDimenIds.iconFirst)));
    }

    private static boolean isButtonIdSupported(ButtonBean buttonData) {
        return MemberHomeButtonIdEnum.getButtonIdList().contains(buttonData.getButton_id());
    }

    private void onMainButtonClick(ButtonBean buttonData, View view) {
        // ProgressCallback shows this activity's progress dialog when the dispatched task starts
        // and dismisses it when it finishes.
        MemberButtonDispatcher.dispatchButton(mContext, buttonData, new ProgressCallback(this));
    }

    /**
     * Must run before setupMainButtons, which reads memberHomeConfig, and before the avatar picker
     * uses floatingButton.
     */
    private void initMemberData() {
        memberHomeInfo = AppConfigManager.getInstance().getAppData().getMember_home();
        memberHomeConfig = AppConfigManager.getInstance().getMemberHomeData().getMemberHome();
        floatingButton = new FloatingButtonHelper(mContext);
        levelData = new MemberHomeLevelData();
    }

    /**
     * The card header is the only item in the top form. Its listener routes the "more" tap to the
     * portal route, the avatar tap to the photo picker, and information taps through
     * InformationButtonIdManager.
     */
    private void setupMemberCardItems() {
        FormAdapter headerAdapter = new FormAdapter();
        memberCardHeader = new MemberCardHeader(mContext).setListener(new MemberCardHeader.Listener() {
            @Override
            public void onMoreClick() {
                ARouter.getInstance().build(getString(StringIds.portalRoute)).navigation();
            }

            @Override
            public void onAvatarClick() {
                showPhotoSourceDialog();
            }

            @Override
            public void onInformationClick(InformationModel informationData) {
                InformationButtonIdManager.informationItemClick(mContext, informationData, new InformationButtonIdManager.InformationClickListener() {
                    @Override
                    public void onPointDetailClick() {
                        // With no points loaded, the point-detail tap does nothing. Otherwise it
                        // opens the detail for the first point's id.
                        if (!pointDataList.isEmpty()) {
                            MemberHomePointData pointItem = (MemberHomePointData) pointDataList
                                    .get(0);
                            int mainPointId = pointItem.getPointID();
                            ARouter.getInstance().build(getString(StringIds.pointDetailRoute))
                                    .withInt("my_point_detail_point_id", mainPointId)
                                    .navigation(mContext);
                        }
                    }

                    @Override
                    public void onMyCouponClick() {
                        // The coupon screen is reached through LoginChecker with the coupon route
                        // rather than by navigating directly.
                        LoginChecker.loginCheck(mContext, getString(StringIds.couponRoute));
                    }
                });
            }
        });
        headerAdapter.addItem(memberCardHeader);
        topFormView.setAdapter(headerAdapter);
    }

    /**
     * headerView starts fully transparent and is faded in by the scroll listener from
     * setupScrollFade. setNavTransparent then pads it down by the status bar height.
     */
    private void applyViewStyles() {
        scrollView.setBackgroundColor(AppConfigManager.getInstance().getColor("background_main"));
        headerLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("member_home_header_background"));
        headerView.setAlpha(0);
        backButton.setImageResource(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_member_n"));
        backButton.setOnClickListener(this::onBackButtonClick);
        headerView.setBackgroundColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("member_home_header_background")));
        titleView.setText(AppConfigManager.getInstance().getStringResId("memberhome_title"));
        // The colour resource id comes back boxed, hence intValue before resolving it to a colour.
        titleView.setTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorResId("member_home_header_title_text").intValue()));
        setNavTransparent();
        addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableResId("btn_nav_back_member_n"), this::onNavBackClick);
        addNavRightButton(AppConfigManager.getInstance().getDrawableResId("btn_memberhome_membercard_n_n"), this::onMemberCardClick);
        setOnErrorViewClickListener(this::onErrorRetryClick);
    }

    private void onMemberCardClick(View view) {
        MemberReflectHelper.getInstance().showMemberCard(mContext);
    }

    /**
     * Besides the base behaviour, adds a padded copy of the icon to the custom header's right
     * container. This puts the button in the fading header too.
     */
    @Override
    public void addNavRightButton(int iconRes, View.OnClickListener listener) {
        super.addNavRightButton(iconRes, listener);
        ImageView iconView = new ImageView(mContext);
        iconView.setImageResource(iconRes);
        int padding = getResources().getDimensionPixelSize(MemberDimenIds.iconFifth);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setOnClickListener(listener);
        rightButtonContainer.addView(iconView);
    }

    private void onNavBackClick(View view) {
        onBackPressed();
    }

    /**
     * Retrying requeues both root loads, so checkLoadComplete waits for both, and for any loads
     * they trigger, again.
     */
    private void onErrorRetryClick(View view) {
        loadMemberProfile();
        loadMemberSummary();
    }

    @Override
    public void setNavTransparent() {
        // Pads the custom header's top by the status bar height so its content sits below the
        // status bar after the nav bar is made transparent.
        super.setNavTransparent();
        headerView.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        // On error the header is made fully opaque so the nav buttons stay visible over the error
        // view. Otherwise it goes back to transparent until the user scrolls.
        if (isError) {
            headerView.setAlpha(1.0F);
        } else {
            headerView.setAlpha(0.0F);
        }
    }

    @Override
    protected int getContentView() {
        return LayoutIds.memberHome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: permission and photo result handlers are set up first, views are bound
        // before they are styled, and config is read before the forms are built. The loads start
        // last, once every view they update exists.
        super.onCreate(savedInstanceState);
        MemberPermissionHelper.getInstance().registerPermissionResult(this);
        initPhotoLaunchers();
        bindViews();
        initMemberData();
        applyViewStyles();
        setupMemberCardItems();
        setupMainButtons();
        reloadMemberHome();
    }

    private void initPhotoLaunchers() {
        // The gallery result hands its Uri to cropping. The crop result is decoded and uploaded by
        // handleCropResult.
        PhotoHelper.getInstance().launchGalleryResult(this, uri -> onCropUriReady((Uri) uri));
        CropImageHelper.getInstance().launchCropImageResult(this, res -> handleCropResult(res));
    }

    private void onCropUriReady(Uri uri) {
        // A null Uri, as when the picker is closed without a choice, is ignored.
        if (uri != null) {
            startCropImage(uri);
        }
    }

    /**
     * Reads the cropped image Uri from the result extra and gets its EXIF rotation. It then
     * decodes the bitmap, rotates it upright, scales it to 200 by 200, and uploads it. A cancelled
     * crop or a missing data intent does nothing. An IOException is only printed, and nothing is
     * uploaded.
     */
    private void handleCropResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                Uri uri = result.getData().getParcelableExtra("BUNDLE_KEY_CROP_IMAGE_URI");
                int exifOrientation = ImageUtils.getExifRotation(ImageUtils.getFromMediaUri(mContext, getContentResolver(), uri));
                Bitmap bitmap;
                // try-with-resources closes the stream right after decoding, before the rotate and
                // scale steps.
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                bitmap = ImageUtils.getRotateBitmap(bitmap, exifOrientation);
                bitmap = ImageUtils.scaleBitmapToSpecifiedSize(bitmap, 200, 200);
                uploadMemberPhoto(bitmap);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // 檢查相機權限。
    private void checkCameraPermission() {
        // The same rationale string is used for the permission request and for the dialog shown on
        // denial. Granting starts the camera capture through PhotoHelper.
        MemberPermissionHelper.getInstance().checkCamera(this, getString(AppConfigManager.getInstance().getStringResId("memberhome_a_photocameramsg")), new MemberPermissionHelper.MemberPermissionListener() {
            @Override
            public void onPermissionGranted() {
                PhotoHelper.getInstance().dispatchTakePictureIntent(((Activity) mContext));
            }

            @Override
            public void onPermissionDenied() {
                Utility.showPermissionIntentDialog(mContext, getString(AppConfigManager.getInstance().getStringResId("memberhome_a_photocameramsg")));
            }
        });
    }

    // 檢查相簿權限。
    private void checkGalleryPermission() {
        // Mirrors the camera check for gallery access. Granting opens the gallery picker, and
        // denial shows the permission dialog with the album message.
        MemberPermissionHelper.getInstance().checkGallery(this, getString(AppConfigManager.getInstance().getStringResId("memberhome_a_photoalbummsg")), new MemberPermissionHelper.MemberPermissionListener() {

            @Override
            public void onPermissionGranted() {
                PhotoHelper.getInstance().openGallery(((Activity) mContext));
            }

            @Override
            public void onPermissionDenied() {
                Utility.showPermissionIntentDialog(mContext, getString(AppConfigManager.getInstance().getStringResId("memberhome_a_photoalbummsg")));
            }
        });
    }

    /**
     * The chosen option is identified by comparing its label text with the localized strings, not
     * by position. For the gallery, the photo picker is used when PhotoHelper reports it
     * available. Otherwise, on API 33 and above the gallery opens with no permission check, and
     * below 33 the gallery permission is checked first.
     */
    private void onPhotoOptionSelected(List<String> optionList, int position, int option2, int option3, View clickedView) {
        String selectedItem = optionList.get(position);
        if (TextUtils.equals(selectedItem, getString(AppConfigManager.getInstance().getStringResId("memberhome_takephoto")))) {
            checkCameraPermission();
        }
        if (TextUtils.equals(selectedItem, getString(AppConfigManager.getInstance().getStringResId("memberhome_selectphoto")))) {
            if (PhotoHelper.getInstance().isPhotoPickerAvailable(this)) {
                PhotoHelper.getInstance().openGalleryWithNewMethod();
            } else {
                if (Build.VERSION.SDK_INT >= 33) {
                    openGalleryDirect();
                } else {
                    checkGalleryPermission();
                }
            }
        }
    }

    /**
     * The options list holds the two localized labels, take photo then select photo. The floating
     * button is hidden before the picker shows and restored from the dismiss listener, whichever
     * option is chosen.
     */
    private void showPhotoSourceDialog() {
        final List optionList = new ArrayList<>();
        optionList.add(getString(AppConfigManager.getInstance().getStringResId("memberhome_takephoto")));
        optionList.add(getString(AppConfigManager.getInstance().getStringResId("memberhome_selectphoto")));
        PickerItemClickListener itemClickListener = (position, option2, option3, clickedView) ->
                onPhotoOptionSelected(optionList, position, option2, option3, clickedView);
        BasePickerView basePickerView = Utility.getBasePickerView(mContext, getString(AppConfigManager.getInstance().getStringResId("memberhome_phototitle")), itemClickListener);
        floatingButton.hide();
        basePickerView.setOnDismissListener((value) -> {
            showFloatingButton(value);
        });
        ((OptionsPickerView) basePickerView).setPicker(optionList);
        basePickerView.show();
    }

    private void openGalleryDirect() {
        PhotoHelper.getInstance().openGallery(((Activity) mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not just on first creation.
        setGACurrentScreen(getString(StringIds.memberHomeScreenName));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 100: photo taken by the camera, 200: image picked from the gallery.
        switch (requestCode) {
            case 100: {
                // The camera result does not carry the image. The Uri is built from the file path
                // PhotoHelper recorded when starting the capture.
                startCropImage(Uri.fromFile(new File(PhotoHelper.getInstance().getCurrentPhotoPath())));
                break;
            }
            case 200: {
                // A gallery result without a data intent is skipped, since the picked Uri comes
                // from data.getData().
                if (data != null) {
                    startCropImage(data.getData());
                }
                break;
            }
        }
    }

    private void startCropImage(Uri uri) {
        CropImageHelper.getInstance().startCropImage(this, uri);
    }

    private void bindViews() {
        topFormView = findViewById(ViewIds.topFormViewId);
        bottomFormView = findViewById(ViewIds.bottomFormViewId);
        scrollView = findViewById(ViewIds.scrollViewId);
        headerLayout = findViewById(ViewIds.headerLayoutId);
        headerView = findViewById(ViewIds.headerViewId);
        // These three views are searched inside headerView, so headerView must be found first.
        backButton = headerView.findViewById(ViewIds.backButtonId);
        titleView = headerView.findViewById(ViewIds.titleViewId);
        rightButtonContainer = headerView.findViewById(ViewIds.rightButtonContainerId);
    }

    protected void loadMemberProfile() {
        MemberReflectHelper memberReflectHelper = MemberReflectHelper.getInstance();
        // onStart shows the progress dialog and adds the reflect helper's class name as a pending
        // key, and onRequestDone removes it. Failure leaves memberProfile as it was and sets no
        // error, so the screen still renders and the "name" source falls back to empty.
        BaseMemberReflectHelper.GetMemberProfileListener getMemberProfileListener = new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingLoads.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onRequestDone() {
                pendingLoads.remove(MemberReflectHelper.getInstance().getClass().getName());
                checkLoadComplete();
            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                memberProfile = memberProfileDataBean;
            }

            @Override
            public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
            }
        };
        memberReflectHelper.getMemberProfileCache(mContext, getMemberProfileListener);
    }

    protected void loadLevelInfo(List levelIds) {
        // The key is added before the request starts, and both the success and failure paths
        // remove it.
        String requestName = LevelInformationCacheHelper.getInstance().getClass().getName();
        pendingLoads.add(requestName);
        LevelInformationCacheHelper.getInstance().getCacheInformation(mContext, levelIds, true,
                data -> onLevelInfoLoaded(requestName, data),
                (networkError, errorCode, errorMessage) -> onLevelInfoFailed(requestName, networkError, errorCode, errorMessage));
    }

    /**
     * The map is keyed by level id. Current and next titles and end-date hide flags are copied
     * only for ids that are present. An empty map leaves the names unset but still releases the
     * pending key.
     */
    private void onLevelInfoLoaded(String requestName, Map data) {
        if (!data.isEmpty()) {
            LevelInformationBean currentInfo = (LevelInformationBean) data.get(levelData.getCurrentLevelId());
            LevelInformationBean nextInfo = (LevelInformationBean) data.get(levelData.getNextLevelId());
            if (currentInfo != null) {
                levelData.setCurrentLevelName(currentInfo.getTitle());
                levelData.setHideCurrentLevelEndDatetime(currentInfo.isHide_end_datetime());
            }
            if (nextInfo != null) {
                levelData.setNextLevelName(nextInfo.getTitle());
                levelData.setHideNextLevelEndDatetime(nextInfo.isHide_end_datetime());
            }
        }
        pendingLoads.remove(requestName);
        checkLoadComplete();
    }

    /**
     * A level-info failure shows a failure dialog and sets the error status, so the screen shows
     * the error view instead of binding the header.
     */
    private void onLevelInfoFailed(String requestName, boolean isNetworkError, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
        setErrorStatus(true);
        pendingLoads.remove(requestName);
        checkLoadComplete();
    }

    protected void loadMemberSummary() {
        // The request carries the member access token. The progress dialog is dismissed only when
        // checkLoadComplete finds no pending loads.
        MemberSummaryBody request = new MemberSummaryBody(MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        pendingLoads.add(summaryCallback.getClass().getName());
        ApiSubscriber subscriber = new ApiSubscriber(mContext, summaryCallback);
        ApiClient.getInstance().getMemberSummary(request, subscriber, false);
    }

    /**
     * Sends the bitmap base64-encoded. This upload is not tracked in pendingLoads, so its own
     * onRequestDone dismisses the progress dialog without running checkLoadComplete.
     */
    protected void uploadMemberPhoto(Bitmap bitmapImage) {
        String base64Image = ImageUtils.encodeBase64(bitmapImage);
        UpdateMemberPhotoBody.Params requestParams = new UpdateMemberPhotoBody.Params();
        requestParams.setPhoto(base64Image);
        UpdateMemberPhotoBody requestBody = new UpdateMemberPhotoBody(requestParams);
        showProgressDialog();
        MemberAPI.getInstance().updateMemberPhoto(requestBody, new ApiSubscriber(mContext, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object response) {
                handlePhotoUploaded((EmptyResultResponse) response);
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
            }

            @Override
            public void onRequestDone(String requestName) {
                dismissProgressDialog();
            }

            public void handlePhotoUploaded(EmptyResultResponse response) {
                // On success the stored member profile in MemberPrefs is cleared. The header shows
                // the uploaded bitmap directly instead of waiting for a new profile load, and a
                // dialog shows the response's rm text.
                MemberPrefs.clearMemberProfile(mContext);
                memberCardHeader.setPhotoBitmap(bitmapImage);
                Utility.showCommonDialog(mContext, response.getRm(), null);
            }

        }));
    }

    /**
     * Resolves the element's title source into text through fetchInfoValue and writes it into the
     * element. An empty source leaves the element untouched, which also keeps a null source away
     * from the switch in fetchInfoValue.
     */
    protected InformationElement bindElementTitle(InformationElement element, String title) {
        if (!TextUtils.isEmpty(title)) {
            StringCallback callback = (textValue) -> {
                setElementTitle(element, textValue);
            };
            fetchInfoValue(title, callback);
        }
        return element;
    }

    private static void setElementTitle(InformationElement element, String value) {
        // A blank value also clears the prefix and suffix, so no stray prefix or suffix shows
        // around an empty title.
        if (TextUtils.isEmpty(value)) {
            element.setTitle("");
            element.setSuffix("");
            element.setPrefix("");
        } else {
            element.setTitle(value);
        }
    }

    /**
     * Resolves both the top and bottom elements in place and returns the same model.
     */
    protected InformationModel bindInformationModel(InformationModel data) {
        bindElementTitle(data.getTop(), data.getTop().getTitle_source());
        bindElementTitle(data.getBottom(), data.getBottom().getTitle_source());
        return data;
    }

    /**
     * Runs after all loads have finished, so the profile, level, coupon and point fields that
     * fetchInfoValue reads are current. The left model goes to the card's top slot and the right
     * model to the bottom slot.
     */
    protected void bindHeader() {
        if (!AppConfigManager.getInstance().getConfig().getMemberHomeHeaderLevelHidden()) {
            memberCardHeader.setLevelData(levelData);
        }
        memberHomeInfo = AppConfigManager.getInstance().getAppData().getMember_home();
        InformationModel leftInfo = bindInformationModel(memberHomeInfo.getLeft());
        InformationModel rightInfo = bindInformationModel(memberHomeInfo.getRight());
        memberCardHeader.setTopInformation(leftInfo);
        memberCardHeader.setBottomInformation(rightInfo);
    }

    /**
     * Picks one of three cases: no progress at all, renew progress only, or next-level progress.
     * Each case sets a numeric level type for levelData: 0 for no progress; 5 for renewed, and 4,
     * 3 and 7 for renew by frequency, amount and single; 2, 1 and 6 for next level by frequency,
     * amount and single. A type outside these three strings leaves the requirement text and level
     * type as they were.
     */
    protected void bindLevelSummary(LevelSummaryBean data) {
        CurrentLevelSummaryBean currentLevel = data.getCurrent_level();
        NewLevelSummaryBean nextLevel = data.getNext_level();
        NewLevelSummaryBean renewLevel = data.getRenew_level();
        List levelIds = new ArrayList<>();
        levelIds.add(currentLevel.getLevel_id());
        levelData.setCurrentLevelId(currentLevel.getLevel_id());
        levelData.setLevelEndDatetime(currentLevel.getLevel_end_datetime());
        // When neither list has progress, an empty progress bean and type 0 are stored. The status
        // and requirement texts keep whatever earlier values they had.
        if (nextLevel.getProgress().isEmpty() && renewLevel.getProgress().isEmpty()) {
            levelData.setNewLevelProgressBean(new LevelSummaryProgressBean());
            levelData.setLevelType(0);
        } else if (nextLevel.getProgress().isEmpty()) {
            LevelSummaryProgressBean progress = renewLevel.getTopProgress();
            levelData.setNewLevelProgressBean(progress);
            // The requirement gap is the amount still missing. For example, with requirement
            // "5,000" and amount "3,200", formatLevelGap returns "1,800", which fills the
            // requirement string.
            String level_requirement = formatLevelGap(progress.getAmount(), progress.getRequirement());
            // A progress of 1.0 or more means the renew requirement is met, so only the renewed
            // status is set and the requirement text is left untouched.
            if (progress.getProgress() >= 1.0f) {
                levelUpStatusText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_renewed"));
                levelData.setLevelType(5);
            } else {
                levelUpStatusText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_renew"));
                String type = progress.getType();
                if (TextUtils.equals(type, "frequency")) {
                    levelUpRequirementText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_frequency"), level_requirement);
                    levelData.setLevelType(4);
                }
                if (TextUtils.equals(type, "amount")) {
                    levelUpRequirementText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_amount"), level_requirement);
                    levelData.setLevelType(3);
                }
                if (TextUtils.equals(type, "single")) {
                    levelUpRequirementText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_single"), level_requirement);
                    levelData.setLevelType(7);
                }
            }
        } else {
            // Only this case knows a next level, so its id is also queued for the level-info
            // lookup and stored as the next level id.
            levelIds.add(nextLevel.getLevel_id());
            LevelSummaryProgressBean progress = nextLevel.getTopProgress();
            levelData.setNewLevelProgressBean(progress);
            levelData.setNextLevelId(nextLevel.getLevel_id());
            String type = progress.getType();
            levelUpStatusText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_next"));
            String level_requirement = formatLevelGap(progress.getAmount(), progress.getRequirement());
            if (TextUtils.equals(type, "frequency")) {
                levelUpRequirementText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_frequency"), level_requirement);
                levelData.setLevelType(2);
            }
            if (TextUtils.equals(type, "amount")) {
                levelUpRequirementText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_amount"), level_requirement);
                levelData.setLevelType(1);
            }
            if (TextUtils.equals(type, "single")) {
                levelUpRequirementText = getString(AppConfigManager.getInstance().getStringResId("g_infobar_levelup_single"), level_requirement);
                levelData.setLevelType(6);
            }
        }
        if (!levelIds.isEmpty()) {
            loadLevelInfo(levelIds);
        }
    }

    private void updatePointSummary(PointSummaryBean data) {
        // Subclasses can override isPointLoadDisabled to skip points entirely. The list and bar
        // then keep their previous contents.
        if (isPointLoadDisabled()) {
            return;
        }
        // The list is rebuilt from scratch on each summary, so a retry does not duplicate entries.
        // The id set removes repeated ids for the cache request only; the list keeps one entry per
        // summary item.
        pointDataList.clear();
        Set pointIds = new HashSet<>();
        List<CurrentPointSummaryBean> currentPoints = data.getCurrent_point();
        ListStream.stream(currentPoints).forEach((item) -> collectPointData(pointIds, item));
        // With no current points, no cache load is queued, so nothing holds up checkLoadComplete
        // for points.
        if (!pointIds.isEmpty()) {
            loadPointCache(pointIds);
        }
    }

    protected boolean isPointLoadDisabled() {
        return false;
    }

    /**
     * The pending key is removed in onPointInfoLoaded once the names arrive.
     */
    private void loadPointCache(Set pointIds) {
        String cacheKey = PointInfoCacheHelper.getInstance().getClass().getName();
        pendingLoads.add(cacheKey);
        PointInfoCacheHelper helper = PointInfoCacheHelper.getInstance();
        helper.getCacheInformation(mContext, new ArrayList(pointIds), (pointData) -> onPointInfoLoaded(pointData));
    }

    /**
     * Names are matched by point id. A point missing from the map keeps its unset name.
     */
    private void onPointInfoLoaded(Map pointInfoMap) {
        ListStream.stream(pointDataList)
                .forEach((item) -> applyPointNames(pointInfoMap, (MemberHomePointData) item));
        String cacheKey = PointInfoCacheHelper.getInstance().getClass().getName();
        pendingLoads.remove(cacheKey);
        checkLoadComplete();
    }

    private static void applyPointNames(Map pointInfoMap, MemberHomePointData pointItem) {
        PointInformationResponseBean pointInfo = (PointInformationResponseBean) pointInfoMap.get(pointItem.getPointID());
        if (pointInfo != null) {
            pointItem.setName(pointInfo.getTitle());
        }
    }

    private void collectPointData(Set pointIds, CurrentPointSummaryBean currentPoint) {
        pointIds.add(currentPoint.getPoint_id());
        MemberHomePointData pointItem = new MemberHomePointData();
        pointItem.setPointID(currentPoint.getPoint_id());
        pointItem.setPoint(currentPoint.getAmount());
        pointDataList.add(pointItem);
    }

    /**
     * The bar is shown only for two or more points, and a single point is reachable only through
     * the "point" title sources. An odd count gets one empty model added to make it even; for
     * example, 3 points give 4 items.
     */
    private void showPointSection() {
        if (pointDataList.size() > 1) {
            List informationList = ListStream.stream(pointDataList)
                    .map((item) -> buildPointInformationModel((MemberHomePointData) item))
                    .toList();
            if (informationList.size() % 2 != 0) {
                informationList.add(new InformationModel());
            }
            infoBar.setData(informationList).build();
            infoBar.setItemClickListener((itemData) -> {
                onPointItemClick(itemData);
            });
            infoBar.getView().setVisibility(View.VISIBLE);
        } else {
            infoBar.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Finds the point whose id equals the tapped item's button id, which
     * buildPointInformationModel set to the point id, and opens its detail. No match does nothing.
     */
    private void onPointItemClick(InformationModel itemData) {
        ListStream.stream(pointDataList)
                .filter((item) -> isSamePointButton(itemData, (MemberHomePointData) item))
                .findFirst()
                .ifPresent((item) -> openPointDetail((MemberHomePointData) item));
    }

    private static boolean isSamePointButton(InformationModel itemData, MemberHomePointData pointItem) {
        return pointItem.getPointID() == itemData.getButton().getButton_id();
    }

    private void openPointDetail(MemberHomePointData pointItem) {
        int pointId = pointItem.getPointID();
        ARouter.getInstance().build(getString(StringIds.pointDetailRoute)).withInt("my_point_detail_point_id", pointId).navigation(mContext);
    }

    /**
     * The point id is stored as the button id so a tap can be mapped back to its point. The top
     * line shows the name with an indicator, and the bottom line shows the amount with the
     * configured suffix.
     */
    private InformationModel buildPointInformationModel(MemberHomePointData pointItem) {
        InformationModel data = new InformationModel();
        ButtonBean button = new ButtonBean();
        button.setButton_id(pointItem.getPointID());
        data.setButton(button);
        InformationElement topElement = new InformationElement();
        topElement.setTitle(pointItem.getName());
        topElement.setIndicator_visible(true);
        data.setTop(topElement);
        InformationElement bottomElement = new InformationElement();
        bottomElement.setTitle(pointItem.getPoint());
        bottomElement.setSuffix(getString(AppConfigManager.getInstance().getStringResId("memberhome_pointinformationbaritemsuffix")));
        data.setBottom(bottomElement);
        return data;
    }

    /**
     * Starts the two root loads. Everything else on the screen is bound from checkLoadComplete
     * after they and their follow-up loads finish.
     */
    protected void reloadMemberHome() {
        loadMemberProfile();
        loadMemberSummary();
    }

    /**
     * Called after every load finishes, but only the call that finds the list empty goes further.
     * The photo URL is applied only when a profile loaded with a non-empty URL. The header, points
     * and scroll fade are bound only when no error is set.
     */
    protected void checkLoadComplete() {
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                if (memberProfile != null && !TextUtils.isEmpty(memberProfile.getPhoto().getUrl())) {
                    memberCardHeader.setPhotoUrl(memberProfile.getPhoto().getUrl());
                }
                bindHeader();
                showPointSection();
                setupScrollFade();
            }
        }
    }

    // Fades the header in while the member card scrolls out of view.
    private void setupScrollFade() {
        // The listener removes itself on its first layout pass, so the card height is measured
        // once after layout. Each successful completion installs a fresh scroll listener, which
        // replaces the previous one.
        topFormView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topFormView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int formHeight = topFormView.getHeight();
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Alpha follows scroll within the card height: with a 600 px card,
                        // scrolling to 150 gives 0.25 and to 600 gives 1. Beyond the card height
                        // the alpha is left as it is.
                        if (scrollY <= formHeight) {
                            float ratio = (float) scrollY / (float) formHeight;
                            headerView.setAlpha(ratio);
                        }
                    }
                });
            }
        });
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    /**
     * The dismiss value is ignored. Any dismissal restores the button.
     */
    private void showFloatingButton(Object value) {
        floatingButton.show();
    }

    protected void fetchInfoValue(String titleSource, StringCallback callback) {
        // Title sources backed by this screen's fields are answered at once from data loaded
        // earlier. Any other source goes to InformationDataGetter, whose callback may come later
        // and passes the value on. titleSource must be non-null, because a switch on a null String
        // throws.
        if (callback != null) {
            switch (titleSource) {
                case "name":
                    String profileName = memberProfile != null ? memberProfile.getName() : "";
                    callback.accept(profileName);
                    break;
                case "level":
                    callback.accept(levelData.getCurrentLevelName());
                    break;
                case "levelup_status":
                    String status = levelUpStatusText != null ? levelUpStatusText : "";
                    callback.accept(status);
                    break;
                case "levelup_requirement":
                    String requirement = levelUpRequirementText != null ? levelUpRequirementText : "";
                    callback.accept(requirement);
                    break;
                case "level_enddate":
                    if (levelData.isHideCurrentLevelEndDatetime()) {
                        callback.accept("");
                    } else {
                        callback.accept(levelData.getLevelEndDatetime(mContext));
                    }
                    break;
                case "mycoupon":
                    callback.accept(String.valueOf(couponCount));
                    break;
                case "point":
                    // "point" and "point_name" read the first point. With no points loaded, both
                    // resolve to an empty string.
                    if (!pointDataList.isEmpty()) {
                        callback.accept(((MemberHomePointData) pointDataList
                                .get(0)).getPoint());
                        break;
                    }
                    callback.accept("");
                    break;
                case "point_name":
                    if (!pointDataList.isEmpty()) {
                        callback.accept(((MemberHomePointData) pointDataList
                                .get(0)).getName());
                        break;
                    }
                    callback.accept("");
                    break;
                default:
                    InformationDataGetter.getInstance().getInformationDataFormTitleSource(mContext, titleSource, (textKey, textValue) -> {
                        invokeStringCallback(callback, textKey, textValue);
                    });
                    break;
            }
        }
    }

    /**
     * Parses both strings from position 0 with the default-locale NumberFormat, so grouping
     * separators are accepted and fractions are cut off by intValue. For example, "1,000" required
     * and "250" current give "750", formatted with grouping. A met or exceeded requirement gives
     * "0".
     */
    protected String formatLevelGap(String currentAmount, String requirementAmount) {
        int required = NumberFormat.getInstance().parse(requirementAmount, new ParsePosition(0)).intValue();
        int current = NumberFormat.getInstance().parse(currentAmount, new ParsePosition(0)).intValue();

        if (required > current) {
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            return numberFormat.format(required - current);
        } else {
            return "0";
        }
    }

    /**
     * The key from InformationDataGetter is dropped, and only the value reaches the callback.
     */
    private static void invokeStringCallback(StringCallback callback, String key, String value) {
        callback.accept(value);
    }

    /**
     * Receives the resolved text for one title source, either at once or later from
     * InformationDataGetter.
     */
    public interface StringCallback {
        void accept(String value);
    }

}
