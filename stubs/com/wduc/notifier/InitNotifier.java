// Stand-in for the channel SDK's InitNotifier (com.wduc): the SDK's answers reach the game through it.
package com.wduc.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String error, String exception);
}
