/*
 * Bridges the Cocos JavaScript layer and YJSdkManager. Script code calls jsCallMethod with a flag
 * and a string argument, which are packed into a Message; the handler routes each flag to a
 * private SDK action. Results come back through the on...Callback methods, which build a JSON
 * object and hand it to callJsMethod. That method Base64-encodes the JSON and evaluates
 * cc.onAppEvent on the GL thread. init must run first, since SDK actions and callbacks use the
 * stored activity.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.fenletix.sdk.YJSdkManager;

public class AppManager {
    private static AppManager mInstance;
    private AppActivity mActivity = null;

    public static AppManager getInstance() {
        if (mInstance == null) {
            mInstance = new AppManager();
        }
        return mInstance;
    }

    /**
     * Built with the Callback-only constructor, so it binds to the Looper of the thread that first
     * creates AppManager, and jsCallMethod messages are handled there rather than on the caller's
     * thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String flag = msg.getData().getString("flag");
            String arg = msg.getData().getString("arg");
            // A switch on a null String throws NullPointerException, so a null flag fails here;
            // unknown flags fall to default and do nothing.
            switch (flag) {
                case "login":
                    AppManager.getInstance().login();
                    break;
                case "logout":
                    AppManager.getInstance().logout();
                    break;
                case "exitApp":
                    AppManager.getInstance().exitApp();
                    break;
                case "copyToClipBoard":
                    AppManager.getInstance().copyToClipboard(arg);
                    break;
                case "reportRoleInfo":
                    AppManager.getInstance().reportRoleInfo(arg);
                    break;
                case "pay":
                    AppManager.getInstance().pay(arg);
                    break;
                case "initSdk":
                    AppManager.getInstance().initSdk();
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Builds the boot configuration JSON for the game script from fixed channel values plus the
     * running package name, versionCode and versionName read from PackageManager; it throws if no
     * activity has been stored by init or if the package lookup fails.
     */
    public static String getPackageInfo() throws Exception {
        AppActivity activity = AppManager.getInstance().mActivity;
        String packageName = activity.getPackageName();
        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
        JSONObject json = new JSONObject();
        json.put("bootConfigUrl", "http://203.0.113.10:2001/versionyizhe");
        json.put("bootConfigName", "bootcfg_yizhe_yj");
        json.put("envId", 15);
        json.put("channelName", "yj");
        json.put("packageName", packageName);
        json.put("prePackageName", "com.alritor.yj");
        json.put("versionCode", packageInfo.versionCode);
        json.put("versionName", packageInfo.versionName);
        return json.toString();
    }

    public static void jsCallMethod(String flag, String arg) {
        Log.e("=======", "AppManager.jsCallMethod" + "(" + flag + ", " + arg + ")");
        Message msg = Message.obtain();  // Creates an new Message instance

        Bundle data = new Bundle();
        data.putString("flag", flag);
        data.putString("arg", arg);
        msg.setData(data);  // Put the data into the message
        // sendMessage returns at once; the flag is acted on later, when the handler's Looper
        // reaches the message.
        AppManager.getInstance().handler.sendMessage(msg);  // Send the message to handler

    }

    /**
     * Must be called with the game activity before any script call, because the handler targets
     * and the JS callbacks dereference mActivity.
     */
    public void init(AppActivity appActivity) {
        mActivity = appActivity;
        YJSdkManager.getInstance().init(appActivity);
    }

    // 初始化
    private void initSdk() {
        YJSdkManager.getInstance().initSdk();
    }

    // 登录
    private void login() {
        YJSdkManager.getInstance().login();
    }

    // 登出
    private void logout() {
        YJSdkManager.getInstance().logout();
    }

    // 退出游戏
    public void exitApp() {
        YJSdkManager.getInstance().exitApp();
    }

    // 上报角色信息
    private void reportRoleInfo(String arg) {
        // Malformed JSON is dropped silently here: there is no SDK call and no event back to the
        // script.
        try {
            JSONObject json = new JSONObject(arg);
            YJSdkManager.getInstance().reportRoleInfo(json);
        } catch (JSONException ignored) {
        }
    }

    // 调起充值界面
    private void pay(String arg) {
        // Unlike reportRoleInfo, a parse failure here is reported back to the script as a Fail pay
        // event carrying the parser message.
        try {
            JSONObject json = new JSONObject(arg);
            YJSdkManager.getInstance().pay(json);
        } catch (JSONException e) {
            onPayCallback("Fail", e.getMessage());
        }
    }

    private void copyToClipboard(final String text) {
        // Runs on the UI thread; when the clipboard service is unavailable, the copy is skipped
        // without any notice to the script.
        AppManager.getInstance().mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) AppManager.getInstance().mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    // Creates a new text clip to put on the clipboard
                    ClipData clipData = ClipData.newPlainText("text", text);
                    //通过调用setPrimaryClip（）在系统剪贴板上存储对剪贴板的引用
                    cm.setPrimaryClip(clipData);
                }
            }
        });

    }

    // 初始化回调
    public void onInitSdkCallback(String result, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", msg);
            callJsMethod("initSdk", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 登录回调
    public void onLoginCallback(String result, String uid, String token, int channelType, String channelUid, String msg) {
        // Login payload puts result and msg at the top level and the user fields under data,
        // sending channelUid as channelExtra and yjId always as 0; e.g. uid u1 gives {result, msg,
        // data:{uid:u1, token, channelType, channelExtra, yjId:0}}.
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", msg);
            JSONObject data = new JSONObject();
            data.put("uid", uid);
            data.put("token", token);
            data.put("channelType", channelType);
            data.put("channelExtra", channelUid);
            data.put("yjId", 0);
            json.put("data", data);
            callJsMethod("sdkLogin", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 登出回调
    public void onLogoutCallback(String result, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", msg);
            callJsMethod("sdkLogout", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 切换用户回调
    public void onSwitchAccountCallback(String result, String uid, String token, int channelType, String channelUid, String msg) {
        // Same shape as the login payload, but sent as the sdkSwitch event.
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", msg);
            JSONObject data = new JSONObject();
            data.put("uid", uid);
            data.put("token", token);
            data.put("channelType", channelType);
            data.put("channelExtra", channelUid);
            data.put("yjId", 0);
            json.put("data", data);
            callJsMethod("sdkSwitch", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 充值回调
    public void onPayCallback(String result, String status) {
        // status is sent under the key msg: YJSdkManager passes an empty string for SDK pay
        // results and the exception text for parse errors.
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            json.put("msg", status);
            callJsMethod("pay", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调js事件函数
     *
     * @param eventName 事件名
     * @param dataStr   要传递的参数
     */
    private void callJsMethod(final String eventName, final String dataStr) {
        // Posted to the GL thread, where the Cocos JavaScript engine runs. The JSON is
        // Base64-encoded without line breaks, so quotes or newlines in it cannot break the
        // single-quoted JS string literal.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                String base64Data = Base64.encodeToString(dataStr.getBytes(), Base64.NO_WRAP);
                String js = "cc.onAppEvent('" + eventName + "', '" + base64Data + "', 'base64')";
                // 参数中可能带有登录令牌，日志只记录事件名
                Log.e("=======", "cc.onAppEvent('" + eventName + "')");
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

}
