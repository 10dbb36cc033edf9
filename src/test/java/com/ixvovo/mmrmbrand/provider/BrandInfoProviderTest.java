package com.ixvovo.mmrmbrand.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BrandInfoProviderTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(8080);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The app start sets up the brand API; the provider found by its route loads brands from the stand-in. */
    @Test
    public void providerLoadsBrandsFromBackend() {
        Application app = RuntimeEnvironment.getApplication();
        BaseBrandInfoProvider provider = (BaseBrandInfoProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_brand_info_provider)).navigation();
        assertNotNull(provider);

        AtomicReference<Map<Integer, BrandInformationBean>> loaded = new AtomicReference<>();
        provider.getBrandInformation(Arrays.asList(1, 2), loaded::set);
        idleUntil(() -> loaded.get() != null);

        assertEquals("B001", loaded.get().get(1).getBrand_code());
        assertEquals(2, loaded.get().size());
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
