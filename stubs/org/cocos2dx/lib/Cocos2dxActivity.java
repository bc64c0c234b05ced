// Stand-in for Cocos2d-x's Cocos2dxActivity (the game engine, not rebuilt): an Activity whose
// "GL thread" is its UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
