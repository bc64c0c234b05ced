/*
 * Web fragment that hosts the welfare-card page and relays purchase and refresh events into it.
 * Its EventCenter registration runs from initConfig until onRelease. Page script reaches Java
 * through WelfareJsInterface under the name _welfareForCCplay. Java answers by loading javascript:
 * URLs that call page functions. Pay success and dialog refreshes are posted as tasks, while pay
 * failure calls the page directly.
 */
package com.garnorio.ccpay.d.f;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.b.DailyRewardsDialog;
import com.garnorio.ccpay.b.PayResultListener;
import com.garnorio.ccpay.bean.WelfareInfo;
import com.garnorio.ccpay.d.BaseWebFragment;
import com.garnorio.ccpay.f.a.e.WelfareInfoRequest;
import com.garnorio.ccpay.h.EventCenter;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.h.OnRefreshListener;

public class WelfareFragment extends BaseWebFragment
		implements PayResultListener, OnRefreshListener
{

	static final String TAG = WelfareFragment.class.getSimpleName();

	@Override
	protected void initConfig()
	{
		super.initConfig();
		// 注册事件
		EventCenter.getInstance().register(this);
		com.garnorio.ccpay.utils.c.d.getInstance().ci();
	}

	@Override
	protected void initView(View view)
	{
		super.initView(view);
		addJavascriptInterface(new WelfareJsInterface(this),
				"_welfareForCCplay");
	}

	@Override
	public void onPayResult(int result)
	{
		// Code 200 counts as success and 201 or 203 as failure; any other code is ignored and the
		// page is left unchanged.
		switch (result)
		{
			case 200:
				post(new PaySucceedTask(this));
				break;
			case 201:
			case 203:
				onPayFailed();
				break;
		}
	}

	/**
	 * 刷新信息
	 */
	final void loadWelfareInfo()
	{
		// 获取数据
		WelfareInfoRequest request = new WelfareInfoRequest(mContext,
				new WelfareRequestCallback(this));
		// The response is handled by WelfareRequestCallback, which holds a reference to this
		// fragment.
		request.postRequest();
	}

	/**
	 * 每日领奖对话框
	 * @param context
	 * @param welfareInfo
	 */
     final void showDlgWelfareDailyRewards(Context context, WelfareInfo welfareInfo)
    {
        DailyRewardsDialog dialog = new DailyRewardsDialog(context);
        dialog.setWelfareInfo(welfareInfo);
        dialog.setOnRefreshListener(this);
        dialog.show();
    }

    /**
     * 刷新当前页面福利卡信息
     */
	final void refreshWelfareInfo()
	{
		// Each page notification here is skipped when there is no WebView to run it in.
		if (mWebView != null)
		{
			Logger.log(TAG, "refreshWelfareInfo");
			mWebView.loadUrl("javascript:welfareCardInformationChange()");
		}
	}

	/**
	 * 购买福利卡成功，通知页面
	 */
	final void onPaySucceed()
	{
		if (mWebView != null)
		{
			Logger.log(TAG, "paySucceed");
			mWebView.loadUrl("javascript:buyWelfareCardSucceed()");
		}
	}

	/**
	 * 购买福利卡失败，通知页面
	 */
	private void onPayFailed()
	{
		if (mWebView != null)
		{
			Logger.log(TAG, "payFailed");
			mWebView.loadUrl("javascript:buyWelfareCardFail()");
		}
	}

	@Override
	public void onRefresh()
	{
		// DailyRewardsDialog refresh requests arrive here and are posted as a RefreshWelfareTask
		// rather than run inline.
		post(new RefreshWelfareTask(this));
	}

	@Override
	protected void onRelease()
	{
		// Pairs with the EventCenter registration in initConfig, so keep the two together.
		super.onRelease();
		// 注销事件
		EventCenter.getInstance().unregister(this);
	}
}
