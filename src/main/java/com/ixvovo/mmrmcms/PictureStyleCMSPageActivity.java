/*
 * Displays one CMS page fetched by id. onCreate binds views, reads the page id from the launching
 * intent, inflates three sections (a key/value meta list, an HTML web view and a list of link
 * blocks), then requests the page. When the response arrives, a page with no meta, no content, no
 * link blocks and no bottom links shows the empty state. Otherwise each section is filled or
 * hidden, the sections are stacked into the content view, and the bottom button is set up. Link
 * taps and the bottom button hand the link or block to LinkBlockHelper, which drives the progress
 * dialog through a load listener.
 */
package com.ixvovo.mmrmcms;

import stream.ListStream;

import form.FormAdapter;

import app.ui.form.DividerField;
import app.ui.form.TextField;

import config.AppConfigManager;

import app.cms.DimenIds;
import app.cms.IdIds;
import app.cms.LayoutIds;
import app.cms.StringIds;

import ui.ViewHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.ImageContentView;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcms.formitem.CMSPageLinkItem;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import app.ui.util.WebContentLoader;

@Route(path = "/cms/PictureStyleCMSPageActivity")
public class PictureStyleCMSPageActivity extends BaseActivity {
  protected ContentView contentView;
  protected TextView bottomButton;
  private FrameLayout contentContainer;
  private RelativeLayout metaContainer;
  private RelativeLayout linkBlocksContainer;
  private FormView metaFormView;
  private FormView linkBlocksFormView;
  private WebView contentWebView;
  /**
   * Set from the latest successful response and read by every update method and by
   * openBottomLinkBlock. It stays null until then.
   */
  private PageBean pageData;
  /**
   * Stays 0 when the intent has no extras, and Bundle.getInt also returns 0 for a missing key.
   */
  private int pageId;

  @Override
  protected int getContentView() {
    return LayoutIds.pictureStyleCmsPage;
  }

  /**
   * Adds one link block to the adapter: a block spacer before every block except the first, then
   * the title, a spacer, and each link followed by a spacer. Example: two blocks of two links give
   * title, spacer, link, spacer, link, spacer, then block spacer, title, spacer, link, spacer,
   * link, spacer.
   */
  private void addLinkBlock(int horizontalPadding, FormAdapter formAdapter, int linkBlockTopSpacing,
       int titleBottomSpacing, int i, LinkBlockBean linkBlock) {
    TextField linkBlockTitleField = new TextField(mContext)
        .setPadding(horizontalPadding, 0, horizontalPadding, 0)
        .setTitleColor(ContextCompat.getColor(mContext,
            AppConfigManager.getInstance().getColorId("common_detail_content_background_second_text")))
        .setTitleSize(DimenIds.titleTextSize)
        .setTitleText(linkBlock.getTitle());

    if (i != 0) {
      formAdapter.add(new DividerField(mContext).setSpacerHeight(linkBlockTopSpacing));
    }

    formAdapter.add(linkBlockTitleField);
    formAdapter.add(new DividerField(mContext).setSpacerHeight(titleBottomSpacing));
    ListStream.of(linkBlock.getLinks())
        .forEach(link -> addLinkItem(formAdapter, titleBottomSpacing, (LinkBean) link));
  }

  private void addLinkItem(FormAdapter formAdapter, int titleBottomSpacing, LinkBean link) {
    ImageContentView linkItem = new CMSPageLinkItem(mContext)
        .setTitleText(link.getTitle())
        .setTitleTextColor(ContextCompat.getColor(mContext,
            AppConfigManager.getInstance().getColorId("common_list_main_text")))
        .setSubtitleTextColor(ContextCompat.getColor(mContext,
            AppConfigManager.getInstance().getColorId("common_list_second_text")))
        .setSubtitleText(link.getSub_title())
        .setImageUrl(link.getFeature_image().getUrl());

    // The click is attached to the item's whole root layout, not only its image or text.
    linkItem.getRootLayout().setOnClickListener(v -> onLinkClick(link, v));
    formAdapter.add(linkItem);
    formAdapter.add(new DividerField(mContext).setSpacerHeight(titleBottomSpacing));
  }

  private void onBottomButtonClick(View view) {
    openBottomLinkBlock();
  }

  private void onLinkClick(LinkBean link, View view) {
    // LinkBlockLoadAdapter shows and dismisses this activity's progress dialog while the link
    // loads.
    LinkBlockHelper.linkBlock(mContext, link, new LinkBlockLoadAdapter(this));
  }

  /**
   * The page counts as empty only when all four parts are empty. If any one has content, the
   * normal layout is built.
   */
  private boolean isPageEmpty(CMSBookPageResponse response) {
    PageBean page = response.getData();
    return page.getMeta().isEmpty()
      && TextUtils.isEmpty(page.getContent())
      && page.getLink_blocks().isEmpty()
      && page.getBottom_link_block().getLinks().isEmpty();
  }

  private void readPageIdFromIntent() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      pageId = getIntent().getExtras().getInt("picture_style_cms_page_page_id");
    }
  }

  private void requestPage() {
    CMSBookPageBody.Params params = new CMSBookPageBody.Params();
    params.setPage_id(pageId);

    CMSBookPageBody body = new CMSBookPageBody(params);
    // The dialog opened here is closed in onRequestDone, which runs for both success and failure.
    showProgressDialog();
    CMSAPI.getInstance().cmsBookPage(body,
        new ApiSubscriber(mContext, responseCallback));
  }

  private void setupViews() {
    setNavTitleText(AppConfigManager.getInstance().getStringId("picstylecmspage_title"));
    setEmptyViewContent(AppConfigManager.getInstance().getDrawableId("img_edm_empty_n_n"),
        getString(AppConfigManager.getInstance().getStringId("picstylecmspage_empty")));
    ViewHelper.applyButtonStyle(bottomButton);
    bottomButton.setOnClickListener(this::onBottomButtonClick);

    // Inflating against contentView with attachToRoot false gives proper layout params without
    // adding the view. updateContentViews adds the sections later.
    metaContainer = (RelativeLayout) LayoutInflater.from(mContext)
        .inflate(LayoutIds.metaSection, contentView, false);
    metaFormView = metaContainer.findViewById(IdIds.metaFormView);

    contentContainer = (FrameLayout) LayoutInflater.from(mContext)
        .inflate(LayoutIds.htmlSection, contentView, false);
    contentWebView = contentContainer.findViewById(IdIds.contentWebView);
    contentContainer.setBackgroundColor(AppConfigManager.getInstance().getColor("html_background"));

    linkBlocksContainer = (RelativeLayout) LayoutInflater.from(mContext)
        .inflate(LayoutIds.linkBlocksSection, contentView, false);
    linkBlocksFormView = linkBlocksContainer.findViewById(IdIds.linkBlocksFormView);
  }

  private void updateBottomButton() {
    // With no bottom links the button is removed from layout. Otherwise it shows the block's
    // title.
    if (pageData.getBottom_link_block().getLinks().isEmpty()) {
      bottomButton.setVisibility(View.GONE);
    } else {
      bottomButton.setText(pageData.getBottom_link_block().getTitle());
    }
  }

  private void updateContent() {
    // Empty content hides the HTML section; otherwise the section is made visible and the HTML is
    // loaded into the web view.
    if (TextUtils.isEmpty(pageData.getContent())) {
      contentContainer.setVisibility(View.GONE);
    } else {
      contentContainer.setVisibility(View.VISIBLE);
      WebContentLoader.loadHtml(mContext, contentWebView, pageData.getContent());
    }
  }

  private void updateContentViews() {
    // List order is the on-screen order: meta, HTML content, then link blocks. The view is cleared
    // before the list is set and built.
    List<ContentViewBean> viewList = new ArrayList<>();
    viewList.add(new ContentViewBean(metaContainer, 101));
    viewList.add(new ContentViewBean(contentContainer, 102));
    viewList.add(new ContentViewBean(linkBlocksContainer, 101));

    contentView.clear();
    contentView.setContentViewList(viewList);
    contentView.build();
  }

  private void updateLinkBlocks() {
    // Reads each spacing dimension once and passes it to every block. itemSpacing goes into the
    // titleBottomSpacing parameter and blockSpacing into linkBlockTopSpacing.
    if (!pageData.getLink_blocks().isEmpty()) {
      int linkItemSpacing = getResources().getDimensionPixelSize(DimenIds.itemSpacing);
      int linkBlockSpacing = getResources().getDimensionPixelSize(DimenIds.blockSpacing);
      int horizontalPadding = getResources().getDimensionPixelSize(DimenIds.contentPadding);

      FormAdapter linkBlocksAdapter = new FormAdapter();
      ListStream.of(pageData.getLink_blocks())
          .forEachIndexed((i, linkBlock) -> addLinkBlock(horizontalPadding,
              linkBlocksAdapter,
              linkBlockSpacing,
              linkItemSpacing,
              i,
              (LinkBlockBean) linkBlock));
      linkBlocksFormView.setAdapter(linkBlocksAdapter);

    } else {
      // With no link blocks the whole section is hidden, and its form view keeps no adapter.
      linkBlocksContainer.setVisibility(View.GONE);
    }
  }

  private void updateMeta() {
    // With no meta entries the section is hidden. Otherwise all entries go into a single
    // KeyValueView that uses the colon string as its separator.
    if (pageData.getMeta().isEmpty()) {
      metaContainer.setVisibility(View.GONE);
    } else {
      KeyValueView keyValueView = new KeyValueView(mContext)
          .setKeyValueTextSize(DimenIds.keyValueTextSize)
          .setKeyValueTextColor(ContextCompat.getColor(mContext,
              AppConfigManager.getInstance().getColorId("common_detail_content_background_second_text")))
          .setSeparator(AppConfigManager.getInstance().getStringId("g_colon"))
          .addKeyValueDataList(pageData.getMeta())
          .build();

      FormAdapter metaAdapter = new FormAdapter();
      metaAdapter.add(keyValueView);
      metaFormView.setAdapter(metaAdapter);
    }
  }

  private RequestCallback responseCallback = new RequestCallback() {
    public void handlePageResponse(CMSBookPageResponse response) {
      // Stored before the empty check because every update method below reads pageData.
      pageData = response.getData();

      if (isPageEmpty(response)) {
        // On an empty page none of the sections are filled or stacked into the content view.
        setEmptyStatus(true);
      } else {
        updateMeta();
        updateContent();
        updateLinkBlocks();
        updateContentViews();
        updateBottomButton();
      }
    }

    @Override
    public void onRequestDone(String requestEditionTag) {
      dismissProgressDialog();
    }

    @Override
    public void onRequestFailure(boolean isNetworkError, String errorCode, String message) {
      // After a failure pageData stays null, so openBottomLinkBlock does nothing.
      Utility.showRequestFailureDialog(mContext, isNetworkError, message);
      setErrorStatus(true);
    }

    @Override
    public void onRequestSuccess(Object response) {
      // The response object is cast to CMSBookPageResponse here, then handed to
      // handlePageResponse.
      handlePageResponse(((CMSBookPageResponse) response));
    }
  };

  /**
   * Must run before setupViews, which styles bottomButton and inflates the sections against
   * contentView.
   */
  protected void bindViews() {
    contentView = findViewById(IdIds.contentView);
    bottomButton = findViewById(IdIds.bottomButton);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindViews();
    readPageIdFromIntent();
    setupViews();
    // Runs last, after the sections exist, so the response handler has containers to fill.
    requestPage();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reports the screen name on every resume, not only when the screen is first created.
    setGACurrentScreen(getString(StringIds.pictureStyleCmsPageScreenName));
  }

  public void openBottomLinkBlock() {
    // A tap before a successful response is ignored. The anonymous listener drives the progress
    // dialog the same way LinkBlockLoadAdapter does.
    if (pageData != null) {
      LinkBlockHelper.linkBlock(mContext,
          pageData.getBottom_link_block(),
          new LinkBlockHelper.LinkBlockLoadListener() {
            @Override
            public void onFinishLoad() {
              dismissProgressDialog();
            }

            @Override
            public void onStartLoad() {
              showProgressDialog();
            }
          });
    }
  }
}
