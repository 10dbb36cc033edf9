package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * "results": the task's progress after the completion, handed on untyped.
 */
public class AppCompleteResponse extends BaseResponse<Object> {
}
