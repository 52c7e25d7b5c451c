// Google Mobile Ads stand-in: the state of a start that always succeeds.
package com.google.android.gms.ads.initialization;

/**
 * Holds nothing, unlike the real status with adapter states.
 */
public class InitializationStatus {
}
