/*
 * A lazily created singleton cache helper for coupon information. Its requestAPI override turns a
 * set of coupon ids and a full-info flag into a CouponInformationBody and sends it through
 * CouponApiClient. The reply goes to a CouponInformationCallback that holds this cache, so results
 * are written back into the same instance with the flag they were requested with.
 */
package app.coupon;

import couponapi.CouponApiClient;

import android.content.Context;

import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

import java.util.ArrayList;
import java.util.Set;

public class CouponInformationCache extends BaseInformationCacheHelper {


    private CouponInformationCache() {
    }

    private static volatile CouponInformationCache instance;

    /**
     * Double-checked locking: the volatile field means a thread that sees a non-null instance also
     * sees it fully built, and the second null check inside the lock stops two threads that both
     * passed the first check from creating two instances.
     */
    public static CouponInformationCache getInstance() {
        if (instance == null) {
            synchronized (CouponInformationCache.class) {
                if (instance == null) {
                    instance = new CouponInformationCache();
                }
            }
        }
        return instance;
    }


    private void fetchCoupons(final Context context, final Set<String> set, final boolean isFull, final BaseInformationCallbackData data) {
        CouponInformationBody.Params params = new CouponInformationBody.Params();
        params.setFull_info(isFull);
        // The ids are copied into a new list, so the request does not share the caller's set, and
        // their order is the set's iteration order.
        params.setCoupon_ids(new ArrayList<>(set));
        CouponInformationBody couponInformationBody = new CouponInformationBody(params);
        // The same isFull flag and callback data are handed to the callback so the cached entries
        // and the final success or failure report match this request.
        CouponApiClient.getInstance().getCouponInformation(couponInformationBody, new ApiSubscriber<>(context, new CouponInformationCallback(CouponInformationCache.this,isFull, data)));
    }


    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData data) {

    }

    @Override
    protected CouponInformationBean handleReturnNullData() {
        // An empty bean is returned instead of null.
        return new CouponInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set allSearchId, boolean isFull, BaseInformationCallbackData data) {
        // Elements of the raw set are passed on as coupon id strings.
        fetchCoupons(context, allSearchId, isFull, data);
    }


}
