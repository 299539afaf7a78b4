/*
 * Builds one-entry bundles under fixed string keys and reads them back. Values are read either
 * from a bundle directly or from the bundle Navigator nests in an intent under its bundle key.
 */
package com.quadalin.iplus.util;

import android.content.Intent;
import android.os.Bundle;

public class IntentExtras {
    public static Bundle createComponentBundle(String componentKey) {
        return createBundle("component_key", componentKey);
    }

    private static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String getComponentKey(Intent intent) {
        return getIntentExtra(intent, "component_key");
    }

    /**
     * Returns "" when the intent or the nested bundle is missing. It returns null when the bundle
     * exists without the key, since Bundle.getString returns null in that case.
     */
    private static String getIntentExtra(Intent intent, String key) {
        String extra = "";
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle_key");
            if (bundle != null) {
                extra = getBundleString(bundle, key);
            }
        }
        return extra;
    }

    public static String getPinKey(Bundle bundle) {
        return getBundleString(bundle, "pin_key");
    }

    private static String getBundleString(Bundle bundle, String key) {
        return bundle.getString(key);
    }

    public static Bundle createOfferBundle(String value) {
        return createBundle("offer_key", value);
    }

    public static String getOfferKey(Intent intent) {
        return getIntentExtra(intent, "offer_key");
    }

    public static Bundle createPinBundle(String key) {
        return createBundle("pin_key", key);
    }
}
