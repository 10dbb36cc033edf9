/*
 * Provides hooks that let a replacement or decorator step in when a scheduler is created or
 * wrapped. initScheduler gets a scheduler from a Callable, either by calling it directly or by
 * passing the Callable to initHandler. wrapScheduler returns its argument unchanged unless
 * wrapHandler is set, in which case it applies that handler.
 */
package rx.plugins;

import io.reactivex.Scheduler;

import io.reactivex.functions.Function;

import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

public abstract class SchedulerPlugins {
    /**
     * Both handler fields are volatile and read once per call into a local variable. A null value
     * means no handler applies.
     */
    private static volatile Function initHandler;
    private static volatile Function wrapHandler;

    /**
     * apply may throw any Throwable. Exceptions.propagate rethrows unchecked exceptions and Errors
     * unchanged and wraps checked exceptions in a RuntimeException.
     */
    static Object applyHandler(Function f, Object value) {
        try {
            return f.apply(value);
        }
        catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }

    /**
     * initHandler receives the Callable itself, not its result, so the handler decides whether to
     * call it. A null result is rejected.
     */
    static Scheduler applyHandlerScheduler(Function f, Callable s) {
        Scheduler updated = (Scheduler)applyHandler(f, s);

        if (updated == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }

        return updated;
    }

    static Scheduler callSchedulerSupplier(Callable s) {
        try {
            Scheduler updated = (Scheduler) s.call();

            // The NullPointerException thrown here is caught below, and propagate rethrows it
            // unchanged because it is unchecked.
            if (updated == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }

            return updated;
        }
        catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
    }

    public static Scheduler initScheduler(Callable s) {
        if (s == null) {
            throw new NullPointerException("scheduler == null");
        }

        // Copying the field into a local keeps a concurrent change from slipping in between the
        // null test and the call.
        Function f = initHandler;
        if (f == null) {
            return callSchedulerSupplier(s);
        }

        return applyHandlerScheduler(f, s);
    }

    public static Scheduler wrapScheduler(Scheduler s) {
        if (s == null) {
            throw new NullPointerException("scheduler == null");
        }

        Function c = wrapHandler;
        if (c == null) {
            return s;
        }

        return (Scheduler)applyHandler(c, s);
    }

}
