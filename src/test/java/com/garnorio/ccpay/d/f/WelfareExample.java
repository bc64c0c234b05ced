/*
 * Hosts WelfareFragment in a Robolectric activity with WelfareInfoRequest pointed at a local
 * WelfareServer. It then plays the page's request for welfare info, the dialog's button and a
 * series of EventCenter pay results. host, askForWelfareInfo and content are static so that
 * WelfareFragmentTest can reuse them. step counts ccpay log lines to tell whether a step reached
 * the page, and it prints the last loaded URL only when the count grew.
 */
package com.garnorio.ccpay.d.f;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnorio.ccpay.d.BaseWebFragment;
import com.garnorio.ccpay.f.a.e.WelfareInfoRequest;
import com.garnorio.ccpay.h.EventCenter;
import com.garnorio.ccpay.server.WelfareServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's welfare example: hosts WelfareFragment under Robolectric with the welfare server
 * stand-in serving -Dwelfare, plays the page and then the pay results in -Dresults, and prints
 * the dialog's text and each javascript: URL that the page gets.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareExample
{

	static WelfareFragment host()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WelfareFragment fragment = new WelfareFragment();
		Bundle args = new Bundle();
		args.putString(BaseWebFragment.ARG_URL, "https://pay.example/welfare.html");
		fragment.setArguments(args);
		// commitNow runs the transaction at once, so the fragment's view is the loaded WebView by
		// the time host returns.
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	// The page asks for the welfare info; waits until the answer is handled.
	static Dialog askForWelfareInfo(WelfareFragment fragment) throws InterruptedException
	{
		int logs = ShadowLog.getLogsForTag("ccpay").size();
		((WelfareJsInterface) shadowOf((WebView) fragment.getView())
				.getJavascriptInterface("_welfareForCCplay")).getWelfareInfo();
		// The request answers from its own thread, so this polls at most 100 times at 50 ms, about
		// five seconds. Each round idles the main looper so the posted callback can run, and the
		// loop stops once a dialog exists or a new ccpay line shows a failure.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null
				&& ShadowLog.getLogsForTag("ccpay").size() == logs; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	// The dialog's text, then its button.
	static ViewGroup content(Dialog dialog)
	{
		// setContentView filled the android.R.id.content frame, so its first child is the dialog's
		// vertical layout.
		return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private int logs = 0;

	private void step(WelfareFragment fragment, String what)
	{
		shadowOf(Looper.getMainLooper()).idle();
		int now = ShadowLog.getLogsForTag("ccpay").size();
		System.out.println(what + " -> " + (now == logs ? "nothing"
				: shadowOf((WebView) fragment.getView()).getLastLoadedUrl()));
		logs = now;
	}

	@Test
	public void run() throws Exception
	{
		WelfareServer server = new WelfareServer(System.getProperty("welfare"));
		System.setProperty(WelfareInfoRequest.URL_PROPERTY, server.url());
		WelfareFragment fragment = host();
		System.out.println("page: " + shadowOf((WebView) fragment.getView()).getLastLoadedUrl());
		Dialog dialog = askForWelfareInfo(fragment);
		System.out.println("dialog: " + ((TextView) content(dialog).getChildAt(0)).getText());
		// The count is taken after the dialog round, so the request's own log lines do not count
		// as a page update for the click.
		logs = ShadowLog.getLogsForTag("ccpay").size();
		content(dialog).getChildAt(1).performClick();
		step(fragment, "dialog closed");
		// Each comma-separated entry is trimmed and parsed, so -Dresults=200, 201 dispatches 200
		// and then 201.
		for (String result : System.getProperty("results", "").split(","))
		{
			EventCenter.getInstance().dispatch(Integer.parseInt(result.trim()));
			step(fragment, "pay result " + result);
		}
		server.stop();
	}
}
