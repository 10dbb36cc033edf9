/*
 * Receives the outcome of one level-information request and passes it back to the cache helper
 * that sent it. On success it caches every returned bean under its level id and only then signals
 * success with the stored callback data. On failure it forwards the error details with that same
 * callback data.
 */
package app.level;

import stream.ListStream;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationResponse;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.wmaapikit.network.RequestCallback;

class LevelInformationCallback implements RequestCallback {

    /**
     * Both fields are fixed at construction, so one instance serves exactly one request.
     */
    final LevelInformationCacheHelper owner;
    final BaseInformationCacheHelper.BaseInformationCallbackData callbackData;

    LevelInformationCallback(LevelInformationCacheHelper owner, BaseInformationCacheHelper.BaseInformationCallbackData callbackData) {
        this.owner = owner;
        this.callbackData = callbackData;
    }

    private void putBeanIntoCache(LevelInformationBean levelInformationBean) {
        owner.putCacheInformation(levelInformationBean.getLevel_id(), levelInformationBean, true);
    }

    public void handleResponse(LevelInformationResponse responseBody) {
        // Every bean is cached before the success callback below runs, so that callback already
        // finds the new entries.
        ListStream.of(responseBody.getData()).forEach(this::putBeanIntoCache);

        owner.handleRequestSuccessCallback(callbackData);
    }

    @Override
    public void onRequestDone(String command) {
        // no action
    }

    @Override
    public void onRequestSuccess(Object response) {
        // A response of any type other than LevelInformationResponse makes this cast throw
        // ClassCastException.
        handleResponse((LevelInformationResponse) response);
    }

    @Override
    public void onRequestFailure(boolean isShow, String errorCode, String errorMessage) {
        owner.handleRequestFailureCallback(isShow, errorCode, errorMessage, callbackData);
    }
}
