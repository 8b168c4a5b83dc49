/*
 * Shows legal text read from an asset file whose name comes from a string resource, so each locale
 * can point to its own file. onCreate sets up the toolbar, whose cancel view closes the screen
 * with a slide-down, and then fills the text view with the file's contents.
 */
package com.elratec.buluttan.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LegalActivity extends BaseActivity {

    @BindDrawable(value = R.drawable.ic_arrow_back, tint = R.attr.colorPrimary) Drawable backDrawable;
    @BindString(R.string.legal_toolbar_title) String toolbarTitle;

    @BindView(R.id.legal_text_view) TextView textView;
    @BindView(R.id.legal_toolbar) Toolbar toolbar;

    private String readLegalText() {
        // Text read before an IOException is kept, so a failed read gives partial or empty text
        // rather than an error.
        StringBuilder buf = new StringBuilder("");
        BufferedReader in = null;
        try {
            // The string resource value is used as the asset path, as is.
            String filename = getResources().getString(R.string.legal_language);
            in = new BufferedReader(new InputStreamReader(getAssets().open(filename)));
            String str;
            while ((str = in.readLine()) != null) {
                buf.append(str);
                // readLine removes line breaks, so one "\n" is added back after each line; the
                // result always ends with a newline unless the file is empty.
                buf.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // in is null when opening the asset failed, so there is no stream to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buf.toString();
    }

    // region Toolbar
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Both title and subtitle are cleared, so the toolbar shows no default text.
        getSupportActionBar().setTitle(null);
        toolbar.setSubtitle("");

        // This local variable hides the textView field; it is the toolbar's cancel view, not the
        // legal text.
        TextView textView = (TextView) findViewById(R.id.toolbar_cancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LegalActivity.this.finish();
                LegalActivity.this.overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
            }
        });
    }
    // endregion

    // region Activity Methods

    public static void start(Context context) {
        context.startActivity(new Intent(context, LegalActivity.class));
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_legal;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // Reads the asset file on the main thread during onCreate.
        textView.setText(readLegalText());
    }

    // endregion

}
