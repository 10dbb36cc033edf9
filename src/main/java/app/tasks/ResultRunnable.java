/*
 * Runs a continuation on a completed task and turns what it returns, or what it throws, into the
 * outcome of the owner's completion source. A canceled input cancels the source without running
 * the continuation.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

final class ResultRunnable implements Runnable
{
    final ContinuationTask owner;
    final Task2 task;


    ResultRunnable(ContinuationTask generic_task, Task2 completed_task)
    {
        this.owner = generic_task;
        this.task = completed_task;
    }

    @Override
    public final void run()
    {
        if (this.task.isCanceled()) {

            ContinuationTask.getCompletionSource(this.owner).setCanceled();
            return;

        } else {

            Object result;

            try {

                // A RuntimeExecutionException thrown here is unwrapped to its Exception cause, as
                // in ChainedTaskRunnable. Any other exception fails the source unchanged.
                result = ContinuationTask.getContinuation(this.owner).apply(this.task);

            } catch (RuntimeExecutionException ex) {

                if (ex.getCause() instanceof Exception) {

                    ContinuationTask.getCompletionSource(this.owner).setException((Exception) ex.getCause());

                } else {

                    ContinuationTask.getCompletionSource(this.owner).setException(ex);

                }

                return;

            } catch (Exception ex) {

                ContinuationTask.getCompletionSource(this.owner).setException(ex);

                return;

            }

            // Any returned value, null included, becomes the result.
            ContinuationTask.getCompletionSource(this.owner).setResult(result);

        }
    }
}
