package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The "home" section of the buttons config: the main buttons and the nav bar. Each getter returns
 * an empty value for a key the file lacks.
 */
public class Home {
    private List<ButtonBean> main_button;
    private NavigationBar navigation_bar;

    public List<ButtonBean> getMain_button() {
        return main_button == null ? new ArrayList<>() : main_button;
    }

    public NavigationBar getNavigation_bar() {
        return navigation_bar == null ? new NavigationBar() : navigation_bar;
    }
}
