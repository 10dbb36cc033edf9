package com.ixvovo.mmrmbase.model.local;

/**
 * The "home_ad" section of the images config.
 */
public class HomeAdImagesBean extends BaseImagesBean {
}
