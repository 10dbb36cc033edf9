package com.ixvovo.mmrmbase.model.local;

/**
 * The "privilege_detail" section of the images config.
 */
public class SubscriptionPrivilegeDetailImagesBean extends BaseImagesBean {
}
