/*
 * Builds a titled dialog whose vertical layout stacks a text view above one button, and the dialog
 * listens to that button itself. setWelfareInfo fills the text. A press dismisses the dialog and
 * then calls the refresh listener, so setOnRefreshListener must be called before the dialog can be
 * pressed.
 */
package com.garnorio.ccpay.b;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.WelfareInfo;
import com.garnorio.ccpay.utils.h.OnRefreshListener;

/**
 * 每日领奖对话框: shows the day's welfare rewards; its button closes it and asks for a refresh.
 */
public class DailyRewardsDialog extends Dialog implements View.OnClickListener
{

	private final TextView text;

	private OnRefreshListener listener;

	public DailyRewardsDialog(Context context)
	{
		super(context);
		setTitle("每日福利");
		text = new TextView(context);
		Button button = new Button(context);
		button.setText("领取");
		button.setOnClickListener(this);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(text);
		layout.addView(button);
		setContentView(layout);
	}

	public void setWelfareInfo(WelfareInfo info)
	{
		// With rewards "60 gems" and remainingDays 29 this gives two lines: the first ends in 60
		// gems and the second holds 29.
		text.setText("今日奖励: " + info.rewards + "\n福利卡剩余 " + info.remainingDays + " 天");
	}

	public void setOnRefreshListener(OnRefreshListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
		listener.onRefresh();
	}
}
