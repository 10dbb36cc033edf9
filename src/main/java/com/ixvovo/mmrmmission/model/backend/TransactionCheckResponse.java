package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of the transaction check, which carries no results.
 */
public class TransactionCheckResponse extends BaseResponse<Object> {
}
