// AppLovin MAX stand-in: the configuration handed to the init listener.
package com.applovin.sdk;

/**
 * Holds nothing, unlike the real configuration.
 */
public class AppLovinSdkConfiguration {
}
