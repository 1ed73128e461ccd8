/*
 * Shows the exchange code that FillInfoActivity passes in the "exchangeCode" extra, and closes
 * when the confirm button is tapped.
 */
package com.quavanex.xhbycm.integralmall;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;

public class GetExchangeCodeActivity extends BaseActivity
{
	private Button affirm;
	private Context context;
	private ReaderApplication readApp;
	private TextView code;
	private String exchangeCode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		readApp = (ReaderApplication) getApplication();
		// 获取传递过来的兑换码
		exchangeCode = getIntent().getExtras().getString("exchangeCode");
		setContentView(R.layout.integralmall_getexchangcode_activity);
		initView();
	}

	private void initView()
	{
		code = (TextView) findViewById(R.id.integralmall_getexchangecode_code);
		code.setText(exchangeCode);
		affirm = (Button) findViewById(R.id.integralmall_getexchangecode_affirm);
		affirm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
}
