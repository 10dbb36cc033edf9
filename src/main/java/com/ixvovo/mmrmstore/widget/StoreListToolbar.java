/*
 * Builds a toolbar that puts a brand button and a thin vertical separator at the front of the
 * right-hand item row it inherits from BasicListToolbar. initView creates both views, styles them
 * from dimension resources and the app config, and inserts them hidden. setBrandButtonVisibility
 * then shows or hides the pair together, and taps are passed on to an optional listener.
 */
package com.ixvovo.mmrmstore.widget;

import config.AppConfigManager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmstore.DimenIds;

import app.ui.util.WebContentLoader;

public class StoreListToolbar extends BasicListToolbar {
    /**
     * Assigned only in initView, so the text setters and the getter need initView to have run
     * first.
     */
    private TextView brandButton;
    public void setBrandButtonText(int resId){
        brandButton.setText(resId);
    }
    public void setBrandButtonText(String text){
        brandButton.setText(text);
    }

    public StoreListToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private View separatorView;
    public interface BrandButtonClickListener{
        void onClick();
    }
    private StoreListToolbar.BrandButtonClickListener brandButtonClickListener;
    /**
     * Taps are ignored while no listener is set. The field is read on every click, so the listener
     * can be replaced at any time.
     */
    private void onBrandButtonClick(View v) {
        if(brandButtonClickListener!=null) brandButtonClickListener.onClick();
    }

    public TextView getBrandButton(){
        return this.brandButton;
    }
    @Override
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);
        // 提供給右方動態加入的元件間距
        int h = getResources().getDimensionPixelSize(DimenIds.separatorHorizontalMargin);
        int v = getResources().getDimensionPixelSize(DimenIds.separatorVerticalMargin);
        // The separator is 1 dp wide and as tall as the row, so it draws as a vertical rule
        // between the button and the other right-hand items.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(WebContentLoader.dpToPx(getContext(),1), ViewGroup.LayoutParams.MATCH_PARENT);
        spaceParams.setMargins(h, v, h, v);
        separatorView = new View(getContext());
        separatorView.setLayoutParams(spaceParams);
        int color = AppConfigManager.getInstance().getColorRes("foreground_separate_line");
        separatorView.setBackgroundColor(ContextCompat.getColor(getContext(), color));

        // 品牌按鈕
        LinearLayout.LayoutParams brandButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        brandButton = new TextView(getContext());
        brandButton.setLayoutParams(brandButtonParams);
        brandButton.setTextColor(ContextCompat.getColor(getContext(), AppConfigManager.getInstance().getColorRes("common_filter_bar_btn_text")));
        // The size is given in raw pixels because the dimension is already in pixels and must not
        // be scaled a second time.
        brandButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.brandButtonTextSize));
        brandButton.setOnClickListener(v1 -> onBrandButtonClick(v1));
        setBrandButtonVisibility(false);

        // Both views are inserted at index 0, the separator first and then the button. The result
        // is the brand button, then the separator, then whatever was already in mRightItems.
        mRightItems.addView(separatorView,0);
        mRightItems.addView(brandButton,0);
    }
    public void setBrandButtonClickListener(StoreListToolbar.BrandButtonClickListener  brandButtonClickListener){
        this.brandButtonClickListener= brandButtonClickListener;
    }
    /**
     * GONE rather than INVISIBLE, so the hidden pair takes no room in the row. Both views are
     * toggled together, so the separator never shows without its button.
     */
    public void setBrandButtonVisibility(boolean isSet) {
        if (isSet) {
            brandButton.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
        } else {
            brandButton.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
        }
    }
}
