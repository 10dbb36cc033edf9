package app.maps.ipc;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends BaseProxy
        implements BitmapDescriptorFactoryDelegate {
    BitmapDescriptorFactoryProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final IObjectWrapper toBitmapDescriptor(Bitmap bitmap) throws RemoteException {
        Parcel request = createRequest();
        // Written as Play services writes a parcelable: 0 for none, else 1 and the bitmap.
        request.writeInt(bitmap == null ? 0 : 1);
        if (bitmap != null) {
            bitmap.writeToParcel(request, 0);
        }
        // Transaction code 6 must match the code the remote side dispatches this call on.
        Parcel reply = transactForReply(6, request);
        // The reply carries a binder that is wrapped as an IObjectWrapper. The reply is recycled
        // only after it has been read.
        IObjectWrapper value = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return value;
    }
}
