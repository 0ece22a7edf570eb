/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: events are posted
 * under a tag to the @Subscriber methods of registered objects that have that tag and take the
 * event's type, on the main thread; a sticky event is kept and also given to later registerSticky
 * callers.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Map<String, Object> stickyEvents = new ConcurrentHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void registerSticky(Object subscriber) {
        register(subscriber);
        for (Map.Entry<String, Object> sticky : stickyEvents.entrySet()) {
            deliver(subscriber, sticky.getValue(), sticky.getKey());
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        for (Object subscriber : subscribers) {
            deliver(subscriber, event, tag);
        }
    }

    public void postSticky(Object event, String tag) {
        stickyEvents.put(tag, event);
        post(event, tag);
    }

    private void deliver(final Object subscriber, final Object event, String tag) {
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (final Method method : type.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] parameters = method.getParameterTypes();
                if (annotation == null || !annotation.tag().equals(tag)
                        || parameters.length != 1 || !parameters[0].isInstance(event)) {
                    continue;
                }
                method.setAccessible(true);
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(subscriber, event);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
                // On the main thread the subscriber runs at once, before post returns;
                // AndroidEventBus's main-thread mode always queues the call on the main looper
                // instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(call);
                }
            }
        }
    }
}
