/*
 * Keeps the view a presenter reports to between attachView and detachView. When none is attached,
 * getView returns whatever getViewOrCreate supplies; by default that is a new proxy built on each
 * call.
 */
package com.hikvision.owner.function.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

public abstract class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
    private V view;

    // Builds a no-op proxy of the view interface so callers never receive null
    @SuppressWarnings("unchecked")
    private V createProxyView() {
        // Reads the first type argument of the direct generic superclass. This only resolves when
        // a subclass extends BasePresenter with a concrete view interface.
        Class<?> clazz = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{clazz}, (proxy, method, args) -> null);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        if (view == null) {
            return getViewOrCreate();
        }

        return view;
    }

    public V getViewOrCreate() {
        if (view == null) {
            return createProxyView();
        }
        return view;
    }
}
