/*
 * Handles taps in the chapter search drawer by scrolling the owning list activity to the tapped
 * chapter. onItemClick picks the first chapter in activity.book whose title equals the item's
 * title (TextUtils.equals, so two null titles also match). It takes that chapter's first page id
 * and scrolls activity.recyclerView to the first entry in activity.items with that id. The cancel,
 * OK and view-mode callbacks do nothing.
 */
package com.ixvovo.mmrmcms;

import com.annimon.stream.IntPair;
import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

class SearchClickHandler implements SearchDrawer.SearchDrawerButtonClickListener {

    /**
     * The activity's package-private book, items and recyclerView are read on each tap, so they
     * must be set before a search item can be tapped.
     */
    final StandardStyleCMSPageListActivity activity;

    SearchClickHandler(StandardStyleCMSPageListActivity activity) {
        this.activity = activity;
    }

    private static boolean matchesChapterTitle(SearchItemBean bean, ChapterBean chapter) {
        return TextUtils.equals(bean.getTitle(), chapter.getTitle());
    }

    private static boolean matchesPageId(int pageId, int index, CMSListData item) {
        return item.getPageId() == pageId;
    }

    private void scrollToPosition(IntPair positionAndItem) {
        int position = positionAndItem.getFirst();
        activity.recyclerView.scrollToPosition(position);
    }

    private void scrollToChapter(ChapterBean chapter) {
        // A matching chapter with no pages leaves the list where it is.
        if (!chapter.getPages().isEmpty()) {
            int pageId = ((PageBean) chapter.getPages().get(0)).getPage_id();

            ListStream.of(activity.items)
                    .findIndexed((index, item) -> matchesPageId(pageId, index, (CMSListData) item))
                    .ifPresent(positionAndItem -> scrollToPosition((IntPair) positionAndItem));
        }
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onItemClick(SearchItemBean item) {
        ListStream.of(activity.book.getChapters()).filter(chapter -> matchesChapterTitle(item, (ChapterBean) chapter)).findFirst().ifPresent(chapter -> scrollToChapter((ChapterBean) chapter));
    }

    @Override
    public void onOkClick(String inputText) {

    }

    @Override
    public void onViewModeChange(int mode) {

    }
}
