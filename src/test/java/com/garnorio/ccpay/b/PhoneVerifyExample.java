package com.garnorio.ccpay.b;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Looper;
import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * The README's phone verification example: a helper sends the code to -Dphone, the SMS service
 * answers a failure and then RESULT_OK, and each send and the caller's answer are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyExample
{

	// The SMS service answers the last message sent with this result and forgets it.
	static void answer(int resultCode) throws Exception
	{
		PendingIntent sent = lastSent().getSentIntent();
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		sent.send(RuntimeEnvironment.getApplication(), resultCode, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ShadowSmsManager.TextSmsParams lastSent()
	{
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void run() throws Exception
	{
		PhoneVerifyHelper helper = new PhoneVerifyHelper(RuntimeEnvironment.getApplication());
		helper.sendVerifyCode(System.getProperty("phone"), new PhoneVerifyHelper.OnCodeSentListener()
		{
			@Override
			public void onCodeSent(String code)
			{
				System.out.println("caller told: code " + code + " sent");
			}
		});
		System.out.println("sent " + lastSent().getText() + " to " + lastSent().getDestinationAddress());
		System.out.println("SMS service: generic failure");
		answer(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		System.out.println("sent " + lastSent().getText() + " to " + lastSent().getDestinationAddress());
		System.out.println("SMS service: RESULT_OK");
		answer(Activity.RESULT_OK);
		System.out.println(lastSent() == null ? "nothing more sent" : "sent again");
	}
}
