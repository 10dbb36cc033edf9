package com.ixvovo.mmrmlevel.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.provider.BaseLevelInfoProvider;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import levelres.StringResourceIds;
import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LevelAppCreateObserverTest {
    private BackendServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = BackendServer.start(8080);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The level provider the observer looks up by route loads a level through the level API the app start set up. */
    @Test
    public void levelProviderLoadsLevelFromBackend() throws Exception {
        BaseLevelInfoProvider provider = (BaseLevelInfoProvider) ARouter.getInstance()
                .build(app.getString(StringResourceIds.levelInfoProviderRoute)).navigation();
        AtomicReference<LevelInformationBean> level = new AtomicReference<>();

        provider.getLevelInformation(1, level::set);
        ModuleTestSupport.await(() -> level.get() != null);

        assertEquals(1, level.get().getLevel_id());
        assertEquals("一般會員", level.get().getTitle());
    }
}
