package com.ixvovo.mmrmbase.model.local;

/**
 * The "news_list" section of the images config.
 */
public class NewsListImageBean extends BaseImagesBean {
}
