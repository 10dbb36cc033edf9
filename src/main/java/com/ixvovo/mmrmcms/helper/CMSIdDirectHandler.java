package com.ixvovo.mmrmcms.helper;

import stream.ListStream;

import config.AppConfigManager;

import app.cms.StringIds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationResponse;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.List;

/**
 * CMS id direct handler helper
 */
public class CMSIdDirectHandler extends BaseCMSIdDirectHandler {

    /**
     * These are matched by exact string equality against LinkBean type and hyperlink open type;
     * any other value is silently ignored by the switches and checks below.
     */
    public static final String LINK_TYPE_APP = "app";
    public static final String LINK_TYPE_HYPERLINK = "hyperlink";
    public static final String HYPERLINK_OPEN_TYPE_BROWSER = "browser";
    public static final String HYPERLINK_OPEN_TYPE_WEBVIEW = "webview";

    /**
     * CMS book bookmark page handler
     *
     * @param context context
     * @param bookId book id
     * @param pageId page id
     * @param cmsStyle cms style
     * @param listener load listener
     */
    @Override
    public void handleBookBookmarkPage(Context context, int bookId, int pageId, String cmsStyle, CMSIdLoadListener listener) {
        // Judge the cms style
        switch (cmsStyle) {
            case "simple":
                break;
            case "standard":
                break;
            // Only the picture style navigates here, passing both book and page ids; a null
            // cmsStyle throws in the switch.
            case "picture":
                // CMS picture page
                ARouter.getInstance()
                        .build(context.getString(StringIds.pictureStyleCmsPageCoverRoute))
                        .withInt("picture_style_cms_page_cover_book_id", bookId)
                        .withInt("picture_style_cms_page_cover_page_id", pageId)
                        .navigation(context);
                break;
        }
    }

    /**
     * CMS book handler
     *
     * @param context context
     * @param bookId book id
     * @param cmsStyle cms style
     * @param listener load listener
     */
    @Override
    public void handleBookId(Context context, int bookId, String cmsStyle, CMSIdLoadListener listener) {
        // Judge the cms style
        switch (cmsStyle) {
            // Simple and standard only break out of the switch, so they fall through to the book
            // request below, as does any unlisted style.
            case "simple":
                break;
            case "standard":
                break;
            case "picture":
                // CMS picture page
                ARouter.getInstance()
                        .build(context.getString(StringIds.pictureStyleCmsPageCoverRoute))
                        .withInt("picture_style_cms_page_cover_book_id", bookId)
                        .navigation(context);
                // Return rather than break, so the picture style opens its cover screen without
                // fetching the book.
                return;
        }

        // Perform CMS book request
        performCMSBookRequest(context, bookId, cmsStyle, listener);
    }

    /**
     * Handle hyperlink alert dialog
     */
    protected void handleHyperLinkAlert(Context context, LinkBean hyperlinkBean, CMSIdLoadListener cmsIdLoadListener, boolean needSecondVerification) {
        // If no need to alert
        if (TextUtils.isEmpty(hyperlinkBean.getHyperlink_alert())) {
            // Handle member verify
            handleMemberVerify(context, hyperlinkBean, cmsIdLoadListener, needSecondVerification);
            // With no alert text, continue straight away; otherwise verification only continues
            // from the dialog's OK button.
            return;
        }

        // Show two button common alert
        Utility.showTwoButtonCommonDialog(context, hyperlinkBean.getHyperlink_alert(),
                context.getString(AppConfigManager.getInstance().getStringResId("g_ok")),
                (view) -> handleMemberVerify(context, hyperlinkBean,cmsIdLoadListener, needSecondVerification)
        );
    }

    /**
     * Handle hyperlink information
     */
    protected void handleHyperLinkInformation(Context context, LinkBean hyperlinkBean, CMSIdLoadListener cmsIdLoadListener) {
        // If with parameter
        if (hyperlinkBean.isHyperlink_with_parameters()) {
            // Check login
            if(LoginChecker.loginCheck(context, hyperlinkBean)) {
                // The information request only runs when loginCheck returns true; otherwise
                // nothing is opened here.
                performCMSHyperlinkInformationRequest(context, hyperlinkBean, cmsIdLoadListener);
            }
        }
        else {
            // Open hyperlink
            openHyperlink(context, hyperlinkBean);
        }
    }

    /**
     * Handle hyperlink
     */
    @Override
    public void handleHyperlink(Context context, LinkBean hyperLink, CMSIdLoadListener cmsIdLoadListener, boolean needSecondVerification) {
        // Order of steps: optional alert, then optional member verification, then dispatch by
        // type, then optional parameter fetch, then open.
        handleHyperLinkAlert(context, hyperLink, cmsIdLoadListener, needSecondVerification);
    }

    /**
     * Handle member verify
     */
    protected void handleMemberVerify(Context context, LinkBean hyperlinkBean, CMSIdLoadListener cmsIdLoadListener, boolean needSecondVerification) {
        // If need special verify
        if (hyperlinkBean.isHyperlink_open_with_password()) {
            // Check login
            if(LoginChecker.loginCheck(context, hyperlinkBean)) {
                // If already second verify
                if (needSecondVerification) {
                    // Judge the type
                    switch (hyperlinkBean.getType()) {
                        // When needSecondVerification is true, the link is dispatched without
                        // starting verification. Type values other than the two constants do
                        // nothing.
                        case LINK_TYPE_APP:
                            // Open scheme
                            openScheme(context, hyperlinkBean, cmsIdLoadListener);
                            break;
                        case LINK_TYPE_HYPERLINK:
                            // Handle hyperlink information
                            handleHyperLinkInformation(context, hyperlinkBean, cmsIdLoadListener);
                            break;
                    }
                }
                else {
                    // Start verify
                    MemberReflectHelper.getInstance().startVerify(context, new BaseMemberReflectHelper.MemberVerifyListener() {
                        /**
                         * Cancel click
                         */
                        @Override
                        public void onCancelClick() {
                            // Do nothing
                        }

                        /**
                         * Verify start
                         */
                        @Override
                        public void onVerificationStart() {
                            // Check not null
                            if (cmsIdLoadListener != null) {
                                // Callback method
                                cmsIdLoadListener.onStartLoad();
                            }
                        }

                        /**
                         * Verify success
                         */
                        @Override
                        public void onVerificationSuccess(String phone) {
                            // Check not null
                            if (cmsIdLoadListener != null) {
                                // Callback method
                                cmsIdLoadListener.onFinishLoad();
                            }

                            // Judge the type
                            switch (hyperlinkBean.getType()) {
                                // The loading state is finished before dispatching, because
                                // openScheme and the information request signal their own start
                                // and finish.
                                case LINK_TYPE_APP:
                                    // Open scheme
                                    openScheme(context, hyperlinkBean, cmsIdLoadListener);
                                    break;
                                case LINK_TYPE_HYPERLINK:
                                    // Handle hyperlink information
                                    handleHyperLinkInformation(context, hyperlinkBean, cmsIdLoadListener);
                                    break;
                            }
                        }

                        /**
                         * Verify failure
                         */
                        @Override
                        public void onVerificationFailure(boolean isOfflineError, String errorCode, String errorMessage) {
                            // Check not null
                            if (cmsIdLoadListener != null) {
                                // Callback method
                                cmsIdLoadListener.onFinishLoad();
                            }

                            // Show request failure dialog
                            Utility.showRequestFailureDialog(context, isOfflineError, errorMessage,
                                    (view) -> MemberReflectHelper.getInstance().startVerify(context, this));
                        }
                    });
                }
            }
        }
        else {
            // Judge the type
            switch (hyperlinkBean.getType()) {
                // Links without password protection skip verification entirely; login is only
                // checked later if the hyperlink takes parameters.
                case LINK_TYPE_APP:
                    // Open scheme
                    openScheme(context, hyperlinkBean, cmsIdLoadListener);
                    break;
                case LINK_TYPE_HYPERLINK:
                    // Handle hyperlink information
                    handleHyperLinkInformation(context, hyperlinkBean, cmsIdLoadListener);
                    break;
            }
        }
    }

    /**
     * Handler CMS normal style
     *
     * @param context          context
     * @param bookBean       book bean
     * @param cmsPageStyle cms page style
     */
    private void handleNormalBook(Context context, BookBean bookBean, String cmsPageStyle) {
        // If is simple style
        if (TextUtils.equals(cmsPageStyle, "simple")) {
            // Action CMS book data to CMS page list book
            ARouter.getInstance()
                    .build(context.getString(StringIds.simpleStyleCmsPageListRoute))
                    .withString("simple_style_cms_page_list_book",
                            new Gson().toJson(bookBean))
                    .navigation(context);
        }

        // If is standard style
        if (TextUtils.equals(cmsPageStyle, "standard")) {
            // Action CMS book data to CMS page list book
            ARouter.getInstance()
                    .build(context.getString(StringIds.standardStyleCmsPageListRoute))
                    .withString("standard_style_cms_page_list_book",
                            new Gson().toJson(bookBean))
                    .navigation(context);
        }
    }

    /**
     * Handler CMS single page style
     *
     * @param context          context
     * @param bookBean       book bean
     * @param pageId           page id
     * @param cmsPageStyle cms page style
     */
    private void handleSinglePageBook(Context context, BookBean bookBean, int pageId, String cmsPageStyle) {
        // If is simple style
        if (TextUtils.equals(cmsPageStyle, "simple")) {
            // Action CMS page id to simple CMS
            ARouter.getInstance()
                    .build(context.getString(StringIds.simpleStyleCmsPageRoute))
                    .withInt("simple_style_cms_page_page_id", pageId)
                    .navigation(context);
        }

        // If is standard style
        if (TextUtils.equals(cmsPageStyle, "standard")) {
            // Action CMS book data and page id to standard CMS
            ARouter.getInstance()
                    .build(context.getString(StringIds.standardStyleCmsPageRoute))
                    .withString("standard_style_cms_page_book",
                            new Gson().toJson(bookBean))
                    .withInt("standard_style_cms_page_page_id", pageId)
                    .navigation(context);
        }
    }

    /**
     * Open  hyperlink (webview, browser)
     *
     * @param context context
     */
    protected void openHyperlink(Context context, LinkBean hyperlinkBean) {
        // An empty or invalid URL, or an open type other than browser or webview, opens nothing
        // and reports nothing.
        String link = hyperlinkBean.getHyperlink_url();
        String hyperlink_open_type = hyperlinkBean.getHyperlink_open_type();
        String hyperlink_title = hyperlinkBean.getTitle();
        // Read once here so the login callbacks below use these captured values.
        boolean use_oauth = hyperlinkBean.isUse_oauth();

        // If link not empty
        if (!TextUtils.isEmpty(link) && URLUtil.isValidUrl(link)) {
            // If open in browser
            if (TextUtils.equals(hyperlink_open_type, HYPERLINK_OPEN_TYPE_BROWSER)) {
                // If no installed app can handle the URI, startActivity throws
                // ActivityNotFoundException, which is not caught here.
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }

            // If open in webview
            if (TextUtils.equals(hyperlink_open_type, HYPERLINK_OPEN_TYPE_WEBVIEW)) {

                // An OAuth webview is opened only after the third-party check reports a logged-in
                // state; other states do nothing.
                if (use_oauth) {
                    boolean isLogin = LoginChecker.isLogin(context);
                    if (isLogin) {
                        LoginChecker.loginCheckWithThirdPartyCheck(context,
                                new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onStateNonLogin() {

                                    }

                                    // This is the only path that opens an OAuth page.
                                    @Override
                                    public void onStateLogin() {
                                        // Action to web activity
                                        WebActivitySettingHelper helper = new WebActivitySettingHelper(context, link);
                                        helper.setTitle(hyperlink_title);
                                        helper.setOAuth(true);
                                        helper.build();
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });
                    }
                    else  {
                        // When not logged in, this only prompts for login. The link is not
                        // reopened here afterwards, and the result is ignored.
                        LoginChecker.loginCheck(context, hyperlinkBean);
                    }


                }
                else {
                    // Action to web activity
                    WebActivitySettingHelper helper = new WebActivitySettingHelper(context, link);
                    helper.setTitle(hyperlink_title);
                    // OAuth is set off explicitly to match use_oauth being false.
                    helper.setOAuth(false);
                    helper.build();
                }
            }
        }
    }

    /**
     * Open scheme
     */
    protected void openScheme(Context context, LinkBean hyperlinkBean, CMSIdLoadListener cmsIdLoadListener) {
        // Open scheme
        SchemeHelper.openScheme(context, hyperlinkBean.getHyperlink_url(), new SchemeHelper.SchemeLoadListener() {
            /**
             * Load start
             */
            @Override
            public void onStartLoad() {
                // Check not null
                if (cmsIdLoadListener != null) {
                    // Callback method
                    cmsIdLoadListener.onStartLoad();
                }
            }

            /**
             * Load finish
             */
            @Override
            public void onFinishLoad() {
                // Check not null
                if (cmsIdLoadListener != null) {
                    // Callback method
                    cmsIdLoadListener.onFinishLoad();
                }
            }
        });
    }

    /**
     * Perform CMS cmsBook request
     *
     * @param context context
     * @param bookId book id
     * @param cmsPageStyle cms page style
     * @param listener load listener
     */
    private void performCMSBookRequest(Context context, int bookId, String cmsPageStyle, CMSIdLoadListener listener) {
        // Build params
        CMSBookBody.Params params = new CMSBookBody.Params();
        // The body carries only the book id; the page layout is decided from the response.
        params.setBook_id(bookId);

        // Build body
        CMSBookBody cmsBookBody = new CMSBookBody(params);

        // Check listener not null
        if (listener != null) {
            // Callback load start
            listener.onStartLoad();
        }

        // onStartLoad is signalled before the call, and onFinishLoad only from onRequestDone, so
        // the two stay paired only if onRequestDone follows every outcome.
        CMSAPI.getInstance().cmsBook(cmsBookBody, new ApiSubscriber(context, new RequestCallback<CMSBookResponse>() {
            // Pages are flattened across all chapters. Exactly one page in total, for example
            // chapters with 1 and 0 pages, opens that page directly. Zero or several pages open
            // the page list. An empty chapter list opens nothing.
            @Override
            public void onRequestSuccess(CMSBookResponse result) {
                // Get book data
                BookBean bookBean = result.getData();

                // If have book
                if (!bookBean.getChapters().isEmpty()) {
                    // Get page
                    List<PageBean> pageBeanList = ListStream.of(bookBean.getChapters())
                            .flatMap(chapterBean -> ListStream.of(chapterBean.getPages())).toList();

                    // If size is 1
                    if (pageBeanList.size() == 1) {
                        // Get first page id
                        int firstPageId = pageBeanList.get(0).getPage_id();

                        // Handle CMS cmsBook
                        handleSinglePageBook(context, bookBean, firstPageId, cmsPageStyle);
                    }
                    else {
                        // Handle CMS cmsBook
                        handleNormalBook(context, bookBean, cmsPageStyle);
                    }
                }
            }

            // This is the only place the load listener is finished for the book request.
            @Override
            public void onRequestDone(String message) {
                // Check listener not null
                if (listener != null) {
                    // Callback load finish
                    listener.onFinishLoad();
                }
            }

            // A failure only shows a dialog; it does not notify the load listener.
            @Override
            public void onRequestFailure(boolean isOfflineError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(context, isOfflineError, errorMessage);
            }
        }));
    }

    /**
     * Perform CMS_HYPERLINK_INFORMATION request
     */
    private void performCMSHyperlinkInformationRequest(Context context, LinkBean hyperlinkBean, CMSIdLoadListener cmsIdLoadListener) {
        // Build params
        CMSHyperlinkInformationBody.Params params = new CMSHyperlinkInformationBody.Params(hyperlinkBean.getLink_id());

        // Build body
        CMSHyperlinkInformationBody hyperlinkInformationBody = new CMSHyperlinkInformationBody(params);

        // Check listener not null
        if (cmsIdLoadListener != null) {
            // Callback load start
            cmsIdLoadListener.onStartLoad();
        }

        // Initial api instance
        CMSAPI.getInstance().cmsHyperlinkInformation(hyperlinkInformationBody, new ApiSubscriber(context, new RequestCallback<CMSHyperlinkInformationResponse>() {
            // With no parameters returned, the original URL is opened unchanged.
            @Override
            public void onRequestSuccess(CMSHyperlinkInformationResponse result) {
                // If has no data
                if (result.isEmpty()) {
                    // Open hyperlink
                    openHyperlink(context, hyperlinkBean);
                }
                else {
                    // Get hyperlink
                    String hyperlink = hyperlinkBean.getHyperlink_url();

                    // Build hyperlink uri
                    Uri.Builder uriBuilder = Uri.parse(hyperlink).buildUpon();
                    ListStream.of(result.getData())
                            .forEach(keyValueBean -> uriBuilder.appendQueryParameter(keyValueBean.getKey(), keyValueBean.getValue()));

                    // Set hyperlink to link bean
                    hyperlinkBean.setHyperlink_url(uriBuilder.toString());

                    // Open hyperlink
                    openHyperlink(context, hyperlinkBean);
                }
            }

            // This is the only place the listener is finished for the information request.
            @Override
            public void onRequestDone(String message) {
                // Check listener not null
                if (cmsIdLoadListener != null) {
                    // Callback load finish
                    cmsIdLoadListener.onFinishLoad();
                }
            }

            // A failure shows a dialog and leaves the hyperlink unopened.
            @Override
            public void onRequestFailure(boolean isOfflineError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(context, isOfflineError, errorMessage);
            }
        }));
    }
}
