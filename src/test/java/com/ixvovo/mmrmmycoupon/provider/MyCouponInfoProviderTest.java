package com.ixvovo.mmrmmycoupon.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyCouponInfoProviderTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(8080);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The app start sets up the coupon API; the provider found by its route loads a coupon from the stand-in. */
    @Test
    public void providerLoadsCouponFromBackend() {
        Application app = RuntimeEnvironment.getApplication();
        BaseMyCouponInfoProvider provider = (BaseMyCouponInfoProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_my_coupon_info_provider)).navigation();

        AtomicReference<CouponInformationBean> coupon = new AtomicReference<>();
        provider.getCouponInformation(2, false, coupon::set);
        idleUntil(() -> coupon.get() != null);

        assertEquals("麵包9折券", coupon.get().getTitle());
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
