package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The "navigation_bar" part of the home section of the buttons config: buttons on the left and
 * right of the nav bar and one center button (an icon or a title).
 */
public class NavigationBar {
    private List<ButtonBean> left;
    private ButtonBean center;
    private List<ButtonBean> right;

    public List<ButtonBean> getLeft() {
        return left == null ? new ArrayList<>() : left;
    }

    public ButtonBean getCenter() {
        return center == null ? new ButtonBean() : center;
    }

    public List<ButtonBean> getRight() {
        return right == null ? new ArrayList<>() : right;
    }
}
