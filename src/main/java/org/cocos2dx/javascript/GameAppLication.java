/*
 * Application class for the game; onCreate adds nothing beyond QuickSdkApplication's own setup.
 */
package org.cocos2dx.javascript;

import com.quicksdk.QuickSdkApplication;

public class GameAppLication extends QuickSdkApplication {
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
