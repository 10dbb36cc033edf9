/*
 * Binds one news card, built either by inflate for a list row or by bind on an existing view. The
 * constructor stores the image and text views that bind looked up and aliases the container to the
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout item_news: the card container, news image, brand icon, brand label and
 * title.
 */
public final class ItemNewsBinding {

    private final View rootView;

    public final View container;
    public final ImageView newsImage;
    public final ImageView brandIcon;
    public final TextView label;
    public final TextView title;

    private ItemNewsBinding(View rootView, ImageView newsImage, ImageView brandIcon, TextView label, TextView title) {
        this.rootView = rootView;
        // The card container is the root itself, so container and getRoot return the same view.
        this.container = rootView;
        this.newsImage = newsImage;
        this.brandIcon = brandIcon;
        this.label = label;
        this.title = title;
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the row the parent's layout params. attachToParent true
        // then adds the row to the parent, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNewsBinding bind(View rootView) {
        return new ItemNewsBinding(rootView,
                rootView.findViewById(R.id.news_image),
                rootView.findViewById(R.id.brand_icon),
                rootView.findViewById(R.id.label),
                rootView.findViewById(R.id.title));
    }
}
