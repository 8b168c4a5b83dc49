/*
 * Lazily creates one presenter, attaches it after base setup and detaches it before base teardown.
 */
package com.elratec.buluttan.base;

import android.os.Bundle;

public abstract class BasePresenterActivity<P extends Presenter> extends BaseActivity {

    private P presenter;

    protected final P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so layout, bindings and injection are done before the
        // presenter sees the view.
        getPresenter().attachView(this);
    }

    @Override
    protected void onDestroy() {
        getPresenter().detachView();
        super.onDestroy();
    }
}
