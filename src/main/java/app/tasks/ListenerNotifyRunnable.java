/*
 * Passes a completed task to the owner's completion listener, if one is set, with both the null
 * check and the call made while holding the owner's lock.
 */
package app.tasks;

final class ListenerNotifyRunnable implements Runnable
{
    final NotifierOwner owner;
    final Task2 task;

    ListenerNotifyRunnable(NotifierOwner owner, Task2 completed_task)
    {
        this.owner = owner;
        this.task = completed_task;
    }

    @Override
    public final void run()
    {
        synchronized (NotifierOwner.getLock(this.owner)) {
            if (NotifierOwner.getListener(this.owner) != null) {
                NotifierOwner.getListener(this.owner).onComplete(this.task);
            }
        }
    }
}
