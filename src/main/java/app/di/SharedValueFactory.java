/*
 * Supplies the shared value SharedItem from SharedModule through a Factory. Both get and
 * provideValue throw a NullPointerException via checkNotNull if the module returns null.
 */
package app.di;

public final class SharedValueFactory
        implements com.google.android.datatransport.runtime.dagger.internal.Factory<SharedItem>
{

    @Override
    public SharedItem get() {
        return provideValue();
    }

    public static SharedValueFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedItem provideValue() {
        return (SharedItem) com.google.android.datatransport.runtime.dagger.internal.Preconditions.checkNotNull(SharedModule.provideSharedValue(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The nested holder creates the single shared instance on first use.
     */
    private abstract static class InstanceHolder {
        private static final SharedValueFactory INSTANCE = new SharedValueFactory();
    }
}
