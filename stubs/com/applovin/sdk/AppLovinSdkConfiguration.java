// AppLovin MAX stand-in: the configuration, from the device's locale.
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
