// Stand-in for Sceneform's ArSceneView (a 3D renderer, not served): the AR camera view: it holds the
// scene and the AR session and, while resumed, runs the scene once a display frame; it draws nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.SurfaceView;
import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.CameraStream;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SurfaceView implements Choreographer.FrameCallback {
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
        if (!resumed) {
            resumed = true;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void pause() {
        resumed = false;
        Choreographer.getInstance().removeFrameCallback(this);
        if (session != null) {
            session.pause();
        }
    }

    public void destroy() {
        pause();
    }

    /** One frame of the scene; the next is asked for while resumed. */
    @Override
    public void doFrame(long frameTimeNanos) {
        if (!resumed) {
            return;
        }
        long delta = lastFrameNanos == 0 ? 0 : frameTimeNanos - lastFrameNanos;
        lastFrameNanos = frameTimeNanos;
        Frame frame = getArFrame();
        if (frame != null) {
            Pose pose = frame.getCamera().getDisplayOrientedPose();
            scene.getCamera().setWorldPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
            scene.getCamera().setWorldRotation(new Quaternion(pose.qx(), pose.qy(), pose.qz(), pose.qw()));
        }
        scene.dispatchUpdate(new FrameTime(frameTimeNanos, delta));
        // the next frame a display frame later: a host whose vsync comes at once (Robolectric) would
        // otherwise run frames without end at one instant
        Choreographer.getInstance().postFrameCallbackDelayed(this, 16);
    }
}
