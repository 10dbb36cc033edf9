// Stand-in for ARCore's Config (an AR device service, not served): a session's settings.
package com.google.ar.core;

/**
 * Each mode is a plain field starting at ARCore's defaults. Its setters return void, where
 * ARCore's return the Config for chaining, and nothing reaches a device.
 */
public class Config {
    public enum FocusMode { FIXED, AUTO }
    public enum AugmentedFaceMode { DISABLED, MESH3D }
    public enum CloudAnchorMode { DISABLED, ENABLED }
    public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }
    public enum LightEstimationMode { DISABLED, AMBIENT_INTENSITY, ENVIRONMENTAL_HDR }
    public enum DepthMode { DISABLED, AUTOMATIC, RAW_DEPTH_ONLY }
    public enum PlaneFindingMode { DISABLED, HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL }

    private FocusMode focusMode = FocusMode.FIXED;
    private AugmentedFaceMode augmentedFaceMode = AugmentedFaceMode.DISABLED;
    private CloudAnchorMode cloudAnchorMode = CloudAnchorMode.DISABLED;
    private UpdateMode updateMode = UpdateMode.BLOCKING;
    private LightEstimationMode lightEstimationMode = LightEstimationMode.AMBIENT_INTENSITY;
    private DepthMode depthMode = DepthMode.DISABLED;
    private PlaneFindingMode planeFindingMode = PlaneFindingMode.HORIZONTAL;

    /**
     * The session is ignored. The config is tied to no session until Session.configure stores it.
     */
    public Config(Session session) {
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public void setFocusMode(FocusMode focusMode) {
        this.focusMode = focusMode;
    }

    public AugmentedFaceMode getAugmentedFaceMode() {
        return augmentedFaceMode;
    }

    public void setAugmentedFaceMode(AugmentedFaceMode augmentedFaceMode) {
        this.augmentedFaceMode = augmentedFaceMode;
    }

    public CloudAnchorMode getCloudAnchorMode() {
        return cloudAnchorMode;
    }

    public void setCloudAnchorMode(CloudAnchorMode cloudAnchorMode) {
        this.cloudAnchorMode = cloudAnchorMode;
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }

    public void setUpdateMode(UpdateMode updateMode) {
        this.updateMode = updateMode;
    }

    public LightEstimationMode getLightEstimationMode() {
        return lightEstimationMode;
    }

    public void setLightEstimationMode(LightEstimationMode lightEstimationMode) {
        this.lightEstimationMode = lightEstimationMode;
    }

    public DepthMode getDepthMode() {
        return depthMode;
    }

    public void setDepthMode(DepthMode depthMode) {
        this.depthMode = depthMode;
    }

    public PlaneFindingMode getPlaneFindingMode() {
        return planeFindingMode;
    }

    public void setPlaneFindingMode(PlaneFindingMode planeFindingMode) {
        this.planeFindingMode = planeFindingMode;
    }
}
