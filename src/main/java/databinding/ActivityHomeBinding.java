/*
 * Holds typed references to the home screen's views, found by id in an inflated activity_home
 * tree. inflate builds the tree without a parent and passes its root to bind. bind looks up the
 * banner and news container itself and hands the header, nav bar, news section and tab bar
 * subtrees to their own binders, which look up their children in turn.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvovo.mmrmbase.R;
import com.ixvovo.wmaformview.FormView;

/**
 * View binding for layout activity_home: the ad banner, the member header, the row of home
 * buttons, the news section in its container, and the bottom tab bar.
 */
public final class ActivityHomeBinding {

    private final View rootView;

    public final FormView adBanner;
    public final HomeHeaderBinding header;
    public final HomeNavBarBinding navBar;
    public final LinearLayout newsContainer;
    public final HomeNewsSectionBinding newsSection;
    public final TabBarBinding bottomTabBar;

    private ActivityHomeBinding(View rootView, FormView adBanner, HomeHeaderBinding header, HomeNavBarBinding navBar,
                                LinearLayout newsContainer, HomeNewsSectionBinding newsSection, TabBarBinding bottomTabBar) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.header = header;
        this.navBar = navBar;
        this.newsContainer = newsContainer;
        this.newsSection = newsSection;
        this.bottomTabBar = bottomTabBar;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root detached and without layout params from a container.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    public static ActivityHomeBinding bind(View rootView) {
        // The header, nav bar and news section binders call findViewById on the view they receive,
        // so a layout missing any of those three ids throws NullPointerException here.
        return new ActivityHomeBinding(rootView,
                rootView.findViewById(R.id.ad_banner),
                HomeHeaderBinding.bind(rootView.findViewById(R.id.header)),
                HomeNavBarBinding.bind(rootView.findViewById(R.id.nav_bar)),
                rootView.findViewById(R.id.news_container),
                HomeNewsSectionBinding.bind(rootView.findViewById(R.id.news_section)),
                TabBarBinding.bind(rootView.findViewById(R.id.bottom_tab_bar)));
    }
}
