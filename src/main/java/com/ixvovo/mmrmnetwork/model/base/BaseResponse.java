package com.ixvovo.mmrmnetwork.model.base;

/**
 * Common response of the backend: {"rc": "C01", "rm": "...", "rm_detail": "...", "results": ...}.
 * rc "C01" means success; Base_API turns any other rc into an error.
 *
 * @param <T> type of "results"
 */
public class BaseResponse<T> {
    private String rc;
    private String rm;
    private String rm_detail;
    protected T results;

    public String getRc() {
        return rc;
    }

    public String getRm() {
        return rm;
    }

    public String getRmDetail() {
        return rm_detail;
    }

    public T getResults() {
        return results;
    }

    /**
     * Subclasses override this when they add fallbacks; by default it is "results" as received.
     */
    public T getData() {
        return results;
    }
}
