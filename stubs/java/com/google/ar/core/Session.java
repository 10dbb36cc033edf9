// Stand-in for ARCore's Session (an AR device service, not served): the AR session; with no camera or motion sensors here, the device stays still at the world origin, tracked while resumed.
package com.google.ar.core;

import android.content.Context;

public class Session {
    private Config config;
    private boolean resumed;
    private boolean closed;

    public Session(Context context) {
    }

    public void configure(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public void resume() {
        if (closed) {
            throw new IllegalStateException("Session closed");
        }
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
        closed = true;
    }

    public Frame update() {
        return new Frame(new Camera(Pose.IDENTITY, resumed ? TrackingState.TRACKING : TrackingState.PAUSED));
    }
}
