/*
 * Handles an incoming link by showing the configured splash image and loading text. It then passes
 * the link's data URI, as a string, to the home route in a fresh task, and finishes itself once
 * that navigation arrives.
 */
package com.ixvovo.mmrmbase;

import binding.AppLinkBinding;
import config.AppConfigManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppLinkActivity extends BaseActivity {

    private AppLinkBinding binding;

    @Override
    protected int getContentView() {
        // No layout id is given; the view comes from getContentViewWithViewBinding instead.
        return 0;
    }

    @Override
    protected View getContentViewWithViewBinding() {
        binding = AppLinkBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling comes before navigation, and it needs the binding that the super.onCreate call
        // fills in.
        applySplashStyle();
        navigateToHome();
    }

    protected void applySplashStyle() {
        binding.splashImage.setImageResource(AppConfigManager.getInstance().getImageResId("bg_splash_bg_n_n"));
        binding.loadingText.setText(AppConfigManager.getInstance().getText("init_loading"));
        binding.loadingText.setTextColor(AppConfigManager.getInstance().getColor("splash_text"));
    }

    protected void navigateToHome() {
        // With no data URI, the home route gets "" for home_scheme_url.
        String brandId = getIntent().getData() != null ? getIntent().getData().toString() : "";
        // The task flags clear the existing task, so home becomes its root activity.
        ARouter.getInstance().build(getString(StringIds.homeRoute))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("home_scheme_url", brandId)
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // This activity finishes only once the route arrives, so the splash stays
                        // up until then.
                        finish();
                    }
                });
    }
}
