/*
 * Settles one TaskCompletionSource once a fixed number of tasks have all reported back. Each
 * success, failure and cancellation is counted under one lock. When the counts add up to the
 * expected total, a failure beats a cancellation, which beats success.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

final class AllTasksListener implements CompletionListener
{
    private final int taskCount;
    private final TaskCompletionSource completionSource;
    private final Object lock = new Object();
    private int successCount;
    private int failureCount;
    private int canceledCount;
    private Exception exception;
    private boolean hasCanceled;

    public AllTasksListener(int taskCount, TaskCompletionSource task)
    {
        this.taskCount = taskCount;
        this.completionSource = task;
    }

    private final void finishIfDone()
    {
        // With taskCount 3 and outcomes success, cancel, failure, the third call makes 1+1+1 equal
        // 3, and the source fails with "1 out of 3 underlying tasks failed".
        if (this.successCount + this.failureCount + this.canceledCount
                == this.taskCount) {
            if (this.exception != null) {
                this.completionSource.setException(new ExecutionException(this.failureCount + " out of " + this.taskCount + " underlying tasks failed", this.exception));
            } else if (this.hasCanceled) {
                this.completionSource.setCanceled();
            } else {
                this.completionSource.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled()
    {
        synchronized (this.lock) {
            this.canceledCount++;
            this.hasCanceled = true;
            finishIfDone();
        }
    }

    @Override
    public final void onFailure(Exception exception)
    {
        synchronized (this.lock) {
            this.failureCount++;
            // Only the latest exception is kept as the cause, because each failure overwrites the
            // one before it.
            this.exception = exception;
            finishIfDone();
        }
    }

    @Override
    public final void onSuccess(Object object)
    {
        synchronized (this.lock) {
            this.successCount++;
            finishIfDone();
        }
    }
}
