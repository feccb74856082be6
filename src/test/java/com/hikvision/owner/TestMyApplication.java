package com.hikvision.owner;

import com.bumptech.glide.Glide;
import com.hikvision.commonlib.AppLifecycleTracker;
import com.hikvision.commonlib.util.ActivityStack;
import com.hikvision.owner.function.callin.pushservice.CallMessageHandler;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Robolectric creates this instead of MyApplication for every test, and each test starts with the
 * static state a new process would have: ButterKnife's click debounce on (a test that ends before its
 * re-enabling message runs would leave clicks off for the next test of the same JVM), no Glide
 * instance bound to an earlier test's application, no activities of earlier tests counted as
 * started or kept on the activity stack, and no call of an earlier test ringing or remembered. A test
 * ends only once its requests are answered, so that no answer lands in the next test's start.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        set(DebouncingOnClickListener.class, "enabled", true);
        set(Glide.class, "glide", null);
        for (String count : new String[]{"startedCount", "resumedCount", "pausedCount", "stoppedCount"}) {
            set(AppLifecycleTracker.class, count, 0);
        }
        ((List<?>) get(ActivityStack.getInstance(), "activities")).clear();
        CallMessageHandler.resetCallState();
        CallMessageHandler.callId = null;
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** OkHttp names a thread after the URL it is fetching while the request runs. */
    @Override
    public void afterTest(Method method) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end
                && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static Object get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
