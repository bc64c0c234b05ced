package com.garnorio.ccpay.utils.c;

public class d
{

	private static d mInstance;

	public static d getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new d();
		}
		return mInstance;
	}

	public void ci()
	{
		// Nothing in the files tells what this does, so it does nothing.
	}
}
