package databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * View binding for layout tab_bar, whose root is the button container. Included layouts take the
 * include's id, so the container is the root itself rather than looked up by id.
 */
public final class TabBarBinding {

    private final LinearLayout rootView;

    public final LinearLayout container;

    private TabBarBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.container = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabBarBinding bind(View rootView) {
        return new TabBarBinding((LinearLayout) rootView);
    }
}
