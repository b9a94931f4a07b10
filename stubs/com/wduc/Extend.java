// Stand-in for the channel SDK's Extend (com.wduc): the channel's number and its extended functions.
package com.wduc;

import android.app.Activity;

import com.wduc.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    /** The stand-in's channel number. */
    public static final int CHANNEL_TYPE = 9;
    /** The signed-in user's real-name record. */
    static final int FUNCTION_REAL_NAME = 105;
    private static final Extend instance = new Extend();

    public static Extend getInstance() { return instance; }

    public int getChannelType() { return CHANNEL_TYPE; }

    public boolean isFunctionSupported(int functionType) { return functionType == FUNCTION_REAL_NAME; }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        UserInfo user = User.getInstance().getUserInfo();
        if (functionType != FUNCTION_REAL_NAME || user == null) {
            callBack.onFailed("not supported");
            return;
        }
        try {
            // A guest has no real-name record.
            JSONObject json = new JSONObject();
            json.put("uid", user.getUID());
            json.put("age", 0);
            json.put("realName", false);
            json.put("resumeGame", true);
            json.put("other", "");
            callBack.onSuccess(json);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
