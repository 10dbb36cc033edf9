package app.maps.ipc;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.WrappedObject;

public final class BitmapDescriptorFactoryProxy extends BaseProxy
        implements BitmapDescriptorFactoryDelegate {
    BitmapDescriptorFactoryProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final WrappedObject toBitmapDescriptor(Bitmap bitmap) throws RemoteException {
        Parcel request = createRequest();
        ParcelHelper.writeParcelable(request, bitmap);
        // Transaction code 6 must match the code the remote side dispatches this call on.
        Parcel reply = transactForReply(6, request);
        // The reply carries a binder that is wrapped as a WrappedObject. The reply is recycled
        // only after it has been read.
        WrappedObject value = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return value;
    }
}
