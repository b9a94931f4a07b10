// Stand-in for the game engine's Cocos2dxJavascriptJavaBridge (org.cocos2dx.lib): logs the script it would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static int evalString(String script) {
        // Unlike the engine's native call, nothing runs here and 0 is always returned.
        Log.i(TAG, script);
        return 0;
    }
}
