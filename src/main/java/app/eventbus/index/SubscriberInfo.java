package app.eventbus.index;

import tq.k;

public interface SubscriberInfo {
	Class<?> getSubscriberClass();

	k[] getSubscriberMethods();

	/**
	 * May return null when there is no superclass info to follow.
	 */
	SubscriberInfo getSuperSubscriberInfo();

}
