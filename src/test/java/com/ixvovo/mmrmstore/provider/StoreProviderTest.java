/*
 * Checks the store provider that is looked up through an ARouter route. It loads a store's details
 * from the backend through a callback. Once a store has been loaded in full, it answers later
 * requests for that store without the backend.
 */
package com.ixvovo.mmrmstore.provider;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StoreProviderTest extends ModuleTestSupport {
    /** The app start sets up the store API; the provider found by its route loads a store from the stand-in. */
    @Test
    public void providerLoadsStoreFromBackend() {
        // The route string comes from resources, and the navigation result is cast to the base
        // provider type.
        BaseStoreProvider provider = (BaseStoreProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_store_provider)).navigation();

        AtomicReference<StoreInformationBean> store = new AtomicReference<>();
        provider.storeInformation(1, "all", store::set);
        // The callback arrives asynchronously, so the test idles until the reference is filled.
        idleUntil(() -> store.get() != null);

        assertEquals("咖啡館 大安店", store.get().getTitle());
    }

    /** A store once loaded in full is answered from the cache, with the stand-in gone. */
    @Test
    public void loadedStoreIsServedFromCacheAfterwards() {
        BaseStoreProvider provider = (BaseStoreProvider) ARouter.getInstance()
                .build(app.getString(R.string.route_store_provider)).navigation();
        AtomicReference<StoreInformationBean> first = new AtomicReference<>();
        provider.storeInformation(2, "all", first::set);
        idleUntil(() -> first.get() != null);

        server.stop();
        // A fresh backend on port 0 (any free port) replaces the field, so the next request cannot
        // reach the server that served the first load.
        server = BackendServer.start(0);
        AtomicReference<StoreInformationBean> again = new AtomicReference<>();
        provider.storeInformation(2, "all", again::set);

        // Nothing waits between the call and this read, so the test passes only if the cached
        // store is delivered at once.
        assertEquals("咖啡館 中山店", again.get().getTitle());
    }
}
