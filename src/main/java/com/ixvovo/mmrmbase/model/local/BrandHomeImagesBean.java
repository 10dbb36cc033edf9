package com.ixvovo.mmrmbase.model.local;

/**
 * The "brand_home" section of the images config.
 */
public class BrandHomeImagesBean extends BaseImagesBean {
}
