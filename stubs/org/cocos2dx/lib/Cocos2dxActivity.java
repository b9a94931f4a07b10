// Stand-in for the game engine's Cocos2dxActivity (org.cocos2dx.lib): the activity that hosts the game.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /** There is no GL thread here: the task runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        // The engine instead queues it to its GL view.
        runOnUiThread(runnable);
    }
}
