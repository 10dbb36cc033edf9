/*
 * Base for the service-side implementation of the bitmap descriptor factory interface, with
 * asInterface choosing between the local object and a proxy.
 */
package app.maps.ipc;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryStub extends BinderStub
        implements BitmapDescriptorFactoryDelegate {
    /**
     * A null binder gives null; a local binder returns its own implementation, otherwise a
     * BitmapDescriptorFactoryProxy wraps it.
     */
    public static BitmapDescriptorFactoryDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        if (iInterface instanceof BitmapDescriptorFactoryDelegate) {
            return (BitmapDescriptorFactoryDelegate) iInterface;
        }
        return new BitmapDescriptorFactoryProxy(binder);
    }

    protected BitmapDescriptorFactoryStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
