package com.garnorio.ccpay.bean;

/**
 * 福利卡信息: what the welfare server returns for the daily-rewards dialog.
 */
public class WelfareInfo
{

	// 今日奖励
	public final String rewards;

	// 剩余天数
	public final int remainingDays;

	public WelfareInfo(String rewards, int remainingDays)
	{
		this.rewards = rewards;
		this.remainingDays = remainingDays;
	}
}
