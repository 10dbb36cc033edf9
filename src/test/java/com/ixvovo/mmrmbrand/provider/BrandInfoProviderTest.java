/*
 * Looks up the brand information provider through its ARouter route and checks that it loads brand
 * records for the ids it is given. The load is asynchronous, so the callback writes its map into
 * an AtomicReference, and the test idles until that reference is set. It then checks that the map
 * is keyed by brand id and has one entry for each requested id.
 */
package com.ixvovo.mmrmbrand.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BrandInfoProviderTest extends ModuleTestSupport {
    /** The app start sets up the brand API; the provider found by its route loads brands from the stand-in. */
    @Test
    public void providerLoadsBrandsFromBackend() {
        BaseBrandInfoProvider provider = (BaseBrandInfoProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_brand_info_provider)).navigation();
        assertNotNull(provider);

        AtomicReference<Map<Integer, BrandInformationBean>> loaded = new AtomicReference<>();
        // The AtomicReference is what idleUntil polls, so the wait below sees the map on whichever
        // thread the callback delivers it.
        provider.getBrandInformation(Arrays.asList(1, 2), loaded::set);
        idleUntil(() -> loaded.get() != null);

        assertEquals("B001", loaded.get().get(1).getBrand_code());
        // Two ids, 1 and 2, were asked for, so the map must hold exactly two entries.
        assertEquals(2, loaded.get().size());
    }
}
