// Stand-in for the channel SDK's BaseCallBack (com.wduc): answers of an extended function.
package com.wduc;

public interface BaseCallBack {
    void onSuccess(Object... args);
    void onFailed(Object... args);
}
