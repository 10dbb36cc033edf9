package com.ixvovo.mmrmbase.model.local;

/**
 * The "store_detail" section of the images config.
 */
public class StoreDetailImagesBean extends BaseImagesBean {
}
