/*
 * Wraps five coupon endpoints in a lazily created singleton: each public method runs its body
 * through the inherited encrypt, passes the result to the matching CouponService call, and hands
 * the Observable to toSubscribe with the caller's ApiSubscriber. The Retrofit service is built
 * once, in the constructor, so it uses whatever server URL getServerUrl returned at the first
 * getInstance. resetInstance drops the singleton so that the next getInstance builds a new one
 * against the current URL.
 */
package couponapi;

import termconfig.AppNetworkConfigAPI;

import android.text.TextUtils;

import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBody;
import com.ixvovo.mmrmmycouponapi.model.backend.TransferMyCouponBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.wmaapikit.network.ApiSubscriber;

/**
 * A singleton API for coupons and the member's coupons. Context, URL, debug flag and
 * response-code handling all come from MyCouponApiSetup.
 */
public class CouponApiClient extends AppNetworkConfigAPI {

    /**
     * The field is volatile so that a thread reading instance outside the lock sees a fully built
     * object, and the second null check inside the lock stops two threads from each creating one.
     */
    private static volatile CouponApiClient instance = null;
    private CouponService service;

    public static CouponApiClient getInstance() {
        if (instance == null) {
            synchronized (CouponApiClient.class) {
                if (instance == null) {
                    instance = new CouponApiClient();
                }
            }
        }
        return instance;
    }

    private CouponApiClient() {
        // The service exists only when a server URL was set before the first getInstance.
        if (!TextUtils.isEmpty(getServerUrl())) {
            service = retrofitBuilder().build().create(CouponService.class);
        }
    }

    @Override
    public void resetInstance() {
        // This clears only the static reference, so code still holding the old instance keeps its
        // old service and URL.
        instance = null;
    }

    public void getCouponInformation(CouponInformationBody body, ApiSubscriber callback) {
        toSubscribe(service.getCouponInformation(encrypt(body)), callback);
    }

    public void getMyCouponDetail(MyCouponDetailBody body, ApiSubscriber callback) {
        toSubscribe(service.getMyCouponDetail(encrypt(body)), callback);
    }

    public void requestMyCouponList(MyCouponListBody body, ApiSubscriber callback) {
        toSubscribe(service.requestMyCouponList(encrypt(body)), callback);
    }

    public void transferMyCoupon(TransferMyCouponBody body, ApiSubscriber callback) {
        toSubscribe(service.transferMyCoupon(encrypt(body)), callback);
    }

    public void redeem(CouponRedeemBody body, ApiSubscriber callback) {
        toSubscribe(service.redeem(encrypt(body)), callback);
    }
}
