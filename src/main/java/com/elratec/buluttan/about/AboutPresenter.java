package com.elratec.buluttan.about;

import com.elratec.buluttan.base.BasePresenter;

/**
 * Holds only the title passed in. Attach and detach add nothing beyond BasePresenter's behaviour.
 */
public class AboutPresenter extends BasePresenter<AboutView> {
    private final String title;

    public AboutPresenter(String title) {
        this.title = title;
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    String getTitle() {
        return title;
    }

    @Override
    public void attachView(AboutView view) {
        super.attachView(view);
    }
}
