/*
 * Inflates brand_home and resolves its seven widget fields in the private constructor. The nav bar
 * is wrapped in a LayoutNavBarBinding rather than kept as a bare view, and the rest are direct
 * lookups from the root. inflate is the only entry point.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbrand.widget.BrandExpandView;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.mmrmbase.R;

/**
 * View binding for layout brand_home: nav bar, feature image, brand slide menu, content container, "more" hint and bottom buttons.
 */
public final class BrandHomeBinding {

    private final View rootView;

    public final LayoutNavBarBinding toolbar;
    public final NestedScrollView scrollView;
    public final ImageView featureImage;
    public final BrandSlideMenu slideMenu;
    public final ContentView contentContainer;
    public final BrandExpandView moreBar;
    public final FormView bottomBar;

    private BrandHomeBinding(View rootView) {
        this.rootView = rootView;
        // LayoutNavBarBinding.bind only stores the view it receives. A missing navBarLayout id
        // therefore yields a toolbar binding whose root is null, not an exception.
        this.toolbar = LayoutNavBarBinding.bind(rootView.findViewById(R.id.navBarLayout));
        this.scrollView = rootView.findViewById(R.id.brand_home_scroll_view);
        this.featureImage = rootView.findViewById(R.id.brand_home_feature_image);
        this.slideMenu = rootView.findViewById(R.id.brand_home_slide_menu);
        this.contentContainer = rootView.findViewById(R.id.brand_home_content_container);
        this.moreBar = rootView.findViewById(R.id.brand_home_more_bar);
        this.bottomBar = rootView.findViewById(R.id.brand_home_bottom_bar);
    }

    public View getRoot() {
        return rootView;
    }

    public static BrandHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrandHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root its layout params. attachToParent true then
        // requires a non-null parent for addView.
        View rootView = inflater.inflate(R.layout.brand_home, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new BrandHomeBinding(rootView);
    }
}
