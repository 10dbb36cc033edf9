/*
 * Looks up the SubscriberInfo for a subscriber class from an index.
 */
package tw.com.renritia.sdk.algo.eventbus;

public interface SubscriberInfoIndex {
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
