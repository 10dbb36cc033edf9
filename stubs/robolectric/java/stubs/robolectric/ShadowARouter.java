// Stand-in for the device's thread pool on which ARouter runs its interceptor chain: under
// Robolectric the app's ARouter gets an executor that runs each task at once on the calling
// thread, so a navigation that passes the interceptors (the app registers ButtonIdInterceptor)
// completes within the call, as the tests drive the single main thread. ARouter's own init then
// runs unchanged.
package stubs.robolectric;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Implements(ARouter.class)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) {
        ARouter.setExecutor(new CallerThreadExecutor());
        reflector(ARouterReflector.class).init(application);
    }

    /** Runs every task on the thread that hands it over. */
    static final class CallerThreadExecutor extends ThreadPoolExecutor {
        CallerThreadExecutor() {
            super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
