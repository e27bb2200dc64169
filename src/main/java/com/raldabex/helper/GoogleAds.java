package com.raldabex.helper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.raldabex.listener.InterstitialAdListener;

/**
 * A screen's ads: the banner it is given, loaded at once and paused with the screen, and an
 * interstitial whose outcome (loaded, failed, closed) goes to the screen's listener.
 */
public class GoogleAds {

    public Context mContext;
    public AdView mAdView;
    public InterstitialAd mInterstitialAd;
    public InterstitialAdListener mInterstitialAdListener;
    /**
     * Set by callInterstitialAds(true): the interstitial is shown as soon as it has loaded.
     */
    public boolean mShowWhenLoaded = false;

    public GoogleAds(Context context, AdView adView) {
        mContext = context;
        mAdView = adView;
        if (mAdView != null)
            mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void initializeInterstitialAd(String adUnitId) {
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAdListener != null)
                    mInterstitialAdListener.adLoaded();
                if (mShowWhenLoaded)
                    showInterstitialAds(false);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (mInterstitialAdListener != null)
                    mInterstitialAdListener.AdFailed();
            }

            @Override
            public void onAdClosed() {
                if (mInterstitialAdListener != null)
                    mInterstitialAdListener.adClosed();
            }
        });
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mInterstitialAdListener = listener;
    }

    /**
     * Requests an interstitial unless one is loaded or loading; the outcome reaches the listener.
     */
    public void callInterstitialAds(boolean showWhenLoaded) {
        mShowWhenLoaded = showWhenLoaded;
        if (mInterstitialAd != null && !mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading())
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial, whose closing reaches adClosed; without one, AdFailed is
     * called at once so that the caller goes on, and with requestIfMissing a new one is requested.
     */
    public void showInterstitialAds(boolean requestIfMissing) {
        mShowWhenLoaded = false;
        if (isInterstitialAdLoaded()) {
            mInterstitialAd.show();
            return;
        }
        if (mInterstitialAdListener != null)
            mInterstitialAdListener.AdFailed();
        if (requestIfMissing)
            callInterstitialAds(false);
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    public void stopAdsCall() {
        if (mAdView != null)
            mAdView.pause();
    }

    public void startAdsCall() {
        if (mAdView != null)
            mAdView.resume();
    }
}
