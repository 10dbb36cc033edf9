package databinding;

import android.view.View;

/**
 * View binding for layout layout_nav_bar, as included in a screen's layout.
 */
public final class LayoutNavBarBinding {

    private final View rootView;

    private LayoutNavBarBinding(View rootView) {
        this.rootView = rootView;
    }

    public View getRoot() {
        return rootView;
    }

    public static LayoutNavBarBinding bind(View rootView) {
        return new LayoutNavBarBinding(rootView);
    }
}
