package com.ixvovo.lakaffaapp.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmreward.ModuleTestSupport;
import com.lakaffaapp.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubs.lig.LightIdServer;
import stubs.robolectric.ShadowLiGScanner;
import tw.com.renritia.sdk.player.LiGPlayer;
import tw.com.renritia.sdk.scanner.LightID;

/**
 * The light-generation jobs: the drawer entry opens the portal after login, the portal asks for the
 * camera, shows its hints as a light comes into view and opens the AR screen, whose scene shows the
 * light's content and whose game reports its award.
 */
@RunWith(RobolectricTestRunner.class)
public class LightGenerationActivityTest extends ModuleTestSupport {
    /** Drawer button 101 opens the member portal for a guest, and the light-generation portal for a member. */
    @Test
    public void drawerEntryOpensThePortalAfterLogin() throws Exception {
        HomeActivity home = open(app, "/app/HomeActivity", HomeActivity.class);
        ButtonBean button = new ButtonBean();
        button.setButton_id(101);
        HomeButtonIdManager.homeDrawerItemClick(home, button, null, null);
        assertEquals(MemberPortalActivity.class.getName(), next(app).getComponent().getClassName());

        login(app, server.baseUrl());
        HomeButtonIdManager.homeDrawerItemClick(home, button, null, null);
        assertEquals(LightGenerationPortalActivity.class.getName(), next(app).getComponent().getClassName());
    }

    /** Without the camera the portal asks for it; a refusal shows the dialog that leads to settings. */
    @Test
    public void refusedCameraShowsTheSettingsDialog() {
        LightGenerationPortalActivity portal = Robolectric.buildActivity(LightGenerationPortalActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(portal).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);

        portal.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShows(portal.getString(R.string.ar_a_camera)));
    }

    /** The prepare hint, the detected hint on the first reading, the AR screen on a steady light. */
    @Test
    public void lightInViewShowsTheHintsAndOpensTheArScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        LightGenerationPortalActivity portal = Robolectric.buildActivity(LightGenerationPortalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = portal.findViewById(R.id.hint_text);
        assertEquals(portal.getString(R.string.ar_hint_prepare), hint.getText().toString());

        ShadowLiGScanner.showLightId(1052);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(portal.getString(R.string.ar_hint_detected), hint.getText().toString());
        assertNull(shadowOf(portal).peekNextStartedActivity());

        ShadowLiGScanner.showLightId(1052);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(portal.getString(R.string.ar_hint_success), hint.getText().toString());
        Intent ar = shadowOf(portal).getNextStartedActivity();
        assertEquals(LightGenerationARActivity.class.getName(), ar.getComponent().getClassName());
        assertEquals(1052, ((LightID) ar.getParcelableExtra("light_id")).getDeviceId());
    }

    /** The AR scene shows light 1052's content from the content service; its game reports the award. */
    @Test
    public void arSceneShowsTheLightsContentAndItsGameReportsTheAward() throws Exception {
        LightIdServer lig = LightIdServer.start("127.0.0.1", 0, "127.0.0.2", 443);
        try {
            LightGenerationARActivity ar = openArScreen().get();

            assertTrue(runUntil(() -> LiGPlayer.context.getOrigin().getChildren().size() == 1));
            assertEquals("7", LiGPlayer.context.getOrigin().getChildren().get(0).getName());
            assertTrue(runUntil(() -> dialogShows("Lobby light collected")));
            assertNotNull(ar);
        } finally {
            LiGPlayer.context.unload();
            lig.stop();
        }
    }

    /** The AR screen sent to the background and brought back shows the light's content again. */
    @Test
    public void arSceneComesBackAfterPauseAndResume() throws Exception {
        LightIdServer lig = LightIdServer.start("127.0.0.1", 0, "127.0.0.2", 443);
        try {
            ActivityController<LightGenerationARActivity> ar = openArScreen();
            assertTrue(runUntil(() -> LiGPlayer.context.getOrigin().getChildren().size() == 1));

            ar.pause().stop();
            assertTrue(LiGPlayer.context.getOrigin().getChildren().isEmpty());
            ar.restart().start().resume();
            assertTrue(runUntil(() -> LiGPlayer.context.getOrigin().getChildren().size() == 1));
        } finally {
            LiGPlayer.context.unload();
            lig.stop();
        }
    }

    /** Logged in, the AR screen for light 1052 opens from the portal, which has set the scanner up. */
    private ActivityController<LightGenerationARActivity> openArScreen() throws Exception {
        login(app, server.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(LightGenerationPortalActivity.class).setup();
        float[] pose = new float[16];
        android.opengl.Matrix.setIdentityM(pose, 0);
        Intent intent = new Intent(app, LightGenerationARActivity.class).putExtra("light_id", new LightID(1052, pose));
        return Robolectric.buildActivity(LightGenerationARActivity.class, intent).setup();
    }

    /** Runs the main looper and its frames until the condition holds (see ModuleTestSupport.runUntil). */
    private static boolean runUntil(java.util.function.BooleanSupplier condition) {
        return runUntil(condition, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)));
    }
}
