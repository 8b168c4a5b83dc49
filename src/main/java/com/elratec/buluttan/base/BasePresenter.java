/*
 * Base presenter that holds the attached view and one shared set of RxJava 1 subscriptions;
 * detachView unsubscribes them all.
 */
package com.elratec.buluttan.base;

import rx.Subscription;

public abstract class BasePresenter<View> implements Presenter<View> {

    private View view;
    private rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    protected boolean isAutoDisposeEnabled() {
        return true;
    }

    @Override
    public void attachView(View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // clear() unsubscribes and removes every subscription but leaves the composite usable for
        // a later attach; the view reference stays set.
        clearDisposables();
    }

    @SuppressWarnings("unused")
    protected void addDisposable(Subscription disposable) {
        disposables.add(disposable);
    }

    @SuppressWarnings("unused")
    protected void removeDisposable(Subscription disposable) {
        disposables.remove(disposable);
    }

    @SuppressWarnings("unused")
    protected void clearDisposables() {
        disposables.clear();
    }

    @SuppressWarnings("unused")
    protected View getView() {
        if (view == null) {
            // Thrown only if attachView was never called or was called with null.
            throw new NullPointerException("View is not attached");
        }
        return view;
    }
}
