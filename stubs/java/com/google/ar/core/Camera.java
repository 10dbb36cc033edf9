// Stand-in for ARCore's Camera (an AR device service, not served): the device camera's pose in one frame.
package com.google.ar.core;

public class Camera {
    private final Pose pose;
    private final TrackingState trackingState;

    Camera(Pose pose, TrackingState trackingState) {
        this.pose = pose;
        this.trackingState = trackingState;
    }

    public Pose getPose() {
        return pose;
    }

    public Pose getDisplayOrientedPose() {
        return pose;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }
}
