/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the members the app
 * calls, with no ad server behind them.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
