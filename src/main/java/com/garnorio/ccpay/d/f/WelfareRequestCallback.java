/*
 * Both callbacks arrive on the main looper through WelfareInfoRequest's handler, so onSuccess can
 * build the dialog for the fragment's current activity right away.
 */
package com.garnorio.ccpay.d.f;

import com.garnorio.ccpay.bean.WelfareInfo;
import com.garnorio.ccpay.f.a.e.WelfareInfoRequest;
import com.garnorio.ccpay.utils.Logger;

/**
 * 福利卡信息回调: shows the daily-rewards dialog with the info; a failure shows nothing.
 */
class WelfareRequestCallback implements WelfareInfoRequest.Callback
{

	private final WelfareFragment fragment;

	WelfareRequestCallback(WelfareFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(WelfareInfo info)
	{
		fragment.showDlgWelfareDailyRewards(fragment.getActivity(), info);
	}

	@Override
	public void onFailure(Exception e)
	{
		// WelfareExample waits for this ccpay log line to notice a failure.
		Logger.log(WelfareFragment.TAG, "loadWelfareInfo failed", e);
	}
}
