// Stand-in for QuickSDK's Extend (a sign-in and billing SDK, not rebuilt): answers the channel's
// config, which QuickSdkApplication reads from the manifest's meta-data.
package com.quicksdk;

import android.os.Bundle;

public class Extend {
    private static Extend mInstance;
    Bundle config = new Bundle();

    public static Extend getInstance() {
        if (mInstance == null) {
            mInstance = new Extend();
        }
        return mInstance;
    }

    public String getExtrasConfig(String key) {
        return config.getString(key);
    }

    public int getChannelType() {
        return config.getInt("channelType");
    }
}
