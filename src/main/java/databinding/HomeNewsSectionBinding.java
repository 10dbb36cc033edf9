/*
 * Looks up the news section's "more" button and RecyclerView in the subtree that
 * ActivityHomeBinding passes in. There is no inflate method.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout home_news_section: the "more" button and the news row.
 */
public final class HomeNewsSectionBinding {

    private final View rootView;

    public final TextView newsMoreButton;
    public final RecyclerView newsRecycler;

    private HomeNewsSectionBinding(View rootView, TextView newsMoreButton, RecyclerView newsRecycler) {
        this.rootView = rootView;
        this.newsMoreButton = newsMoreButton;
        this.newsRecycler = newsRecycler;
    }

    public View getRoot() {
        return rootView;
    }

    public static HomeNewsSectionBinding bind(View rootView) {
        // A null rootView throws NullPointerException at the first lookup, while a missing id only
        // leaves that field null.
        return new HomeNewsSectionBinding(rootView,
                rootView.findViewById(R.id.news_more_button),
                rootView.findViewById(R.id.news_recycler));
    }
}
