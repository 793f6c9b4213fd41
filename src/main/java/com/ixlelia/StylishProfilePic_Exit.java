/*
 * Asks the user to confirm leaving, offers a rating, and shows an AdMob banner and an app wall
 * when online. The RATEME flag in the default preferences decides whether a rate dialog pops up on
 * entry. It starts true and turns false only when the user picks Yes in that dialog, so No brings
 * the dialog back on the next visit. Back is ignored, so the buttons are the only way out.
 */
package com.ixlelia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class StylishProfilePic_Exit extends Activity {
    SharedPreferences pref;
    boolean isFirst = true;
    Dialog dialog;
    AdClass adClass=new AdClass();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_exit);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as true, so the dialog shows on the first visit.
        isFirst = pref.getBoolean("RATEME", true);
        if(isFirst){
            ShowDialog();
        }
        if(AppStatus.getInstance(this).isOnline()) {
            LinearLayout layout1 = findViewById(R.id.Ad);
            LinearLayout strip = adClass.layout_strip(StylishProfilePic_Exit.this);
            layout1.addView(strip);
            adClass.AdMobBanner1(StylishProfilePic_Exit.this);
        }
        // Online, the app wall fills recyclerView_layout; offline, the container is hidden with
        // GONE so it takes no space.
        if(AppStatus.getInstance(this).isOnline())
        {
            MobMatrixAppWall mobMatrixAppWall=new MobMatrixAppWall();
            mobMatrixAppWall.MobMatrixAppWall(StylishProfilePic_Exit.this,"F2D");
            LinearLayout layout1 = findViewById(R.id.recyclerView_layout);
            LinearLayout strip = mobMatrixAppWall.layout_recycle(StylishProfilePic_Exit.this);
            layout1.addView(strip);
        }
        else
        {
            LinearLayout layout1 = findViewById(R.id.recyclerView_layout);
            layout1.setVisibility(View.GONE);
        }
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No returns to the start screen, clearing any screens above an existing instance.
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_Start.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClass.rateMe(StylishProfilePic_Exit.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    public void ShowDialog() {
        // The full-screen, no-title theme with a transparent window background leaves only the
        // rate_dialog layout visible.
        dialog = new Dialog(StylishProfilePic_Exit.this, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        dialog.setContentView(R.layout.rate_dialog);

        Button YesButton = dialog.findViewById(R.id.yes_button_onnet);
        Button NoButton = dialog.findViewById(R.id.no_button_onnet);
        YesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClass.rateMe(StylishProfilePic_Exit.this);
                // RATEME is set false only here, after the store page opens, so later visits skip
                // the dialog.
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("RATEME", false);
                editor.commit();
                dialog.cancel();
            }
        });
        NoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Not cancelable: back or an outside tap cannot close it, only the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
