/*
 * Declares three no-argument callbacks: adLoaded, AdFailed and adClosed.
 */
package com.raldabex.listener;

public interface InterstitialAdListener {
    void adLoaded();
    void AdFailed();
    void adClosed();
}
