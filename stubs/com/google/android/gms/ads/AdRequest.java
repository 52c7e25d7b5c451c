// Google Mobile Ads stand-in: a request for an ad, with nothing to set.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Sets nothing, unlike the real builder.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
