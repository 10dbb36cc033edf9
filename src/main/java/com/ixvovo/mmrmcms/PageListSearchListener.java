/*
 * Handles taps in the search drawer of the page list screen. It finds the first chapter whose
 * title equals the tapped item's title, using the same matching as the cover screen. Instead of
 * scrolling, it ends the list screen and returns that chapter's first page id, which the cover
 * screen then shows.
 */
package com.ixvovo.mmrmcms;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;

class PageListSearchListener implements SearchDrawer.SearchDrawerButtonClickListener {

    final PictureStyleCMSPageListActivity activity;

    PageListSearchListener(PictureStyleCMSPageListActivity activity) {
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
        // Only the first matching chapter counts. When no chapter matches, the list screen stays
        // open.
        ListStream.of(activity.book.getChapters())
                .filter(chapter->matchesTitle(search_item,chapter))
                .findFirst()
                .ifPresent(this::openChapter);
    }

    @Override
    public void onOkClick(String s) {

    }

    private static boolean matchesTitle(SearchItemBean search_item, ChapterBean chapter) {
        return TextUtils.equals(search_item.getTitle(), chapter.getTitle());
    }

    private void openChapter(ChapterBean chapter) {
        // A chapter with no pages returns nothing, and the list screen stays open.
        if (!chapter.getPages().isEmpty()) {
            int page_id = chapter.getPages().get(0).getPage_id();
            // Sets RESULT_OK with the page id and closes the list activity.
            activity.finishWithPage(page_id);
        }
    }
}
