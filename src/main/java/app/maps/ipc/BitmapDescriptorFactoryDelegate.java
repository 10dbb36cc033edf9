/*
 * Binder interface whose one call turns a Bitmap into a descriptor object returned as an
 * IObjectWrapper.
 */
package app.maps.ipc;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
    IObjectWrapper toBitmapDescriptor(Bitmap bitmap) throws RemoteException;
}
