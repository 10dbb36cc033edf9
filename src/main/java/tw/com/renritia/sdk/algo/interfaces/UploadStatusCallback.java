/*
 * Receives the outcome of an upload as a single boolean.
 */
package tw.com.renritia.sdk.algo.interfaces;

public interface UploadStatusCallback {
   void upload(boolean status);
}
