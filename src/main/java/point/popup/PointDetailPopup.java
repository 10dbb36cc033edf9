/*
 * Builds a popup with a title, a subtitle and a single key-value block shown in a FormView. The
 * constructor looks up the views, applies themed backgrounds and header text colours, and creates
 * the KeyValueView inside a one-item adapter. Callers then chain setTitle, setSubtitle and
 * addKeyValues. show() builds the collected key values before handing off to the base popup's
 * show.
 */
package point.popup;

import config.AppConfigManager;

import form.FormAdapter;

import theme.ThemeDrawables;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.wmaformview.FormView;

import java.util.List;

public class PointDetailPopup extends PointPopupRootView {
    
    private TextView titleView;
    private TextView subtitleView;
    private FormView formView;
    private KeyValueView keyValueView;
    private RelativeLayout container;
    
    /**
     * findViews must run first, because both initView and setupList dereference the fields it
     * assigns. setupList creates the keyValueView that addKeyValues and show use.
     */
    public PointDetailPopup(Context context) {
        super(context);
        findViews();
        initView();
        setupList();
    }

    protected void findViews() {
        container = (RelativeLayout)getRootLayout().findViewById(ViewIds.headerContainer);
        titleView = (TextView) getRootLayout().findViewById(ViewIds.titleId);
        subtitleView = (TextView) getRootLayout().findViewById(ViewIds.subtitleId);
        formView = (FormView) getRootLayout().findViewById(ViewIds.formViewId);
    }

    /**
     * Key, separator and value all use the same configured secondary text colour and the small
     * text size. The separator is the configured colon string, and the adapter holds only this one
     * view.
     */
    private void setupList() {
        FormAdapter adapter = new FormAdapter();
        keyValueView = new KeyValueView(getContext())
                .setKeyTextColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setKeyTextSize(DimenIds.dimenTextSizeSmall)
                .setSeparator(AppConfigManager.getInstance().getStringResId("g_colon"))
                .setSeparatorTextColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setSeparatorTextSize(DimenIds.dimenTextSizeSmall)
                .setValueTextColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setValueTextSize(DimenIds.dimenTextSizeSmall);

        adapter.addItem(keyValueView);
        formView.setAdapter(adapter);
    }
    
    /**
     * Unlike ExpiringPointPopup, the text goes straight to the view, so this can be called any
     * time after construction.
     */
    public PointDetailPopup setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PointDetailPopup setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }

    /**
     * Passes the list through Utility.filterEmptyValueMeta before handing it to the key-value
     * view. Call this before show(), because show() is where build() runs.
     */
    public PointDetailPopup addKeyValues(List keyValues) {
        keyValueView.addKeyValueDataList(Utility.filterEmptyValueMeta(keyValues));
        return this;
    }

    @Override public int getHeaderLayoutId() {
        return LayoutIds.layoutDetailHeader;
    }

    @Override public int getContentLayoutId() {
        return LayoutIds.layoutDetailContent;
    }

    /**
     * Returns 0 in place of a footer layout id, unlike the header and content methods.
     */
    @Override public int getFooterLayoutId() {
        return 0;
    }

    private void initView() {
        formView.setBackground(ThemeDrawables.getInstance().getDetailContentBackground());
        container.setBackground(ThemeDrawables.getInstance().getDetailHeaderBackground());
        titleView.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_header_text"));
        subtitleView.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_header_text")); 
    }

    /**
     * build() runs before the base show, so the key-value view is assembled from every list added
     * up to this point.
     */
    @Override public void show() {
        keyValueView.build();
        super.show();
    }
}
