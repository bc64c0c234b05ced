/*
 * Each postRequest starts its own thread, which reads the body at the address in the URL_PROPERTY
 * system property, parses it as JSON and builds a WelfareInfo from its rewards string and
 * remainingDays int. The result or the exception is posted to a handler bound at construction to
 * the context's main looper, so the callback runs there and not on the worker thread.
 */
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
public class WelfareInfoRequest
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

	private final Handler handler;

	private final Callback callback;

	public WelfareInfoRequest(Context context, Callback callback)
	{
		handler = new Handler(context.getMainLooper());
		this.callback = callback;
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
					// The \A delimiter matches only at the start of input, so next() returns the
					// whole body as one token; an empty body throws NoSuchElementException, which
					// ends in onFailure.
					JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
					final WelfareInfo info = new WelfareInfo(json.getString("rewards"),
							json.getInt("remainingDays"));
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							callback.onSuccess(info);
						}
					});
				}
				catch (final Exception e)
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							callback.onFailure(e);
						}
					});
				}
			}
		}).start();
	}
}
