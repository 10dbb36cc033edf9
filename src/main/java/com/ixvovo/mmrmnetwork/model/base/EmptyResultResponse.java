package com.ixvovo.mmrmnetwork.model.base;

/**
 * Response of endpoints that only report rc/rm and carry no results.
 */
public class EmptyResultResponse extends BaseResponse<Object> {
}
