// Stand-in for androidx.databinding:viewbinding (not served by Maven Central): the interface the
// image cropper's generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
