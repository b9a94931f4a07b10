// Stand-in for the channel SDK's User (com.wduc): a sign-in service, here a guest account on this device.
package com.wduc;

import android.app.Activity;
import android.util.Log;

import com.wduc.entity.GameRoleInfo;
import com.wduc.entity.UserInfo;

import java.util.UUID;

public class User {
    static final String TAG = "User";
    private static final User instance = new User();
    private int guests = 0;
    private UserInfo userInfo = null;

    public static User getInstance() { return instance; }

    /** Signs in a new guest account and answers the login notifier with it. */
    public void login(Activity activity) {
        guests++;
        userInfo = new UserInfo(String.valueOf(100000 + guests), UUID.randomUUID().toString(), "guest" + guests);
        Log.i(TAG, "login " + userInfo.getUID());
        Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public boolean isLogin(Activity activity) { return userInfo != null; }

    public UserInfo getUserInfo() { return userInfo; }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        userInfo = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean flag) {
        Log.i(TAG, "setGameRoleInfo " + flag + " " + info);
    }
}
