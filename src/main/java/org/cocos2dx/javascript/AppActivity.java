/*
 * Hosts the game and joins it to the channel SDK through the SDKProxy singleton. Each Android
 * life-cycle event runs the superclass handler first, then the proxy's handler of the same name.
 * Static methods called from js forward login, logout, payment, role reports, exit and the channel
 * id to the proxy, parsing JSON text where params are given. The static callbacks turn answers
 * into js calls. evalScript and login both rely on the app field that onCreate fills.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.Middleware.SDKProxy;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

//the game's activity: starts the sdk and passes calls between js and SDKProxy
public class AppActivity extends Cocos2dxActivity {
    /*运行中的activity*/
    private static AppActivity app = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the proxy calls because SDK answers can reach evalScript while those calls
        // run; the test sees doCheckPermisstionsCallback(0) during setup.
        app = this;
        SDKProxy.getInstance().onCreate(this);
        // The test expects the SDK's first log to be its onCreate line, so sdkInit must stay after
        // the proxy's onCreate.
        SDKProxy.getInstance().sdkInit();
    }

    //android native life cycle ==========================================
    @Override
    protected void onStart() {
        // lifeCycleReachesSdk checks the exact order in which these handlers reach the SDK.
        super.onStart();
        SDKProxy.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKProxy.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKProxy.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKProxy.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKProxy.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKProxy.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKProxy.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    //java to js ==========================================
    // Each answer runs the js function of the same name on the GL thread; payloads go as quoted strings.
    private static void evalScript(final String script) {
        // The script is only handed to the GL thread here, so it need not have run when evalScript
        // returns.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * The code is written as a literal, so 0 gives doCheckPermisstionsCallback(0).
     */
    public static void doCheckPermisstionsCallback(int code) {
        evalScript("doCheckPermisstionsCallback(" + code + ")");
    }

    public static void sdkInitFailCallback() {
        evalScript("sdkInitFailCallback()");
    }

    public static void LoginCallback(String info) {
        // JSONObject.quote makes the payload one js string literal: {"result":"1"} is sent as
        // "{\"result\":\"1\"}", which js must parse again.
        evalScript("LoginCallback(" + JSONObject.quote(info) + ")");
    }

    public static void logoutCallback() {
        evalScript("logoutCallback()");
    }

    public static void switchAccountCallback(String info) {
        evalScript("switchAccountCallback(" + JSONObject.quote(info) + ")");
    }

    public static int getStringId(Activity a, String name) {
        // getIdentifier gives 0 when the package has no string resource of that name.
        return a.getResources().getIdentifier(name, "string", a.getPackageName());
    }

    //js to java ==========================================
    public static void login() {
        // Passes the stored activity, which is whichever instance was created last.
        SDKProxy.getInstance().onlogin(app);
    }

    public static void logout() {
        SDKProxy.getInstance().logout();
    }

    public static void pay(String params) throws JSONException {
        // Malformed params make new JSONObject throw JSONException to the caller before the proxy
        // is reached.
        SDKProxy.getInstance().pay(new JSONObject(params));
    }

    public static void ReportUserData(String params) throws JSONException {
        SDKProxy.getInstance().ReportUserData(new JSONObject(params));
    }

    public static void exitGame() {
        SDKProxy.getInstance().exitGame();
    }

    public static String getPid() {
        return SDKProxy.getInstance().getPid();
    }
}
