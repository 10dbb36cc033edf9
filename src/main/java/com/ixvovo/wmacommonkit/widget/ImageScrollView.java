package com.ixvovo.wmacommonkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of the detail screens whose header image fades as the content scrolls; the
 * screens listen through NestedScrollView.OnScrollChangeListener.
 */
public class ImageScrollView extends NestedScrollView {

    public ImageScrollView(Context context) {
        super(context);
    }

    public ImageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
