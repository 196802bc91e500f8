/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: a request that fetches no ad
 * and reports the load as done on the main thread, later, as a real load would.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    private AdRequest() {
    }

    void load(Runnable onLoaded) {
        // This always succeeds; the real SDK can fail a load and call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
