/*
 * The one callback shape for ad results: a result code and, from the ad layer, an XASdkADEvent.
 */
package com.lanmera.sdk.sdk;

public interface XASdkListener {
    void onResult(int result, Object data);
}
