package tw.com.renritia.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.collision.Box;
import com.google.gson.Gson;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import tw.com.renritia.sdk.player.ar.SceneFormContext;
import tw.com.renritia.sdk.player.model.CoordinateSystemResponse;
import tw.com.renritia.sdk.player.nodes.ArBallNode;

@RunWith(RobolectricTestRunner.class)
public class LiGPlayerSceneTest {
    /** A light ID's content as the content server sends it: one scene holding one ball. */
    private static final String CONTENT = "{\"coordinate_system\":{\"map_url\":\"\",\"info_url\":\"\",\"scenes\":[{"
            + "\"scene_id\":3,\"name\":\"Lobby\",\"ar_objects\":[{\"id\":7,\"name\":\"ball\","
            + "\"location\":{\"x\":1,\"y\":0,\"z\":-2},\"zoom\":{\"x\":1,\"y\":1,\"z\":1},"
            + "\"model\":{\"type\":2,\"fields\":{\"radius\":0.5}}}]}]}}";

    private final SceneFormContext context = LiGPlayer.context;

    @After
    public void unload() {
        context.unload();
    }

    /** Decoded content loads as the app loads it: its ball is placed under the scene's origin. */
    @Test
    public void decodedContentShowsItsNodeUnderTheOrigin() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.setCoordinateSystem(new Gson().fromJson(CONTENT, CoordinateSystemResponse.class).getCoordinateSystem());
        context.setLigScene(context.getCoordinateSystem().getScenes().get(0).asLiGScene());
        AtomicBoolean loaded = new AtomicBoolean();
        context.setOnSceneLoaded(() -> {
            loaded.set(true);
            return kotlin.Unit.INSTANCE;
        });

        context.load(activity);
        assertTrue(ModuleTestSupport.runUntil(loaded::get, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
        assertEquals(1, context.getOrigin().getChildren().size());
        Node node = context.getOrigin().getChildren().get(0);
        assertTrue(node instanceof ArBallNode);
        assertEquals("7", node.getName());
        assertEquals(1f, node.getLocalPosition().x, 1e-6);
        assertEquals(-2f, node.getLocalPosition().z, 1e-6);
        assertNotNull(node.getRenderable());
        assertEquals(1f, ((Box) node.getRenderable().getCollisionShape()).getSize().x, 1e-6);
        assertEquals(node, context.getLigNodeMap().get(7));
    }
}
