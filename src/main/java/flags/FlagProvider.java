package flags;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface for IFlagProvider. Looks up flag values by name, returning the given default
 * when a flag is not set.
 */
public interface FlagProvider extends IInterface {

    void init(IObjectWrapper context) throws RemoteException;

    /**
     * Through the proxy, each getter is a synchronous Binder transaction, so the caller waits on
     * the remote side.
     */
    boolean getBooleanFlagValue(String name, boolean defVal, int provider) throws RemoteException;

    int getIntFlagValue(String name, int defVal, int provider) throws RemoteException;

    long getLongFlagValue(String name, long defVal, int provider) throws RemoteException;

    String getStringFlagValue(String name, String defVal, int provider) throws RemoteException;

}
