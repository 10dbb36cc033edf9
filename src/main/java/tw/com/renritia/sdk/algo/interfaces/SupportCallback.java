/*
 * Reports the outcome of a support check as SUPPORTED, UNSUPPORTED or UNKNOWN.
 */
package tw.com.renritia.sdk.algo.interfaces;

public interface SupportCallback {
    void isSupport(Status supported);

    enum Status {
        SUPPORTED,
        UNSUPPORTED,
        UNKNOWN
    }
}
