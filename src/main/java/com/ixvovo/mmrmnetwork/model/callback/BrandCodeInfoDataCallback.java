package com.ixvovo.mmrmnetwork.model.callback;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.Map;

/**
 * Receives brand information keyed by brand code.
 */
public interface BrandCodeInfoDataCallback {
    void onDataLoad(Map<String, BrandInformationBean> brandMap);
}
