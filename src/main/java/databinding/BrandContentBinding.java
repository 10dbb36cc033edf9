/*
 * Inflates brand_content and finds its web view in the private constructor. There is no bind
 * method, so an instance can come only from inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout brand_content: the brand's HTML content.
 */
public final class BrandContentBinding {

    private final View rootView;

    public final WebView brandContent;

    private BrandContentBinding(View rootView) {
        this.rootView = rootView;
        this.brandContent = rootView.findViewById(R.id.brand_content_web);
    }

    public View getRoot() {
        return rootView;
    }

    public static BrandContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrandContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false gives the root the parent's layout params but
        // leaves attaching to the next step.
        View rootView = inflater.inflate(R.layout.brand_content, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(rootView);
        }
        return new BrandContentBinding(rootView);
    }
}
