/*
 * Completes a ScenarioBrandInfoCache information request by storing each returned bean in the
 * helper's cache under its brand id, tagged with the fullInfo flag, and then signalling success.
 * Failures are passed to the helper together with the same callback data, so the helper can report
 * to its waiting caller.
 */
package app.brand.cache;

import stream.ListStream;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

class ScenarioBrandInfoResponseHandler
        implements RequestCallback
{
    final ScenarioBrandInfoCache scenarioBrandInfoCache;
    final BaseInformationCacheHelper.BaseInformationCallbackData data;
    /**
     * The same flag that was sent in the request, so cache entries record whether they hold full
     * information.
     */
    final boolean fullInfo;

    ScenarioBrandInfoResponseHandler(
            ScenarioBrandInfoCache scenarioBrandInfoCache,
            boolean fullInfo,
            BaseInformationCacheHelper.BaseInformationCallbackData data)
    {
        this.scenarioBrandInfoCache = scenarioBrandInfoCache;
        this.fullInfo = fullInfo;
        this.data = data;
    }

    @Override
    public void onRequestSuccess(Object data)
    {
        handleResponse((BrandInformationResponse)data);
    }

    @Override
    public void onRequestFailure(boolean isNetwork, String errorCode, String errorMessage)
    {
        scenarioBrandInfoCache.handleRequestFailureCallback(isNetwork, errorCode, errorMessage, data);
    }

    @Override
    public void onRequestDone(String apiName) {}

    public void handleResponse(BrandInformationResponse response)
    {
        // Keyed by brand id, unlike BrandInfoCache, which keys by brand code; no bean is skipped
        // here.
        ListStream.of(response.getData())
                  .forEach((bean) -> putBrandInfo(fullInfo, (BrandInformationBean)bean));
        // Signalled only after every bean is stored, so the helper finds this response's data when
        // it builds its answer.
        scenarioBrandInfoCache.handleRequestSuccessCallback(data);
    }

    private void putBrandInfo(boolean fullInfo, BrandInformationBean bean)
    {
        scenarioBrandInfoCache.putCacheInformation(bean.getBrand_id(), bean, fullInfo);
    }
}
