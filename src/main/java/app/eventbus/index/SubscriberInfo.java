/*
 * Contract for one subscriber class: the class itself, its subscriber methods, and the info for
 * its superclass, if any.
 */
package app.eventbus.index;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
	Class<?> getSubscriberClass();

	SubscriberMethod[] getSubscriberMethods();

	SubscriberInfo getSuperSubscriberInfo();

}
