/*
 * Describes a subscriber class, its methods, and whether lookup should continue to superclass
 * info.
 */
package tw.com.renritia.sdk.algo.eventbus;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    Class<?> subscriberClass();

    boolean shouldCheckSuperclass();

    SubscriberInfo superSubscriberInfo();

    SubscriberMethod[] subscriberMethods();

}
