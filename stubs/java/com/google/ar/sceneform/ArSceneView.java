// Stand-in for Sceneform's ArSceneView (a 3D renderer, not served): the AR camera view: it holds the scene and the AR session; with no camera it shows nothing and gets no frames.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.sceneform.rendering.CameraStream;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SurfaceView {
    private final Scene scene = new Scene();
    private final CameraStream cameraStream = new CameraStream();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private Session session;
    private boolean resumed;
    private long lastFrameNanos;

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Scene getScene() {
        return scene;
    }

    public CameraStream getCameraStream() {
        return cameraStream;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    /** The session's latest frame while resumed. */
    public Frame getArFrame() {
        return resumed && session != null ? session.update() : null;
    }

    public void resume() {
        if (session != null) {
            session.resume();
        }
        resumed = true;
    }

    public void pause() {
        resumed = false;
        if (session != null) {
            session.pause();
        }
    }

    public void destroy() {
        pause();
    }

    /** One frame of the scene, as the display's frame callback would run it. */
    public void doFrame(long frameTimeNanos) {
        long delta = lastFrameNanos == 0 ? 0 : frameTimeNanos - lastFrameNanos;
        lastFrameNanos = frameTimeNanos;
        scene.dispatchUpdate(new FrameTime(frameTimeNanos, delta));
    }
}
