package com.ixvovo.mmrmbase.model.local;

/**
 * The "menu_detail" section of the images config.
 */
public class MenuDetailImagesBean extends BaseImagesBean {
}
