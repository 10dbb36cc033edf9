package flags;

import android.os.IBinder;

import binder.BaseProxy;

/**
 * Proxy implementation for IFlagProvider.
 */
public final class FlagProviderProxy extends BaseProxy implements FlagProvider {

    FlagProviderProxy(IBinder impl) {
        // Must match the remote stub's descriptor, or its transactions are rejected.
        super(impl, "com.google.android.gms.flags.IFlagProvider");
    }

}
