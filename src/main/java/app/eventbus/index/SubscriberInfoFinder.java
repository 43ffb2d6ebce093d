/*
 * Looks up the SubscriberInfo that describes a given subscriber class.
 */
package app.eventbus.index;

public interface SubscriberInfoFinder {
	SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
