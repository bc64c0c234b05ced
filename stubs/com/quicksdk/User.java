// Stand-in for QuickSDK's User (a sign-in and billing SDK, not rebuilt): login signs in a new
// user, logout signs out, and the role info is kept so that a run can read it.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static User mInstance;
    public UserInfo current;
    public GameRoleInfo roleInfo;
    public boolean isCreate;
    private int signIns = 0;

    public static User getInstance() {
        if (mInstance == null) {
            mInstance = new User();
        }
        return mInstance;
    }

    private UserInfo signIn() {
        current = new UserInfo(String.valueOf(++signIns), UUID.randomUUID().toString());
        return current;
    }

    public void login(Activity activity) {
        QuickSDK.getInstance().loginNotifier.onSuccess(signIn());
    }

    public void logout(Activity activity) {
        current = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** The account switch that the SDK's own menu starts: another user signs in. */
    public void switchAccount() {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(signIn());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        this.roleInfo = roleInfo;
        this.isCreate = isCreate;
    }
}
