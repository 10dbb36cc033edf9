/*
 * A plain mutable holder for a request's URL, path, method and body. Every field stays null until
 * its setter is called, and nothing is checked or copied.
 */
package log;

/**
 * One HTTP request as BaseApiService's interceptor records it for request event observers.
 */
public class RequestLog {
    private String url;
    private String path;
    private String method;
    /**
     * The request body as text; null when it was never set.
     */
    private String body;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
