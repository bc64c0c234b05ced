/*
 * Wraps QuickSDK calls behind single methods and turns SDK notifications into AppManager callbacks
 * for the game script. init stores the activity, registers notifiers for init, login, logout,
 * account switch, payment and exit, and then starts SDK initialization. isInit records a
 * successful init, and isInitCall records that the script asked for one, so init results reach the
 * script only after initSdk has been called. Login and switch results pass through private helpers
 * that add channel data, while the logout and pay notifiers call AppManager directly.
 */
package org.fenletix.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppManager;
import org.json.JSONException;
import org.json.JSONObject;

public class YJSdkManager {
    private static YJSdkManager mInstance;
    private AppActivity mActivity = null;
    /**
     * Set only by the init success notifier; it lets initSdk answer at once instead of
     * initializing again.
     */
    private boolean isInit = false;
    /**
     * Once set, this flag stays true, so every later init result is also forwarded.
     */
    private boolean isInitCall = false; // 是否由js调用初始化的

    public static YJSdkManager getInstance() {
        if (mInstance == null) {
            mInstance = new YJSdkManager();
        }
        return mInstance;
    }

    // 初始化
    public void init(AppActivity activity) {
        // The notifiers are registered before Sdk.init at the end, so the init result and any
        // later events have a receiver.
        mActivity = activity;

        // 注册初始化回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // 初始化成功
                Log.e("========", "sdk 初始化成功");
                // This flag is set even when the script has not asked yet, so a later initSdk call
                // replies immediately.
                YJSdkManager.getInstance().isInit = true;
                if (YJSdkManager.getInstance().isInitCall) {
                    AppManager.getInstance().onInitSdkCallback("Success", "sdk init success");
                }
            }

            @Override
            public void onFailed(String msg, String msg1) {
                // 初始化失败
                Log.e("========", "sdk 初始化失败" + msg + ",  " + msg1);

                // On failure isInit stays false, so the next initSdk call starts initialization
                // again.
                if (YJSdkManager.getInstance().isInitCall) {
                    AppManager.getInstance().onInitSdkCallback("Failed", "sdk init failed" + msg + msg1);
                }
            }
        });
        // 注册登录回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 登录成功
                Log.e("========", "登录成功");
                YJSdkManager.getInstance().onLoginCallback("Success", userInfo, "login success");
            }

            @Override
            public void onFailed(String msg, String msg1) {
                // 登录失败
                Log.e("========", "登录失败");
                // A failed login is reported with the result cancel and the two SDK messages
                // joined together, with uid and token left empty.
                YJSdkManager.getInstance().onLoginCallback("cancel", null, msg + msg1);
            }

            @Override
            public void onCancel() {
                // 登录取消
                Log.e("========", "登录取消");
                YJSdkManager.getInstance().onLoginCallback("cancel", null, "login cancel");

            }
        });
        // 注册登出回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // 账号退出成功
                AppManager.getInstance().onLogoutCallback("Success", "登出成功");
            }

            @Override
            public void onFailed(String msg, String msg1) {
                // 账号退出失败
                AppManager.getInstance().onLogoutCallback("Failed", "登出失败 " + msg + " " + msg1);
            }
        });

        // 注册切换账号回调接口
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // 帐号切换成功
                YJSdkManager.getInstance().onSwitchAccountCallback("Success", userInfo, "switch success");
            }

            // Failed and canceled switches send nothing to the script.
            @Override
            public void onFailed(String s, String s1) {
                // 帐号切换失败
            }

            @Override
            public void onCancel() {
                // 帐号切换取消
            }
        });

        // 注册充值回调
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            // 充值成功
            public void onSuccess(String s, String s1, String s2) {
                Log.e("======== pay", "pay success " + s + "  " + s2);
                // Only the outcome is forwarded; the first and third SDK strings are logged but
                // not passed on.
                AppManager.getInstance().onPayCallback("Success", "");
            }

            @Override
            public void onFailed(String s, String s1, String s2) {
                // 充值失败
                Log.e("======== pay", "pay failed " + s + "  " + s2);
                AppManager.getInstance().onPayCallback("Failed", "");
            }

            @Override
            public void onCancel(String s) {
                // 充值取消
                Log.e("======== pay", "pay Cancel " + s);
                AppManager.getInstance().onPayCallback("Cancel", "");
            }
        });

        // 注册退出回调
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.e("=======", "退出成功");
                // Once the channel's exit UI confirms, the game activity is finished.
                YJSdkManager.getInstance().mActivity.finish();
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e("=======", "取消退出");
            }
        });

        // 初始化SDK
        Sdk.getInstance().init(mActivity, SdkConfig.YJ_productCode, SdkConfig.YJ_productKey);
    }

    // 初始化
    public void initSdk() {
        // If init has already succeeded, this replies Success at once; otherwise it marks the
        // request as script-initiated and calls Sdk.init again, and the registered InitNotifier
        // answers the script.
        if (isInit) {
            Log.e("========", "sdk已成功初始化过 ");
            AppManager.getInstance().onInitSdkCallback("Success", "sdk init success");
        } else {
            isInitCall = true;
            Sdk.getInstance().init(mActivity, SdkConfig.YJ_productCode, SdkConfig.YJ_productKey);
        }
    }

    // 登录
    public void login() {
        User.getInstance().login(mActivity);
    }

    /**
     * uid and token default to empty strings, so the script always gets both keys even when
     * userInfo is null on failure or cancel.
     */
    private void onLoginCallback(String result, UserInfo userInfo, String msg) {
        String uid = "";
        String token = "";

        // The channel type and the channel extras config are read for every result, including
        // failures, so they are sent even when uid and token stay empty.
        String channelUid = Extend.getInstance().getExtrasConfig("channel");
        int channel = Extend.getInstance().getChannelType();
        if (userInfo != null) {
            uid = userInfo.getUID();
            token = userInfo.getToken();
        }
        AppManager.getInstance().onLoginCallback(result, uid, token, channel, channelUid, msg);
    }

    /**
     * Mirrors onLoginCallback but forwards through the account-switch callback.
     */
    private void onSwitchAccountCallback(String result, UserInfo userInfo, String msg) {
        String uid = "";
        String token = "";

        String channelUid = Extend.getInstance().getExtrasConfig("channel");
        int channel = Extend.getInstance().getChannelType();
        if (userInfo != null) {
            uid = userInfo.getUID();
            token = userInfo.getToken();
        }
        AppManager.getInstance().onSwitchAccountCallback(result, uid, token, channel, channelUid, msg);
    }

    // 登出
    public void logout() {
        User.getInstance().logout(mActivity);
    }

    // 退出游戏
    public void exitApp() {
        Log.e("=======", "退出游戏");
        // When the channel supplies its own exit dialog, Sdk.exit shows it and the ExitNotifier
        // finishes the activity; otherwise a local confirm dialog finishes the activity on the
        // positive button, and the negative button only closes the dialog.
        if (QuickSDK.getInstance().isShowExitDialog()) {// 渠道自带退出界面时使用渠道的退出界面
            Sdk.getInstance().exit(mActivity);
        } else {
            // 需要游戏自行实现自己的退出面板
            AlertDialog.Builder exit_game = new AlertDialog.Builder(mActivity);
            exit_game.setTitle("退出").setMessage("是否退出游戏?").
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            YJSdkManager.getInstance().mActivity.finish();
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    // 角色信息上传
    public void reportRoleInfo(JSONObject jsonObj) {
        try {
            GameRoleInfo roleInfo = new GameRoleInfo();

            // Every field is read with getString, which throws JSONException when a key is missing
            // and turns numeric values into strings; the catch logs and drops the report, so a
            // single missing key skips the whole upload.
            roleInfo.setServerID(jsonObj.getString("serverId"));		//角色所在服务器id
            roleInfo.setServerName(jsonObj.getString("serverName"));		//角色所在服务器名
            roleInfo.setGameRoleName(jsonObj.getString("userName"));		//角色名
            roleInfo.setGameRoleID(jsonObj.getString("userId"));		//角色id
            roleInfo.setGameBalance(jsonObj.getString("balance"));			//角色游戏币余额
            roleInfo.setVipLevel(jsonObj.getString("vipLevel"));			//角色VIP等级
            roleInfo.setGameUserLevel(jsonObj.getString("userLevel"));	//角色等级
            roleInfo.setPartyName(jsonObj.getString("guildName"));		//角色所属帮派(联盟，宗族)
            roleInfo.setRoleCreateTime(jsonObj.getString("userCreateTime"));//角色创建时间
            roleInfo.setPartyId(jsonObj.getString("guildId"));			//角色所属帮派(联盟，宗族)id
            //设置角色性别
            roleInfo.setGameRoleGender(jsonObj.getString("userGender"));
            //设置角色战力
            roleInfo.setGameRolePower(jsonObj.getString("power"));
            //设置角色所属帮派中的角色ID
            roleInfo.setPartyRoleId(jsonObj.getString("guildUserId"));
            //设置角色所属帮派中的角色名称
            roleInfo.setPartyRoleName(jsonObj.getString("guildProfession"));
            //设置角色职业ID
            roleInfo.setProfessionId(jsonObj.getString("professionId"));
            //设置角色职业名称
            roleInfo.setProfession(jsonObj.getString("professionName"));
            //设置好友关系列表
            roleInfo.setFriendlist(jsonObj.getString("friendlist"));

            // isCreate must be a JSON boolean or the string true or false; it tells the SDK
            // whether this report is for a newly created role.
            boolean isCreate = jsonObj.getBoolean("isCreate");
            //调用上报接口
            User.getInstance().setGameRoleInfo(mActivity, roleInfo, isCreate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pay(JSONObject jsonObj) {
        try {
            Log.e("========", " start pay");
            // 设置游戏的角色信息
            GameRoleInfo roleInfo = new GameRoleInfo();
            // Only the core role fields go with a payment; gender, power, profession and friend
            // data are not read here.
            roleInfo.setServerID(jsonObj.getString("serverId"));		//角色所在服务器id
            roleInfo.setServerName(jsonObj.getString("serverName"));		//角色所在服务器名
            roleInfo.setGameRoleName(jsonObj.getString("userName"));		//角色名
            roleInfo.setGameRoleID(jsonObj.getString("userId"));		//角色id
            roleInfo.setRoleCreateTime(jsonObj.getString("userCreateTime"));	//角色创建时间
            roleInfo.setGameUserLevel(jsonObj.getString("userLevel"));		//角色等级
            roleInfo.setVipLevel(jsonObj.getString("vipLevel"));				//角色VIP等级
            roleInfo.setGameBalance(jsonObj.getString("balance"));			//角色游戏币余额
            roleInfo.setPartyName(jsonObj.getString("guildName"));		//角色所属帮派(联盟，宗族)

            //设置充值相关的信息
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(jsonObj.getString("orderId"));	//游戏方订单号
            orderInfo.setGoodsID(jsonObj.getString("goodsId"));	//购买商品的id
            orderInfo.setGoodsName(jsonObj.getString("goodsName"));	//购买商品名称
            orderInfo.setGoodsDesc(jsonObj.getString("goodsDesc"));	//商品描述
            // count is read as an int, and amount and price as doubles; e.g. count 2 at price 6.0
            // would match amount 12.0, but amount is taken as given, not computed from count and
            // price.
            orderInfo.setCount(jsonObj.getInt("count"));//设置购买商品的数量
            orderInfo.setAmount(jsonObj.getDouble("amount"));//设置购买商品的总金额
            orderInfo.setPrice(jsonObj.getDouble("price"));		//设置商品单价
            orderInfo.setExtrasParams(jsonObj.getString("extraParam"));//透传参数
            // Pay outcomes arrive later through the PayNotifier registered in init.
            Payment.getInstance().pay(mActivity, orderInfo, roleInfo);
        } catch (JSONException e) {

            // Only JSONException is caught here, so a missing or mistyped key returns Failed to
            // the script with the parser message, while other exceptions propagate to the caller.
            Log.e("========", " pay failed: " + e.getMessage());

            AppManager.getInstance().onPayCallback("Failed", e.getMessage());
        }
    }
}
