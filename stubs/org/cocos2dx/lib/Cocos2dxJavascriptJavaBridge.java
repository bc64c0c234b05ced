// Stand-in for Cocos2d-x's Cocos2dxJavascriptJavaBridge (the game engine, not rebuilt): logs each
// script under its TAG, where a run reads what the JS game would get.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
