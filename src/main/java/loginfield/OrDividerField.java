/*
 * Builds the divider row as a BaseField. The constructor looks up its three images in getView()
 * after super(context). The chained setters then pick the line and "or" images.
 */
package loginfield;

import android.content.Context;
import android.widget.ImageView;

import com.ixvovo.mmrmmember.R;

import app.ui.form.BaseField;

/**
 * The "or" row above the third-party login buttons: a line, the "or" image and another line.
 */
public class OrDividerField extends BaseField {

    private ImageView mStartLine;
    private ImageView mOrImage;
    private ImageView mEndLine;

    public OrDividerField(Context context) {
        super(context);
        mStartLine = getView().findViewById(R.id.or_divider_start_line);
        mOrImage = getView().findViewById(R.id.or_divider_or_image);
        mEndLine = getView().findViewById(R.id.or_divider_end_line);
    }

    /**
     * The image of both lines.
     */
    public OrDividerField setLineImage(int resId) {
        // Both lines get the same resource, so they always look alike.
        mStartLine.setImageResource(resId);
        mEndLine.setImageResource(resId);
        return this;
    }

    public OrDividerField setOrImage(int resId) {
        mOrImage.setImageResource(resId);
        return this;
    }

    @Override
    public String getErrorMsg() {
        // Returns an empty string, not null, as its field error message.
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_field_or_divider;
    }
}
