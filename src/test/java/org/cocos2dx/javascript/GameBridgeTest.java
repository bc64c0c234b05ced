/*
 * Drives the bridge between the JS game and the SDK the way the game does, through
 * AppManager.jsCallMethod, and reads the answers back as events from the bridge's log through
 * PlayGame.events. start imitates a new process: it clears each singleton's static mInstance by
 * reflection, sets the SDK's next init failure, notes how many events are already logged and
 * launches AppActivity. call and answer then pair each request with at most one new event,
 * returned as JSON with its name under event.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.fenletix.sdk.YJSdkManager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * Every role key that reportRoleInfo must pass on; each value is its own key plus "-value", so
     * each one can be found again among the SDK's fields.
     */
    private static final String[] ROLE_KEYS = {"serverId", "serverName", "userName", "userId", "balance",
            "vipLevel", "userLevel", "guildName", "userCreateTime", "guildId", "userGender", "power",
            "guildUserId", "guildProfession", "professionId", "professionName", "friendlist"};
    /**
     * Single-quoted JSON, which org.json accepts. The pay test expects orderId as CpOrderID, count
     * as Count, amount as Amount, extraParam as ExtrasParams and userName as the role's
     * GameRoleName.
     */
    private static final String ORDER = "{'serverId':'1','serverName':'S1','userName':'Hero','userId':'9',"
            + "'userCreateTime':'100','userLevel':'3','vipLevel':'1','balance':'5','guildName':'G',"
            + "'orderId':'o1','goodsId':'g1','goodsName':'Gems','goodsDesc':'d','count':2,'amount':12.0,"
            + "'price':6.0,'extraParam':'x'}";
    private AppActivity activity;
    private int seen = 0;

    @Before
    public void setUp() throws Exception {
        start(null);
    }

    /** A new app process: the singletons start anew, then the app starts with the SDK's init result. */
    private void start(String initFailure) throws Exception {
        // With mInstance cleared, each getInstance builds a new object, so no init, login, role or
        // order state carries over from the previous test, or from the start before a restart.
        for (Class<?> c : Arrays.asList(AppManager.class, YJSdkManager.class, QuickSDK.class, Sdk.class,
                User.class, Payment.class)) {
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Set before the activity is built, so the init that the app start performs already sees
        // it; null lets that init succeed.
        Sdk.getInstance().initFailure = initFailure;
        // Events from earlier starts stay in the log, so answer reads only past the count taken
        // here.
        seen = PlayGame.events().size();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Sends a call as the JS game does and returns the one event that came back, or null. */
    private JSONObject call(String flag, String arg) throws Exception {
        AppManager.jsCallMethod(flag, arg);
        return answer();
    }

    /** The one event that the JS side got since the last answer, its name under "event", or null. */
    private JSONObject answer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = PlayGame.events();
        // At most one event may follow each call; a second one fails the test, with the whole list
        // as its message.
        assertTrue(events.toString(), events.size() <= seen + 1);
        if (events.size() == seen) {
            return null;
        }
        // Each entry is the name, a space and the JSON, so splitting at the first space only keeps
        // the JSON whole; "pay {...}" gives the object with event set to pay.
        String[] event = events.get(seen++).split(" ", 2);
        return new JSONObject(event[1]).put("event", event[0]);
    }

    @Test
    public void startSetsEveryNotifierAndInitAnswersSuccess() throws Exception {
        QuickSDK sdk = QuickSDK.getInstance();
        for (Object notifier : new Object[]{sdk.initNotifier, sdk.loginNotifier, sdk.logoutNotifier,
                sdk.switchAccountNotifier, sdk.payNotifier, sdk.exitNotifier}) {
            assertNotNull(notifier);
        }
        JSONObject init = call("initSdk", null);
        assertEquals("initSdk", init.getString("event"));
        assertEquals("Success", init.getString("result"));
    }

    @Test
    public void initSdkAnswersAtOnceOnceInitAndRetriesAfterFailure() throws Exception {
        // A new init would fail now, so Success shows that none ran.
        Sdk.getInstance().initFailure = "offline";
        assertEquals("Success", call("initSdk", null).getString("result"));

        // A fresh start whose init fails, so initSdk answers Failed with the SDK's message inside
        // msg.
        start("offline");
        JSONObject failed = call("initSdk", null);
        assertEquals("Failed", failed.getString("result"));
        assertTrue(failed.getString("msg").contains("offline"));
        // Once the failure is cleared the next initSdk succeeds, so a failed init is tried again
        // on the next call rather than kept.
        Sdk.getInstance().initFailure = null;
        assertEquals("Success", call("initSdk", null).getString("result"));
    }

    @Test
    public void loginSendsTheUserAndCancelSendsEmptyIds() throws Exception {
        JSONObject login = call("login", null);
        assertEquals("sdkLogin", login.getString("event"));
        assertEquals("Success", login.getString("result"));
        JSONObject data = login.getJSONObject("data");
        assertEquals(User.getInstance().current.getUID(), data.getString("uid"));
        assertEquals(User.getInstance().current.getToken(), data.getString("token"));
        assertEquals(1, data.getInt("channelType"));
        assertEquals("yj", data.getString("channelExtra"));
        assertEquals(0, data.getInt("yjId"));

        // Fired straight on the SDK's login listener with no JS call, so the event is read with
        // answer alone.
        QuickSDK.getInstance().loginNotifier.onCancel();
        JSONObject cancel = answer();
        assertEquals("sdkLogin", cancel.getString("event"));
        assertEquals("cancel", cancel.getString("result"));
        assertEquals("", cancel.getJSONObject("data").getString("uid"));
        assertEquals("", cancel.getJSONObject("data").getString("token"));
    }

    @Test
    public void logoutSucceedsAndAnAccountSwitchSendsTheNewUser() throws Exception {
        JSONObject logout = call("logout", null);
        assertEquals("sdkLogout", logout.getString("event"));
        assertEquals("Success", logout.getString("result"));
        // The SDK's own account switch raises sdkSwitch without any JS call, and its uid must be
        // the user the SDK now holds.
        User.getInstance().switchAccount();
        JSONObject switched = answer();
        assertEquals("sdkSwitch", switched.getString("event"));
        assertEquals(User.getInstance().current.getUID(), switched.getJSONObject("data").getString("uid"));
    }

    @Test
    public void exitAppAsksAndOnlyConfirmFinishes() throws Exception {
        call("exitApp", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // This is the bridge's own confirm dialog; the next test shows that none appears when the
        // SDK shows its exit dialog.
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        call("exitApp", null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAppThroughTheSdkDialogFinishes() throws Exception {
        // The SDK's exit dialog replaces the bridge's, and the activity is already finishing when
        // the call returns.
        QuickSDK.getInstance().showExitDialog = true;
        call("exitApp", null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyToClipBoardPutsTheText() throws Exception {
        call("copyToClipBoard", "invite 42");
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 42", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void reportRoleInfoSendsEveryFieldOrNothing() throws Exception {
        JSONObject role = new JSONObject().put("isCreate", true);
        for (String key : ROLE_KEYS) {
            role.put(key, key + "-value");
        }
        assertNull(call("reportRoleInfo", role.toString()));
        // Removing each expected value and finding nothing left proves each key went through once
        // and nothing else was added.
        List<String> got = new ArrayList<>(User.getInstance().roleInfo.fields.values());
        for (String key : ROLE_KEYS) {
            assertTrue(key, got.remove(key + "-value"));
        }
        assertTrue(got.isEmpty());
        assertTrue(User.getInstance().isCreate);

        // Cleared so that the null below proves neither bad report reached the SDK.
        User.getInstance().roleInfo = null;
        // Lacking a single key is enough for nothing to be sent, just as with text that is not
        // JSON.
        role.remove("power");
        assertNull(call("reportRoleInfo", role.toString()));
        assertNull(call("reportRoleInfo", "{not json"));
        assertNull(User.getInstance().roleInfo);
    }

    @Test
    public void payHandsTheOrderToTheSdkAndAnswersItsResult() throws Exception {
        // The test SDK pays only once paid is set, so this first pay answers Failed even though
        // the order already reached the SDK.
        JSONObject unpaid = call("pay", ORDER);
        assertEquals("pay", unpaid.getString("event"));
        assertEquals("Failed", unpaid.getString("result"));
        assertEquals("o1", Payment.getInstance().order.fields.get("CpOrderID"));
        // assertEquals compares boxed values here, so Count must hold the Integer 2 and Amount the
        // Double 12.0 taken from the order JSON.
        assertEquals(2, Payment.getInstance().order.fields.get("Count"));
        assertEquals(12.0, Payment.getInstance().order.fields.get("Amount"));
        assertEquals("x", Payment.getInstance().order.fields.get("ExtrasParams"));
        assertEquals("Hero", Payment.getInstance().roleInfo.fields.get("GameRoleName"));

        Payment.getInstance().paid = true;
        assertEquals("Success", call("pay", ORDER).getString("result"));
    }

    @Test
    public void payWithABadArgumentAnswersFailure() throws Exception {
        // Unparsable text answers Fail, while JSON without serverId answers Failed with org.json's
        // message; afterwards no order is left with the SDK.
        assertEquals("Fail", call("pay", "{not json").getString("result"));
        JSONObject missing = call("pay", "{'orderId':'o1'}");
        assertEquals("Failed", missing.getString("result"));
        assertEquals("No value for serverId", missing.getString("msg"));
        assertNull(Payment.getInstance().order);
    }

    @Test
    public void getPackageInfoGivesTheManifestsVersion() throws Exception {
        JSONObject info = new JSONObject(AppManager.getPackageInfo());
        assertEquals("com.alritor.yj", info.getString("packageName"));
        assertEquals(1, info.getInt("versionCode"));
        assertEquals("1.0.0", info.getString("versionName"));
        assertEquals("yj", info.getString("channelName"));
    }
}
