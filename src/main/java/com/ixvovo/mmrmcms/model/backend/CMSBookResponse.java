package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": the CMS book asked for.
 */
public class CMSBookResponse extends BaseResponse<BookBean> {
}
