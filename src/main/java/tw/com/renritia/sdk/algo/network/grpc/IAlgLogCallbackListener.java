/*
 * Single-method callback that receives a batch of log lines as strings.
 */
package tw.com.renritia.sdk.algo.network.grpc;

import java.util.List;

/**
 * Description:SDK Log Callback
 */
public interface IAlgLogCallbackListener {

    void onLogsCallback(List<String> logList);
}
