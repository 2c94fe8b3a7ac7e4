/*
 * Loads an interstitial ad asynchronously, using the ad unit id from string resources, and keeps
 * the result in one static field that all screens read. A successful load replaces any ad already
 * held and a failed load clears it. Callers must therefore check for null before they show it.
 */
package in.software.suraj.hpgk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the one interstitial shared by every screen with ads. It is null until a load succeeds,
 * and the screens set it back to null once it has been shown.
 */
public class InterstitialAdMob {

    /**
     * Written only by the load callbacks below and cleared by the screens after showing, so it
     * reads null before the first load finishes.
     */
    public static InterstitialAd mInterstitialAd;

    public static void loadInterstitial(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call starts a new request; if two overlap, whichever callback arrives last decides
        // the field.
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }
}
