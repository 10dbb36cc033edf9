/*
 * Builds a card row: the constructor finds the frame, card layout, icon and text views in the
 * inflated layout and gives the card a rounded GradientDrawable background, after which chained
 * setters restyle those views. The drawable is kept in a field, so color and radius changes act on
 * the background the card already shows. getErrorMsg returns null, as the card holds no input.
 */
package app.ui.form;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resourceids.DimenRes;
import app.resourceids.IdRes;
import app.resourceids.LayoutRes;

public class CardField extends BaseField {
    private FrameLayout frameLayout;
    private RelativeLayout cardLayout;
    private ImageView iconView;
    private TextView textView;
    private GradientDrawable cardDrawable;
    /**
     * Kept because BaseField does not store the context; the background and text size code reads
     * resources through it.
     */
    private Context context;

    public CardField(Context context) {
        super(context);
        this.context = context;
        frameLayout = getView().findViewById(IdRes.outerFrame);
        cardLayout = getView().findViewById(IdRes.contentLayout);
        iconView = getView().findViewById(IdRes.cardIcon);
        textView = getView().findViewById(IdRes.cardText);
        initCardBackground();
    }

    private void initCardBackground() {
        cardDrawable = new GradientDrawable();
        // The default radius comes from a dimension resource in pixels. setCornerRadius takes
        // pixels as well.
        cardDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(DimenRes.cardCornerRadius));
        cardLayout.setBackground(cardDrawable);
    }

    public CardField setCardColor(int color) {
        cardDrawable.setColor(color);
        return this;
    }

    /**
     * The radius is in pixels, like the default set in initCardBackground.
     */
    public CardField setCornerRadius(int radius) {
        cardDrawable.setCornerRadius(radius);
        return this;
    }

    public CardField setIconResource(int resId) {
        iconView.setImageResource(resId);
        return this;
    }

    public CardField setText(String text) {
        textView.setText(text);
        return this;
    }

    public CardField setTextRes(int resId) {
        textView.setText(resId);
        return this;
    }


    /**
     * Despite the parameter name, the value is passed to setTextColor as a color int.
     */
    public CardField setTextColor(int dimensionColor) {
        textView.setTextColor(dimensionColor);
        return this;
    }

    public CardField setTextSize(int dimenResId) {
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(dimenResId));
        return this;
    }

    public CardField setCardClickListener(View.OnClickListener listener) {
        // The listener goes on the card layout, not on the root view, and BaseField's clickable
        // flag is not consulted.
        cardLayout.setOnClickListener(listener);
        return this;
    }

    public CardField setFramePadding(int start, int top, int end, int bottom) {
        frameLayout.setPadding(start, top, end, bottom);
        return this;
    }

    public CardField setCardPadding(int start, int top, int end, int bottom) {
        cardLayout.setPadding(start, top, end, bottom);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cardField;
    }
}
