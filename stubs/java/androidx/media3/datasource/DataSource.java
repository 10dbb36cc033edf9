// Stand-in for media3 ExoPlayer's DataSource (androidx.media3 is not served here): where media bytes come from.
package androidx.media3.datasource;

public interface DataSource {
    interface Factory {
    }
}
