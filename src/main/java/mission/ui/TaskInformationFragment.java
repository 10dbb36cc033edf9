/*
 * Shows a task's detail: a header image, a title with meta rows, HTML content and an optional link
 * button, built from a TaskInformationBean parsed from the fragment's JSON argument. onViewCreated
 * finds the root views, parses the argument and inflates the title and content sections. Only when
 * parsing produced data does it bind them, load the HTML and hand both sections to the
 * ContentView. The link button passes the bean's link block to LinkBlockHelper and shows the
 * progress dialog while it loads.
 */
package mission.ui;

import ui.ViewHelper;

import form.FormAdapter;

import app.ui.util.WebContentLoader;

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
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import config.AppConfigManager;

import cynofen.DimenIds;
import cynofen.IdIds;
import cynofen.IntegerIds;

@Route(path = "/mission/TaskInformationFragment")
public class TaskInformationFragment extends BaseFragment {

    private TicketImageView headerImage;
    private ContentView contentView;
    private TextView linkButton;

    /**
     * Null when the arguments hold no JSON; every binding step in onViewCreated is then skipped.
     */
    private TaskInformationBean taskInfo;
    private RelativeLayout titleLayout;
    private FormView metaForm;
    private TextView titleView;
    private FrameLayout contentLayout;
    private WebView contentWebView;

    /**
     * Reads a different key from the mission fragments; absent arguments or a null or empty string
     * leave taskInfo null.
     */
    private void parseArguments() {
        if (getArguments() != null) {
            String jsonString = getArguments().getString("task_detail_task_information");
            if (!TextUtils.isEmpty(jsonString)) {
                taskInfo = new Gson().fromJson(jsonString, TaskInformationBean.class);
            }
        }
    }

    @Override
    protected int getContentView() {
        return IntegerIds.fragmentTaskInformation;
    }

    protected void findViews() {
        headerImage = getRootView().findViewById(IdIds.taskHeaderImage);
        contentView = getRootView().findViewById(IdIds.contentView);
        linkButton = getRootView().findViewById(IdIds.taskLinkButton);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        parseArguments();
        // Inflation needs contentView from findViews as its layout parent, and it runs even
        // without data.
        initViews();
        if (taskInfo != null) {
            bindTitleAndMeta();
            onBindDone();
            loadContent();
            // Runs last, after the sections are filled and the content section has possibly been
            // hidden.
            setupContentViews();
        }
    }

    private void setupContentViews() {
        // Adds the title section first, then the content section, which is added even when
        // loadContent has set it GONE.
        List<ContentViewBean> contentViewBeans = new ArrayList<>();
        contentViewBeans.add(new ContentViewBean(titleLayout, 101));
        contentViewBeans.add(new ContentViewBean(contentLayout, 102));
        contentView.setContentViewList(contentViewBeans);
        contentView.build();
    }

    private void initViews() {
        titleLayout = (RelativeLayout) LayoutInflater.from(mContext)
            .inflate(IntegerIds.itemTaskTitle, contentView, false);
        titleView = titleLayout.findViewById(IdIds.taskTitle);
        metaForm = titleLayout.findViewById(IdIds.taskMetaForm);
        titleView.setTextColor(AppConfigManager.getInstance().getColor("common_detail_content_background_main_text"));
        contentLayout = (FrameLayout) LayoutInflater.from(mContext)
            .inflate(IntegerIds.itemTaskContent, contentView, false);
        contentWebView = contentLayout.findViewById(IdIds.taskWebView);
        contentLayout.setBackgroundColor(AppConfigManager.getInstance().getColor("html_background"));
        ViewHelper.styleButton(linkButton);
        // linkButton is set VISIBLE in bindTitleAndMeta only when the task's link block has links.
        linkButton.setOnClickListener(this::onLinkClick);
    }

    private void onLinkClick(View v) {
        openLinkBlock();
    }

    private void onBindDone() {

    }

    private void loadContent() {
        // Null or empty content hides the whole content section instead of loading HTML.
        if (!TextUtils.isEmpty(taskInfo.getContent())) {
            WebContentLoader.loadHtml(mContext, contentWebView, taskInfo.getContent());
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void bindTitleAndMeta() {
        // The button text is the link block's title; with no links, visibility is left as the
        // layout set it.
        if (!taskInfo.getLink_block().getLinks().isEmpty()) {
            linkButton.setVisibility(View.VISIBLE);
            linkButton.setText(taskInfo.getLink_block().getTitle());
        }
        ImageHelper.loadImage(mContext, headerImage.getImageView(), taskInfo.getFeature_image().getUrl());
        titleView.setText(taskInfo.getTitle());
        FormAdapter adapter = new FormAdapter();
        // Uses the background second-text color, whereas the mission meta form uses the foreground
        // one.
        adapter.addItem(new KeyValueView(mContext)
            .setKeyValueTextSize(DimenIds.keyValueTextSize)
            .setKeyValueTextColor(ContextCompat.getColor(mContext,
                AppConfigManager.getInstance().getColorId("common_detail_content_background_second_text")))
            .setSeparator(AppConfigManager.getInstance().getStringId("g_colon"))
            .addKeyValueDataList(taskInfo.getMeta())
            .build());
        metaForm.setAdapter(adapter);
    }

    /**
     * Delegates the task's link block to LinkBlockHelper, whose start and finish callbacks show
     * and dismiss the progress dialog around the load.
     */
    protected void openLinkBlock() {
        LinkBlockHelper.linkBlock(mContext, taskInfo.getLink_block(),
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
