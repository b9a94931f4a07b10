// Stand-in for the channel SDK's LogoutNotifier (com.wduc): the SDK's answers reach the game through it.
package com.wduc.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String error, String exception);
}
