/*
 * Epoxy holders that bind their annotated fields with ButterKnife against the row view.
 */
package com.elratec.buluttan.base;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseEpoxyHolder extends EpoxyHolder {
    @Override
    protected void bindView(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
