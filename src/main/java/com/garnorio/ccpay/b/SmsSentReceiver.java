/*
 * Reacts to the sent-SMS result broadcast for PhoneVerifyHelper: a successful send goes to
 * onCodeSent, and any other result code or exception calls sendVerifyCode again with
 * helper.mPhone.
 */
package com.garnorio.ccpay.b;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 * 
 * 1 接收发送结果
 * 
 */
class SmsSentReceiver extends BroadcastReceiver
{

	// 助手
	PhoneVerifyHelper helper;

	@Override
	public void onReceive(Context context, Intent intent)
	{

		// Only broadcasts whose action matches the helper's sentAction are handled, so helper must
		// be assigned before the receiver gets anything.
		if (intent.getAction().equals(helper.sentAction))
		{
			try
			{
				switch (getResultCode())
				{
				case Activity.RESULT_OK:// 发送成功
					helper.onCodeSent();
					break;
				default:
					helper.sendVerifyCode(helper.mPhone, null);
					break;
				}
			}
			catch (Exception e)
			{
				helper.sendVerifyCode(helper.mPhone, null);
				e.getStackTrace();
			}

		}
	}

}
