/*
 * Runs WelfareFragment against a local WelfareServer that serves rewards "60 gems" and
 * remainingDays 29. Before each test the fragment is hosted anew through WelfareExample.host, and
 * the server is stopped after. The tests check what the page sees: the dialog text, the refresh
 * after closing, no dialog when the server is down, and the javascript: URL that each pay result
 * loads.
 */
package com.garnorio.ccpay.d.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnorio.ccpay.f.a.e.WelfareInfoRequest;
import com.garnorio.ccpay.h.EventCenter;
import com.garnorio.ccpay.server.WelfareServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelfareFragmentTest
{

	private WelfareServer server;

	private WelfareFragment fragment;

	@Before
	public void setUp() throws Exception
	{
		server = new WelfareServer("{\"rewards\":\"60 gems\",\"remainingDays\":29}");
		System.setProperty(WelfareInfoRequest.URL_PROPERTY, server.url());
		fragment = WelfareExample.host();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	private String pageUrl()
	{
		// Idles first, so URLs loaded through posted work are in place before the shadow is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((WebView) fragment.getView()).getLastLoadedUrl();
	}

	@Test
	public void thePagesCallShowsTheServersDataAndClosingRefreshesThePage() throws Exception
	{
		Dialog dialog = WelfareExample.askForWelfareInfo(fragment);
		String text = ((TextView) WelfareExample.content(dialog).getChildAt(0)).getText().toString();
		assertTrue(text, text.contains("60 gems") && text.contains("29"));
		WelfareExample.content(dialog).getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("javascript:welfareCardInformationChange()", pageUrl());
	}

	@Test
	public void aServerFailureShowsNoDialog() throws Exception
	{
		// With the server stopped the request fails, so askForWelfareInfo stops waiting at the
		// failure's log line and finds no dialog.
		server.stop();
		assertNull(WelfareExample.askForWelfareInfo(fragment));
	}

	@Test
	public void payResultsReachThePageUntilTheFragmentIsGone()
	{
		EventCenter.getInstance().dispatch(200);
		assertEquals("javascript:buyWelfareCardSucceed()", pageUrl());
		EventCenter.getInstance().dispatch(201);
		assertEquals("javascript:buyWelfareCardFail()", pageUrl());
		EventCenter.getInstance().dispatch(200);
		EventCenter.getInstance().dispatch(202);
		// After 200 and then 202 the last URL is still the success one, so 202 loads no different
		// URL.
		assertEquals("javascript:buyWelfareCardSucceed()", pageUrl());

		WebView page = (WebView) fragment.getView();
		fragment.getFragmentManager().beginTransaction().remove(fragment).commitNow();
		EventCenter.getInstance().dispatch(201);
		shadowOf(Looper.getMainLooper()).idle();
		// The page kept from before the removal still shows the success URL, so the 201 sent
		// afterwards no longer reached it.
		assertEquals("javascript:buyWelfareCardSucceed()", shadowOf(page).getLastLoadedUrl());
	}
}
