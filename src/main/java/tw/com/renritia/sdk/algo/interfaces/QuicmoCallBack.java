/*
 * Delivers a status int together with a list of QuicmoInfo results.
 */
package tw.com.renritia.sdk.algo.interfaces;

import java.util.List;

import tw.com.renritia.sdk.algo.engine.QuicmoInfo;

public interface QuicmoCallBack {
    void result(int status, List<QuicmoInfo> quicmoResult);
}
