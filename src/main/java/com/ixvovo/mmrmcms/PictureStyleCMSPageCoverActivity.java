/*
 * Shows a CMS book as a horizontally paged run of page images, fetched from the CMS API by book
 * id. On a successful load, every chapter's pages are flattened in reading order into a single
 * list. That list feeds the pager adapter, and the same walk builds one search drawer item per
 * chapter before the toolbar is bound to the book. The toolbar and the pager update each other, so
 * swipes and toolbar buttons stay in step. The page list screen is started for a result with
 * request code 11, and the page id it returns is turned into a pager position by getPageIndex.
 * Tapping a page opens a single-page route, and the zoom state switches paging on or off.
 */
package com.ixvovo.mmrmcms;

import com.annimon.stream.IntPair;
import stream.ListStream;

import res.Dimens;
import res.Ids;
import res.Layouts;
import res.Strings;
import app.cms.ui.PageImageAdapter;

import config.AppConfigManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmcms.widget.DMPageCoverViewPager;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cms/PictureStyleCMSPageCoverActivity")
public class PictureStyleCMSPageCoverActivity extends BaseActivity {
    private ConstraintLayout rootLayout;
    CMSPageToolbar toolbar;
    DMPageCoverViewPager pageViewPager;

    /**
     * Stays 0 when the intent has no extras.
     */
    private int bookId;
    /**
     * Null until the first load that returns chapters. It is package-visible so the search
     * listener and getPageIndex can read the chapters.
     */
    BookBean book;

    private SearchModel searchModel;
    private SearchDrawer searchDrawer;

    /**
     * Running page count across all chapters, incremented by collectPage. It gives the 1-based
     * page numbers shown in the search items.
     */
    private int pageCount;
    /**
     * Id of the page numbered 1, that is, the first page of the first chapter that has pages.
     */
    private int firstPageId;
    /**
     * Page id asked for by the caller, applied once the book loads. -1 means no page was asked
     * for.
     */
    private int pendingPageId;

    @Override
    protected int getContentView() {
        return Layouts.activity_picture_style_cms_page_cover;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Only on API 35 and above does the window draw behind the system bars and this status and
        // navigation bar setup run.
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindViews must run before setupViews, which uses the toolbar and pager. readIntentExtras
        // must run before loadBook, which sends bookId.
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        setupViews();
        initSearch();
        loadBook();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(Strings.screen_picture_style_cms_page_cover));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code that onPageListClick uses. A missing extra gives id 0, and
        // getPageIndex maps that to position 0 unless a page really has id 0.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            int page_id = data.getIntExtra("picture_style_cms_page_cover_page_id",0);
            int page_index = getPageIndex(page_id);
            pageViewPager.setCurrentItem(page_index);
        }
    }

    private void bindViews() {
        rootLayout = findViewById(Ids.root_layout);
        toolbar = findViewById(Ids.page_toolbar);
        pageViewPager = findViewById(Ids.page_view_pager);
    }

    private void readIntentExtras() {
        // With no extras, bookId stays 0 and no page is pending.
        if (getIntent() == null || getIntent().getExtras() == null) {
            pendingPageId = -1;
            return;
        }
        Bundle bundle = getIntent().getExtras();
        bookId = bundle.getInt("picture_style_cms_page_cover_book_id");
        pendingPageId = bundle.getInt("picture_style_cms_page_cover_page_id", -1);
    }

    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("picstylecmspagecover_title"));
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableId("img_edm_empty_n_n"), getString(AppConfigManager.getInstance().getStringId("picstylecmspage_empty")));
        toolbar.setBackgroundColor(AppConfigManager.getInstance().getColor("individual_cms_edm_content_btn_background"));

        // Each nav button is added only when its configured drawable exists. The index button
        // opens the page list, and the chapter button opens the search drawer.
        if (Utility.checkResourceImageExist(mContext, AppConfigManager.getInstance().getDrawableId("btn_cms_picstyle_index_n"))) {
            addNavRightButton(AppConfigManager.getInstance().getDrawableId("btn_cms_picstyle_index_n"), this::onPageListClick);
        }
        if (Utility.checkResourceImageExist(mContext, AppConfigManager.getInstance().getDrawableId("btn_cms_picstyle_chapter_n"))) {
            addNavRightButton(AppConfigManager.getInstance().getDrawableId("btn_cms_picstyle_chapter_n"), this::onSearchClick);
        }
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);

        toolbar.setPreviousPageButtonImage(AppConfigManager.getInstance().getDrawableId("btn_cms_picstyle_prev_n"));
        toolbar.setNextPageButtonImage(AppConfigManager.getInstance().getDrawableId("btn_cms_picstyle_next_n"));
        toolbar.setCenterTextTextSize(Dimens.page_toolbar_text_size);
        toolbar.setCenterTextTextColor(ContextCompat.getColor(mContext, AppConfigManager.getInstance().getColorId("individual_cms_edm_content_btn_text")));
        toolbar.setPageControlListener(new CMSPageToolbar.PageControlListener() {
            @Override
            public void onPageChanged(int i, int i1) {
                // Only the second argument is used, as the pager position.
                pageViewPager.setCurrentItem(i1);
            }

            @Override
            public void onLinkBlockClicked(LinkBlockBean linkBlock) {
                // A progress dialog is shown while LinkBlockHelper loads the link block, and
                // closed when it finishes.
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
        });

        pageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pushes the selected position back to the toolbar, so swiping keeps the toolbar's
                // page number current.
                toolbar.setCurrentPageNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initSearch() {
        searchModel = new SearchModel();
        // getResourceEntryName returns the resource's name, not its string text, and that name is
        // what the drawer receives.
        searchModel.setCancel_button_title(getResources().getResourceEntryName(AppConfigManager.getInstance().getStringId("picstylecmspagecoversearch_b_back")));
        searchModel.setTitle(getResources().getResourceEntryName(AppConfigManager.getInstance().getStringId("picstylecmspagecoversearch_title")));
        // The drawer is created without data here. setupAdapter fills and builds it after the book
        // loads.
        searchDrawer = new SearchDrawer(mContext)
                .setDrawerButtonClickListener(new PageCoverSearchListener(this));
    }

    private void setupAdapter() {
        // A single walk over the chapters fills both lists, so the pager order and the search page
        // numbers always match. This walk needs book to be set.
        List<SearchItemBean> search_items = new ArrayList<>();
        List<PageBean> all_pages = new ArrayList<>();

        ListStream.of(book.getChapters())
                .forEach(chapter -> collectChapter(all_pages, search_items, chapter));

        searchModel.setItems(search_items);
        // setData must come before build, so the drawer is built with the chapter items.
        searchDrawer.setData(searchModel).build();

        PageImageAdapter adapter = new PageImageAdapter(all_pages);
        adapter.setDetailListener(this::openPage);
        // The zoom listener's flag is passed straight to the pager, so paging can be turned off
        // while a page is zoomed.
        adapter.setZoomListener(this::setPagingEnabled);
        pageViewPager.setAdapter(adapter);

        resetStatusBar(getNavBarLayout());
    }

    /**
     * Adds the chapter's pages to the flat list and makes one search item for it. For example, a
     * first chapter with 3 pages gets the page-range text with 1 and 3, and a following chapter
     * with 1 page gets the single-page text with 4. A chapter with no pages gets a title and no
     * text.
     */
    private void collectChapter(List<PageBean> pages, List<SearchItemBean> search_items, ChapterBean chapter) {
        List<Integer> chapter_page_numbers = new ArrayList<>();
        ListStream.of(chapter.getPages())
                .forEach(page -> collectPage(pages, chapter_page_numbers, page));

        SearchItemBean item = new SearchItemBean();
        // Every chapter item gets id 4.
        item.setItem_id(4);
        item.setTitle(chapter.getTitle());
        if (!chapter_page_numbers.isEmpty()) {
            if (chapter_page_numbers.size() == 1)
                item.setText(getString(AppConfigManager.getInstance().getStringId("picstylecmspagecoversearch_singlepagenumber"), chapter_page_numbers.get(0)));
            else
                item.setText(getString(AppConfigManager.getInstance().getStringId("picstylecmspagecoversearch_pagerange"),
                        chapter_page_numbers.get(0), chapter_page_numbers.get(chapter_page_numbers.size() - 1)));
        }
        search_items.add(item);
    }

    private void collectPage(List<PageBean> pages, List<Integer> chapter_page_numbers, PageBean page) {
        pages.add(page);
        // The increment comes before the add, so numbering starts at 1. Page 1 is also where
        // firstPageId is recorded.
        chapter_page_numbers.add(++pageCount);
        if (pageCount == 1)
            firstPageId = page.getPage_id();
    }

    private void bindBook(BookBean book) {
        toolbar.setCMSBook(book);
        // firstPageId is only set during setupAdapter, which is why bindBook is called after it.
        toolbar.setCurrentPage(firstPageId);
    }

    /**
     * Used for the first load and for retries from the empty and error views.
     */
    private void loadBook() {
        CMSBookBody.Params params = new CMSBookBody.Params();
        params.setBook_id(bookId);
        CMSBookBody body = new CMSBookBody(params);
        CMSAPI.getInstance().cmsBook(body, new ApiSubscriber(mContext, bookCallback));
    }

    private RequestCallback bookCallback = new RequestCallback() {
        @Override
        public void onRequestSuccess(Object response) {
            onBookLoaded((CMSBookResponse)response);
        }

        public void onBookLoaded(CMSBookResponse response) {
            // The error state is cleared first. A response with no chapters shows the empty view
            // and leaves any earlier book and adapter in place.
            setErrorStatus(false);
            if (!response.getData().getChapters().isEmpty()) {
                setEmptyStatus(false);
                book = response.getData();
                setupAdapter();
                bindBook(response.getData());

                // Applied after the adapter is set, because getPageIndex needs book and
                // setCurrentItem needs pages. pendingPageId is not cleared, so a reload applies it
                // again.
                if (pendingPageId != -1) {
                    int page_index = getPageIndex(pendingPageId);
                    pageViewPager.setCurrentItem(page_index);
                }
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean isApiError, String code, String message) {
            // Only the message is passed on for display.
            Utility.showRequestFailureDialog(mContext, isApiError, message);
            // The error view's click listener calls loadBook, so tapping it retries.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }
    };

    private void onPageListClick(View view) {
        // The book is sent as JSON, which the list screen parses back. Request code 11 is the one
        // onActivityResult checks.
        ARouter.getInstance()
                .build(getString(Strings.route_picture_style_cms_page_list))
                .withString("picture_style_cms_page_list_book", new Gson().toJson(book))
                .navigation((Activity)mContext, 11);
    }

    private void onSearchClick(View view) {
        if (searchDrawer != null) {
            searchDrawer.openDrawer();
        }
    }

    private void onEmptyViewClick(View view) {
        loadBook();
    }

    private void onErrorViewClick(View view) {
        loadBook();
    }

    private void openPage(PageBean page) {
        // Only the page id is passed to the single-page route.
        int page_id = page.getPage_id();
        ARouter.getInstance()
                .build(getString(Strings.route_picture_style_cms_page))
                .withInt("picture_style_cms_page_page_id", page_id)
                .navigation(mContext);
    }

    private void setPagingEnabled(boolean enabled) {
        pageViewPager.setPagingEnabled(enabled);
    }

    // Position of the page among the pages of all chapters, 0 when it is not found
    final int getPageIndex(int page_id) {
        // Walks the pages of every chapter in order. For example, with chapters whose page ids are
        // [5, 6] and [9], id 9 gives 2, and an unknown id gives 0. The method needs book to be
        // non-null.
        return ListStream.of(book.getChapters())
                .flatMap(PictureStyleCMSPageCoverActivity::streamPages)
                .findIndexed((index,page)->isPageWithId(page_id,index,page))
                .orElse(new IntPair<>(0, new PageBean()))
                .getFirst();
    }

    private static ListStream<PageBean> streamPages(ChapterBean chapter) {
        return ListStream.of(chapter.getPages());
    }

    /**
     * The index is not used here; the parameter is there to fit findIndexed.
     */
    private static boolean isPageWithId(int page_id, int index, PageBean page) {
        return page.getPage_id() == page_id;
    }
}
