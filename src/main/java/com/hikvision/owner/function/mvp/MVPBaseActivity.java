/*
 * Activity base class that creates its presenter by reflection from the subclass's generic type
 * arguments. It attaches itself as the view before the base onCreate runs and detaches after
 * onDestroy. The fragment base class reuses the static newPresenter.
 */
package com.hikvision.owner.function.mvp;

import android.os.Bundle;

import com.hikvision.commonlib.base.BaseActivity;

import java.lang.reflect.ParameterizedType;

/**
 * MVP 的 Activity 基类：按第二个泛型参数创建 presenter 并绑定视图
 */
public abstract class MVPBaseActivity<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity implements MvpView {
    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so it is ready by the time
        // the base setup runs.
        presenter = MVPBaseActivity.newPresenter(getClass());
        presenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Class<?> clazz) {
        // Walks up from the runtime class to the first superclass declared with type arguments.
        // For example, LoginActivity extends MVPBaseActivity<LoginView, LoginPresenter>, and index
        // 1 below then picks LoginPresenter.
        while (!(clazz.getGenericSuperclass() instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
        }
        // The second type argument must be a concrete class with a no-argument constructor, not a
        // type variable.
        Class<?> type = (Class<?>) ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            return (P) type.newInstance();
        } catch (Exception e) {
            // Any reflection failure, such as a missing constructor or an abstract type, surfaces
            // as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
