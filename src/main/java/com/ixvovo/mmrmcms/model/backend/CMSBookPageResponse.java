package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": the CMS page asked for.
 */
public class CMSBookPageResponse extends BaseResponse<PageBean> {
}
