/*
 * Builds a popup that shows one achievement: an image, a themed header and body, a title, and up
 * to two key/value rows giving the mission title and the completion time. The constructor looks up
 * the child views, applies the theme and title, then creates the key/value view inside a form
 * adapter. bindAchievement fills that view, and show builds it before displaying. Text, colors and
 * formats come from resource names resolved through the config manager.
 */
package achievement.popup;

import config.AppConfigManager;
import theme.ThemeDrawables;
import form.FormAdapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import cynofen.DimenIds;
import cynofen.IdIds;
import cynofen.IntegerIds;

public class AchievementPopupView extends PointPopupRootView {

    private ImageView imageView;
    private TextView titleView;
    private KeyValueView detailView;
    private FormView formView;
    private RelativeLayout bodyBackground;
    private RelativeLayout headerBackground;

    /**
     * Order matters: findViews must run first because initView and setupAdapter dereference the
     * fields it assigns.
     */
    public AchievementPopupView(Context context) {
        super(context);
        findViews();
        initView();
        setupAdapter();
    }

    private void setupAdapter() {
        FormAdapter adapter = new FormAdapter();
        // The same dimension sets the key, separator and value sizes, and the separator comes from
        // the string resource named g_colon.
        detailView = new KeyValueView(getContext())
                .setKeyValueTextColor(androidx.core.content.ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setKeyTextSize(DimenIds.keyValueTextSize)
                .setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"))
                .setSeparatorTextSize(DimenIds.keyValueTextSize)
                .setValueTextSize(DimenIds.keyValueTextSize);

        adapter.addItem(detailView);
        formView.setAdapter(adapter);
    }

    private void initView() {
        bodyBackground.setBackground(ThemeDrawables.getInstance().getBodyBackground());
        headerBackground.setBackground(ThemeDrawables.getInstance().getHeaderBackground());

        titleView.setText(AppConfigManager.getInstance().getStringResId("missionachievement_title"));
        titleView.setTextColor(AppConfigManager.getInstance().getColorValue("common_popup_check_header_text"));
    }

    /**
     * Each id must exist under the root layout; a missing one leaves its field null, and initView
     * or setupAdapter then throws.
     */
    protected void findViews() {
        titleView = (TextView) getRootLayout().findViewById(IdIds.title);
        imageView = (ImageView) getRootLayout().findViewById(IdIds.image);
        formView = (FormView) getRootLayout().findViewById(IdIds.form);
        bodyBackground = (RelativeLayout) getRootLayout().findViewById(IdIds.bodyLayout);
        headerBackground = (RelativeLayout) getRootLayout().findViewById(IdIds.headerLayout);
    }

    /**
     * Returns this so the call can be chained before show. The completion time is parsed and
     * reformatted with a pattern taken from a resource, and the row list passes through a utility
     * filter before it is added.
     */
    public AchievementPopupView bindAchievement(MyAchievementBean achievement) {

        ImageHelper.loadImage(getContext(), imageView, achievement.getDetail_image().getUrl());

        List<KeyValueBean> meta = new ArrayList<>();

        KeyValueBean titleBean = new KeyValueBean();
        titleBean.setKey(getContext().getString(AppConfigManager.getInstance().getStringResId("missionachievement_missiontitle")));
        titleBean.setValue(achievement.getTitle());

        // SimpleDateFormat is built with the default locale; an invalid pattern in the resource
        // throws IllegalArgumentException here.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getContext().getString(AppConfigManager.getInstance().getStringResId("missionachievement_datetimeformat")));
        KeyValueBean completedDateTimeBean = new KeyValueBean();
        completedDateTimeBean.setKey(getContext().getString(AppConfigManager.getInstance().getStringResId("missionachievement_completeddatetime")));
        completedDateTimeBean.setValue(Utility.getDisplayDateFromResponse(getContext(), achievement.getComplete_datetime(), dateFormat));

        meta.add(titleBean);
        meta.add(completedDateTimeBean);

        detailView.addKeyValueDataList(Utility.filterEmptyValueMeta(meta));
        return this;
    }

    @Override
    public int getContentLayoutId() {
        return IntegerIds.popupContent;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getHeaderLayoutId() {
        return IntegerIds.popupHeader;
    }

    @Override
    public void show() {
        // The key/value rows are built just before the popup appears, so bindAchievement must be
        // called first for the data to show.
        detailView.build();
        super.show();
    }
}
