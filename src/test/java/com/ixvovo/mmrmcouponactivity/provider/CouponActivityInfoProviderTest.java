/*
 * Checks under Robolectric that the coupon activity info provider, looked up by its route string,
 * returns the titles of brand 1's coupon activities through its callback. The callback collects
 * each bean's title on success, or a "failure: " line on failure, and sets a flag in onFinishLoad.
 * The test idles until that flag is set and then compares the collected list as one string, so a
 * failed request shows its message in the mismatch.
 */
package com.ixvovo.mmrmcouponactivity.provider;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.CouponActivityInfoDataCallback;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityInfoProviderTest extends ModuleTestSupport {
    /** Types, search and information requests chain into the stand-in's running coupon activities of a brand. */
    @Test
    public void providerLoadsActivitiesOfBrand() {
        // ARouter resolves the route string to a provider instance, and the cast throws
        // ClassCastException if the route maps to another type.
        BaseCouponActivityInfoProvider provider = (BaseCouponActivityInfoProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_coupon_activity_info_provider)).navigation();

        List<String> titles = new ArrayList<>();
        // The lambda and the anonymous callback can only capture effectively final locals, so the
        // flag is a mutable AtomicBoolean.
        AtomicBoolean finished = new AtomicBoolean();
        List<Integer> brand1 = new ArrayList<>();
        brand1.add(1);
        provider.getCouponActivityInformation(brand1, new CouponActivityInfoDataCallback() {
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onRequestSuccess(List<CouponActivityInformationBean> beans) {
                for (CouponActivityInformationBean bean : beans) {
                    titles.add(bean.getTitle());
                }
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String errorMessage) {
                // A failure goes into the same list, so the assertion prints the error message
                // rather than an empty list.
                titles.add("failure: " + errorMessage);
            }

            @Override
            public void onFinishLoad() {
                finished.set(true);
            }
        });
        idleUntil(finished::get);

        // The list's toString keeps the callback order, so two beans give "[first, second]".
        assertEquals("[100點換拿鐵, 免費領取]", titles.toString());
    }
}
