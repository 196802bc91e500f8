/*
 * Checks the gun screen's ads on the phone that PhoneTest sets up. The interstitial and the banner
 * must carry the unit ids kept in SharedPrefs. idle advances the looper clock so that the posted
 * ad loads and the timed changes to the progress bar run.
 */
package com.belnodor.shotgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class AdsTest extends PhoneTest {

    @Test
    public void fiveSecondsInAnInterstitialLoadsThenShowsAfterTwoSecondsOfProgress() {
        AmtMainActivity gun = openMain();
        View progress = gun.findViewById(R.id.pbHeaderProgress);
        // Five seconds lets the posted load run, so the interstitial is loaded while the progress
        // bar still shows. After two more seconds it must have been shown, and show() clears
        // isLoaded, with the bar gone.
        idle(5000);
        assertEquals(new SharedPrefs(app).getAddmob(), gun.interstitialAd.getAdUnitId());
        assertTrue(gun.interstitialAd.isLoaded());
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle(2000);
        assertFalse(gun.interstitialAd.isLoaded());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void withNoNetworkNoInterstitialIsLoaded() {
        // A null active network stands for no connection, and the test expects no load and no
        // progress bar.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AmtMainActivity gun = openMain();
        idle(5000);
        assertFalse(gun.interstitialAd.isLoaded());
        assertEquals(View.GONE, gun.findViewById(R.id.pbHeaderProgress).getVisibility());
    }

    @Test
    public void theBannerAppearsInItsSlotWithTheStoredUnitId() {
        AmtMainActivity gun = openMain();
        ViewGroup slot = gun.findViewById(R.id.myAdd);
        // The slot starts empty, so the banner must be added after setup, within the five idled
        // seconds.
        assertEquals(0, slot.getChildCount());
        idle(5000);
        AdView banner = (AdView) slot.getChildAt(0);
        assertEquals(new SharedPrefs(app).getAddbanner(), banner.getAdUnitId());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
