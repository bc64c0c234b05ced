package com.garnorio.ccpay.utils.c;

public class d
{

	private static d a;

	public static d a_5()
	{
		if (a == null)
		{
			a = new d();
		}
		return a;
	}

	public void ci()
	{
		// Nothing in the files tells what this does, so it does nothing.
	}
}
