package com.elratec.buluttan.base;

import android.view.View;

import butterknife.ButterKnife;

import com.airbnb.epoxy.q_2;

public abstract class BaseEpoxyHolder extends q_2 {
    @Override
    protected void a(View itemView) {
        // Binds this holder's ButterKnife-annotated fields to the views inside itemView.
        ButterKnife.bind(this, itemView);
    }
}
