/*
 * Builds the member card for a logged-in member by combining three independent loads. Barcode data
 * comes from a cached JSON copy or the member card API, profile fields come from the member
 * profile cache, and the level title comes from a member summary request chained into a level
 * information lookup. All loads write into one shared MemberCardData object and set the shared
 * hasError flag on failure. Each load adds a loading tag before starting and removes it when
 * finished, and onAllLoadingDone posts the card only if no load failed. checkLogin must run first,
 * since it creates the card object the loads fill.
 */
package membercard.viewmodel;

import com.annimon.stream.Stream;

import android.app.Application;
import android.text.TextUtils;

import app.level.LevelInformationCacheHelper;
import app.member.prefs.MemberPrefs;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBean;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import config.AppConfigManager;

public class MemberCardViewModel extends BaseMemberCardViewModel {

    /**
     * Shared card filled by the concurrent loads; initBarcodeViewType replaces it with a new
     * instance each time it runs.
     */
    private MemberCardData memberCard;
    /**
     * Set by any failed load and cleared only when a login succeeds, so one failure stops the card
     * being posted for that round.
     */
    private boolean hasError;


    public MemberCardViewModel(Application application) {
        super(application);
    }


    /**
     * 載入會員卡條碼
     */
    private void loadMemberCard() {
        // A non-empty stored string is the JSON of an earlier successful response, so the network
        // call is skipped and no loading tag is added for this source.
        String path = MemberPrefs.getMemberCard(getApplication());
        if (!path.isEmpty()) {
            GetMemberCardBean memberCardBean = new Gson().fromJson(
                    path, GetMemberCardBean.class);
            bindBarcodeData(memberCardBean);
        } else {
            GetMemberCardBody getMemberCardBody = new GetMemberCardBody();
            // Marks this request as in progress; onRequestDone later removes the tag it is handed.
            addLoadingTag(memberCardCallback.getClass().getName());
            MemberAPI.getInstance().getMemberCard(
                    getMemberCardBody, new ApiSubscriber(getApplication(), memberCardCallback));
        }
    }

    private RequestCallback memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            // The response data is saved as JSON so the next loadMemberCard parses it from
            // MemberPrefs instead of calling the API.
            String memberCard = new Gson().toJson(
                    response.getData());
            MemberPrefs.saveMemberCard(getApplication(), memberCard);

            bindBarcodeData(response.getData());
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorTitle, String errorMsg) {
            hasError = true;
            RequestErrorMessage requestErrorMessage = new RequestErrorMessage(isNetworkError, errorTitle, errorMsg);
            postAlert(requestErrorMessage);
        }

        @Override
        public void onRequestDone(String tag) {
            removeLoadingTag(tag);
        }
    };

    private void bindBarcodeData(GetMemberCardBean memberCardDefault) {
        // Each key/value entry of card_info becomes one barcode entry: for key Card and value 123
        // the entry shows Card above, encodes 123 and prints 123 below.
        List<KeyValueBean> cardInfo = memberCardDefault.getCode_info().getCard_info();
        List<BarcodeDataBean> barcodeDataList = new ArrayList<>(
                Stream.of(cardInfo)
                        .map(MemberCardViewModel::toBarcodeDataBean)
                        .toList()
        );

        /**
         * 因為QRcodeData 永遠只有一個所以另外處理
         */
        BarcodeDataBean qrCodeDataBean = new BarcodeDataBean();
        //Json字串處理
        qrCodeDataBean.setCode(new Gson().toJson(memberCardDefault.getCode_info()));
        // The QR entry built above encodes the whole code_info object serialized to JSON rather
        // than a single value.
        BarcodeData barcodeData = new BarcodeData();
        barcodeData.setQrCode(qrCodeDataBean);
        barcodeData.setBarcodeData(barcodeDataList);

        // Writes into the shared card; the cached path reaches this synchronously during
        // onStateLogin, the network path later from the callback.
        memberCard.setBarcodeData(barcodeData);
    }

    private static BarcodeDataBean toBarcodeDataBean(KeyValueBean keyValueBean) {
        BarcodeDataBean barcodeDataBean = new BarcodeDataBean();
        barcodeDataBean.setTopText(keyValueBean.getKey());
        barcodeDataBean.setCode(keyValueBean.getValue());
        barcodeDataBean.setBottomText(keyValueBean.getValue());
        return barcodeDataBean;
    }

    /**
     * 載入會員基本資料
     */
    private void loadMemberProfile() {
        // Fills title, photo URL and e-invoice carrier number into the shared card; onStart and
        // onRequestDone add and remove a tag named after the helper's class, so this load is
        // tracked like the API calls.
        MemberReflectHelper.getInstance().getMemberProfileCache(
                getApplication(), new BaseMemberReflectHelper.GetMemberProfileListener() {
                    @Override
                    public void onSuccess(MemberProfileDataBean response) {
                        memberCard.setTitle(response.getName());
                        memberCard.setPhotoImageUrl(response.getPhoto().getUrl());
                        memberCard.setCarrierNo(response.getEinvoiceCarrierNo());
                    }

                    @Override
                    public void onFailure(boolean isNetworkError, String errorTitle, String errorMessage) {
                        hasError = true;
                        RequestErrorMessage requestErrorMessage = new RequestErrorMessage(isNetworkError, errorTitle, errorMessage);
                        postAlert(requestErrorMessage);
                    }

                    @Override
                    public void onStart() {
                        addLoadingTag(MemberReflectHelper.getInstance().getClass().getName());
                    }

                    @Override
                    public void onRequestDone() {
                        removeLoadingTag(MemberReflectHelper.getInstance().getClass().getName());
                    }
                });
    }

    /**
     * 載入會員等級
     */
    private void loadMemberSummary() {
        // Sends the member's access token; the level title needs a second lookup, started from
        // memberSummaryCallback with the current level id.
        MemberSummaryBody memberSummary = new MemberSummaryBody(
                MemberHelper.getMemberAccessToken(getApplication()));
        addLoadingTag(memberSummaryCallback.getClass().getName());
        ApiClient.getInstance().getMemberSummary(memberSummary,
                new ApiSubscriber(getApplication(), memberSummaryCallback));
    }

    /**
     * 載入會員等級資訊
     */
    private void loadLevelInfo(int levelId) {
        String apiTag = LevelInformationCacheHelper.getInstance().getClass().getName();
        // The cache helper takes a list of ids, but only the current level is requested; its tag
        // stays until one of the two result handlers removes it.
        List<Integer> levelList = new ArrayList<>();
        levelList.add(levelId);
        addLoadingTag(apiTag);
        LevelInformationCacheHelper.getInstance().getCacheInformation(getApplication(),
                levelList,
                true,
                levelInfoMap -> onLevelInfoLoaded(levelId, apiTag, levelInfoMap),
                (isNetworkError, errorTitle, errorMessage) -> onLevelInfoFailed(apiTag, isNetworkError, errorTitle, errorMessage));
    }


    private RequestCallback memberSummaryCallback = new RequestCallback<MemberSummaryResponse>() {
        @Override
        public void onRequestSuccess(MemberSummaryResponse response) {
            // Success chains into loadLevelInfo, which registers its own tag, so the subtitle
            // arrives through a second lookup.
            int levelId = response.getData().getLevel_summary().getCurrent_level().getLevel_id();
            loadLevelInfo(levelId);
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorTitle, String errorMsg) {
            hasError = true;
            RequestErrorMessage requestErrorMessage = new RequestErrorMessage(isNetworkError, errorTitle, errorMsg);
            postAlert(requestErrorMessage);
        }

        @Override
        public void onRequestDone(String tag) {
            removeLoadingTag(tag);
        }
    };

    /**
     * 初始化條碼樣式
     */
    private void initBarcodeViewType() {
        memberCard = new MemberCardData();
        String barcodeViewType = AppConfigManager.getInstance().getConfig().getMemberCardDefaultBarcodeType();
        // Config value qrcode gives type 2 and linear gives type 1; any other value posts nothing
        // and leaves the card's type unset.
        if (TextUtils.equals(barcodeViewType, "qrcode")) {
            postBarcodeViewType(2);
            memberCard.setBarcodeViewType(2);
        }

        if (TextUtils.equals(barcodeViewType, "linear")) {
            postBarcodeViewType(1);
            memberCard.setBarcodeViewType(1);
        }
    }

    @Override
    public void checkLogin() {
        // Null, as right after construction, is treated the same as false, so the check and the
        // loads run.
        Boolean isCheck = (Boolean) getLoginChecked().getValue();
        if (isCheck == null || !isCheck) {
            initBarcodeViewType();
            postLoginRetry(new LoginCheckWithMMRMLoginRetryData(new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    addLoadingTag("login_check");
                }

                @Override
                public void onStateLogin() {
                    // Clears the error from any earlier attempt before starting the three loads,
                    // which run concurrently and each track their own loading tag.
                    hasError = false;
                    loadMemberCard();
                    loadMemberProfile();
                    loadMemberSummary();
                }


                @Override
                public void onStateNonLogin() {

                }

                @Override
                public void onFinish() {
                    removeLoadingTag("login_check");
                }
            }));
        }
    }

    @Override
    protected void onAllLoadingDone() {
        // Posts the card only when every load in this round succeeded; after a failure the alert
        // has already been posted instead.
        if (!hasError) {
            postMemberCardData(memberCard);
        }
    }

    @Override
    public void toggleBarcodeType() {
        // A current value of 1 becomes 2, while 2 or a still-null value becomes 1; the card is
        // then reposted so observers receive the new type.
        Integer barcodeViewType = (Integer) getBarcodeViewType().getValue();
        if (barcodeViewType != null && barcodeViewType == 1) {
            postBarcodeViewType(2);
            memberCard.setBarcodeViewType(2);
        } else {
            postBarcodeViewType(1);
            memberCard.setBarcodeViewType(1);
        }
        postMemberCardData(memberCard);
    }

    @Override
    public void clearMemberCard() {
        // Observers receive null; the in-memory card and the member card JSON stored in
        // MemberPrefs are left unchanged.
        postMemberCardData(null);
    }

    private void onLevelInfoLoaded(int levelId, String apiTag, Map<Integer, LevelInformationBean> levelInfoMap) {
        // If the map has no entry for the requested id the subtitle stays unset, but the tag is
        // still removed so loading can finish.
        LevelInformationBean levelInformationBean = levelInfoMap.get(levelId);
        if (levelInformationBean != null) {
            memberCard.setSubtitle(levelInformationBean.getTitle());
        }
        removeLoadingTag(apiTag);
    }

    private void onLevelInfoFailed(String apiTag, boolean isNetworkError, String errorTitle, String errorMessage) {
        // Marks the round failed and removes the tag, as the success path does.
        hasError = true;
        RequestErrorMessage requestErrorMessage = new RequestErrorMessage(isNetworkError, errorTitle, errorMessage);
        postAlert(requestErrorMessage);
        removeLoadingTag(apiTag);
    }
}
