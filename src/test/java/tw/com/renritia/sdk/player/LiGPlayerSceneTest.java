package tw.com.renritia.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.math.Vector3;
import com.google.gson.Gson;
import com.ixvovo.mmrmreward.ModuleTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import stubs.lig.LightIdServer;

import tw.com.renritia.sdk.player.ar.SceneFormContext;
import tw.com.renritia.sdk.player.feature.Navigator;
import tw.com.renritia.sdk.player.model.ArObject;
import tw.com.renritia.sdk.player.model.ArObjectModel;
import tw.com.renritia.sdk.player.model.CoordinateSystem;
import tw.com.renritia.sdk.player.model.CoordinateSystemResponse;
import tw.com.renritia.sdk.player.nodes.ArBallNode;
import tw.com.renritia.sdk.player.nodes.ArBaseNode;
import tw.com.renritia.sdk.player.nodes.ArSpherePolyhedron2Node;
import tw.com.renritia.sdk.player.nodes.ArVideoNode;
import tw.com.renritia.sdk.player.nodes.LiGBaseNode;

@RunWith(RobolectricTestRunner.class)
public class LiGPlayerSceneTest {
    /** A light ID's content as the content server sends it: one scene holding one ball. */
    private static final String CONTENT = "{\"coordinate_system\":{\"map_url\":\"\",\"info_url\":\"\",\"scenes\":[{"
            + "\"scene_id\":3,\"name\":\"Lobby\",\"ar_objects\":[{\"id\":7,\"name\":\"ball\","
            + "\"location\":{\"x\":1,\"y\":0,\"z\":-2},\"zoom\":{\"x\":1,\"y\":1,\"z\":1},"
            + "\"model\":{\"type\":2,\"fields\":{\"radius\":0.5}}}]}]}}";

    /** The same content with a route from the origin to the mark "Exit". */
    private static final String NAVIGATION = CONTENT.replace("\"scenes\"", "\"navigation\":{\"marks\":[{\"name\":\"Exit\","
            + "\"location\":{\"x\":0,\"y\":0,\"z\":-3}}],\"paths\":[{\"tz\":-3}]},\"scenes\"");

    private final SceneFormContext context = LiGPlayer.context;

    @After
    public void unload() {
        context.unload();
    }

    /** Decoded content loads as the app loads it: its ball is placed under the scene's origin. */
    @Test
    public void decodedContentShowsItsNodeUnderTheOrigin() {
        loadContent(CONTENT);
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

    /** A light the content service does not know (answered 404 with no body) still gets its answer: no coordinate system. */
    @Test
    public void unknownLightIsAnsweredWithNone() throws Exception {
        LightIdServer lig = LightIdServer.start("127.0.0.1", 0, "127.0.0.2", 443);
        try {
            CompletableFuture<CoordinateSystem> answer = new CompletableFuture<>();
            context.load(4242, "token", coordinateSystem -> {
                answer.complete(coordinateSystem);
                return kotlin.Unit.INSTANCE;
            });
            assertNull(answer.get(10, TimeUnit.SECONDS));
        } finally {
            lig.stop();
        }
    }

    /**
     * Guidance to a mark puts one arrow before the camera, also when another destination is picked as the recommend
     * node's buttons pick it (stop, then start); stopping it takes the arrow away again.
     */
    @Test
    public void navigationKeepsOneArrowAndStopTakesItAway() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.setCoordinateSystem(new Gson().fromJson(NAVIGATION, CoordinateSystemResponse.class).getCoordinateSystem());
        context.setLigScene(context.getCoordinateSystem().getScenes().get(0).asLiGScene());
        ArSceneView view = new ArSceneView(activity);
        context.configureSceneView(view);
        context.load(activity);
        Runnable step = () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(ModuleTestSupport.runUntil(() -> context.getOrigin().getChildren().size() == 1, step));

        Navigator.INSTANCE.start(activity, "Exit");
        assertTrue(ModuleTestSupport.runUntil(() -> view.getScene().getCamera().getChildren().size() == 1, step));
        Navigator.INSTANCE.stop();
        Navigator.INSTANCE.start(activity, "Exit");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals(1, view.getScene().getCamera().getChildren().size());
        Navigator.INSTANCE.stop();
        assertTrue(ModuleTestSupport.runUntil(() -> view.getScene().getCamera().getChildren().isEmpty(), step));
    }

    /** A move-to action stops its ball `offset` short of the target ball, on the line between them. */
    @Test
    public void moveToStopsTheOffsetBeforeItsTarget() {
        loadBalls("\"events\":[{\"id\":9,\"actions\":[{\"id\":28,\"values\":{\"target\":8,\"offset\":1,\"time\":0.1}}]}]");
        Node ball = context.getLigNodeMap().get(7);
        assertTrue(ModuleTestSupport.runUntil(() -> Vector3.equals(ball.getLocalPosition(), new Vector3(3, 0, -2)),
                () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
    }

    /** A ball with both proximity events hides on coming near and shows again on going away. */
    @Test
    public void proximityEnterAndLeaveBothRun() {
        loadBalls("\"events\":[{\"id\":10,\"values\":{\"distance\":1},\"actions\":[{\"id\":9}]},"
                + "{\"id\":11,\"values\":{\"distance\":1},\"actions\":[{\"id\":7}]}]");
        ArBaseNode ball = context.getLigNodeMap().get(7);
        ball.onDistanceCalculated(2f);
        ball.onDistanceCalculated(0.5f);
        assertTrue(ModuleTestSupport.runUntil(() -> !ball.isEnabled(), () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
        ball.onDistanceCalculated(2f);
        assertTrue(ModuleTestSupport.runUntil(ball::isEnabled, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
    }

    /** A hidden video that plays by itself, shown before its file has come, plays once the file is ready. */
    @Test
    public void hiddenVideoShownBeforeItsFileCamePlaysWhenReady() throws Exception {
        String url = File.createTempFile("clip", ".mp4").toURI().toString();
        // A 640x360 clip of 1 s.
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArVideoNode node = new ArVideoNode(activity, new ArObjectModel(new Gson().fromJson(
                "{\"id\":8,\"name\":\"video\",\"model\":{\"type\":9,\"fields\":{\"is_hidden\":true},"
                        + "\"texture\":{\"url\":\"" + url + "\"}}}", ArObject.class)));

        node.setEnabled(true);
        assertTrue(ModuleTestSupport.runUntil(() -> node.getPlayer().isPlaying(),
                () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
        node.release();
    }

    /** An aim and a move-to at a node that is not there still let the event's next group run. */
    @Test
    public void actionsAtAMissingNodeLetTheNextGroupRun() {
        loadBalls("\"events\":[{\"id\":9,\"actions\":[{\"id\":33,\"values\":{\"target\":99,\"group\":1}},"
                + "{\"id\":28,\"values\":{\"target\":99,\"group\":1}},{\"id\":9,\"values\":{\"group\":2}}]}]");
        ArBaseNode ball = context.getLigNodeMap().get(7);
        assertTrue(ModuleTestSupport.runUntil(() -> !ball.isEnabled(), () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
    }

    /** A face of the second sphere polyhedron gets the touch event its object keys by the face's name. */
    @Test
    public void polyhedron2FaceGetsItsSubEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArSpherePolyhedron2Node node = new ArSpherePolyhedron2Node(activity, new ArObjectModel(new Gson().fromJson(
                "{\"id\":5,\"model\":{\"type\":19,\"fields\":{\"floor_count\":1,\"face_count\":1}},"
                        + "\"children\":[{\"model\":{\"type\":2,\"fields\":{\"radius\":0.5}}}],"
                        + "\"sub_events\":{\"5_1\":[{\"id\":1,\"actions\":[{\"id\":9}]}]}}", ArObject.class)));
        assertTrue(ModuleTestSupport.runUntil(() -> node.getChildren().size() == 1, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
        assertNotNull(((LiGBaseNode) node.getChildren().get(0)).getOnClickListener());
    }

    /** A ball whose audio file never came lets go of its player after its audio was tried; the player is as strict as a device's. */
    @Test
    public void nodeWhoseAudioFailedReleasesItsPlayer() {
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "ASSERT");
        try {
            loadBalls("\"events\":[{\"id\":9,\"actions\":[{\"id\":23,\"values\":{\"url\":\"http://127.0.0.1:9/none.mp3\",\"group\":1}},"
                    + "{\"id\":9,\"values\":{\"group\":2}}]}]");
            ArBaseNode ball = context.getLigNodeMap().get(7);
            assertTrue(ModuleTestSupport.runUntil(() -> !ball.isEnabled(), () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
            ball.release();
        } finally {
            System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
        }
    }

    /** Loads a scene of ball 7 at (1, 0, -2) with the given events and ball 8 at (4, 0, -2). */
    private void loadBalls(String events) {
        String ball = "\"name\":\"ball\",\"zoom\":{\"x\":1,\"y\":1,\"z\":1},\"model\":{\"type\":2,\"fields\":{\"radius\":0.5}}";
        String content = "{\"coordinate_system\":{\"map_url\":\"\",\"info_url\":\"\",\"scenes\":[{\"scene_id\":3,\"name\":\"Lobby\",\"ar_objects\":["
                + "{\"id\":7,\"location\":{\"x\":1,\"y\":0,\"z\":-2}," + ball + "," + events + "},"
                + "{\"id\":8,\"location\":{\"x\":4,\"y\":0,\"z\":-2}," + ball + "}]}]}}";
        loadContent(content);
    }

    /** Loads the first scene of the given content as the app loads it, and waits until it is loaded. */
    private void loadContent(String content) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.setCoordinateSystem(new Gson().fromJson(content, CoordinateSystemResponse.class).getCoordinateSystem());
        context.setLigScene(context.getCoordinateSystem().getScenes().get(0).asLiGScene());
        AtomicBoolean loaded = new AtomicBoolean();
        context.setOnSceneLoaded(() -> {
            loaded.set(true);
            return kotlin.Unit.INSTANCE;
        });
        context.load(activity);
        assertTrue(ModuleTestSupport.runUntil(loaded::get, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))));
    }
}
