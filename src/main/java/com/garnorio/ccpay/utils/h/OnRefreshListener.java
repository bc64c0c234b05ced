/*
 * DailyRewardsDialog calls this after its button has dismissed it.
 */
package com.garnorio.ccpay.utils.h;

/**
 * 刷新监听
 */
public interface OnRefreshListener
{

	void onRefresh();
}
