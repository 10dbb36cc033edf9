/*
 * Proxy for the tile provider interface, adding nothing beyond the remote binder and its
 * descriptor.
 */
package app.maps.ipc;

import android.os.IBinder;

public final class TileProviderProxy extends BaseProxy implements TileProviderDelegate {
    TileProviderProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }
}
