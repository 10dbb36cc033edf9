package com.ixvovo.mmrmmenu.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.ixvovo.wmaapikit.network.ApiSubscriber;
import com.ixvovo.wmaapikit.network.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MenuAppCreateObserverTest {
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

    /** After the app start the menu API lists a brand's menus from the backend. */
    @Test
    public void menuApiListsBrandMenus() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        MenuAPI.getInstance().briefMenuList(new BriefMenuListBody(new BriefMenuListBody.Params(Collections.singletonList(1))),
                new ApiSubscriber(app, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(Object response) {
                        result.set(response);
                    }

                    @Override
                    public void onRequestFailure(boolean isApiError, String code, String message) {
                        result.set(code);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }
                }));
        ModuleTestSupport.await(() -> result.get() != null);

        BriefMenuListResponse response = (BriefMenuListResponse) result.get();
        assertEquals(1, response.getData().size());
        assertEquals("飲品菜單", response.getData().get(0).getTitle());
    }
}
