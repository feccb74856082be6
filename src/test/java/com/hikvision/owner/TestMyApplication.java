package com.hikvision.owner;

import com.bumptech.glide.Glide;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/**
 * Robolectric creates this instead of MyApplication for every test, and each test starts with the
 * libraries' static state as a new process would: ButterKnife's click debounce on (a test that ends
 * before its re-enabling message runs would leave clicks off for the next test of the same JVM), and
 * no Glide instance bound to an earlier test's application.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        set(DebouncingOnClickListener.class, "enabled", true);
        set(Glide.class, "glide", null);
        super.onCreate();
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
