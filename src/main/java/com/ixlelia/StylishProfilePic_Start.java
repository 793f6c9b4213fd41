/*
 * Entry menu that leads to the About screen or the saved-photos screen. When AppStatus reports a
 * connection, it adds an app wall and shows button_heading. Offline, it hides the wall and shows
 * without_internet instead. Two button pairs, start/start1 and photo/photo1, lead to the same
 * screens; only start also triggers an interstitial. Each route finishes this screen, and back
 * goes to the exit screen.
 */
package com.ixlelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class StylishProfilePic_Start extends Activity {

    AdClass adClass =new AdClass();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_start);

        if(AppStatus.getInstance(this).isOnline())
        {
            MobMatrixAppWall mobMatrixAppWall=new MobMatrixAppWall();
            mobMatrixAppWall.MobMatrixAppWall(StylishProfilePic_Start.this,"TAT");
            LinearLayout layout1 = findViewById(R.id.recyclerView_layout);
            LinearLayout strip = mobMatrixAppWall.layout_recycle(StylishProfilePic_Start.this);
            layout1.addView(strip);
        }
        else
        {
            LinearLayout layout1 = findViewById(R.id.recyclerView_layout);
            layout1.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the hidden group's space, so the layout does not shift between the two
        // states.
        if(AppStatus.getInstance(StylishProfilePic_Start.this).isOnline())
        {
            findViewById(R.id.button_heading).setVisibility(View.VISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
        }
        else{
            findViewById(R.id.button_heading).setVisibility(View.INVISIBLE);
            findViewById(R.id.without_internet).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh AdClass loads the interstitial, which shows from its own listener once
                // loaded, so this click does not wait for it.
                new AdClass().AdMobInterstitial(StylishProfilePic_Start.this);
                // CLEAR_TOP with SINGLE_TOP reuses an About screen already in the task instead of
                // stacking another, and finish removes this menu.
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_About.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        findViewById(R.id.start1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_About.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_SavedPhotos.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        findViewById(R.id.photo1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_SavedPhotos.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back opens the exit screen, which shows the rate dialog while RATEME is still true, and
        // closes this menu.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StylishProfilePic_Exit.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
