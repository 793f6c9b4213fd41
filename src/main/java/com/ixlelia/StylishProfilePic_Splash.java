/*
 * Shows a full-screen splash image for three seconds, then starts the exit screen and the start
 * screen and closes itself.
 */
package com.ixlelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class StylishProfilePic_Splash extends Activity {

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ImageView view=new ImageView(this);
        view.setImageResource(R.drawable.splash);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Exit is started first so that the start screen ends up on top of it.
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_Exit.class));
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_Start.class));
                finish();
            }
        }, 3000);

    }
}
