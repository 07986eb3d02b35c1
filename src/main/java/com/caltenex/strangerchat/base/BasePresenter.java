package com.caltenex.strangerchat.base;

/**
 * Presenter that keeps only the attached view (no Context); the view is null until attachView and
 * again after detachView.
 */
public class BasePresenter<V extends BaseView> {

    private V baseView;

    public void attachView(V view) {
        this.baseView = view;
    }

    public void detachView() {
        this.baseView = null;
    }

    public boolean isViewAttached() {
        return baseView != null;
    }

    public V getView() {
        return baseView;
    }
}
