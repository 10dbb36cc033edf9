/*
 * Base for service-side tile providers; asInterface maps a null binder to null, a binder in this
 * process to its own TileProviderDelegate, and any other binder to a new TileProviderProxy.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class TileProviderStub extends BinderStub implements TileProviderDelegate {
    public static TileProviderDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        if (iInterface instanceof TileProviderDelegate) {
            return (TileProviderDelegate) iInterface;
        }
        return new TileProviderProxy(binder);
    }

    protected TileProviderStub() {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }
}
