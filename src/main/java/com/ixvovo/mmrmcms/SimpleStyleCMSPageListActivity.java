/*
 * Shows a book, passed as JSON in the launching intent, as one vertical list: a title row for each
 * chapter, followed by one row per page. A tapped page opens through an ARouter route that carries
 * only its page id. onCreate runs bindViews, readIntentBook, initList and loadChapters in that
 * order. The list needs the bound RecyclerView, and loadChapters fills the adapter that initList
 * creates.
 */
package com.ixvovo.mmrmcms;

import stream.ListStream;

import app.cms.IdIds;
import app.cms.LayoutIds;
import app.cms.StringIds;

import app.cms.ui.CmsCardAdapter;

import app.drawables.DrawableFactory;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cms/SimpleStyleCMSPageListActivity")
public class SimpleStyleCMSPageListActivity extends BaseActivity {

    private CmsCardAdapter adapter;
    private BookBean book;
    private FloatingButtonHelper floatingButtonHelper;

    protected RecyclerView recyclerView;

    private void initList() {
        // With no book in the intent the title is left unchanged and loadChapters adds nothing, so
        // the list stays empty.
        if (book != null) {
            setNavTitleText(book.getTitle());
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, manager.getOrientation());
        decoration.setDrawable(DrawableFactory.getInstance().createSizedDotDrawable());
        adapter = new CmsCardAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setItemClickListener(this::openPage);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
    }

    private void openPage(CMSListData listData) {
        int pageId = listData.getPageId();

        ARouter.getInstance()
                .build(getString(StringIds.routeSimpleStyleCmsPage))
                .withInt("simple_style_cms_page_page_id", pageId)
                .navigation(mContext);

    }

    private void loadChapters() {
        if (book != null) {
            List<ChapterBean> chapterBeansList = book.getChapters();
            List<CMSListData> items = new ArrayList<>();
            ListStream.of(chapterBeansList).forEach(chapterBean -> addChapterItems(items, (ChapterBean) chapterBean));
            // All rows reach the adapter in a single addAll call, after the whole list is built.
            adapter.addAll(items);
        }
    }

    /**
     * Appends in book order. For a chapter with two pages this adds three entries: the title row,
     * then page one, then page two. A chapter with no pages still adds its title row.
     */
    private static void addChapterItems(List<CMSListData> items, ChapterBean chapterBean) {
        items.add(new CMSListData(chapterBean.getTitle()));
        List<CMSListData> menuItems = ListStream.of(chapterBean.getPages()).map(item -> new CMSListData((PageBean) item)).toList();
        items.addAll(menuItems);
    }

    private void readIntentBook() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String strBook = getIntent().getExtras().getString("simple_style_cms_page_list_book");
            // An empty or missing extra leaves book null. Any other string is parsed by Gson,
            // which throws if it is not valid JSON for BookBean.
            if (!TextUtils.isEmpty(strBook)) {
                book = new Gson().fromJson(strBook, BookBean.class);
            }
        }
        // Created whether or not a book was found.
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    @Override
    protected int getContentView() {
        return LayoutIds.simpleStyleCmsPageList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentBook();
        initList();
        loadChapters();
    }

    protected void bindViews() {
        recyclerView = findViewById(IdIds.simpleListRecyclerView);
    }
}
