/*
 * Wraps the ad networks, a store link and an int preference store for the screens of this package.
 * A caller first builds a horizontal strip with layout_strip and adds it to its own view tree. It
 * then calls a banner method, which puts its view into that same strip. Each new strip replaces
 * the one kept in layout, so a banner always lands in the strip built most recently. Interstitials
 * show themselves as soon as they load and fall back to a RevMob full-screen ad on failure.
 */
package com.ixlelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class AdClass {
    /**
     * Ad unit ids for the two banners and the two interstitials; each ad method below reads
     * exactly one of them.
     */
    String AD_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
    String AD_UNIT_ID1 = "YOUR_ADMOB_BANNER_UNIT_ID_1";
    String AD_UNIT_ID_full_page = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    String AD_UNIT_ID_full_page1 = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1";

    /*StartApp Advertisement*/
    public static final String developer_ID="YOUR_STARTAPP_DEVELOPER_ID";
    public static final String app_ID="YOUR_STARTAPP_APP_ID";
    private StartAppAd startAppAd;

    AdView adView;
    AdView adView1;
    InterstitialAd interstitial;
    InterstitialAd interstitial1;
    RevMob revmob;
    RevMobBanner banner;
    LinearLayout layout;
    Context c;

    /**
     * Builds a full-width, content-high horizontal row and keeps it in layout, with the context in
     * c. The banner methods add into this row, so it must be called before any of them.
     */
    public LinearLayout layout_strip(Context context)
    {
        this.c=context;
        Log.d("TASG","entered layout code");
        layout= new LinearLayout(c);
        LinearLayout.LayoutParams layoutParams=new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }
    public void AdMobBanner(Context c){
        adView= new AdView(c);
        // SMART_BANNER sizes itself to the screen width, while AdMobBanner1 uses the fixed
        // standard BANNER size.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void AdMobBanner1(Context c){
        adView1= new AdView(c);
        adView1.setAdSize(AdSize.BANNER);
        adView1.setAdUnitId(AD_UNIT_ID1);
        layout.addView(adView1);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);
    }

    public void AdMobInterstitial(final Activity activity) {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(AD_UNIT_ID_full_page);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener shows the ad the moment it loads, so one call to this method is enough to
        // put an interstitial on screen once one is available.
        interstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }

            // Falls back to a RevMob full-screen ad
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                RevMobFullPageAd(activity);
            }
        });
    }

    public void AdMobInterstitial1(final Activity activity) {
        interstitial1 = new InterstitialAd(activity);
        interstitial1.setAdUnitId(AD_UNIT_ID_full_page1);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial1.loadAd(adRequest);
        interstitial1.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial1.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                RevMobFullPageAd(activity);
            }
        });
    }

    /**
     * Starts the RevMob session and puts its banner into the current strip; like the AdMob
     * banners, it needs layout_strip to have run first.
     */
    public void RevMobBanner(Activity activity){
        revmob = RevMob.start(activity);
        banner = revmob.createBanner(activity);
        layout.addView(banner);
    }

    public void RevMobFullPageAd(Activity activity){
        revmob = RevMob.start(activity);
        revmob.showFullscreen(activity);
    }

    /**
     * Starts the StartApp SDK for the activity and turns off its splash ad; it shows nothing
     * itself.
     */
    public void StartAppAds(Activity activity)
    {
        startAppAd = new StartAppAd(activity);
        StartAppSDK.init(activity, developer_ID, app_ID, false);
        StartAppAd.disableSplash();
    }

    public void StartAppFullPage(Activity activity)
    {
        startAppAd = new StartAppAd(activity);
        StartAppSDK.init(activity, developer_ID, app_ID,false);
        startAppAd.showAd();
        startAppAd.loadAd();
    }

    /**
     * Opens the store page of this app's own package with a VIEW intent; startActivity throws if
     * no app on the device can handle it.
     */
    public void rateMe(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
    }

    /**
     * Stores value under key s in the private file MyPref. commit writes synchronously before
     * returning, so a read made right after sees the value.
     */
    public void sharedPrefepenceAcepting(Activity activity,int value,String s){
        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putInt(s, value);
        editor.commit();
    }

    /**
     * Reads key s from the same MyPref file and gives 0 when the key has never been stored.
     */
    public int sharedPreferenceReturning(Activity activity,String s){
        SharedPreferences pref = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        return pref.getInt(s, 0);
    }

}
