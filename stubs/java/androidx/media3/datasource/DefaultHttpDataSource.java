// Stand-in for media3 ExoPlayer's DefaultHttpDataSource (androidx.media3 is not served here): HTTP request settings of a data source.
package androidx.media3.datasource;

public final class DefaultHttpDataSource {
    private DefaultHttpDataSource() {
    }

    /**
     * Only stores its settings and creates no data source, unlike media3's factory.
     */
    public static final class Factory implements HttpDataSource.Factory {
        String userAgent;
        int connectTimeoutMs = 8000;
        int readTimeoutMs = 8000;
        boolean allowCrossProtocolRedirects;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setConnectTimeoutMs(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        public Factory setReadTimeoutMs(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allow) {
            allowCrossProtocolRedirects = allow;
            return this;
        }
    }
}
