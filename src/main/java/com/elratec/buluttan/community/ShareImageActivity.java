/*
 * Shows one captured image full-screen and lets the user close it or delete it. Callers open it
 * through start, which passes the image path as an intent extra and records the launching
 * CommunityActivity in a static field. onCreate loads that path into the image view. The delete
 * handler asks the recorded activity to remove its camera image before closing. Back, cancel and
 * delete all finish with the same slide-down animation.
 */
package com.elratec.buluttan.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elratec.buluttan.R;
import com.elratec.buluttan.base.BaseActivity;

public class ShareImageActivity extends BaseActivity {
    @BindView(R.id.share_image)
    ImageView share_image;

    /**
     * Shared by all instances and written only by start, so it refers to the most recent launcher.
     */
    public static CommunityActivity communityActivity;

    /**
     * context must be a CommunityActivity, or the cast throws ClassCastException. It is kept
     * statically, until it is destroyed, so deleteImageClick can call deleteCameraImage on
     * it. The extra key must match the one read in onCreate.
     */
    public static void start(Context context, String imgFilePath){
        communityActivity = (CommunityActivity) context;
        Intent intent = new Intent(context, ShareImageActivity.class);
        intent.putExtra("image_file_path", imgFilePath);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ShareImageActivity.this.finish();
        // Called after finish so that the slide_out_down exit animation replaces the default
        // transition.
        ShareImageActivity.this.overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns null when the activity was started without this extra, for example when it was
        // not opened through start.
        String imgFilePath = getIntent().getStringExtra("image_file_path");
        // share_image must already be bound at this point, since it is the load target.
        Glide.with(this).load(imgFilePath).into(share_image);

        // The cancel button is looked up directly and only closes the screen, leaving the image in
        // place.
        TextView cancel_action = findViewById(R.id.toolbar_cancel);
        cancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareImageActivity.this.finish();
                ShareImageActivity.this.overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
            }
        });
    }

    @OnClick(R.id.delete_button)
    void deleteImageClick(){
        if (communityActivity != null) {
            communityActivity.deleteCameraImage();
        }
        ShareImageActivity.this.finish();
        ShareImageActivity.this.overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }
}
