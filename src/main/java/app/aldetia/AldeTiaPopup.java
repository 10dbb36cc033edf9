/*
 * Builds a popup that lists point entries, one form row per entry. The constructor styles the form
 * and container from PopupStyle and sets the title text and colour from AppConfigManager keys.
 * setItems and setExtraText only store values, and build reads them when it is called, so call the
 * setters first. The base class gets the layouts from the three overridden id getters.
 */
package app.aldetia;

import stream.ListStream;

import config.AppConfigManager;

import app.ui.form.DividerField;

import com.ixvovo.mmrmcouponactivity.formitem.CouponItemViewB;

import style.PopupStyle;

import form.FormAdapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmcouponactivity.DimenResourceIds;
import com.ixvovo.mmrmcouponactivity.ViewResourceIds;
import com.ixvovo.mmrmcouponactivity.LayoutResourceIds;
import com.ixvovo.mmrmcouponactivity.model.local.AldeTiaDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

public class AldeTiaPopup extends PointPopupRootView {
    /**
     * Raw list; build casts each element, so its content type is not checked until then.
     */
    private List items = new ArrayList<>();
    /**
     * Shown as the title of every row; starts empty rather than null.
     */
    private String extraText = "";
    /**
     * Java runs these initialisers right after super(context) returns, so the root layout must
     * already contain these views; the constructor body uses them without a null check.
     */
    private FormView formView = (FormView) this.getRootLayout().findViewById(ViewResourceIds.formView);
    private RelativeLayout containerLayout = (RelativeLayout) this.getRootLayout().findViewById(ViewResourceIds.containerLayout);
    private TextView titleView = (TextView) this.getRootLayout().findViewById(ViewResourceIds.titleText);

    public AldeTiaPopup(Context context) {
        super(context);
        formView.setBackground(PopupStyle.getInstance().getFormBackground());
        containerLayout.setBackground(PopupStyle.getInstance().getContainerBackground());
        // The title colour comes from a different config key than the row colours used in
        // bindItem.
        titleView.setText(AppConfigManager.getInstance().getString("currentpoint_title"));

        titleView.setTextColor(AppConfigManager.getInstance().getColor("common_popup_check_header_text"));
    }

    // Adds one row for the point, followed by a spacer of the given height.
    private void bindItem(FormAdapter formAdapter, int paddingDefault, AldeTiaDataBean aldeTiaDataBean) {
        // Value and title share one colour key and detail uses the emphasize key; value and detail
        // come from the bean, while the title is the shared extraText.
        formAdapter.addField(new CouponItemViewB(getContext())
                .setValueColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setTitleColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setDetailColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorResId("common_popup_check_content_foreground_emphasize_text")))
                .setValueText(aldeTiaDataBean.getPointName())
                .setDetailText(aldeTiaDataBean.getPointText())
                .setTitleText(extraText)
        );
        // A spacer follows every row, the last included, so n items give 2n fields.
        formAdapter.addField(new DividerField(getContext()).setSpacerHeight(paddingDefault));
    }

    /**
     * A new adapter is made on each call, so calling build again replaces the rows instead of
     * appending; for two items the form gets row, spacer, row, spacer.
     */
    public AldeTiaPopup build() {
        // Converted once to whole pixels and reused for every spacer.
        int paddingDefault = getContext().getResources().getDimensionPixelSize(DimenResourceIds.paddingDefault);
        FormAdapter formAdapter = new FormAdapter();
        // Each element must be a AldeTiaDataBean, or the cast throws ClassCastException.
        ListStream.of(items).forEach(item -> bindItem(formAdapter, paddingDefault, (AldeTiaDataBean) item));
        // With an empty list the form still gets an adapter, one with no fields.
        formView.setAdapter(formAdapter);
        return this;
    }

    public AldeTiaPopup setItems(List items) {
        // Stores the caller's list itself, so edits to it before build are picked up.
        this.items = items;
        return this;
    }

    public AldeTiaPopup setExtraText(String extraText) {
        this.extraText = extraText;
        return this;
    }


    @Override public int getContentLayoutId() {
        return LayoutResourceIds.aldeTiaContent;
    }

    @Override public int getFooterLayoutId() {
        // Android never uses 0 as a resource id, so this names no footer layout.
        return 0;
    }

    @Override public int getHeaderLayoutId() {
        return LayoutResourceIds.aldeTiaHeader;
    }
}
