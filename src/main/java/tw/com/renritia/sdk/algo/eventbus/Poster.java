/*
 * Contract for queuing an event for delivery to a given subscription.
 */
package tw.com.renritia.sdk.algo.eventbus;

public interface Poster {
    void enqueue(Subscription subscription, Object event);
}
