/*
 * Shows the About screen: the app version from PackageManager, a link, and a list of seven rows
 * built from string resources plus the device UUID from the presenter. A row's position in the
 * list decides what tapping it does: send feedback by email, open the store page, open a web page
 * or open LegalActivity. The presenter field is filled from outside and returned by
 * createPresenter, and both ways of closing the screen finish with a slide-down animation.
 */
package com.elratec.buluttan.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BasePresenterActivity;
import com.elratec.buluttan.di.ActivityInjector;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BasePresenterActivity<AboutPresenter> implements AboutView {

    /**
     * Set by AboutPresenterInjector during injection; createPresenter returns this field, so it
     * stays null if injection never ran.
     */
    AboutPresenter presenter;

    @BindDrawable(value = R.drawable.ic_arrow_back, tint = R.attr.colorPrimary) Drawable backDrawable;
    @BindString(R.string.about_toolbar_title) String toolbarTitle;

    @BindView(R.id.about_list_view) ListView listView;
    @BindView(R.id.about_icon_image) ImageView iconImage;
    @BindView(R.id.about_app_name) TextView appName;
    @BindView(R.id.about_app_version) TextView appVersion;
    @BindView(R.id.about_app_description) TextView appDescription;
    @BindView(R.id.about_app_link) TextView appLink;
    @BindView(R.id.about_toolbar) Toolbar toolbar;

    final List<AboutItem> items = new ArrayList<>();

    // region Message Sending

    private void sendFeedbackEmail() {
        String[] email = { "contact@company.example" };
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // `mailto:` schema to ensure only email apps receive this intent
        intent.putExtra(Intent.EXTRA_EMAIL, email); // adds "to" address
        // If no mail app can take the intent, nothing happens, which avoids an
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void openPlayStore() {
        // The market: URI opens the store listing for this app's own package name.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region Activity Methods

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override protected int getLayoutResId () {
        return R.layout.activity_about;
    }

    @Override protected AboutPresenter createPresenter() {
        return presenter;
    }

    @Override protected void setupComponent(ActivityInjector parentInjector) {
        super.setupComponent(parentInjector);
        // The parent injector fills presenter for this activity.
        parentInjector.inject(this);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // The slide-down exit is the same one the cancel button uses.
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView cancelButton = (TextView) findViewById(R.id.toolbar_cancel);
        // All compound drawables are cleared so the cancel button shows only the close text.
        cancelButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        cancelButton.setText(R.string.settings_close);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
                AboutActivity.this.overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
            }
        });

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion.setText(getResources().getString(R.string.about_app_version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the version line is left blank.
            appVersion.setText("");
        }

        appLink.setOnClickListener(v -> {
            openUrl("http://www.weather.example");
        });

        // The UUID comes from the presenter and is shown as the last row.
        String uuid = presenter.getUniqueId();

        String str00 = getResources().getString(R.string.about_0_0);
        String str01 = getResources().getString(R.string.about_1_0);
        String str10 = getResources().getString(R.string.about_0_1);
        String str11 = getResources().getString(R.string.about_1_1);
        String str20 = getResources().getString(R.string.about_0_2);
        String str21 = getResources().getString(R.string.about_1_2);

        String str30 = getResources().getString(R.string.about_0_3);
        String str40 = getResources().getString(R.string.about_0_4);
        String str50 = getResources().getString(R.string.about_0_5);

        // The order of rows matters: the click handler below goes by list position, so adding or
        // moving a row shifts which action a tap fires.
        items.add(new AboutItem(str00, str01, false));
        items.add(new AboutItem(str10, str11, false));
        items.add(new AboutItem(str20, str21, false));
        // Rows 3 to 5 pass true and an empty second string; these are the rows that act when
        // tapped.
        items.add(new AboutItem(str30, "", true));
        items.add(new AboutItem(str40, "", true));
        items.add(new AboutItem(str50, "", true));
        items.add(new AboutItem("UUID", uuid, false));

        AboutAdapter adapter = new AboutAdapter(this, items);
        listView.setAdapter(adapter);
        // Positions 0, 1 and 6 (the UUID row) do nothing; 2 sends feedback, 3 opens the store, 4
        // opens a web page and 5 opens the legal screen.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 2) {
                sendFeedbackEmail();
            }
            if (position == 3) {
                openPlayStore();
            }
            if (position == 4) {
                openUrl("http://www.forecast.example");
            }
            if (position == 5) {
                LegalActivity.start(this);
                overridePendingTransition(R.anim.slide_out_up, R.anim.no_change);
            }
        });
    }

    // endregion
}
