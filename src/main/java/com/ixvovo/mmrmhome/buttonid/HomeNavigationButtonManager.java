package com.ixvovo.mmrmhome.buttonid;

import stream.ListStream;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.NavigationBar;
import com.ixvovo.mmrmhome.HomeDimens;

import java.util.List;
import java.util.Set;

/**
 * config nav bar button ids
 */

public class HomeNavigationButtonManager {
    private Context mContext;
    private HomeButtonIdManager.NavBarItemClickListener mClickListener;
    private boolean mIsNeedDrawer;

    /**
     * mIsNeedDrawer must be computed before buildLeftButtons runs, because that method reads it to
     * hide the back button.
     */
    public HomeNavigationButtonManager(Context context, NavigationBar navigationBar, HomeButtonIdManager.NavBarItemClickListener clickListener) {
        // For any other context nothing is built, the fields keep their defaults, and
        // isHomeDrawerNeed returns false.
        if (context instanceof BaseActivity) {
            mContext = context;
            mClickListener = clickListener;
            //check if need drawer
            mIsNeedDrawer = ListStream.of(navigationBar.getLeft()).anyMatch(t -> t.getButton_id() == 1);

            //init left buttons
            buildLeftButtons(navigationBar.getLeft());
            //init center buttons
            buildCenterButtons(navigationBar.getCenter());
            //init right buttons
            buildRightButtons(navigationBar.getRight());
        }
    }

    private void buildCenterButtons(ButtonBean center) {
        // An icon takes precedence over the title; if there is neither, the center of the nav bar
        // is left as it is.
        if (center.getImage().getNormalResId(mContext) != 0) {//if exist icon, then show it
            ((BaseActivity) mContext).setNavTitleImage(center.getImage().getNormalResId(mContext));
        } else if (!TextUtils.isEmpty(center.getTitle(mContext))) {
            ((BaseActivity) mContext).setNavTitleText(center.getTitle(mContext));
        }
    }

    private void buildLeftButtons(List<ButtonBean> leftButtons) {
        // When the drawer button is present, it replaces the back button.
        if (mIsNeedDrawer) {
            ((BaseActivity) mContext).setNavBackVisibility(false);
        }
        // Only ids in this set get a view; any other configured left or right button is skipped
        // without notice.
        Set<Integer> buttonIdList = NavigationButtonIdEnum.getButtonIdList();

        // add to nav left button list
        ListStream.of(leftButtons).forEach(bean -> {
            if (buttonIdList.contains(bean.getButton_id())) {
                ImageView iv = new ImageView(mContext);
                iv.setImageResource(bean.getImage().getNormalResId(mContext));
                int padding_size = mContext.getResources().getDimensionPixelSize(HomeDimens.homeDimenNavPadding);
                iv.setPadding(padding_size, padding_size, padding_size, padding_size);
                iv.setOnClickListener(view -> HomeButtonIdManager.navigationBarItemClick(mContext, bean, mClickListener));
                // The tag holds the id as a string, and getNavLeftButton and getNavRightButton
                // match against that exact string.
                iv.setTag(String.valueOf(bean.getButton_id()));
                ((BaseActivity) mContext).addNavLeftButton(iv);
            }
        });
    }

    private void buildRightButtons(List<ButtonBean> rightButtons) {
        Set<Integer> buttonIdList = NavigationButtonIdEnum.getButtonIdList();

        // add to nav right button list
        ListStream.of(rightButtons).forEach(bean -> {
            if (buttonIdList.contains(bean.getButton_id())) {
                ImageView iv = new ImageView(mContext);
                iv.setImageResource(bean.getImage().getNormalResId(mContext));
                int padding_size = mContext.getResources().getDimensionPixelSize(HomeDimens.homeDimenNavPadding);
                iv.setPadding(padding_size, padding_size, padding_size, padding_size);
                iv.setOnClickListener(view -> HomeButtonIdManager.navigationBarItemClick(mContext, bean, mClickListener));
                iv.setTag(String.valueOf(bean.getButton_id()));
                ((BaseActivity) mContext).addNavRightButton(iv);
            }
        });
    }

    /**
     * get Nav Left Button
     *
     * @param buttonId the button id
     * @return nav left button
     */
    public View getNavLeftButton(int buttonId) {
        // Returns the first view whose tag equals the id, or null; views without a tag are
        // skipped.
        return ListStream.of(((BaseActivity) mContext).getNavLeftButtonList())
                .filter(view -> view.getTag() != null && TextUtils.equals((String) view.getTag(), String.valueOf(buttonId)))
                .findFirst().orElse(null);
    }

    /**
     * get Nav Right Button
     *
     * @param buttonId the button id
     * @return nav right button
     */
    public View getNavRightButton(int buttonId) {
        return ListStream.of(((BaseActivity) mContext).getNavRightButtonList())
                .filter(view -> view.getTag() != null && TextUtils.equals((String) view.getTag(), String.valueOf(buttonId)))
                .findFirst().orElse(null);
    }

    /**
     * set Nav Left Button String
     *
     * @param buttonId  the button id
     * @param newString the new string
     */
    public void setNavLeftButtonString(int buttonId, String newString) {
        View view = getNavLeftButton(buttonId);
        // Only TextViews change; the buttons built in this class are ImageViews, so this has no
        // effect on them.
        if (view instanceof TextView) {
            ((TextView) view).setText(newString);
        }
    }

    /**
     * set Nav Right Button String
     *
     * @param buttonId  the button id
     * @param newString the new string
     */
    public void setNavRightButtonString(int buttonId, String newString) {
        View view = getNavRightButton(buttonId);
        if (view instanceof TextView) {
            ((TextView) view).setText(newString);
        }
    }

    /**
     * set Nav Left Button Image
     *
     * @param buttonId   the button id
     * @param resourceId the resource id
     */
    public void setNavLeftButtonImage(int buttonId, int resourceId) {
        View view = getNavLeftButton(buttonId);
        // A missing button or any view that is not an ImageView is ignored.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resourceId);
        }
    }

    /**
     * set Nav Right Button Image
     *
     * @param buttonId   the button id
     * @param resourceId the resource id
     */
    public void setNavRightButtonImage(int buttonId, int resourceId) {
        View view = getNavRightButton(buttonId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resourceId);
        }
    }

    /**
     * Is home drawer need
     *
     * @return result
     */
    public boolean isHomeDrawerNeed() {
        return mIsNeedDrawer;
    }
}
