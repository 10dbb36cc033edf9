/*
 * Declares a voucher lookup service that callers get through ARouter's provider mechanism, so they
 * are kept apart from whichever class implements it.
 */
package com.ixvovo.mmrmbase.provider;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;

import java.util.List;

/**
 * ARouter provider for voucher data, looked up by voucher id.
 */
public interface BaseVoucherInfoProvider extends IProvider {
    /**
     * All four arguments may be null, so an implementation must handle a missing id list and
     * absent success or failure callbacks.
     */
    void getVoucherInformation(@Nullable List<Integer> voucherIdList, boolean forceRefresh,
                               @Nullable InformationDataCallback<VoucherInformationBean> callback,
                               @Nullable InformationDataLoadFailureCallback failureCallback);
}
