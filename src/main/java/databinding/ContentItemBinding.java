/*
 * Inflates content_item and finds its web view in the private constructor. inflate is the only way
 * to build an instance, with or without a parent to attach to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout content_item: the web view of the HTML content.
 */
public final class ContentItemBinding {

    private final View rootView;

    public final WebView contentView;

    private ContentItemBinding(View rootView) {
        this.rootView = rootView;
        this.contentView = rootView.findViewById(R.id.content_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static ContentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.content_item, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it. With
        // false, the root stays detached.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new ContentItemBinding(rootView);
    }
}
