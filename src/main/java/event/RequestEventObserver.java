package event;

import log.RequestLog;
import log.ResponseLog;

/**
 * Registered through BaseApiService.addRequestEventObserver; told about every request and its
 * response.
 */
public interface RequestEventObserver {
    void onRequestLogGenerated(RequestLog requestLog, ResponseLog responseLog);
}
