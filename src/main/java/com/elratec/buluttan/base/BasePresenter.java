package com.elratec.buluttan.base;

import q.j_2;

/**
 * Keeps the attached view and a group of disposables that detachView clears.
 */
public abstract class BasePresenter<View> implements Presenter<View> {

    private View view;
    private q.r.b disposables = new q.r.b();

    protected boolean isAutoDisposeEnabled() {
        return true;
    }

    @Override
    public void attachView(View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        clearDisposables();
    }

    @SuppressWarnings("unused")
    protected void addDisposable(j_2 disposable) {
        disposables.a(disposable);
    }

    @SuppressWarnings("unused")
    protected void removeDisposable(j_2 disposable) {
        disposables.c(disposable);
    }

    @SuppressWarnings("unused")
    protected void clearDisposables() {
        disposables.b();
    }

    @SuppressWarnings("unused")
    protected View getView() {
        // Throws when no view has been attached, so callers never receive null.
        if (view == null) {
            throw new NullPointerException("View is not attached");
        }
        return view;
    }
}
