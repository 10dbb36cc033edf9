/*
 * Builds a popup that lists point amounts by due date and then shows the remaining points in a
 * final row. The constructor looks up the header, list and total views and applies themed
 * backgrounds and configured colours. Callers then chain setItems, setSummaryText, setUnit and
 * setTotalPoints, which only store values. After that they call bindData, which writes the stored
 * values into the views and builds a FormAdapter. The adapter holds a header row, one row and one
 * divider per item, and an optional remaining-points row. While adding item rows, the popup sums
 * the parsed item amounts into usedPoints and subtracts that sum from the total.
 */
package point.popup;

import stream.ListStream;

import config.AppConfigManager;

import form.FormAdapter;

import rows.ExpiringItemView;
import rows.OtherItemView;

import theme.ThemeDrawables;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.form.DividerField;
import app.ui.form.TextField;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.wmaformview.FormView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpiringPointPopup extends PointPopupRootView {
    
    private TextView titleView;
    private TextView totalView;
    private TextView valueView;
    private TextView totalLabel;
    private TextView totalPointsView;
    private TextView totalUnitView;
    private RelativeLayout headerLayout;
    private RelativeLayout totalLayout;

    private FormView listView;

    /**
     * Each element must be a PointDueToExpireBean, because bindData casts every element to that
     * type. A null list makes bindData throw when it reads items.size().
     */
    private List items = new ArrayList();

    /**
     * Holds digits with optional comma separators. An empty value makes bindData skip the
     * remaining-points row.
     */
    private String totalPoints = "";
    private String summaryText = "";

    /**
     * Stays empty until setUnit is called with a non-zero resource id. It is shown next to the
     * total and on every row.
     */
    private String unit = "";
    /**
     * Sum of listed amounts. It grows with every addExpiringItem call and is reset by bindData.
     */
    private int usedPoints = 0;
    /**
     * Groups thousands with commas, so 1000 is shown as "1,000".
     */
    private DecimalFormat pointFormat = new DecimalFormat("#,###");


    /**
     * findViews must run before initView, because initView dereferences every view field that
     * findViews assigns.
     */
    public ExpiringPointPopup(Context context) {
        super(context);
        findViews();
        initView();
    }

    /**
     * Looks up each view under getRootLayout(). The view found with subtitleId becomes totalView,
     * which bindData fills with summaryText.
     */
    protected void findViews() {
        totalView = (TextView) getRootLayout().findViewById(ViewIds.subtitleId);
        valueView = (TextView) getRootLayout().findViewById(ViewIds.valueId);
        listView = (FormView) getRootLayout().findViewById(ViewIds.listViewId);
        headerLayout = (RelativeLayout) getRootLayout().findViewById(ViewIds.headerLayoutId);
        titleView = (TextView) getRootLayout().findViewById(ViewIds.titleId);
        totalLayout = (RelativeLayout) getRootLayout().findViewById(ViewIds.totalLayoutId);
        totalLabel = (TextView) getRootLayout().findViewById(ViewIds.totalLabelId);
        totalPointsView = (TextView) getRootLayout().findViewById(ViewIds.totalPointsId);
        totalUnitView = (TextView) getRootLayout().findViewById(ViewIds.totalUnitId);
    }

    /**
     * Only stores the list. Nothing is drawn until bindData runs, so every setter must be called
     * before bindData.
     */
    public ExpiringPointPopup setItems(List items) {
        this.items = items;
        return this;
    }

    public ExpiringPointPopup setSummaryText(String summaryText) {
        this.summaryText = summaryText;
        return this;
    }

    @Override
    public int getHeaderLayoutId() {
        return LayoutIds.layoutExpiringHeader;
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.layoutExpiringContent;
    }

    @Override
    public int getFooterLayoutId() {
        return LayoutIds.layoutExpiringFooter;
    }

    /**
     * A res of 0 keeps the current unit, which is "" by default. Any other id is resolved to a
     * string through the context.
     */
    public ExpiringPointPopup setUnit(int res) {
        if (res!=0) {
            this.unit = getContext().getString(res);
        }
        return this;
    }
    /**
     * Applies theme drawables and configured colours, and sets the title and total label from
     * configured string ids. Texts that depend on the data are left for bindData.
     */
    private void initView() {
        
        
        headerLayout.setBackground(ThemeDrawables.getInstance().getExpiringHeaderBackground());
        titleView.setText(AppConfigManager.getInstance().getStringResId("expiringpoint_title"));
        titleView.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_header_text"));
        
        valueView.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_header_text"));
        totalView.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_header_text"));
        
        listView.setBackground(ThemeDrawables.getInstance().getExpiringContentBackground());
        totalLayout.setBackground(ThemeDrawables.getInstance().getExpiringFooterBackground());
        totalLabel.setText(AppConfigManager.getInstance().getStringResId("expiringpoint_total"));
        totalLabel.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        totalUnitView.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        totalPointsView.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
    }

    public ExpiringPointPopup setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
        return this;
    }

    /**
     * Call this after the setters. It fills the text views and rebuilds the list adapter from the
     * current items.
     */
    public ExpiringPointPopup bindData() {
        totalView.setText(summaryText);
        totalPointsView.setText(totalPoints);
        valueView.setText(unit);
        totalUnitView.setText(unit);
        // The date pattern comes from a configured string resource. A pattern that
        // SimpleDateFormat rejects throws IllegalArgumentException here.
        SimpleDateFormat format = new SimpleDateFormat(getContext().getString(AppConfigManager.getInstance().getStringResId("expiringpoint_datetimeformat")));
        int spacing = getContext().getResources().getDimensionPixelSize(DimenIds.dimenRowSpacing);
        int headerHeight = getContext().getResources().getDimensionPixelSize(DimenIds.dimenHeaderHeight);

        FormAdapter adapter = new FormAdapter();

        // The header title is formatted with the item count, so three items pass 3 into the
        // configured format string.
        TextField headerItem = new TextField(getContext())
                .setPaddingAll(0)
                .setTitleText(getContext().getString(AppConfigManager.getInstance().getStringResId("expiringpoint_recent"), items.size()))
                .setTextColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_popup_check_content_foreground_main_text")))
                .setTextSize(DimenIds.dimenTextSizeSmall);

        adapter.addItem(headerItem);
        adapter.addItem(new DividerField(getContext()).setHeight(spacing));

        // Resetting the sum here keeps amounts from being counted twice when bindData is called
        // more than once.
        usedPoints = 0;
        // Each element is cast to PointDueToExpireBean. Any other element type throws
        // ClassCastException.
        ListStream.of(items).forEach(listItem -> {
            addExpiringItem(format, adapter, headerHeight, (PointDueToExpireBean) listItem);
        });

        if (!totalPoints.isEmpty()) {
            adapter.addItem(new DividerField(getContext()).setHeight(headerHeight));
            // Only commas are stripped before parsing, so "1,500" becomes 1500. Spaces, decimals
            // or other separators throw NumberFormatException.
            int total = Integer.parseInt(totalPoints.replace(",",""));
            // remaining points not covered by the listed expiring entries
            OtherItemView otherItem = new OtherItemView(getContext())
                    .setLabel(getContext().getString(AppConfigManager.getInstance().getStringResId("expiringpoint_other")))
                    .setValue(pointFormat.format((double) (total - usedPoints)))
                    .setUnit(unit);
            // For example, with a total of "1,500" and item amounts "300" and "200", usedPoints is
            // 500 and this row shows "1,000". If the item amounts add up to more than the total,
            // the row shows a negative value such as "-200".
            adapter.addItem(otherItem);
        }
        // The adapter is set only after every row has been added.
        listView.setAdapter(adapter);
        return this;
    }

    /**
     * The row label fills the configured due-date template with the display date taken from the
     * bean's datetime. The value is shown as given, commas included, while the sum uses the parsed
     * number.
     */
    private void addExpiringItem(SimpleDateFormat format, FormAdapter adapter, int headerHeight, PointDueToExpireBean listItem) {
        String expiringDate = getContext().getString(AppConfigManager.getInstance().getStringResId("expiringpoint_duedate"),
                Utility.getDisplayDateFromResponse(getContext(), listItem.getDatetime(), format));
        ExpiringItemView expiringItemView = new ExpiringItemView(getContext())
                .setLabel(expiringDate)
                .setValue(listItem.getAmount())
                .setUnit(unit);
        // An empty amount still gets a row but adds nothing to usedPoints. A non-empty amount must
        // parse as an integer once commas are removed.
        if (!listItem.getAmount().isEmpty()) {
            usedPoints += Integer.parseInt(listItem.getAmount().replace(",",""));
        }
        adapter.addItem(expiringItemView);
        // A divider of header height follows every item row, including the last one.
        adapter.addItem(new DividerField(getContext()).setHeight(headerHeight));
    }

}
