/*
 * Shared base for subscriber descriptions: stores the subscriber class and turns a method name
 * plus an event type into a SubscriberMethod by reflection. Subclasses supply the method list and
 * call createSubscriberMethod for each entry.
 */
package app.eventbus.index;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.SubscriberMethod;

public abstract class SubscriberInfoBase implements SubscriberInfo {
	public final Class<?> subscriberClass;
	/**
	 * Always null, because the only constructor assigns null, so getSuperSubscriberInfo returns
	 * null.
	 */
	public final Class<? extends SubscriberInfo> superSubscriberInfoClass;

	public SubscriberInfoBase(Class<?> subscriberClass,
								 Class<? extends SubscriberInfo> superSubscriberInfoClass, boolean shouldCheckSuperclass) {
		this.subscriberClass = subscriberClass;
		// The given superclass info is ignored.
		this.superSubscriberInfoClass = null;
	}

	@Override
	public Class<?> getSubscriberClass() {
		return subscriberClass;
	}

	@Override
	public SubscriberInfo getSuperSubscriberInfo() {
		if (superSubscriberInfoClass == null) {
			return null;
		}
		try {
			// Class.newInstance needs an accessible no-argument constructor; both reflection
			// failures are rethrown as unchecked RuntimeException.
			return superSubscriberInfoClass.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType,
															 ThreadMode threadMode, int priority, boolean sticky) {
		try {
			// getDeclaredMethod searches only methods declared on subscriberClass itself, not
			// inherited ones, and the method must take exactly one parameter of type eventType.
			Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
			return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
		} catch (NoSuchMethodException e) {
			throw new EventBusException("Could not find subscriber method in " + subscriberClass +
					". Maybe a missing ProGuard rule?", e);
		}
	}
}
