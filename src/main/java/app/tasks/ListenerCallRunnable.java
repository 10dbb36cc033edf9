/*
 * Delivers a cancellation to the owner's listener, if one is set, with both the null check and the
 * call made while holding the owner's lock.
 */
package app.tasks;

final class ListenerCallRunnable implements Runnable
{
    final ListenerOwner owner;

    ListenerCallRunnable(ListenerOwner listenerOwner)
    {
        this.owner = listenerOwner;
    }

    @Override
    public final void run()
    {
        synchronized (ListenerOwner.getLock(this.owner)) {
            if (ListenerOwner.getListener(this.owner) != null) {
                ListenerOwner.getListener(this.owner).onCanceled();
            }
        }
    }
}
