package com.ixvovo.mmrmbase.model.local;

/**
 * The "std_cms_page" section of the images config.
 */
public class StdCMSPageImagesBean extends BaseImagesBean {
}
