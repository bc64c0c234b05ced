package com.garnorio.ccpay.h;

import com.garnorio.ccpay.b.PayResultListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件中心: the SDK's pay flow hands each pay result to every registered listener.
 */
public class EventCenter
{

	private static EventCenter mInstance;

	private final List<PayResultListener> listeners = new CopyOnWriteArrayList<PayResultListener>();

	public static synchronized EventCenter getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new EventCenter();
		}
		return mInstance;
	}

	// 注册
	public void register(PayResultListener listener)
	{
		listeners.add(listener);
	}

	// 注销
	public void unregister(PayResultListener listener)
	{
		listeners.remove(listener);
	}

	// 分发支付结果
	public void dispatch(int result)
	{
		for (PayResultListener listener : listeners)
		{
			listener.onPayResult(result);
		}
	}
}
