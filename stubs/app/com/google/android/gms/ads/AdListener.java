/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the app
 * calls, with no ad server behind them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
