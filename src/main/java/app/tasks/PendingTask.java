/*
 * A task settled only through completeWithNull, which puts a null result into its own completion
 * source.
 */
package app.tasks;

final class PendingTask extends Task
{
    private final TaskCompletionSource completionSource = new TaskCompletionSource();

    @Override
    public final boolean isSuccessful()
    {
        // Success is read as completion of the source, not as a separate flag.
        return this.completionSource.isComplete();
    }

    @Override
    public final Task addOnCompleteListener(OnCompleteListener listener)
    {
        CompleteListenerRunnable listenerTask = new CompleteListenerRunnable(this, listener);
        // The listener is registered for success only and runs on the listener executor.
        this.completionSource.addOnSuccessListener(DefaultExecutors.LISTENER_EXECUTOR, listenerTask);
        return this;
    }

    public final void completeWithNull()
    {
        completionSource.trySetResult(null);
    }
}
