/*
 * Hub screen with two buttons and a back handler. Each button starts another screen and finishes
 * this one. Back returns to the start screen.
 */
package com.ixlelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Hub reached from Start: opens the camera or gallery pick, or the privacy policy.
 */
public class StylishProfilePic_About extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_about);
        findViewById(R.id.camera_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_CameraGallery.class));
                // Finishing takes the hub off the back stack, so the opened screen replaces it.
                finish();
            }
        });
        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_PrivacyPolicy.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP brings back a start screen already in the task and clears the
        // screens above it, instead of adding a second copy.
        startActivity(new Intent(getApplicationContext(), StylishProfilePic_Start.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
