/*
 * Lets a thread block until a task reports any outcome, using a latch with a single count that
 * whichever callback fires first drops to zero.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/* Releases waiting threads once the task completes in any way. */
final class BlockingTaskListener implements CompletionListener {
    private final CountDownLatch latch = new CountDownLatch(1);

    BlockingTaskListener(ConstructorMarker constructorMarker) {
    }

    public final void await() throws InterruptedException {
        this.latch.await();
    }

    /**
     * Returns false if the timeout passes before any callback fires. Once the latch is open, every
     * later wait returns at once.
     */
    public final boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return this.latch.await(timeout, unit);
    }

    @Override
    public final void onSuccess(Object object) {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(Exception e) {
        this.latch.countDown();
    }

    @Override
    public final void onCanceled() {
        this.latch.countDown();
    }
}
