/*
 * Plain holder for one recorded HTTP exchange, with a getter and a setter for each column and no
 * logic. Unlike the API beans, the getters return stored values unchanged, so any text field and
 * both Long fields can come back null.
 */
package com.ixvovo.wmadebugtoolkit.model.local;

/**
 * One recorded HTTP transaction, a row of the http_transaction_debug_tool table. Header columns
 * hold JSON arrays of name/value pairs.
 */
public class WMAHttpTransactionOverviewEntity {
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String url;
    private String host;
    /**
     * Kept alongside url and host. No setter derives one of these from another, so all three must
     * be set separately.
     */
    private String path;
    private String method;
    private String contentType;
    /**
     * Bodies are stored as whole strings; this class sets no size limit on them.
     */
    private String requestBody;
    private String requestHeaders;
    /**
     * Held as text, so a code must be converted before any numeric comparison.
     */
    private String responseCode;
    private String responseBody;
    private String responseHeaders;
    /**
     * Boxed Long, so null means the value was never set; unboxing it into a long would throw
     * NullPointerException.
     */
    private Long requestTimeAt;
    private Long duration;
    /**
     * Stays null when no error was set.
     */
    private String error;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public Long getRequestTimeAt() {
        return requestTimeAt;
    }

    public void setRequestTimeAt(Long requestTimeAt) {
        this.requestTimeAt = requestTimeAt;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
