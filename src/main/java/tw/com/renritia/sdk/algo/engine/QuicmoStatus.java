/*
 * Detection outcome codes, each carrying an int state; numbering jumps from 5 to 10 for the
 * unknown-position case.
 */
package tw.com.renritia.sdk.algo.engine;

public enum QuicmoStatus {
    READY(0),
    NOT_DETECTED(1),
    NOT_DECODED(2),
    INVALID_POSITION(3),
    NOT_REGISTERED(4),
    INVALID_POSITION_TOO_CLOSE(5),
    INVALID_POSITION_UNKNOWN(10);

    private int state;

    QuicmoStatus(int state) {
        this.state = state;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
