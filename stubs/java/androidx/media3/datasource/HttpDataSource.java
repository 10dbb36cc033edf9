// Stand-in for media3 ExoPlayer's HttpDataSource (androidx.media3 is not served here): HTTP failures of a data source.
package androidx.media3.datasource;

import java.io.IOException;

public interface HttpDataSource extends DataSource {
    class HttpDataSourceException extends IOException {
        public HttpDataSourceException(IOException cause) {
            super(cause);
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;

        public InvalidResponseCodeException(int responseCode) {
            super(new IOException("Response code: " + responseCode));
            this.responseCode = responseCode;
        }
    }
}
