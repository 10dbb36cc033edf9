/*
 * Checks that the coupon info provider, looked up through ARouter by its route string, loads a
 * coupon's information asynchronously and passes it to a callback.
 */
package com.ixvovo.mmrmmycoupon.provider;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MyCouponInfoProviderTest extends ModuleTestSupport {
    /** The app start sets up the coupon API; the provider found by its route loads a coupon from the stand-in. */
    @Test
    public void providerLoadsCouponFromBackend() {
        BaseMyCouponInfoProvider provider = (BaseMyCouponInfoProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_my_coupon_info_provider)).navigation();

        AtomicReference<CouponInformationBean> coupon = new AtomicReference<>();
        // Coupon id 2 is requested. The bean arrives through coupon::set, and the wait below polls
        // that reference until it is filled.
        provider.getCouponInformation(2, false, coupon::set);
        idleUntil(() -> coupon.get() != null);

        assertEquals("麵包9折券", coupon.get().getTitle());
    }
}
