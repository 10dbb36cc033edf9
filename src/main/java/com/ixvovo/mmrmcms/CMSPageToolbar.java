/*
 * Shows a page bar with previous and next image buttons pinned to the left and right edges and a
 * centered text filling the space between them. setCMSBook flattens the pages of every chapter, in
 * chapter order, into one list. setCurrentPage then stores the page's id and its position in that
 * list, fills the center text, and hides whichever arrow would step past an end. Arrow taps do not
 * move the bar themselves: they report the neighbouring page's id and position to the
 * PageControlListener, and the stored position changes only when a setCurrentPage method is
 * called.
 */
package com.ixvovo.mmrmcms;

import stream.IntRangeStream;
import stream.ListStream;

import config.AppConfigManager;

import app.cms.DimenIds;
import app.cms.IdIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

public class CMSPageToolbar extends RelativeLayout {
  private ImageView previousPageButton;
  private ImageView nextPageButton;
  private TextView centerText;
  private PageControlListener pageControlListener;
  /**
   * Holds PageBean items from all chapters in order. It is never cleared, so each setCMSBook call
   * appends to what is already there.
   */
  private List pages;
  private int currentPageId;
  /**
   * Zero-based index into pages. It is -1 when the current page id is not found in the list.
   */
  private int currentPageNumber;

  public CMSPageToolbar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    pages = new ArrayList();
    initViews();
  }

  // Matches by list position; the page itself is not inspected.
  private static boolean isPageNumberMatch(int number, int index, PageBean bean) {
    return index == number;
  }

  private static boolean isPageIdMatch(int id, PageBean bean) {
    return bean.getPage_id() == id;
  }

  /**
   * Used by setCurrentPage to find the index whose page id equals currentPageId.
   */
  private boolean isCurrentPageAt(int index) {
    return ((PageBean)pages.get(index)).getPage_id() == currentPageId;
  }

  private void initViews() {
    // -2 is WRAP_CONTENT; rule 9 is ALIGN_PARENT_LEFT and rule 15 is CENTER_VERTICAL, so the
    // previous arrow sits at the left edge, vertically centered.
    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
    layoutParams1.addRule(9);
    layoutParams1.addRule(15);
    previousPageButton = new ImageView(getContext());
    previousPageButton.setId(IdIds.previousPageButton);
    previousPageButton.setLayoutParams(layoutParams1);
    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
    // Rule 11 is ALIGN_PARENT_RIGHT, which pins the next arrow to the right edge.
    layoutParams2.addRule(11);
    layoutParams2.addRule(15);
    nextPageButton = new ImageView(getContext());
    nextPageButton.setId(IdIds.nextPageButton);
    nextPageButton.setLayoutParams(layoutParams2);
    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -2);
    // -1 is MATCH_PARENT; rules 1 (RIGHT_OF) and 0 (LEFT_OF) stretch the text between the two
    // arrows. These rules depend on the arrow ids set above.
    layoutParams3.addRule(1, previousPageButton.getId());
    layoutParams3.addRule(0, nextPageButton.getId());
    layoutParams3.addRule(15);
    int padding = getResources().getDimensionPixelSize(DimenIds.contentPadding);
    centerText = new TextView(getContext());
    // 17 is Gravity.CENTER, which centers the text both ways inside the stretched view.
    centerText.setGravity(17);
    centerText.setId(IdIds.centerText);
    centerText.setLayoutParams(layoutParams3);
    centerText.setPadding(0, padding, 0, padding);
    addView(previousPageButton);
    addView(nextPageButton);
    addView(centerText);
    previousPageButton.setOnClickListener(this::onPreviousClick);
    nextPageButton.setOnClickListener(this::onNextClick);
  }

  private void onCenterTextClick(PageBean bean, View view) {
    if (pageControlListener != null) {
      pageControlListener.onLinkBlockClicked(bean.getBottom_link_block());
    }
  }

  private void onNextClick(View view) {
    // On the last page the tap is ignored and no event is sent.
    if (currentPageNumber == pages.size() - 1) {
      return;
    }

    // Example: at index 2 of 5 pages, the listener gets the id of pages[2 + 1] and the number 3.
    // currentPageNumber itself stays 2.
    int nextPageNumber = currentPageNumber + 1;
    int nextPageId = ((PageBean)pages.get(nextPageNumber)).getPage_id();

    if (pageControlListener != null) {
      pageControlListener.onPageChanged(nextPageId, nextPageNumber);
    }
  }

  private void onPreviousClick(View view) {
    // On the first page the tap is ignored and no event is sent.
    if (currentPageNumber == 0) {
      return;
    }

    int previousPageNumber = currentPageNumber - 1;
    int previousPageId = ((PageBean)pages.get(previousPageNumber)).getPage_id();

    if (pageControlListener != null) {
      pageControlListener.onPageChanged(previousPageId, previousPageNumber);
    }
  }

  private void addChapterPages(ChapterBean chapterBean) {
    pages.addAll(chapterBean.getPages());
  }

  public TextView getCenterText() {
    return this.centerText;
  }

  public int getCurrentPageId() {
    return currentPageId;
  }

  public int getCurrentPageNumber() {
    return currentPageNumber;
  }

  public ImageView getNextPageButton() {
    return this.nextPageButton;
  }

  public ImageView getPreviousPageButton() {
    return this.previousPageButton;
  }

  public void setCMSBook(BookBean book) {
    int pagesSizeBeforeAdding = pages.size();
    // Appends each chapter's pages to the end of the list, keeping any pages already there.
    ListStream.of(book.getChapters()).forEach(chapter -> addChapterPages((ChapterBean) chapter));

    if (!pages.isEmpty() && pagesSizeBeforeAdding == 1) {
      previousPageButton.setVisibility(View.INVISIBLE);
      nextPageButton.setVisibility(View.INVISIBLE);
    }
  }

  public void setCenterTextTextColor(int colorId) {
    centerText.setTextColor(colorId);
  }

  public void setCenterTextTextSize(int dimenId) {
    // A zero id means no dimension resource, so the current size is kept. Using pixel units stops
    // the resource size from being scaled a second time.
    if (dimenId != 0) {
      centerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenId));
    }
  }

  public void setCurrentPage(PageBean page) {
    currentPageId = page.getPage_id();
    // Linear scan for the first index with a matching id. If the page is not in the list, for
    // example before setCMSBook, the result is -1.
    currentPageNumber = IntRangeStream.range(0, pages.size())
      .filter(this::isCurrentPageAt)
      .findFirst()
      .orElse(-1);

    // A non-empty bottom link block title replaces the page counter. The text is clickable only
    // when that block has links, and the click listener is cleared otherwise so a previous page's
    // handler does not stay attached.
    if (!TextUtils.isEmpty(page.getBottom_link_block().getTitle())) {
      centerText.setText(page.getBottom_link_block().getTitle());
      if (!page.getBottom_link_block().getLinks().isEmpty()) {
        centerText.setOnClickListener(v -> onCenterTextClick(page, v));
      } else {
        centerText.setOnClickListener(null);
      }
    } else {
      // Formats the counter with a one-based position and the total. Example: index 2 of 5 pages
      // passes 3 and 5.
      centerText.setText(
          getContext().getString(
              AppConfigManager.getInstance().getStringId("cmspagetoolbar_pagenumber"),
              currentPageNumber + 1,
              pages.size()));
      centerText.setOnClickListener(null);
    }

    // The next arrow is hidden on the last page and shown again on any other page.
    if (currentPageNumber == pages.size() - 1) {
      nextPageButton.setVisibility(View.INVISIBLE);
    } else {
      nextPageButton.setVisibility(View.VISIBLE);
    }

    // The previous arrow is hidden on the first page and shown again on any other page.
    if (currentPageNumber == 0) {
      previousPageButton.setVisibility(View.INVISIBLE);
    } else {
      previousPageButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Selects the first page with this id. If no page has that id, nothing changes.
   */
  public void setCurrentPage(int id) {
    ListStream.of(pages)
      .filter(
          page -> isPageIdMatch(id, (PageBean) page))
      .findFirst()
      .ifPresent(presentPage -> setCurrentPage((PageBean) presentPage));
  }

  /**
   * Selects by list position. A number outside 0 to size-1 matches no page and changes nothing.
   */
  public void setCurrentPageNumber(int number) {
    ListStream.of(pages)
      .filterIndexed((index, page) -> isPageNumberMatch(number, index, (PageBean) page))
      .findFirst()
      .ifPresent(presentPage -> setCurrentPage((PageBean) presentPage));
  }

  public void setNextPageButtonImage(int imageId) {
    // A zero id is ignored, so the current image stays.
    if (imageId != 0) {
      nextPageButton.setImageResource(imageId);
    }
  }

  public void setPageControlListener(PageControlListener listener) {
    pageControlListener = listener;
  }

  public void setPreviousPageButtonImage(int imageId) {
    // A zero id is ignored, so the current image stays.
    if (imageId != 0) {
      previousPageButton.setImageResource(imageId);
    }
  }

  /**
   * onLinkBlockClicked receives the current page's bottom link block from a center-text tap.
   * onPageChanged receives the neighbouring page chosen by an arrow tap.
   */
  public interface PageControlListener {
    void onLinkBlockClicked(LinkBlockBean linkBlockBean);

    void onPageChanged(int pageId, int pageNumber);
  }
}
