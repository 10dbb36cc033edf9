// Stand-in for ARCore's TrackingState (an AR device service, not served): whether the device's pose is known.
package com.google.ar.core;

public enum TrackingState {
    TRACKING, PAUSED, STOPPED
}
