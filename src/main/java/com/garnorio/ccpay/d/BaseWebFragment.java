/*
 * Creates a WebView in onCreateView, lets subclasses set it up through initView, then loads the
 * address from the arguments, so ARG_URL must be set before the fragment is added. onCreate stores
 * the host activity as mContext before initConfig runs. onDestroy runs onRelease before the
 * framework's own teardown. post hands work to the main looper, which lets code running off the
 * main thread, such as JavaScript interface methods, reach the view.
 */
package com.garnorio.ccpay.d;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 网页基类: shows the page at the address in its arguments under ARG_URL.
 */
public class BaseWebFragment extends Fragment
{

	public static final String ARG_URL = "url";

	protected WebView mWebView;

	protected Context mContext;

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		initConfig();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mWebView = new WebView(mContext);
		initView(mWebView);
		// Loaded once initView has added the page's JS interfaces, so the page finds them.
		mWebView.loadUrl(getArguments().getString(ARG_URL));
		return mWebView;
	}

	@Override
	public void onDestroy()
	{
		onRelease();
		super.onDestroy();
	}

	protected void initConfig()
	{
	}

	protected void initView(View view)
	{
		mWebView.getSettings().setJavaScriptEnabled(true);
	}

	protected void onRelease()
	{
	}

	protected void addJavascriptInterface(Object object, String name)
	{
		mWebView.addJavascriptInterface(object, name);
	}

	protected void post(Runnable runnable)
	{
		handler.post(runnable);
	}
}
