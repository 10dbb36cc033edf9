// Stand-in for MaskableFrameLayout (com.christophesmet:maskableframelayout, not served by any
// registry here): a plain FrameLayout; the home ad page only finds it by id, shows or hides it and
// reads its layout params, and tickets set a mask (setMask), so no mask is drawn.
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskableFrameLayout extends FrameLayout {

    public MaskableFrameLayout(Context context) {
        super(context);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the mask drawable resource; as said above, this stand-in draws no mask.
     */
    public void setMask(int drawableRes) {
    }
}
