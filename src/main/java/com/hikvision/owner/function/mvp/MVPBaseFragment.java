/*
 * Fragment base class that mirrors the activity base. onCreate builds the presenter through
 * MVPBaseActivity.newPresenter, attaches this fragment as the view and registers it on the default
 * EventBus, and onDestroy undoes both. The view is inflated from getLayoutId() and bound with
 * ButterKnife, and only then are initView and initData called, in that order. Toast and loading
 * helpers let presenters report results and progress through the view.
 */
package com.hikvision.owner.function.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.commonlib.util.LoadingDialogHelper;
import com.hikvision.commonlib.widget.toast.ToastHelper;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * MVP 的 Fragment 基类：加载 getLayoutId() 的布局、绑定视图后依次调用初始化方法
 */
public abstract class MVPBaseFragment<V extends MvpView, P extends BasePresenter<V>> extends Fragment implements MvpView {
    /**
     * Defaults to the runtime subclass's simple name, which is handy for log tags.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach, which runs before onCreate, so later lifecycle methods can use it.
     */
    protected Context mContext;
    protected P presenter;

    protected abstract int getLayoutId();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = MVPBaseActivity.newPresenter(getClass());
        presenter.attachView((V) this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after ButterKnife binding, so bound fields are already non-null inside
        // them.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreate. Without it, the bus would keep a reference to
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showToast(String msg) {
        ToastHelper.showToast(getContext(), msg);
    }

    public void showLoading() {
        // Skipped while the fragment is detached, because the dialog needs an activity.
        if (getActivity() != null) {
            LoadingDialogHelper.show(getActivity());
        }
    }

    public void hideLoading() {
        // Cancelling needs no activity, so it runs unconditionally.
        LoadingDialogHelper.cancel();
    }
}
