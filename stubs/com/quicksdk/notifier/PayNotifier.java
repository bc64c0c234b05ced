// Stand-in for QuickSDK (a sign-in and billing SDK, not rebuilt).
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);
    void onCancel(String cpOrderId);
    void onFailed(String cpOrderId, String msg, String trace);
}
