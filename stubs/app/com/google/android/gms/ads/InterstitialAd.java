/*
 * Stand-in for the Google Mobile Ads SDK's interstitial, which no registry here serves. There is
 * no ad server, so every load fails as one without a network does: reported to the listener on the
 * main thread a second later, never at once. No ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    public static final long FAILURE_DELAY_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        if (mAdUnitId == null)
            throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
        mLoading = true;
        mHandler.postDelayed(() -> {
            mLoading = false;
            if (mAdListener != null)
                mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        }, FAILURE_DELAY_MS);
    }

    public boolean isLoading() {
        return mLoading;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
