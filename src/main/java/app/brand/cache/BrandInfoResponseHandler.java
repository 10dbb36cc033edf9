/*
 * Completes a BrandInfoCache load: on success it stores every returned bean in the cache's map by
 * brand code, then builds the caller's answer from the codes originally requested by reading them
 * back from that map. Failures go to the request's optional failure callback.
 */
package app.brand.cache;

import stream.ListStream;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.wmaapikit.network.RequestCallback;

import java.util.HashMap;
import java.util.Map;

class BrandInfoResponseHandler
        implements RequestCallback
{
    final BrandInfoCache brandInfoCache;
    final BrandInfoCache.BrandInfoLoadRequest request;

    BrandInfoResponseHandler(BrandInfoCache brandInfoCache, BrandInfoCache.BrandInfoLoadRequest request)
    {
        this.brandInfoCache = brandInfoCache;
        this.request = request;
    }

    @Override
    public void onRequestSuccess(Object data)
    {
        handleResponse((BrandInformationResponse)data);
    }

    @Override
    public void onRequestFailure(boolean isNetwork, String errorCode, String errorMessage)
    {
        if (request.getFailureCallback() != null)
        {
            request.getFailureCallback()
                   .onLoadFailure(isNetwork, errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestDone(String apiName) {}

    public void handleResponse(BrandInformationResponse response)
    {
        // Beans whose brand code is null or empty are skipped, since TextUtils.isEmpty covers both
        // and there is no key to store them under.
        ListStream.of(response.getData())
                  .forEach((brandBean) -> cacheBrandInfo((BrandInformationBean)brandBean));

        Map result = new HashMap();
        // The result is keyed by the requested codes, not by what the server returned, so every
        // requested code appears once in the answer.
        ListStream.of(request.getBrandCodes())
                .forEach((brandCode) -> fillBrandInfo(result, (String)brandCode));

        // Called after caching, so the map already holds this response's beans when the caller
        // reads it.
        request.getCallback().onDataLoad(result);
    }

    private void cacheBrandInfo(BrandInformationBean brandInfo)
    {
        if (!TextUtils.isEmpty(brandInfo.getBrand_code()))
        {
            brandInfoCache.brandInfoMap.put(brandInfo.getBrand_code(), brandInfo);
        }
    }

    private void fillBrandInfo(Map result, String brandCode)
    {
        BrandInformationBean cachedBrandInfo = (BrandInformationBean)brandInfoCache.brandInfoMap.get(String.valueOf(brandCode));
        // A requested code that is still missing maps to a new empty bean, so callers never
        // receive null for any requested code.
        result.put(
                brandCode,
                cachedBrandInfo == null ? new BrandInformationBean() : cachedBrandInfo
        );
    }
}
