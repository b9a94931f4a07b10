// Stand-in for the channel SDK's Payment (com.wduc): a billing service; it takes no money and answers unpaid.
package com.wduc;

import android.app.Activity;
import android.util.Log;

import com.wduc.entity.GameRoleInfo;
import com.wduc.entity.OrderInfo;

public class Payment {
    static final String TAG = "Payment";
    private static final Payment instance = new Payment();

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(TAG, "pay " + orderInfo + " " + roleInfo);
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid", "no billing service");
    }
}
