/*
 * Handles taps in the search drawer of the page cover screen. A tapped item is matched to the
 * first chapter whose title equals the item's title, and the cover screen then moves its toolbar
 * and pager to that chapter's first page. The other drawer callbacks do nothing. The drawer only
 * gets items after the activity's book has loaded, so the book is set before any item can be
 * tapped.
 */
package com.ixvovo.mmrmcms;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;

class PageCoverSearchListener implements SearchDrawer.SearchDrawerButtonClickListener {
    final PictureStyleCMSPageCoverActivity activity;

    PageCoverSearchListener(PictureStyleCMSPageCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewModeChange(int i) {

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onItemClick(SearchItemBean search_item) {
        // Only the first chapter with a matching title is used, so a later chapter with the same
        // title cannot be reached from the drawer. When no chapter matches, nothing happens.
        ListStream.of(activity.book.getChapters())
                .filter(chapter->matchesTitle(search_item,chapter))
                .findFirst()
                .ifPresent(this::openChapter);
    }

    @Override
    public void onOkClick(String s) {

    }

    private static boolean matchesTitle(SearchItemBean search_item, ChapterBean chapter) {
        // TextUtils.equals treats two null titles as equal, and a null title as unequal to a
        // non-null one.
        return TextUtils.equals(search_item.getTitle(), chapter.getTitle());
    }

    private void openChapter(ChapterBean chapter) {
        // A chapter with no pages has no page id to jump to, so the tap is ignored.
        if (!chapter.getPages().isEmpty()) {
            int page_id = chapter.getPages().get(0).getPage_id();
            activity.toolbar.setCurrentPage(page_id);

            // The toolbar works by page id and the pager works by position, so the id is converted
            // here. An id that is not found maps to position 0.
            int page_index = activity.getPageIndex(page_id);
            activity.pageViewPager.setCurrentItem(page_index);
        }
    }
}
