package com.garnorio.ccpay.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志
 */
public class Logger
{

	/**
	 * One log line of the parts, joined by spaces.
	 */
	public static void log(Object... parts)
	{
		Log.i("ccpay", TextUtils.join(" ", parts));
	}
}
