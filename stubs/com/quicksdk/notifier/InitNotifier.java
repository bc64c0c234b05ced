// Stand-in for QuickSDK (a sign-in and billing SDK, not rebuilt).
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String msg, String trace);
}
