/*
 * Holds six string fields, all null until set. Four of them can be written through two setter
 * names each, an upper-case form and a camel-case form, and both forms assign the same field.
 * toString prints them as a brace-wrapped list of quoted key=value pairs, in an order that differs
 * from the field declarations, with VERSION second.
 */
package tw.com.renritia.sdk.algo.model;

public final class QCMInfo {
    private String lOG_LEVEL;
    private String fRAME_INTERVAL;
    private String uUID;
    private String vERSION;
    private String fRAME_INDEX;
    private String cAPTURE_PICTURE_STATE;


    public String getCAPTURE_PICTURE_STATE() {
        return cAPTURE_PICTURE_STATE;
    }

    public String getFRAME_INDEX() {
        return fRAME_INDEX;
    }

    public String getFRAME_INTERVAL() {
        return fRAME_INTERVAL;
    }

    public String getLOG_LEVEL() {
        return lOG_LEVEL;
    }

    public String getUUID() {
        return uUID;
    }

    public String getVERSION() {
        return vERSION;
    }

    public void setCAPTURE_PICTURE_STATE(String cAPTURE_PICTURE_STATE) {
        this.cAPTURE_PICTURE_STATE = cAPTURE_PICTURE_STATE;
    }

    /**
     * Has the same effect as setCAPTURE_PICTURE_STATE, since both names assign
     * cAPTURE_PICTURE_STATE.
     */
    public void setCapturePictureState(String cAPTURE_PICTURE_STATE) {
        this.cAPTURE_PICTURE_STATE = cAPTURE_PICTURE_STATE;
    }

    public void setFRAME_INDEX(String fRAME_INDEX) {
        this.fRAME_INDEX = fRAME_INDEX;
    }

    public void setFRAME_INTERVAL(String fRAME_INTERVAL) {
        this.fRAME_INTERVAL = fRAME_INTERVAL;
    }

    public void setLOG_LEVEL(String lOG_LEVEL) {
        this.lOG_LEVEL = lOG_LEVEL;
    }

    /**
     * UUID has only this one setter, unlike the fields that also have camel-case alternatives.
     */
    public void setUUID(String uUID) {
        this.uUID = uUID;
    }

    public void setVERSION(String vERSION) {
        this.vERSION = vERSION;
    }


    /**
     * Assigns fRAME_INDEX without the this prefix, which is equivalent here because the parameter
     * has a different name.
     */
    public void setframeIndex(String frameIndex) {
        fRAME_INDEX = frameIndex;
    }

    public void setframeInterval(String fRAME_INTERVAL) {
        this.fRAME_INTERVAL = fRAME_INTERVAL;
    }

    public void setlogLevel(String lOG_LEVEL) {
        this.lOG_LEVEL = lOG_LEVEL;
    }

    public void setversion(String vERSION) {
        this.vERSION = vERSION;
    }

    @Override
    public String toString() {
        // A null field prints as null inside quotes, so an unset UUID yields UUID='null'.
        return "{" +
                "LOG_LEVEL='" + lOG_LEVEL + '\'' +
                ",VERSION='" + vERSION + '\'' +
                ", FRAME_INTERVAL='" + fRAME_INTERVAL + '\'' +
                ", UUID='" + uUID + '\'' +
                ", FRAME_INDEX='" + fRAME_INDEX + '\'' +
                ", CAPTURE_PICTURE_STATE='" + cAPTURE_PICTURE_STATE + '\'' +
                '}';
    }
}
