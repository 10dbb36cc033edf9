package com.ixvovo.mmrmconfigapi.model.backend;

/**
 * "results": the requested config keys with their values.
 * The same shape as BriefConfigResponse.
 */
public class BriefCopywrtingConfigResponse extends BriefConfigResponse {
}
