// Stand-in for QuickSDK's Payment (a billing service, not rebuilt): keeps the order and role it
// gets and answers unpaid; only a test's own call sets paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static Payment mInstance;
    public boolean paid = false;
    public OrderInfo order;
    public GameRoleInfo roleInfo;

    public static Payment getInstance() {
        if (mInstance == null) {
            mInstance = new Payment();
        }
        return mInstance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        this.order = order;
        this.roleInfo = roleInfo;
        String cpOrderId = (String) order.fields.get("CpOrderID");
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), cpOrderId,
                    (String) order.fields.get("ExtrasParams"));
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(cpOrderId, "unpaid", "");
        }
    }
}
