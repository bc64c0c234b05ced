package com.garnorio.ccpay.h;

import com.garnorio.ccpay.b.PayResultListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件中心: the SDK's pay flow hands each pay result to every registered listener.
 */
public class t
{

	private static t a;

	private final List<PayResultListener> b = new CopyOnWriteArrayList<PayResultListener>();

	public static synchronized t a()
	{
		if (a == null)
		{
			a = new t();
		}
		return a;
	}

	// 注册
	public void d(PayResultListener listener)
	{
		b.add(listener);
	}

	// 注销
	public void e(PayResultListener listener)
	{
		b.remove(listener);
	}

	// 分发支付结果
	public void c(int result)
	{
		for (PayResultListener listener : b)
		{
			listener.onPayResult(result);
		}
	}
}
