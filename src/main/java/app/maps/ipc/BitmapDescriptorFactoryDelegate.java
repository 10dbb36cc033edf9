package app.maps.ipc;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.WrappedObject;

/**
 * Turns a Bitmap into a wrapped descriptor object across a binder.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
    WrappedObject toBitmapDescriptor(Bitmap bitmap) throws RemoteException;
}
