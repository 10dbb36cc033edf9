/*
 * Supplies the shared config SharedItem from SharedModule through a Factory, and checkNotNull
 * rejects a null result with a NullPointerException.
 */
package app.di;

public final class SharedConfigFactory
        implements com.google.android.datatransport.runtime.dagger.internal.Factory<SharedItem>
{
    @Override
    public SharedItem get() {
        return provideConfig();
    }

    public static SharedConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedItem provideConfig() {
        return (SharedItem) com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(SharedModule.provideSharedConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The holder class defers creating the single instance until create first reads INSTANCE.
     */
    private abstract static class InstanceHolder {
        private static final SharedConfigFactory INSTANCE = new SharedConfigFactory();
    }
}
