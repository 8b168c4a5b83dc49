package com.elratec.buluttan.about;

import com.elratec.buluttan.base.BasePresenter;

/**
 * Holds only the unique id passed in. Attach and detach add nothing beyond BasePresenter's behaviour.
 */
public class AboutPresenter extends BasePresenter<AboutView> {
    private final String uniqueId;

    public AboutPresenter(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    String getUniqueId() {
        return uniqueId;
    }

    @Override
    public void attachView(AboutView view) {
        super.attachView(view);
    }
}
