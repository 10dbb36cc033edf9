/*
 * Links a completed task to a continuation that returns another task. onCompleteTask runs
 * ChainedTaskRunnable on the given executor. The same object then listens to the returned task and
 * copies its success, failure or cancellation into the completion source.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class TaskResultHandler implements CanceledListener, SuccessListener, FailureListener, CompleteTaskListener
{
    private final Executor executor;
    private final Continuation continuation;
    private final TaskCompletionSource completionSource;

    public TaskResultHandler(Executor defaultExecutor, Continuation continuation, TaskCompletionSource source)
    {
        this.executor = defaultExecutor;
        this.continuation = continuation;
        this.completionSource = source;
    }

    /**
     * These static accessors give ChainedTaskRunnable access to the private fields.
     */
    static Continuation getContinuation(TaskResultHandler taskResultHandler) {
        return taskResultHandler.continuation;
    }

    static TaskCompletionSource getCompletionSource(TaskResultHandler taskResultHandler)
    {
        return taskResultHandler.completionSource;
    }

    @Override
    public final void onCanceled()
    {
        this.completionSource.setCanceled();
    }

    @Override
    public final void onCompleteTask(Task2 task)
    {
        ChainedTaskRunnable runnable = new ChainedTaskRunnable(this, task);
        // The continuation runs on this executor, not on the thread that reported completion.
        this.executor.execute(runnable);
    }

    @Override
    public final void onFailure(Exception exception)
    {
        this.completionSource.setException(exception);
    }

    @Override
    public final void onSuccess(Object object)
    {
        this.completionSource.setResult(object);
    }
}
