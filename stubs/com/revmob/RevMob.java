// Stand-in for the RevMob ad network: no ad server is reachable here, so a banner is an empty view
// and a full page ad shows nothing, only logging that it had none.
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {
    public static RevMob start(Activity activity) {
        return new RevMob();
    }

    public RevMobBanner createBanner(Activity activity) {
        return new RevMobBanner(activity);
    }

    public void showFullscreen(Activity activity) {
        Log.i("RevMob", "no full page ad for " + activity.getClass().getSimpleName());
    }
}
