/*
 * Resolves the level info provider by its route string, asks it for level 1, and idles until the
 * callback stores a bean. It then checks the bean's id and title.
 */
package com.ixvovo.mmrmlevel.helper;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.provider.BaseLevelInfoProvider;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import levelres.StringResourceIds;

@RunWith(RobolectricTestRunner.class)
public class LevelAppCreateObserverTest extends ModuleTestSupport {
    /** The level provider the observer looks up by route loads a level through the level API the app start set up. */
    @Test
    public void levelProviderLoadsLevelFromBackend() throws Exception {
        // This route string comes from levelres.StringResourceIds rather than R, and the cast
        // assumes the route maps to a BaseLevelInfoProvider.
        BaseLevelInfoProvider provider = (BaseLevelInfoProvider) ARouter.getInstance()
                .build(app.getString(StringResourceIds.levelInfoProviderRoute)).navigation();
        AtomicReference<LevelInformationBean> level = new AtomicReference<>();

        // level::set is the callback, and the AtomicReference lets the idle condition read the
        // value the callback stores.
        provider.getLevelInformation(1, level::set);
        idleUntil(() -> level.get() != null);

        assertEquals(1, level.get().getLevel_id());
        assertEquals("一般會員", level.get().getTitle());
    }
}
