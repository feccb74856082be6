// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves. A working bus:
// post(event, tag) calls every registered method annotated @Subscriber with that tag whose one
// parameter accepts the event, on the thread its mode names (private methods included).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (final Object target : targets) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (final Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s == null || !s.tag().equals(tag) || m.getParameterTypes().length != 1
                            || !box(m.getParameterTypes()[0]).isInstance(event)) {
                        continue;
                    }
                    m.setAccessible(true);
                    Runnable call = () -> {
                        try {
                            m.invoke(target, event);
                        } catch (Exception e) {
                            // A failing subscriber's exception is rethrown wrapped here, reaching
                            // the poster (and skipping the remaining subscribers) for POST mode or
                            // a main-thread call, or the thread that runs it otherwise;
                            // AndroidEventBus prints the stack trace and goes on.
                            throw new RuntimeException(e);
                        }
                    };
                    if (s.mode() == ThreadMode.ASYNC) {
                        async.execute(call);
                    } else if (s.mode() == ThreadMode.POST || Looper.myLooper() == Looper.getMainLooper()) {
                        call.run();
                    } else {
                        main.post(call);
                    }
                }
            }
        }
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        return c == boolean.class ? Boolean.class : c == int.class ? Integer.class : c == long.class ? Long.class
                : c == double.class ? Double.class : c == float.class ? Float.class : Object.class;
    }
}
