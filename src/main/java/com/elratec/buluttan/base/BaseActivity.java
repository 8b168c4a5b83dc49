/*
 * Base for activities. onCreate sets the subclass layout, binds its views with ButterKnife, then
 * builds an activity injector from the app component and hands it to setupComponent. onDestroy
 * releases the view bindings.
 */
package com.elratec.buluttan.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elratec.buluttan.BuluttanApp;
import com.elratec.buluttan.di.ActivityInjector;
import com.elratec.buluttan.di.DaggerActivityInjector;
import com.elratec.buluttan.di.module.ActivityModule;
import com.google.firebase.iid.FirebaseInstanceId;

public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int getLayoutResId();

    /**
     * Empty by default so subclasses can override it to inject themselves. It runs after view
     * binding, so bound views are already set.
     */
    protected void setupComponent(ActivityInjector component) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        setupComponent(buildComponent());
        String token = FirebaseInstanceId.getInstance().getToken();
        // Logs only whether a messaging token exists, never the token itself.
        timber.log.Timber.e("TOKEN -> " + (token != null ? "available" : "missing"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private ActivityInjector buildComponent() {
        DaggerActivityInjector.Builder builder = DaggerActivityInjector.builder();
        builder.appComponent(BuluttanApp.from(this).getAppComponent());
        builder.activityModule(new ActivityModule(this));
        return builder.build();
    }
}
