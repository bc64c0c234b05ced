/*
 * The contract that EventCenter.dispatch calls on each registered listener, passing the pay result
 * code.
 */
package com.garnorio.ccpay.b;

/**
 * 支付结果监听
 */
public interface PayResultListener
{

	void onPayResult(int result);
}
