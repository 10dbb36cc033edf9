/*
 * Hosts the walkthrough pages in a ViewPager whose adapter comes from WalkthroughHelper, with a
 * circle indicator tied to that pager.
 */
package com.ixvovo.mmrmbase;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.helper.WalkthroughHelper;

import me.relex.circleindicator.CircleIndicator;

@Route(path = "/base/WalkthroughActivity")
public class WalkthroughActivity extends BaseActivity {

    protected ViewPager viewPager;
    protected CircleIndicator indicator;

    @Override
    protected int getContentView() {
        return R.layout.activity_walkthrough;
    }

    @Override
    public void onBackPressed() {
        // Finishing without setting a result reports RESULT_CANCELED to a caller that started this
        // screen for a result.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();

        viewPager.setAdapter(
                WalkthroughHelper.getInstance().getPagerAdapter(this));

        indicator.setViewPager(viewPager);
    }

    protected void bindViews() {
        viewPager = findViewById(R.id.walkthrough_view_pager);
        indicator = findViewById(R.id.walkthrough_indicator);
    }
}
