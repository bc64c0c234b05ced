/*
 * Texts a six-digit code to a phone and learns the send result through an SmsSentReceiver. That
 * receiver is registered, not exported, for an action scoped to this package, and it gets a back
 * reference to the helper. onCodeSent unregisters the receiver, clears the field and passes the
 * code to the listener, so any later send registers a new receiver.
 */
package com.garnorio.ccpay.b;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * 手机验证助手
 * 
 * 1 以短信发送验证码
 * 
 * 2 发送失败时由 SmsSentReceiver 重发
 * 
 */
public class PhoneVerifyHelper
{

	/**
	 * 验证码已发送
	 */
	public interface OnCodeSentListener
	{

		void onCodeSent(String code);
	}

	// 发送结果的广播
	final String sentAction;

	// 目标号码
	String mPhone;

	// 验证码
	final String mCode = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));

	private final Context context;

	private OnCodeSentListener listener;

	private SmsSentReceiver receiver;

	public PhoneVerifyHelper(Context context)
	{
		this.context = context;
		sentAction = context.getPackageName() + ".SMS_SENT";
	}

	/**
	 * Sends the verify code to the phone. A null listener keeps the one given before.
	 */
	public void sendVerifyCode(String phone, OnCodeSentListener listener)
	{
		mPhone = phone;
		if (listener != null)
		{
			this.listener = listener;
		}
		// While a send is pending, another call reuses the registered receiver instead of adding a
		// second one.
		if (receiver == null)
		{
			receiver = new SmsSentReceiver();
			receiver.helper = this;
			context.registerReceiver(receiver, new IntentFilter(sentAction), Context.RECEIVER_NOT_EXPORTED);
		}
		PendingIntent sent = PendingIntent.getBroadcast(context, 0,
				new Intent(sentAction).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		// mCode is fixed for the helper's life, so every send repeats the same code; a draw of
		// 4217 is sent as 004217.
		SmsManager.getDefault().sendTextMessage(phone, null, mCode, sent, null);
	}

	/**
	 * 发送成功
	 */
	void onCodeSent()
	{
		context.unregisterReceiver(receiver);
		receiver = null;
		listener.onCodeSent(mCode);
	}
}
