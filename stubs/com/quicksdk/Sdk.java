// Stand-in for QuickSDK's Sdk (a sign-in and billing SDK, not rebuilt): init succeeds unless a
// test gives a failure; exit answers through the exit notifier.
package com.quicksdk;

import android.app.Activity;

public class Sdk {
    private static Sdk mInstance;
    /** The message that the next inits fail with; null, the default, lets init succeed. */
    public String initFailure = null;

    public static Sdk getInstance() {
        if (mInstance == null) {
            mInstance = new Sdk();
        }
        return mInstance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (initFailure == null) {
            QuickSDK.getInstance().initNotifier.onSuccess();
        } else {
            QuickSDK.getInstance().initNotifier.onFailed(initFailure, "");
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}
