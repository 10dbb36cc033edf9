/*
 * Builds a divider row whose inflated layout holds a spacer view and a line view; chained setters
 * color the root or the line, toggle the line, size the spacer or pad the root. getErrorMsg
 * returns null, as there is no input.
 */
package app.ui.form;

import android.content.Context;
import android.view.View;

import app.resourceids.IdRes;
import app.resourceids.LayoutRes;

public class DividerField extends BaseField {

    private View spacerView;
    private View lineView;
    private Context context;

    public DividerField(Context context) {
        super(context);
        this.context = context;
        spacerView = getView().findViewById(IdRes.spacer);
        lineView = getView().findViewById(IdRes.line);
    }

    // setBackgroundColor
    public DividerField setBackgroundColor(int color) {
        getView().setBackgroundColor(color);
        return this;
    }

    /**
     * Colors the whole root background, not the line; setLineColor colors the line.
     */
    public DividerField setColor(int color) {
        return setBackgroundColor(color);
    }

    // setlineColor
    public DividerField setLineColor(int color) {
        lineView.setBackgroundColor(color);
        return this;
    }


    // setLineVisible
    public DividerField setLineVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the line's space in the layout.
        lineView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    // setSpacerHeight
    public DividerField setSpacerHeight(int height) {
        // Writes the pixel height into the spacer's existing layout params; no relayout is
        // requested here, so the height shows at the next layout pass.
        spacerView.getLayoutParams().height = height;
        return this;
    }

    // setDividerPadding: the line's inset from the left and right
    public DividerField setDividerPadding(int padding) {
        // Pads the root view, not the line itself: 16 gives padding (16, 0, 16, 0).
        return setPadding(padding, 0, padding, 0);
    }

    public DividerField setHeight(int height) {
        return setSpacerHeight(height);
    }

    // setPadding  left top right bottom 左上右下的间距
    public DividerField setPadding(int left, int top, int right, int bottom) {
        getView().setPadding(left, top, right, bottom);
        return this;
    }


    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dividerField;
    }

}
