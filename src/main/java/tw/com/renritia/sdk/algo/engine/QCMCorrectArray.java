package tw.com.renritia.sdk.algo.engine;

/**
 * Correction data the native side attaches to a detection result.
 */
public final class QCMCorrectArray {
}
