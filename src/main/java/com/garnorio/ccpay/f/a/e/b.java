package com.garnorio.ccpay.f.a.e;

import android.content.Context;
import android.os.Handler;

import com.garnorio.ccpay.bean.WelfareInfo;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * 福利卡信息请求: asks the welfare server off the UI thread and hands the answer to the callback
 * on the UI thread.
 */
public class b
{

	/**
	 * The system property that holds the welfare server's address.
	 */
	public static final String URL_PROPERTY = "ccpay.welfare.url";

	public interface Callback
	{

		void onSuccess(WelfareInfo info);

		void onFailure(Exception e);
	}

	private final Handler a;

	private final Callback c;

	public b(Context context, Callback callback)
	{
		a = new Handler(context.getMainLooper());
		c = callback;
	}

	public void postRequest()
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					InputStream in = new URL(System.getProperty(URL_PROPERTY)).openStream();
					JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
					final WelfareInfo info = new WelfareInfo(json.getString("rewards"),
							json.getInt("remainingDays"));
					a.post(new Runnable()
					{
						@Override
						public void run()
						{
							c.onSuccess(info);
						}
					});
				}
				catch (final Exception e)
				{
					a.post(new Runnable()
					{
						@Override
						public void run()
						{
							c.onFailure(e);
						}
					});
				}
			}
		}).start();
	}
}
