// Stand-in for Google Play services' map markers (see ShadowSupportMapFragment): a Robolectric
// shadow of com.google.android.gms.maps.model.Marker that keeps the tag the app sets on it.
package stubs.robolectric;

import com.google.android.gms.maps.model.Marker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Marker.class)
public class ShadowMarker {
    private Object tag;

    @Implementation
    protected void setTag(Object tag) {
        this.tag = tag;
    }

    @Implementation
    protected Object getTag() {
        return tag;
    }
}
