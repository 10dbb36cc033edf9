/*
 * Supplies the item views that a BaseSwitchView cycles through, one per AldeTiaDataBean in the
 * list given to the constructor. makeView creates a blank item by inflating the layout and styling
 * its text with a configured color and a right-hand indicator drawable; updateItem later fills a
 * view for a position with the formatted, highlighted point text and a click handler. The list is
 * kept as given, so getItemCount follows later changes to the caller's list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmcouponactivity.LayoutResourceIds;
import com.ixvovo.mmrmcouponactivity.ViewResourceIds;
import com.ixvovo.mmrmcouponactivity.model.local.AldeTiaDataBean;
import com.switcher.base.BaseSwitchView;

import java.util.List;

import app.ui.util.WebContentLoader;
import config.AppConfigManager;

/**
 * Items of the coupon list toolbar's point switcher: each shows one point as "name amount" with
 * the amount highlighted, like the toolbar's single-point view, and a tap reports the point id.
 */
public class PointSwitcherAdapter extends BaseSwitchView.AbsBaseAdapter {
    private final Context context;
    private final List<AldeTiaDataBean> data;
    private OnAldeTiaClickListener onAldeTiaClickListener;

    public PointSwitcherAdapter(Context context, List<AldeTiaDataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public View makeView(Context context) {
        // With a null root, the inflated root's layout attributes have no parent to be applied to.
        View view = LayoutInflater.from(context).inflate(LayoutResourceIds.resultActivityLayout, null, false);
        TextView pointText = view.findViewById(ViewResourceIds.pointText);
        pointText.setTextColor(AppConfigManager.getInstance().getColorValue("common_filter_bar_text_mid_entry_description"));
        pointText.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppConfigManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"), 0);
        return view;
    }

    @Override
    public void updateItem(View view, int position) {
        AldeTiaDataBean bean = data.get(position);
        TextView pointText = view.findViewById(ViewResourceIds.pointText);
        // The configured format string receives the point name then the amount, e.g. a format
        // "%1$s %2$s" with "Points" and "120" gives "Points 120".
        String text = String.format(context.getString(AppConfigManager.getInstance().getStringResId("couponactivitylist_pointunit")), bean.getPointName(), bean.getPointText());
        // The amount inside the formatted text is drawn in the configured emphasis color, while
        // the rest keeps the color set in makeView.
        pointText.setText(WebContentLoader.highlightText(
                ContextCompat.getColor(context, AppConfigManager.getInstance().getColorResId("common_filter_bar_text_mid_entry_emphasize")),
                bean.getPointText(), text, true));
        // The listener is read at tap time; the reported id belongs to the bean this view was last
        // updated with.
        view.setOnClickListener(v -> {
            if (onAldeTiaClickListener != null) {
                onAldeTiaClickListener.onPointClick(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnAldeTiaClickListener(OnAldeTiaClickListener listener) {
        onAldeTiaClickListener = listener;
    }

    public interface OnAldeTiaClickListener {
        void onPointClick(int pointId);
    }
}
