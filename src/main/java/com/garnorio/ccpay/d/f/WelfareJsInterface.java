package com.garnorio.ccpay.d.f;

import android.webkit.JavascriptInterface;

/**
 * The page's calls, under the name _welfareForCCplay.
 */
class WelfareJsInterface
{

	private final WelfareFragment fragment;

	WelfareJsInterface(WelfareFragment fragment)
	{
		this.fragment = fragment;
	}

	// 页面请求福利卡信息
	@JavascriptInterface
	public void getWelfareInfo()
	{
		fragment.loadWelfareInfo();
	}
}
