/*
 * Robolectric tests drive AppActivity's js-facing static methods against the stub SDK and engine,
 * then read results from the Android log. The bridge stub logs each script, and the SDK stubs log
 * under "Sdk", "User" and "Payment". The stub GL thread is the UI thread the tests run on, so
 * scripts appear at once without idling. Each test starts from a fresh activity, no signed-in user
 * and an empty log, and payloads are read back by undoing JSONObject.quote.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.wduc.Extend;
import com.wduc.Platform;
import com.wduc.User;
import com.wduc.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // The SDK stubs are singletons that can outlive a test, so the exit test's dialog setting
        // is reset and any user signed out. This happens before the log is cleared so those lines
        // are not counted.
        Platform.getInstance().setShowExitDialog(false);
        AppActivity.logout();
        ShadowLog.clear();
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    private static List<String> script() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** The payload of the last script call named fn. */
    private static JSONObject payload(String fn) throws Exception {
        // Only the very last script call is read, so the assert fails if another call came after
        // the one wanted.
        List<String> calls = script();
        String call = calls.get(calls.size() - 1);
        assertTrue(call, call.startsWith(fn + "(\""));
        // For LoginCallback("{\"result\":\"1\"}") the substring drops LoginCallback( and the
        // closing bracket. Wrapping the rest as {"p":...} lets JSONObject unquote it to
        // {"result":"1"}, which is then parsed again.
        return new JSONObject(new JSONObject("{\"p\":" + call.substring(fn.length() + 1, call.length() - 1) + "}").getString("p"));
    }

    private static String role(String dataType) {
        return "{\"dataType\":\"" + dataType + "\",\"serverID\":\"s1\",\"serverName\":\"One\",\"roleName\":\"Ann\","
                + "\"roleID\":\"r1\",\"roleMoney\":\"50\",\"vipLevel\":\"2\",\"roleLevel\":\"10\",\"roleCreateTime\":\"1700000000\"}";
    }

    @Test
    public void startInitsSdkAndTellsScript() {
        ShadowLog.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        // Building a second activity after the clear makes the SDK's onCreate line the first "Sdk"
        // log, and landscape=true shows the orientation was set before it. The pid is the stub's
        // channel number, "9".
        assertEquals("onCreate landscape=true", logs("Sdk").get(0));
        assertTrue(script().contains("doCheckPermisstionsCallback(0)"));
        assertEquals(String.valueOf(Extend.CHANNEL_TYPE), AppActivity.getPid());

        // The proxy's notifiers stay registered on the stub Platform, so tests fire SDK answers
        // directly.
        Platform.getInstance().getInitNotifier().onFailed("error", "exception");
        assertEquals("sdkInitFailCallback()", script().get(script().size() - 1));
    }

    @Test
    public void loginSendsUserOnceAndReportsFailures() throws Exception {
        AppActivity.login();
        JSONObject first = payload("LoginCallback");
        assertEquals("0", first.getString("result"));
        assertEquals(AppActivity.getPid(), first.getString("pid"));
        UserInfo user = User.getInstance().getUserInfo();
        assertEquals(user.getUID(), first.getString("openId"));
        assertEquals("token=" + user.getToken(), first.getString("token"));
        assertEquals(user.getUserName(), first.getString("UserName"));
        // One "User" log means one sign-in; the second login resends the same user without signing
        // in again.
        assertEquals(1, logs("User").size());

        AppActivity.login();
        JSONObject again = payload("LoginCallback");
        assertEquals(first.toString(), again.toString());
        assertEquals(1, logs("User").size());

        Platform.getInstance().getLoginNotifier().onCancel();
        // Cancel and failure both send only result "1", with no user fields.
        assertEquals("{\"result\":\"1\"}", payload("LoginCallback").toString());
        Platform.getInstance().getLoginNotifier().onFailed("error", "exception");
        assertEquals("{\"result\":\"1\"}", payload("LoginCallback").toString());
    }

    @Test
    public void switchAccountSendsNewUser() throws Exception {
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("42", "abc", "Bob"));
        JSONObject info = payload("switchAccountCallback");
        assertEquals("0", info.getString("result"));
        assertEquals(AppActivity.getPid(), info.getString("pid"));
        assertEquals("42", info.getString("openId"));
        assertEquals("token=abc", info.getString("token"));
        assertEquals("Bob", info.getString("UserName"));
    }

    @Test
    public void reportUserDataFlagsOnlyDataType2() throws Exception {
        AppActivity.ReportUserData(role("2"));
        AppActivity.ReportUserData(role("3"));
        List<String> reported = logs("User");
        assertEquals(2, reported.size());
        // dataType "2" reports with flag true and any other value with false. The js keys are
        // renamed on the way, for example roleName becomes gameRoleName.
        assertTrue(reported.get(0), reported.get(0).startsWith("setGameRoleInfo true {serverID=s1, serverName=One, gameRoleName=Ann"));
        assertTrue(reported.get(1).startsWith("setGameRoleInfo false"));

        // A role missing roleMoney is not reported at all, and no exception reaches the caller.
        AppActivity.ReportUserData(role("2").replace("\"roleMoney\"", "\"money\""));
        assertEquals(2, logs("User").size());
    }

    @Test
    public void logoutTellsScriptAndEndsSession() {
        AppActivity.login();
        AppActivity.logout();
        assertEquals("logoutCallback()", script().get(script().size() - 1));
        AppActivity.login();
        // Two "login" lines show that logout ended the session, so the next login signed in anew.
        assertEquals(2, logs("User").stream().filter(m -> m.startsWith("login")).count());
    }

    @Test
    public void payHandsOrderAndRoleToSdk() throws Exception {
        String params = "{\"order\":\"o-1\",\"extension\":\"ext\",\"buy_num\":\"2\",\"price\":\"600\",\"ser_id\":\"s1\","
                + "\"product_id\":\"gem60\",\"product_name\":\"60 gems\",\"product_desc\":\"gems\",\"roleName\":\"Ann\","
                + "\"roleId\":\"r1\",\"roleLevel\":\"07\",\"server_name\":\"One\"}";
        AppActivity.pay(params);
        // Each js key maps to an SDK field, for example buy_num to count. roleLevel "07" arrives
        // as 7, so it is parsed as a number. vipLevel, gameBalance and partyName have no js source
        // and come out empty.
        assertEquals(List.of("pay {cpOrderID=o-1, goodsName=60 gems, count=2, amount=600, goodsID=gem60, extrasParams=ext}"
                + " {serverID=s1, serverName=One, gameRoleName=Ann, gameRoleID=r1, gameUserLevel=7, vipLevel=, gameBalance=, partyName=}"),
                logs("Payment"));

        // Without "order" the payment is dropped before it reaches the SDK.
        AppActivity.pay(params.replace("\"order\"", "\"orderId\""));
        assertEquals(1, logs("Payment").size());
    }

    @Test
    public void exitShowsGameDialogOrUsesSdk() {
        AppActivity.exitGame();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks arrive as handler messages, so the looper must be idled before the
        // result is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        AppActivity.exitGame();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // With the channel's own dialog on, exit goes to Sdk.exit, whose stub confirms at once.
        // The newest activity is the one that finishes.
        AppActivity next = Robolectric.buildActivity(AppActivity.class).setup().get();
        Platform.getInstance().setShowExitDialog(true);
        AppActivity.exitGame();
        assertTrue(next.isFinishing());
        assertTrue(logs("Sdk").contains("exit"));
    }

    @Test
    public void lifeCycleReachesSdk() {
        // Setup's own events were cleared, so the list starts at pause; restart() produces both
        // onRestart and onStart.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent("org.cocos2dx.javascript.TEST"));
        Intent request = new Intent("org.cocos2dx.javascript.REQUEST");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, 1, new Intent());
        controller.pause().stop().destroy();
        assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent org.cocos2dx.javascript.TEST",
                "onActivityResult 7 1", "onPause", "onStop", "onDestroy"), logs("Sdk"));
    }
}
