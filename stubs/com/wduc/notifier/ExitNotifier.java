// Stand-in for the channel SDK's ExitNotifier (com.wduc): the SDK's answers reach the game through it.
package com.wduc.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String error, String exception);
}
