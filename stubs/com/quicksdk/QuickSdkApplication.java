// Stand-in for QuickSDK's QuickSdkApplication (a sign-in and billing SDK, not rebuilt): loads the
// channel's config from the manifest's meta-data for Extend.
package com.quicksdk;

import android.app.Application;
import android.content.pm.PackageManager;

public class QuickSdkApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Extend.getInstance().config = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
