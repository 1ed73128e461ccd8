/*
 * Shows a static layout whose back image closes the activity; it has no other behaviour.
 */
package com.quavanex.xhbycm.integralmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.activity.BaseActivity;

public class GetIntegralInfoActivity extends BaseActivity {

	private ImageView back; // 返回按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getintegralactivity);
		initView();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.getintegralinfo_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
