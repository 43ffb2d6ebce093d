/*
 * Holds a fixed array of subscriber method descriptors for one class and, on each request,
 * resolves them through reflection into SubscriberMethod objects in the same order.
 */
package app.eventbus.index;

import org.greenrobot.eventbus.SubscriberMethod;

public class IndexedSubscriberInfo extends SubscriberInfoBase {
	public final SubscriberMethodInfo[] subscriberMethodInfos;

	public IndexedSubscriberInfo(Class<?> subscriberClass, boolean shouldCheckSuperclass,
								 SubscriberMethodInfo[] subscriberMethodInfos) {
		super(subscriberClass, null, shouldCheckSuperclass);
		this.subscriberMethodInfos = subscriberMethodInfos;
	}

	@Override
	public synchronized SubscriberMethod[] getSubscriberMethods() {
		int length = subscriberMethodInfos.length;
		SubscriberMethod[] subscriberMethods = new SubscriberMethod[length];
		for (int i = 0; i < length; i++) {
			SubscriberMethodInfo info = subscriberMethodInfos[i];
			subscriberMethods[i] = createSubscriberMethod(info.methodName, info.eventType, info.threadMode, info.priority, info.sticky);
		}
		return subscriberMethods;
	}
}
