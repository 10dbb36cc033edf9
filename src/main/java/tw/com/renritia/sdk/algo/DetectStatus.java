package tw.com.renritia.sdk.algo;

/**
 * Detection state of the 32-frame window in CameraManager.
 */
public enum DetectStatus {
    DEFAULT, START, UNSTABLE, STOP
}
