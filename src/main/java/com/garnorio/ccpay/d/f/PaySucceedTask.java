/*
 * A Runnable that, when run, calls onPaySucceed on the fragment given at construction.
 */
package com.garnorio.ccpay.d.f;

class PaySucceedTask implements Runnable
{

	private final WelfareFragment fragment;

	PaySucceedTask(WelfareFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.onPaySucceed();
	}
}
