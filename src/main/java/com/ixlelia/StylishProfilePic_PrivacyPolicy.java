/*
 * Shows the privacy policy page in a WebView; on back it returns to the About screen, reusing it
 * if it is already in the task.
 */
package com.ixlelia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class StylishProfilePic_PrivacyPolicy extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_privacypolicy);
        WebView w=findViewById(R.id.webview);
        // Loads a fixed external page, so nothing shows without a connection.
        w.loadUrl("https://privacy-policy.example/");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StylishProfilePic_About.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

}
