/*
 * Inflates brand_header and finds its title and summary texts in the private constructor. With no
 * bind method, inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout brand_header: brand title and summary.
 */
public final class BrandHeaderBinding {

    private final View rootView;

    public final TextView brandTitle;
    public final TextView brandSummary;

    private BrandHeaderBinding(View rootView) {
        this.rootView = rootView;
        this.brandTitle = rootView.findViewById(R.id.brand_header_title);
        // Both lookups run once, at construction, and a missing id leaves that field null.
        this.brandSummary = rootView.findViewById(R.id.brand_header_summary);
    }

    public View getRoot() {
        return rootView;
    }

    public static BrandHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrandHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.brand_header, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it. The
        // root already has layout params from being inflated against that parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new BrandHeaderBinding(rootView);
    }
}
