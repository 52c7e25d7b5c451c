/*
 * Wraps a Bundle of settings so that keys can be tested for and read as text; a null Bundle
 * becomes an empty one.
 */
package com.lanmera.sdk.sdk;

import android.os.Bundle;

// aapt stores a value that looks like a number as a number: values are read back as text.
public class XAParams {

    private final Bundle bundle;

    public XAParams(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public boolean contains(String key) {
        return bundle.containsKey(key);
    }

    public String getString(String key) {
        // A missing key gives the text "null", not a null reference; an Integer 5 gives "5".
        return String.valueOf(bundle.get(key));
    }
}
