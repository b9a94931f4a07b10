// Stand-in for the channel SDK's SwitchAccountNotifier (com.wduc): the SDK's answers reach the game through it.
package com.wduc.notifier;

import com.wduc.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String error, String exception);
}
