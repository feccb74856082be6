/*
 * Keeps the one view a presenter talks to, which attachView sets and detachView clears. While
 * nothing is attached, getView answers with a no-op proxy of the view interface, so callers can
 * still call view methods after detach without null checks.
 */
package com.hikvision.organization.mvp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    private V view;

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
            return createEmptyView();
        } else {
            return view;
        }
    }

    /**
     * Builds a proxy of the view interface whose calls do nothing and return null,
     * used while no view is attached.
     */
    public V createEmptyView() {
        // V is read from the direct superclass's type argument. This works only when the concrete
        // presenter extends BasePresenter directly with a concrete view type; otherwise the casts
        // here fail.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        Class<V> clazz = (Class<V>) pt.getActualTypeArguments()[0];
        V mockView = (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return null;
            }
        });
        return mockView;
    }
}
