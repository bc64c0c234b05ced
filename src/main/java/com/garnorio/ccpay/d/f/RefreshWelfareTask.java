/*
 * A Runnable that, when run, calls refreshWelfareInfo on the fragment given at construction.
 */
package com.garnorio.ccpay.d.f;

class RefreshWelfareTask implements Runnable
{

	private final WelfareFragment fragment;

	RefreshWelfareTask(WelfareFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.refreshWelfareInfo();
	}
}
