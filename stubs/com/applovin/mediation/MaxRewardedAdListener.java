// AppLovin MAX stand-in: what a rewarded ad tells of itself.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad);
}
