/*
 * Bridges the Cocos JavaScript layer in AppActivity and the SDK singletons (Sdk, Platform, User,
 * Payment, Extend) through one shared instance holding the activity and the channel pid. onCreate
 * stores the activity, sets landscape, forwards creation to Sdk and reads pid; sdkInit then
 * registers every notifier before starting SDK initialisation, so later SDK results always find a
 * listener. Login and account-switch results are flattened into string maps, serialised by
 * SDKTools and handed to static AppActivity callbacks, while role reports and payments are built
 * from JSON and submitted on the UI thread. Every method reads mActivity, so onCreate or
 * setActivity must run first.
 */
package org.cocos2dx.javascript.Middleware;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.wduc.BaseCallBack;
import com.wduc.Extend;
import com.wduc.Payment;
import com.wduc.Platform;
import com.wduc.Sdk;
import com.wduc.User;
import com.wduc.entity.GameRoleInfo;
import com.wduc.entity.OrderInfo;
import com.wduc.entity.UserInfo;
import com.wduc.notifier.ExitNotifier;
import com.wduc.notifier.InitNotifier;
import com.wduc.notifier.LoginNotifier;
import com.wduc.notifier.LogoutNotifier;
import com.wduc.notifier.PayNotifier;
import com.wduc.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

//all js to sdk interface
public class SDKProxy {
    /*实例对象*/
    private static SDKProxy instance = null;//模式为单例模式
    /*平台关联activity*/
    protected Activity mActivity = null;
    /**
     * Channel type read from Extend in onCreate; it stays 0 until then and is sent as the "pid"
     * field of login and switch-account results.
     */
    private int pid = 0;
    /**
     * Becomes true only in the init-success notifier; nothing in this class sets it back to false.
     */
    public boolean sdkInit_state = false;

    /**
     * Lazily creates the single shared instance on first call and returns the same object
     * afterwards.
     */
    public static SDKProxy getInstance(){
        if(SDKProxy.instance == null)
        {
            SDKProxy.instance = new SDKProxy();
        }
        return SDKProxy.instance;
    }

    /**
     * Replaces the activity used by all later SDK calls, UI-thread posts and dialogs.
     */
    public void setActivity(Activity activity){
        this.mActivity = activity;
    }

    /**
     * Registers the notifiers before init so the init result, delivered through InitNotifier, has
     * a receiver; mActivity must already be set or runOnUiThread throws.
     */
    public void sdkInit(){
        //设置平台回调
        initQkNotifiers();
        // Initialisation is posted to the UI thread, so sdkInit returns before it starts and the
        // outcome arrives later via the init notifier.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sdk.getInstance().init(mActivity,"YOUR_PRODUCT_CODE","YOUR_PRODUCT_KEY");
            }
        });
    }

    //android native life cycle ==========================================
    public void onCreate(Activity a){

            Log.i("1", "onCreate: ");
        this.mActivity = a;
        // Orientation is set on Platform before Sdk.onCreate receives the activity.
        Platform.getInstance().setIsLandScape(true);//设置游戏画面的显示方向
        Sdk.getInstance().onCreate(a);//安卓生命周期接口
        // The channel type is read only after Sdk.onCreate has run.
        pid=Extend.getInstance().getChannelType();
        Log.i("1", "pid: "+pid);
    }

    //设置游戏初始化、登录、注销、切换账号、支付、退出的回调函数
    public void initQkNotifiers(){

        // 设置游戏初始化回调
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            //初始化成功回调
            @Override
            public void onSuccess() {
                // The flag is set before AppActivity is told, so code reacting to the callback
                // already sees sdkInit_state as true.
                sdkInit_state=true;
                AppActivity.doCheckPermisstionsCallback(0);
            }

            //初始化失败回调
            @Override
            public void onFailed(String error, String exception) {
                // Initialisation failure only forwards to AppActivity and leaves sdkInit_state
                // unchanged.
                AppActivity.sdkInitFailCallback();
            }
        });

        // 设置登录回调
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            //登录成功回调
            @Override
            public void onSuccess(UserInfo userInfo) {
                onLoginSuccess(userInfo);
            }
            //登录取消回调
            @Override
            public void onCancel() {
                // Cancel and failure send the same payload, a map holding only result "1", so the
                // JS side cannot tell them apart.
                Map<String,String> info = new HashMap<String,String>();
                info.put("result","1");
                String s = SDKTools.getInstance().ToString(info);
                AppActivity.LoginCallback(s);
            }
            //登录失败回调
            @Override
            public void onFailed(String error, String exception) {
                Map<String,String> info = new HashMap<String,String>();
                info.put("result","1");
                String s = SDKTools.getInstance().ToString(info);
                AppActivity.LoginCallback(s);
            }
        });

        // 设置注销回调
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            //注销成功回调
            @Override
            public void onSuccess() {
                AppActivity.logoutCallback();
            }
            //注销失败回调
            @Override
            public void onFailed(String error, String exception) {
            }
        });

        // 设置切换账号回调
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 切换账号成功，回传新的账号信息
                Map<String,String> info = new HashMap<String,String>();
                // Builds the same fields as onLoginSuccess but goes to switchAccountCallback and
                // skips the function 105 query.
                info.put("result","0");//0
                info.put("pid",pid+"");//pid
                info.put("openId",String.valueOf(userInfo.getUID()));//uid
                // The SDK token is prefixed with "token=", so a token "abc" is sent as
                // "token=abc".
                info.put("token","token="+userInfo.getToken());//用sid包装成token作为登录成功参数
                info.put("UserName",userInfo.getUserName());
                String s = SDKTools.getInstance().ToString(info);
                AppActivity.switchAccountCallback(s);
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onFailed(String error, String exception) {
            }
        });

        // 设置支付回调
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
            }
            @Override
            public void onCancel(String cpOrderID) {
            }
            @Override
            public void onFailed(String cpOrderID, String error, String exception) {
            }
        });

        // 设置退出回调
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // The SDK exit flow ends by closing the game's activity.
                mActivity.finish();
            }

            @Override
            public void onFailed(String error, String exception) {

            }
        });
    }

    //如果登录返回成功
    private void onLoginSuccess(UserInfo userInfo) {
        // Result "0" marks success; uid is converted with String.valueOf, so a numeric uid 12345
        // becomes "12345".
        Map<String,String> info = new HashMap<String,String>();
        info.put("result","0");//0
        info.put("pid",pid+"");//pid
        info.put("openId",String.valueOf(userInfo.getUID()));//uid
        info.put("token","token="+userInfo.getToken());//用sid包装成token作为登录成功参数
        info.put("UserName",userInfo.getUserName());
        String s = SDKTools.getInstance().ToString(info);
        // 扩展功能105：读取登录后的实名信息
        if (Extend.getInstance().isFunctionSupported(105)) {
            Extend.getInstance().callFunctionWithParamsCallBack(mActivity, 105, new BaseCallBack() {
                @Override
                public void onSuccess(Object... args) {
                    // A null or empty argument list skips parsing entirely.
                    if (args != null && args.length > 0) {
                        JSONObject json = (JSONObject) args[0];
                        String uid = "";
                        int age = 0;
                        boolean realName = false;
                        boolean resumeGame = false;
                        String other = "";

                        // getString, getInt and getBoolean throw on a missing or mistyped key; the
                        // catch then leaves that field and all later ones at their defaults.
                        try {
                            uid = json.getString("uid");
                            age = json.getInt("age");
                            realName = json.getBoolean("realName");
                            resumeGame = json.getBoolean("resumeGame");
                            other = json.getString("other");
                        } catch (JSONException e) {
                        }

                    }
                }

                @Override
                public void onFailed(Object... args) {

                }
            });
        }
        // The login result is sent at once, without waiting for the function 105 callback, and is
        // the same string s built above.
        AppActivity.LoginCallback(s);//function:传递登录成功的参数
    }

    //登录 start ========================================
    //onlogin  cocos调用的登录
     public void onlogin(Activity a)
    {
        Log.i("1", "onlogin: ");
        this.mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // An already logged-in user is reported from the stored UserInfo, so a
                        // repeat call from JS does not reopen the login screen.
                        if(User.getInstance().isLogin(a)){//判断登陆状态，如果已经登陆成功，则返回登陆信息继续游戏，否则打开登陆界面进行登陆
                            //返回登录成功信息
                            onLoginSuccess(User.getInstance().getUserInfo());
                        }else{
                            // The login outcome comes back later through the LoginNotifier
                            // registered in initQkNotifiers.
                            User.getInstance().login(a);//调用登录
                        }
                    }
                }
        );
    }

    //登录 end ========================================

    //上报角色信息，dataType为2时传true
    public void ReportUserData(final JSONObject params)
    {
        // Expects params with string values for dataType, serverID, serverName, roleName, roleID,
        // roleMoney, vipLevel, roleLevel and roleCreateTime.
        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
        try
        {
            // dataType arrives as a string and is parsed, so "2" becomes 2; text that is not a
            // number throws NumberFormatException, which the JSONException catch does not handle.
            final int data = Integer.parseInt(params.getString("dataType"));
            gameRoleInfo.setServerID(params.getString("serverID"));
            gameRoleInfo.setServerName(params.getString("serverName"));
            gameRoleInfo.setGameRoleName(params.getString("roleName"));
            gameRoleInfo.setGameRoleID(params.getString("roleID"));
            gameRoleInfo.setGameBalance(params.getString("roleMoney"));
            gameRoleInfo.setVipLevel(params.getString("vipLevel"));
            gameRoleInfo.setGameUserLevel(params.getString("roleLevel"));
            gameRoleInfo.setRoleCreateTime(params.getString("roleCreateTime"));
            // Guild, gender, power, profession and friend fields are always sent as empty strings.
            gameRoleInfo.setPartyName("");         //工会、帮派
            gameRoleInfo.setPartyId("");           //工会、帮派id
            gameRoleInfo.setGameRoleGender("");    //性别
            gameRoleInfo.setGameRolePower("");     //角色战力
            gameRoleInfo.setPartyRoleId("");       //角色在工会的id
            gameRoleInfo.setPartyRoleName("");     //角色在工会的名称
            gameRoleInfo.setProfessionId("");
            gameRoleInfo.setProfession("");
            gameRoleInfo.setFriendlist("");      //游戏好友关系列表
            // Only dataType 2 passes true to setGameRoleInfo; any other value, such as 1 or 3,
            // passes false.
            if (data == 2){
                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
                    }
                });

            }
            else{

                this.mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
                    }
                });
            }
        }
        catch (JSONException e)
        {
            // A missing key aborts before any runOnUiThread, so no role data is reported.
            e.printStackTrace();
        }
    }

    //登出
    public void logout() {
        Log.i("1", "logout: ");
        // The logout result returns through LogoutNotifier, whose success case calls
        // AppActivity.logoutCallback.
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //注销
                User.getInstance().logout(mActivity);
            }
        });
    }

    //支付
    public void pay(final JSONObject params){
        final GameRoleInfo gameRoleInfo = new GameRoleInfo();
        try{
            String order = params.getString("order");
            String extension = params.getString("extension"); //透传参数
            // Count, price and role level are string fields parsed to int, so "6" becomes 6.
            int buy_num = Integer.parseInt(params.getString("buy_num"));
            int price= Integer.parseInt(params.getString("price"));
            String ser_id = params.getString("ser_id");
            String product_id = params.getString("product_id");    //渠道商品ID
            String product_name = params.getString("product_name");
            String product_desc = params.getString("product_desc");

            String roleName = params.getString("roleName");     //角色名
            String roleId = params.getString("roleId");     //角色ID
            int roleLevel = Integer.parseInt(params.getString("roleLevel"));     //角色等级
            String server_name = params.getString("server_name");

            Log.i("1", "AppPay order:" + order);
            Log.i("1", "AppPay extension:" + extension);
            Log.i("1", "AppPay buy_num:" + buy_num);
            Log.i("1", "AppPay price:" + price);
            Log.i("1", "AppPay ser_id:" + ser_id);
            Log.i("1", "AppPay product_id:" + product_id);
            Log.i("1", "AppPay product_name:" + product_name);
            Log.i("1", "AppPay product_desc:" + product_desc);
            Log.i("1", "AppPay roleName:" + roleName);
            Log.i("1", "AppPay roleId:" + roleId);
            Log.i("1", "AppPay roleLevel:" + roleLevel);
            Log.i("1", "AppPay server_name:" + server_name);
            //根据需求进行区分大区跟角色
            gameRoleInfo.setServerID(ser_id);//游戏大区ID
            gameRoleInfo.setServerName(server_name);
            gameRoleInfo.setGameRoleName(roleName);
            gameRoleInfo.setGameRoleID(roleId);//角色ID
            // roleLevel passes through int and back to text, so "010" is sent as "10".
            gameRoleInfo.setGameUserLevel(roleLevel+"");//游戏角色等级
            gameRoleInfo.setVipLevel("");
            gameRoleInfo.setGameBalance("");
            gameRoleInfo.setPartyName("");  //工会、帮派

            final OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(order);//订单号
            orderInfo.setGoodsName(product_name);
            orderInfo.setCount(buy_num);
            // The amount is the parsed price as given by JS, with no unit conversion.
            orderInfo.setAmount(price);
            orderInfo.setGoodsID(product_id);
            orderInfo.setExtrasParams(extension);

            // The payment is submitted on the UI thread only after every field parsed; its outcome
            // goes to the PayNotifier.
            this.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Payment.getInstance().pay(mActivity, orderInfo,gameRoleInfo);
                }
            });
        } catch (JSONException e) {
            // Any missing key skips the payment call entirely, and nothing is reported back to JS.
            e.printStackTrace();
        }
    }

    //退出游戏
    // 平台提供退出框时调用SDK退出，否则显示游戏自己的退出框
    public void exitGame() {
        Log.i("1", "exitGame: ");
        this.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the SDK exit flow when Platform says it shows its own exit dialog;
                // otherwise the game's dialog below is shown.
                if(Platform.getInstance().isShowExitDialog()){
                    Sdk.getInstance().exit(mActivity);
                }else{
                    showExitGameDialog();
                }
            }
        });
    }

    // 显示退出游戏对话框
    private void showExitGameDialog() {
        // All four texts are looked up by resource name through AppActivity.getStringId, so the
        // exitDialog1 to exitDialog4 string resources must exist.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(mActivity.getResources().getString(AppActivity.getStringId(mActivity, "exitDialog1")));
        builder.setTitle(mActivity.getResources().getString(AppActivity.getStringId(mActivity, "exitDialog2")));
        builder.setPositiveButton(mActivity.getResources().getString(AppActivity.getStringId(mActivity, "exitDialog3")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes the activity; the negative button only dismisses the dialog.
                mActivity.finish();
            }
        });
        builder.setNegativeButton(mActivity.getResources().getString(AppActivity.getStringId(mActivity, "exitDialog4")), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    public String getPid() {
        // Returns pid as text, so it is "0" if onCreate has not run yet.
        return pid+"";
    }

    //android native life cycle ==========================================
    public void onStop() {
        // Each lifecycle hook forwards to Sdk with the stored activity rather than one passed in,
        // so mActivity must be set.
        Sdk.getInstance().onStop(this.mActivity);
        Log.i("1", "onStop: ");
    }

    public void onResume() {
        Sdk.getInstance().onResume(this.mActivity);
        Log.i("1", "onResume: ");
    }

    public void onPause() {
        Sdk.getInstance().onPause(this.mActivity);
        Log.i("1", "onPause: ");
    }

    public void onDestroy() {
        Sdk.getInstance().onDestroy(this.mActivity);
        Log.i("1", "onDestroy: ");
    }

    public void onRestart() {
        Sdk.getInstance().onRestart(this.mActivity);
        Log.i("1", "onRestart: ");
    }

    public void onNewIntent(Intent i) {
        // Only the new intent is forwarded here; no activity is passed.
        Sdk.getInstance().onNewIntent(i);
        Log.i("1", "onNewIntent: ");
    }

    public void onStart() {
        Sdk.getInstance().onStart(this.mActivity);
        Log.i("1", "onStart: ");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         // The request and result codes and the intent are passed through unchanged with the
         // stored activity.
         Sdk.getInstance().onActivityResult(this.mActivity,requestCode,resultCode,data);
        Log.i("1", "onActivityResult: ");
    }



}
