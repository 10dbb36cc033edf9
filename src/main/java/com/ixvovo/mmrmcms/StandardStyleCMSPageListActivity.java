/*
 * Lists every page of a book passed as JSON in the intent, with a title row before each chapter's
 * pages. A side search drawer lists the chapters with each one's page numbers. loadChapters builds
 * the rows and the search entries in one pass, numbering pages continuously across chapters. A
 * tapped page opens the page screen with the whole book and the page id. onCreate order matters:
 * readIntentBook creates the floating button helper that the drawer listener uses, and initList
 * and setupSearchDrawer create the adapter and drawer that loadChapters fills.
 */
package com.ixvovo.mmrmcms;

import stream.ListStream;

import app.cms.IdIds;
import app.cms.LayoutIds;
import app.cms.StringIds;

import app.cms.ui.CmsThumbnailAdapter;

import app.drawables.DrawableFactory;

import theme.ThemeManager;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cms/StandardStyleCMSPageListActivity")
public class StandardStyleCMSPageListActivity extends BaseActivity {

    /**
     * book, items and recyclerView are package-private because SearchClickHandler reads them to
     * scroll to a chapter.
     */
    RecyclerView recyclerView;
    BookBean book;
    private SearchModel searchModel;
    private SearchDrawer searchDrawer;
    /**
     * SearchClickHandler uses indices into this list as scroll positions, so it must hold the same
     * rows, in the same order, as were passed to the adapter.
     */
    List<CMSListData> items = new ArrayList<>();
    private CmsThumbnailAdapter adapter;

    private FloatingButtonHelper floatingButtonHelper;


    private void readIntentBook() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String strBook = getIntent().getExtras().getString("standard_style_cms_page_list_book");
            if (!TextUtils.isEmpty(strBook)) {
                book = new Gson().fromJson(strBook, BookBean.class);
            }
        }
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void setupSearchDrawer() {
        searchModel = new SearchModel();
        searchModel.setCancel_button_title(getResources().getResourceEntryName(ThemeManager.getInstance().getStringResId("stdstylecmspagelistsearch_b_back")));
        searchModel.setTitle(getResources().getResourceEntryName(ThemeManager.getInstance().getStringResId("stdstylecmspagelistsearch_title")));

        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // The floating button is hidden while the drawer is open and shown again
                        // when it closes.
                        floatingButtonHelper.hide();
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        floatingButtonHelper.show();
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                })
                .setDrawerButtonClickListener(new SearchClickHandler(this));
    }

    private void initList() {
        setNavTitleText(ThemeManager.getInstance().getStringResId("stdstylecmspagelist_title"));
        // The chapters button does nothing until setupSearchDrawer has created the drawer.
        addNavRightButton(getString(ThemeManager.getInstance().getStringResId("stdstylecmspagelist_b_chapters")), this::openChapters);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, manager.getOrientation());
        decoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
        adapter = new CmsThumbnailAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setItemClickListener(this::openPage);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
    }

    private void openChapters(View view) {
        if (searchDrawer != null) {
            searchDrawer.openDrawer();
        }
    }

    private void openPage(CMSListData listData) {
        int pageId = listData.getPageId();

        ARouter.getInstance()
                .build(getString(StringIds.routeStandardStyleCmsPage))
                .withString("standard_style_cms_page_book", new Gson().toJson(book))
                .withInt("standard_style_cms_page_page_id", pageId)
                .navigation(mContext);

    }

    /**
     * Running page number shared by all chapters. Being a field, it carries the numbering on from
     * one chapter into the next.
     */
    private int pageCount;

    /**
     * Increments before use, so the first page of the book is numbered 1. The number is also
     * appended to pages for the chapter's search text.
     */
    private CMSListData createPageItem(List pages, PageBean pageBean) {
        pageCount++;

        CMSListData pageItem = new CMSListData(pageBean);
        pageItem.setPageNumber(pageCount);

        pages.add(pageCount);

        return pageItem;
    }

    private void addChapter(List searchItemList, ChapterBean chapterBean) {

        List pages = new ArrayList();

        CMSListData chapterItem = new CMSListData(chapterBean.getTitle());
        items.add(chapterItem);

        List<CMSListData> pageItems = ListStream.of(chapterBean.getPages()).map(pageItem -> createPageItem(pages, (PageBean) pageItem)).toList();

        items.addAll(pageItems);

        SearchItemBean searchItemBean = new SearchItemBean();
        searchItemBean.setItem_id(4);
        searchItemBean.setTitle(chapterBean.getTitle());

        // For example, after a first chapter of two pages, a chapter of three pages gets numbers
        // 3, 4 and 5, and its text uses the range format with 3 and 5. A one-page chapter uses the
        // single-number format, and a chapter with no pages gets no text.
        if (!pages.isEmpty()) {

            if (pages.size() == 1) {
                String text = getString(ThemeManager.getInstance().getStringResId("stdstylecmspagelistsearch_singlepagenumber"), pages.get(0));
                searchItemBean.setText(text);
            }
            else {
                String text = getString(ThemeManager.getInstance().getStringResId("stdstylecmspagelistsearch_pagerange"), pages.get(0), pages.get(pages.size() - 1));
                searchItemBean.setText(text);
            }
        }

        // Every chapter gets a search entry, including one without pages.
        searchItemList.add(searchItemBean);
    }

    private void loadChapters() {
        // With no book the drawer is never built and the list stays empty.
        if (book != null) {
            List<ChapterBean> chapters = book.getChapters();
            List searchItemList = new ArrayList();
            // A fresh list. SearchClickHandler reads the field on each tap, so it sees this one.
            items = new ArrayList<>();
            ListStream.of(chapters).forEach(chapterBean -> addChapter(searchItemList, (ChapterBean) chapterBean));
            searchModel.setItems(searchItemList);
            // The drawer is built only after its model holds every search entry.
            searchDrawer.setData(searchModel).build();
            adapter.addAll(items);
            resetStatusBar(getNavBarLayout());
        }

    }

    protected void bindViews() {
        recyclerView = findViewById(IdIds.standardListRecyclerView);
    }

    @Override
    protected int getContentView() {
        return LayoutIds.standardStyleCmsPageList;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        // Same edge-to-edge handling as the page screen, on API 35 and above only. Older versions
        // skip the base method entirely.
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
        readIntentBook();
        initList();
        setupSearchDrawer();
        loadChapters();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.screenStandardStyleCmsPageList));
    }

}
