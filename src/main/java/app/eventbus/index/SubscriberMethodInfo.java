package app.eventbus.index;

import org.greenrobot.eventbus.ThreadMode;

/** Identifies a subscription method (and its properties) for an event type. */
public class SubscriberMethodInfo {
	public final String methodName;
	public final ThreadMode threadMode;
	public final Class<?> eventType;
	public final boolean sticky;
	public final int priority;

	/**
	 * Defaults to ThreadMode.POSTING and not sticky.
	 */
	public SubscriberMethodInfo(String methodName, Class<?> eventType) {
		this(methodName, eventType, ThreadMode.POSTING, 0, false);
	}

	public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode) {
		this(methodName, eventType, threadMode, 0, false);
	}

	/**
	 * priority is stored so it reaches the subscriber method.
	 */
	public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
		this.methodName = methodName;
		this.threadMode = threadMode;
		this.eventType = eventType;
		this.priority = priority;
		this.sticky = sticky;
	}
}
