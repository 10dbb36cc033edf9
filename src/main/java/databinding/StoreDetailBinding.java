/*
 * Wraps the store_detail layout: inflate creates the tree and the private constructor resolves
 * each child view by id once. The included title layout is wrapped in its own TitleItemBinding
 * rather than stored as a plain view. Callers reach the pager, indicator, content container and
 * bottom buttons through the final fields and show getRoot().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmaformview.FormView;
import me.relex.circleindicator.CircleIndicator;

/**
 * View binding for layout store_detail: feature image pager and indicator, nav bar with back button and title, the content container with the brand image, and the bottom buttons.
 */
public final class StoreDetailBinding {

    private final View rootView;

    public final View navigationBar;
    /**
     * Binding of the included title layout, so its text is reached as navTitle.titleText.
     */
    public final TitleItemBinding navTitle;
    public final ViewPager featureImagePager;
    public final CircleIndicator pagerIndicator;
    public final ImageView brandImage;
    public final ImageView backButton;
    public final NestedScrollView scrollView;
    public final ContentView contentContainer;
    public final View brandImageContainer;
    public final FormView bottomButtonsList;

    private StoreDetailBinding(View rootView) {
        this.rootView = rootView;
        this.navigationBar = rootView.findViewById(R.id.navigation_bar);
        // The layout must contain nav_title: TitleItemBinding.bind looks up title_text inside the
        // view it is given, so a missing include fails here instead of leaving a null field.
        this.navTitle = TitleItemBinding.bind(rootView.findViewById(R.id.nav_title));
        this.featureImagePager = rootView.findViewById(R.id.feature_image_pager);
        this.pagerIndicator = rootView.findViewById(R.id.pager_indicator);
        this.brandImage = rootView.findViewById(R.id.brand_image);
        this.backButton = rootView.findViewById(R.id.back_button);
        this.scrollView = rootView.findViewById(R.id.scroll_view);
        this.contentContainer = rootView.findViewById(R.id.content_container);
        this.brandImageContainer = rootView.findViewById(R.id.brand_image_container);
        this.bottomButtonsList = rootView.findViewById(R.id.bottom_buttons_list);
    }

    public View getRoot() {
        return rootView;
    }

    public static StoreDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for its layout params without attaching; the view is added to the
     * parent only when attachToParent is true, and that case needs a non-null parent.
     */
    public static StoreDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.store_detail, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new StoreDetailBinding(rootView);
    }
}
