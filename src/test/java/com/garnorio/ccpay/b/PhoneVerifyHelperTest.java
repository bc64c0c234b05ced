/*
 * Runs PhoneVerifyHelper against Robolectric's SmsManager shadow. setUp sends to one number with a
 * listener that records every code it is told. The tests then play send results through
 * PhoneVerifyExample.answer, which clears the last sent message first, so any message recorded
 * after answer is a resend.
 */
package com.garnorio.ccpay.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyHelperTest
{

	private final List<String> told = new ArrayList<String>();

	private PhoneVerifyHelper helper;

	@Before
	public void setUp()
	{
		helper = new PhoneVerifyHelper(RuntimeEnvironment.getApplication());
		helper.sendVerifyCode("13800138000", new PhoneVerifyHelper.OnCodeSentListener()
		{
			@Override
			public void onCodeSent(String code)
			{
				told.add(code);
			}
		});
	}

	@Test
	public void resultOkTellsTheCallerOnce() throws Exception
	{
		String code = PhoneVerifyExample.lastSent().getText();
		PhoneVerifyExample.answer(Activity.RESULT_OK);
		// Any later result for sentAction no longer reaches the helper.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(helper.sentAction));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(code), told);
		// Nothing was recorded after RESULT_OK, so success causes no resend.
		assertNull(PhoneVerifyExample.lastSent());
	}

	@Test
	public void aFailingResultSendsAgainToTheSameNumber() throws Exception
	{
		String code = PhoneVerifyExample.lastSent().getText();
		PhoneVerifyExample.answer(SmsManager.RESULT_ERROR_NO_SERVICE);
		assertEquals("13800138000", PhoneVerifyExample.lastSent().getDestinationAddress());
		// The resend carries the first message's code, because mCode stays fixed for the helper.
		assertEquals(code, PhoneVerifyExample.lastSent().getText());
		assertEquals(List.of(), told);
	}

	@Test
	public void aBroadcastWithAnotherActionDoesNothing()
	{
		// The receiver is built by hand and called directly, so registration plays no part and
		// only its handling of a foreign action is tested; the cleared SMS record then shows that
		// nothing was sent.
		SmsSentReceiver receiver = new SmsSentReceiver();
		receiver.helper = helper;
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("com.alritor.yj.OTHER"));
		assertNull(PhoneVerifyExample.lastSent());
		assertEquals(List.of(), told);
	}
}
