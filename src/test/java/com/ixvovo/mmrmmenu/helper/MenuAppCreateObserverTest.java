/*
 * Calls MenuAPI.briefMenuList for brand id 1 and checks that the backend answers with one menu
 * titled 飲品菜單. The ApiSubscriber hands its result to an AtomicReference through resultInto. The
 * test waits until that reference is set before casting it to BriefMenuListResponse.
 */
package com.ixvovo.mmrmmenu.helper;

import static org.junit.Assert.assertEquals;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MenuAppCreateObserverTest extends ModuleTestSupport {
    /** After the app start the menu API lists a brand's menus from the backend. */
    @Test
    public void menuApiListsBrandMenus() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // Params takes a list of ids; the single-element list asks about one brand only.
        MenuAPI.getInstance().briefMenuList(new BriefMenuListBody(new BriefMenuListBody.Params(Collections.singletonList(1))),
                new ApiSubscriber(app, resultInto(result)));
        // The reference stays null until the subscriber delivers, so this condition gates the
        // reads below.
        idleUntil(() -> result.get() != null);

        BriefMenuListResponse response = (BriefMenuListResponse) result.get();
        assertEquals(1, response.getData().size());
        assertEquals("飲品菜單", response.getData().get(0).getTitle());
    }
}
