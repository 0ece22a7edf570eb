/*
 * Wraps the default greenrobot EventBus in static calls, so every caller shares one process-wide
 * bus. register and registerSticky first unregister a subscriber that is already on the bus,
 * because EventBus refuses a second registration of the same object.
 */
package com.quarinex.component.eventbus;

import de.greenrobot.event.EventBus;

public class Events {

	public static EventBus get() {
		return EventBus.getDefault();
	}

	public static boolean isRegistered(Object subscriber) {
		return get().isRegistered(subscriber);
	}

	public static void register(Object subscriber) {
		if (isRegistered(subscriber)) {
			unregister(subscriber);
		}
		get().register(subscriber);
	}

	/**
	 * Sticky registration also delivers the latest sticky event of each subscribed type right
	 * away.
	 */
	public static void registerSticky(Object subscriber) {
		if (isRegistered(subscriber)) {
			unregister(subscriber);
		}
		get().registerSticky(subscriber);
	}

	public static void unregister(Object subscriber) {
		get().unregister(subscriber);
	}

	public static <T> T getStickyEvent(Class<T> eventType) {
		return get().getStickyEvent(eventType);
	}

	public static void post(Object event) {
		get().post(event);
	}

	public static void postSticky(Object event) {
		get().postSticky(event);
	}

	public static void removeStickyEvent(Class<?> eventType) {
		get().removeStickyEvent(eventType);
	}

	public static void removeStickyEvent(Object event) {
		get().removeStickyEvent(event);
	}
}
