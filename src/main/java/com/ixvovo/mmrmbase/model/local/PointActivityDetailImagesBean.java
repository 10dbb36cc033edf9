package com.ixvovo.mmrmbase.model.local;

/**
 * The "point_activity_detail" section of the images config.
 */
public class PointActivityDetailImagesBean extends BaseImagesBean {
}
