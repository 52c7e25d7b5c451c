// AppLovin MAX stand-in: an ad's format.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, INTERSTITIAL, REWARDED, NATIVE;

    public String getDisplayName() {
        return name();
    }
}
