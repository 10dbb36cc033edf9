/*
 * Lays out one row of buttons per group inside the field's root view, using a count per row taken
 * from the style. Each button is a TextView built by createButton. The click listener is read only
 * when a button is tapped, so it can be set after construction. buttons must not be null.
 */
package loginfield;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.config.BaseLocalConfig;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.R;

import java.util.List;

import app.ui.form.BaseField;

/**
 * The third-party login buttons, laid out by the section style: "full_width" one button per row,
 * "two_column" two per row, "icon" all icons in one row without titles. A tap passes the button
 * to the listener.
 */
public class ThirdPartyButtonField extends BaseField {

    public interface OnButtonClickListener {
        void onButtonClick(ButtonBean bean);
    }

    private OnButtonClickListener mListener;

    public ThirdPartyButtonField(Context context, List<ButtonBean> buttons, String style) {
        super(context);
        // The layout's root view must be a LinearLayout, or this cast throws.
        LinearLayout container = (LinearLayout) getView();
        // The style is compared by calling equals on the constants, so a null or unknown style
        // falls to 1 per row. With 4 buttons, "icon" gives 4 per row, "two_column" gives 2, and
        // any other style gives 1.
        int perRow = BaseLocalConfig.MemberThirdPartyLoginSectionStyle.ICON.equals(style) ? buttons.size()
                : BaseLocalConfig.MemberThirdPartyLoginSectionStyle.TWO_COLUMN.equals(style) ? 2 : 1;
        boolean showTitle = !BaseLocalConfig.MemberThirdPartyLoginSectionStyle.ICON.equals(style);
        LinearLayout row = null;
        for (int i = 0; i < buttons.size(); i++) {
            // A new row starts at each multiple of perRow. For "two_column" with 5 buttons, rows
            // start at 0, 2 and 4, giving 2, 2 and 1 buttons.
            if (i % Math.max(perRow, 1) == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 splits each row evenly among its own buttons, so a lone
            // last button takes the full row width.
            row.addView(createButton(context, buttons.get(i), showTitle),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private View createButton(Context context, ButtonBean bean, boolean showTitle) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.login_button_padding);
        button.setPadding(padding, padding, padding, padding);
        int icon = bean.getImage().getNormalResId(context);
        // The icon sits left of the text; 0 leaves the other three sides without a drawable.
        button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        String title = bean.getTitle(context);
        if (showTitle && !TextUtils.isEmpty(title)) {
            button.setText(title);
        }
        // A text color is set only when the color has a name or a hex value; otherwise the
        // TextView keeps its default color.
        if (!TextUtils.isEmpty(bean.getTitle_color().getName()) || !TextUtils.isEmpty(bean.getTitle_color().getHex())) {
            button.setTextColor(bean.getTitle_color().getColor(context));
        }
        // The listener field is read at tap time; while it is null, taps do nothing.
        button.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onButtonClick(bean);
            }
        });
        return button;
    }

    public ThirdPartyButtonField setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public String getErrorMsg() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_field_third_party_buttons;
    }
}
