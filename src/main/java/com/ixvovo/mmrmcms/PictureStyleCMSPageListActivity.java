/*
 * Shows the book passed in as JSON by the cover screen as a two-column grid, where each chapter
 * header row is followed by its pages, and offers a search drawer of chapters. No network request
 * is made, and all the data comes from the intent. Choosing a page in the grid, or a chapter in
 * the drawer, ends the activity with RESULT_OK and a page id under the key the cover screen reads.
 */
package com.ixvovo.mmrmcms;

import stream.ListStream;

import res.Ids;
import res.Layouts;
import app.cms.ui.CmsListAdapter;
import app.drawables.DrawableFactory;

import config.AppConfigManager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cms/PictureStyleCMSPageListActivity")
public class PictureStyleCMSPageListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private CmsListAdapter adapter;
    private SearchDrawer searchDrawer;

    /**
     * Parsed from the intent and needed by loadItems. It is package-visible for
     * PageListSearchListener.
     */
    BookBean book;
    private SearchModel searchModel;
    /**
     * Numbers pages from 1 across all chapters in reading order, the same scheme the cover screen
     * uses for its search items.
     */
    private int pageCount;
    /**
     * Flat list of chapter headers and pages, in the same order as the adapter's contents. The
     * span lookup indexes it by adapter position.
     */
    private List<CMSListData> items = new ArrayList<>();

    @Override
    protected int getContentView() {
        return Layouts.activity_picture_style_cms_page_list;
    }

    @Override
    protected void initStaturBarAndNavigationBar() {
        if (android.os.Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentBook, setupViews and initSearch must all run before loadItems, which needs the
        // book, the adapter and the search model.
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentBook();
        setupViews();
        initSearch();
        loadItems();
    }

    private void bindViews() {
        recyclerView = findViewById(Ids.page_recycler_view);
    }

    private void readIntentBook() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        // The key matches the one the cover screen writes in onPageListClick.
        String jsonBook = bundle.getString("picture_style_cms_page_list_book");
        book = new Gson().fromJson(jsonBook,BookBean.class);
    }

    private void setupViews() {
        setNavTitleText(AppConfigManager.getInstance().getStringId("picstylecmspagelist_title"));
        addNavLeftButtonImage(AppConfigManager.getInstance().getDrawableId("btn_nav_close_std_n"), this::onBackClick);
        addNavRightButton(AppConfigManager.getInstance().getDrawableId("btn_cms_picstyle_chapter_n"), this::onSearchClick);
        setEmptyViewContent(AppConfigManager.getInstance().getDrawableId("img_edm_empty_n_n"), getString(AppConfigManager.getInstance().getStringId("picstylecmspage_empty")));

        // Two spans per row: a span size of 2 fills a row, and a span size of 1 takes half of it.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // position is taken as an index into items, so items must hold the same entries as
                // the adapter.
                if (!items.isEmpty()) {
                    int type = items.get(position).getItemType();
                    // Item type 10 spans the full row
                    return type == 10 ? 2 : 1;
                }
                // Reached only while items is empty.
                return 0;
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, manager.getOrientation());
        dividerItemDecoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());

        adapter = new CmsListAdapter(mContext);
        // The list has no footer.
        adapter.setFooterState(false);
        adapter.setItemClickListener(this::onItemClick);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(manager);
    }

    private void initSearch() {
        searchModel = new SearchModel();
        searchModel.setCancel_button_title(getResources().getResourceEntryName(AppConfigManager.getInstance().getStringId("picstylecmspagecoversearch_b_back")));
        searchModel.setTitle(getResources().getResourceEntryName(AppConfigManager.getInstance().getStringId("picstylecmspagecoversearch_title")));
        searchDrawer = new SearchDrawer(mContext)
                .setDrawerButtonClickListener(new PageListSearchListener(this));
    }

    /**
     * Builds the grid items and search items in a single pass, then hands them to the adapter and
     * the drawer.
     */
    private void loadItems() {
        List<ChapterBean> chapters = book.getChapters();

        List<SearchItemBean> search_items = new ArrayList<>();
        // items is replaced before the walk, so the span lookup reads the new list.
        items = new ArrayList<>();

        ListStream.of(chapters).forEach(chapter -> collectChapterItems(search_items, chapter));

        searchModel.setItems(search_items);
        searchDrawer.setData(searchModel).build();
        adapter.addAll(items);

        resetStatusBar(getNavBarLayout());

    }

    private void collectChapterItems(List<SearchItemBean> search_items, ChapterBean chapter) {
        List<Integer> chapter_page_numbers = new ArrayList<>();

        CMSListData chapter_item = new CMSListData(chapter.getTitle());
        // The header is added before its pages, which gives the header-then-pages order of the
        // grid.
        items.add(chapter_item);
        items.addAll(ListStream.of(chapter.getPages())
                .map(page -> collectPageItem(chapter_page_numbers, page))
                .toList());

        SearchItemBean item = new SearchItemBean();
        // Every chapter item gets id 4, as on the cover screen.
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

    private CMSListData collectPageItem(List<Integer> chapter_page_numbers, PageBean page) {
        // The increment comes before use. Chapters with 2 and 3 pages get numbers 1, 2 and 3, 4,
        // 5, so the second chapter's search text is the range from 3 to 5.
        pageCount++;
        CMSListData data = new CMSListData(page);
        data.setPageNumber(pageCount);
        chapter_page_numbers.add(pageCount);
        return data;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSearchClick(View view) {
        searchDrawer.openDrawer();
    }

    private void onItemClick(CMSListData data) {
        int page_id = data.getPageId();
        finishWithPage(page_id);
    }

    /**
     * The result key is the one the cover screen's onActivityResult reads. The method is
     * package-visible so the search listener can call it.
     */
    final void finishWithPage(int page_id) {
        Intent intent = new Intent();
        intent.putExtra("picture_style_cms_page_cover_page_id", page_id);
        setResult(RESULT_OK, intent);
        finish();
    }
}
