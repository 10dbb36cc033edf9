/*
 * Inflates activity_table_order without a parent and keeps its root and scanner container. inflate
 * delegates to bind, which does the one id lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import resources.R;

/**
 * View binding for layout activity_table_order: the container the barcode scanner fills.
 */
public final class ActivityTableOrderBinding {

    private final View rootView;
    public final FrameLayout scannerContainer;

    private ActivityTableOrderBinding(View rootView, FrameLayout scannerContainer) {
        this.rootView = rootView;
        this.scannerContainer = scannerContainer;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityTableOrderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_table_order, null, false));
    }

    public static ActivityTableOrderBinding bind(View rootView) {
        // A layout that lacks scanner_container leaves the field null, since findViewById returns
        // null rather than throwing.
        return new ActivityTableOrderBinding(rootView, rootView.findViewById(R.id.scanner_container));
    }
}
