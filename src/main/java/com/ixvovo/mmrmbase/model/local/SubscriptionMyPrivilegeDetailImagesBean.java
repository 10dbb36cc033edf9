package com.ixvovo.mmrmbase.model.local;

/**
 * The "my_privilege_detail" section of the images config.
 */
public class SubscriptionMyPrivilegeDetailImagesBean extends BaseImagesBean {
}
