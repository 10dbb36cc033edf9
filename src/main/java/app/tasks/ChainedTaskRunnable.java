/*
 * Runs a continuation that itself returns a task, then hands that task's outcome to the owning
 * TaskResultHandler, which settles its completion source.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class ChainedTaskRunnable implements Runnable
{
    final TaskResultHandler owner;
    final Task2 task;

    ChainedTaskRunnable(TaskResultHandler taskResultHandler, Task2 task)
    {
        this.owner = taskResultHandler;
        this.task = task;
    }

    @Override
    public final void run()
    {
        final Task2 result;
        try {

            // The continuation receives the completed input task and must return a Task2. Any
            // exception it throws fails the owner's source instead.
            result = (Task2) TaskResultHandler.getContinuation(this.owner).apply(this.task);

        } catch (RuntimeExecutionException ex) {
            // A RuntimeExecutionException is unwrapped, so the source fails with its Exception
            // cause. A cause that is not an Exception leaves the wrapper itself as the failure.
            if (ex.getCause() instanceof Exception) {
                TaskResultHandler.getCompletionSource(this.owner).setException((Exception) ex.getCause());
                return;
            }
            TaskResultHandler.getCompletionSource(this.owner).setException(ex);
            return;
        } catch (Exception ex) {
            TaskResultHandler.getCompletionSource(this.owner).setException(ex);
            return;
        }
        if (result == null) {

            this.owner.onFailure(new NullPointerException("Continuation returned null"));
            return;

        }

        // Forward the outcome of the returned task to the owner
        final TaskResultHandler nextHandler = this.owner;
        final Executor executor = DefaultExecutors.CONTINUATION_EXECUTOR;

        // The owner is registered as all three listeners, so however the returned task ends, that
        // outcome is copied into the owner's source.
        result.addOnSuccessListener(executor, nextHandler);
        result.addOnFailureListener(executor, nextHandler);
        result.addOnCanceledListener(executor, nextHandler);
    }
}
