// Stand-in for the channel SDK's PayNotifier (com.wduc): the SDK's answers reach the game through it.
package com.wduc.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String error, String exception);
}
