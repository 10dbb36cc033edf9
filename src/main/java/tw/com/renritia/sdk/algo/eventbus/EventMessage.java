/*
 * Serializable event payload holding either an int status code or an ASYN_EVENT, chosen by
 * constructor; the other stays 0 or null.
 */
package tw.com.renritia.sdk.algo.eventbus;

import java.io.Serializable;

public final class EventMessage implements Serializable {

    /**
     * Public and writable directly, unlike event, which goes through accessors.
     */
    public int statusCode;

    private ASYN_EVENT event;

    public final ASYN_EVENT getEvent() {
        return this.event;
    }

    public final void setEvent(ASYN_EVENT event) {
        this.event = event;
    }

    public EventMessage() {
    }

    public EventMessage(int statusCode) {
        this.statusCode = statusCode;
    }

    public EventMessage(ASYN_EVENT event) {
        this.event = event;
    }


    public static enum ASYN_EVENT {
        CAMERA_CONFIG,
        LABEL,
        MODEL,
        CNAME_INIT,
        CNAME_INIT_FAIL;

    }
}
