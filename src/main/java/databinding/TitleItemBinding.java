/*
 * Wraps the title_item layout, whether it is inflated here or already sits inside another layout,
 * and resolves its title text view once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout title_item: the title text.
 */
public final class TitleItemBinding {

    private final View rootView;

    /**
     * Null when the bound view has no title_text child.
     */
    public final TextView titleText;

    private TitleItemBinding(View rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.title_text);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Wraps an existing view instead of inflating, such as the nav_title include that
     * StoreDetailBinding passes in; the view must not be null.
     */
    public static TitleItemBinding bind(View rootView) {
        return new TitleItemBinding(rootView);
    }

    public static TitleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.title_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new TitleItemBinding(rootView);
    }
}
