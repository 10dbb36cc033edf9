/*
 * Shows one page of a book at a time inside a fragment container, loading each page from the
 * backend by id. A load records the page callback's class name in pendingRequests and shows a
 * progress dialog. The response becomes currentPage and starts a brand lookup, which records the
 * provider's class name as well. Each completion removes its own name. Only when pendingRequests
 * is empty is the dialog dismissed and updateUi run, which swaps in a new fragment with a forward,
 * backward or no animation. Toolbar page changes and error retries both go back through loadPage.
 */
package com.ixvovo.mmrmcms;

import stream.ListStream;

import app.cms.AttrIds;
import app.cms.CmsPageFragment;
import app.cms.DimenIds;
import app.cms.IdIds;
import app.cms.LayoutIds;
import app.cms.StringIds;

import theme.ThemeManager;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/cms/StandardStyleCMSPageActivity")
public class StandardStyleCMSPageActivity extends BaseActivity {

    /**
     * Id of the page last shown, first taken from the intent. updateUi compares it with each
     * loaded page to choose the transition, then overwrites it.
     */
    private int pageId;
    private FrameLayout contentContainer;
    private BookBean book;
    private PageBean currentPage;
    private CmsPageFragment fragment;
    private CMSPageToolbar toolbar;
    /**
     * Toolbar page number of the page last shown, 0 before any load. It is compared with the new
     * number to choose the slide direction.
     */
    private int currentPageNumber;

    /**
     * Collects the results of every brand lookup with putAll, so entries from earlier pages
     * remain.
     */
    private Map brandInfo = new HashMap();
    /**
     * Class names of outstanding requests. List.remove drops only one matching entry, so two
     * overlapping page loads add the callback's name twice and need two completions to empty the
     * list.
     */
    private List pendingRequests = new ArrayList();

    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        fragment = CmsPageFragment.newInstance(currentPage);

        // 101 animates forward, 102 backward, any other value shows the page without animation
        if (position == 101) {
            transaction.setCustomAnimations(AttrIds.nextPageEnter, AttrIds.nextPageExit);
        }

        if (position == 102) {
            transaction.setCustomAnimations(AttrIds.previousPageEnter, AttrIds.previousPageExit);
        }

        transaction.replace(IdIds.pageContainer, fragment);
        transaction.commit();

    }

    /**
     * With no brand provider nothing is added to pendingRequests, so the page request's own
     * completion alone can empty it.
     */
    private void fetchBrandInfo(List brandIds) {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds, this::onBrandInfoLoaded);
        }
    }

    private void readIntentData() {
        // Without extras pageId keeps its default of 0, and onCreate then loads that id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String strBook = getIntent().getExtras().getString("standard_style_cms_page_book");
            pageId = getIntent().getExtras().getInt("standard_style_cms_page_page_id");
            if (!TextUtils.isEmpty(strBook)) {

                book = new Gson().fromJson(strBook, BookBean.class);
                // toolbar must already be bound here, which is why onCreate calls bindViews before
                // readIntentData.
                toolbar.setCMSBook(book);
            }
        }
    }

    private void setupToolbar() {
        setOnErrorViewClickListener(this::onErrorRetry);
        configureWindow();
        toolbar.setBackgroundColor(
                ThemeManager.getInstance().getColor("individual_cms_standard_action_btn_background"));
        toolbar.setPreviousPageButtonImage(ThemeManager.getInstance().getDrawable("btn_cms_stdstyle_prev_n"));
        toolbar.setNextPageButtonImage(ThemeManager.getInstance().getDrawable("btn_cms_stdstyle_next_n"));
        toolbar.setCenterTextTextColor(
                ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("individual_cms_standard_action_btn_text")));
        toolbar.setCenterTextTextSize(DimenIds.centerTextSize);
        toolbar.setPageControlListener(new CMSPageToolbar.PageControlListener() {

            @Override
            public void onLinkBlockClicked(LinkBlockBean linkBlock) {
                LinkBlockHelper.linkBlock(mContext, linkBlock, new LinkBlockHelper.LinkBlockLoadListener() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinishLoad() {
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onPageChanged(int pageId, int pageNumber) {
                // Only the id is passed on. pageId itself does not change until the loaded page
                // reaches updateUi.
                loadPage(pageId);
            }
        });

    }

    private void onBrandInfoLoaded(Map map) {
        brandInfo.putAll(map);
        // Removes the name fetchBrandInfo added, then lets checkRequestsDone decide whether every
        // request has finished.
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        checkRequestsDone();

    }

    private void onErrorRetry(View view) {
        // Reuses pageId, which holds the last page shown (or the intent's id before any page has
        // loaded), not the id of a toolbar request that failed.
        loadPage(pageId);
    }

    private static ListStream streamPages(ChapterBean chapter) {
        return ListStream.of(chapter.getPages());
    }

    private void loadPage(int newPage) {
        CMSBookPageBody.Params params = new CMSBookPageBody.Params();
        params.setPage_id(newPage);
        CMSBookPageBody body = new CMSBookPageBody(params);
        showProgressDialog();
        // Added before the request starts, so checkRequestsDone cannot see an empty list while
        // this load is in flight.
        pendingRequests.add(callback.getClass().getName());
        CMSAPI.getInstance().cmsBookPage(body, new ApiSubscriber(mContext, callback));
    }

    private void updateUi() {
        toolbar.setCurrentPage(currentPage);

        int oldPageNumber = currentPageNumber;
        currentPageNumber = toolbar.getCurrentPageNumber();

        // Same id as before, as on a first load where the response carries the intent's id: 100
        // shows the page without animation.
        if (pageId == currentPage.getPage_id()) {
            showFragment(100);
        }
        else {
            pageId = currentPage.getPage_id();

            // For example, moving from page 3 to page 4 gives 101 and a forward slide; moving from
            // 4 to 3 gives 102 and a backward slide.
            if (oldPageNumber < currentPageNumber) {
                showFragment(101);
            }

            if (oldPageNumber > currentPageNumber) {
                showFragment(102);
            }

        }

        // Flattens the pages of all chapters only to count them. The toolbar is hidden when this
        // page has no bottom links and the whole book has exactly one page.
        List<PageBean> pages = ListStream.of(book.getChapters())
                .flatMap(chapter -> streamPages((ChapterBean) chapter)).toList();
        if (currentPage.getBottom_link_block().getLinks().isEmpty() && pages.size() == 1) {
            toolbar.setVisibility(View.GONE);
        }
    }

    private void configureWindow() {
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    private void checkRequestsDone() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            // Skips updateUi when no page response has arrived, for example when the first load
            // failed.
            if (currentPage != null) {
                updateUi();
            }

        }
    }

    private RequestCallback callback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            onPageLoaded((CMSBookPageResponse) response);
        }

        @Override
        public void onRequestFailure(boolean z, String r, String message) {
            Utility.showRequestFailureDialog(mContext, z, message);
            // Switches to the error state, whose click listener setupToolbar sets to onErrorRetry.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String className) {
            // Removes one entry equal to className, then rechecks whether every request is done.
            pendingRequests.remove(className);
            checkRequestsDone();
        }


        public void onPageLoaded(CMSBookPageResponse response) {
            // The page id in the response, not the requested id, is what updateUi later compares
            // with pageId.
            currentPage = response.getData();
            List<Integer> brandIds = new ArrayList<>();
            brandIds.add(currentPage.getBrand_id());
            fetchBrandInfo(brandIds);
        }

    };

    protected void bindViews() {
        contentContainer = findViewById(IdIds.pageContainer);
        toolbar = findViewById(IdIds.pageToolbar);
    }

    @Override
    protected int getContentView() {
        return LayoutIds.standardStyleCmsPage;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // On API 35 and above the layout draws behind the system bars. On older versions this
        // override does nothing and does not call the base method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentData();
        setupToolbar();
        loadPage(pageId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.screenStandardStyleCmsPage));
    }

}
