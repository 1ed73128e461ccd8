/*
 * Checks only that both fields are not blank. It then stores the name and password in public
 * static fields, sets the login flags here and in ReaderApplication, and returns RESULT_OK;
 * nothing is sent from this screen.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

/**
 * 登录：记下用户名和密码，之后的评论、投票、爆料等请求都带上它们由服务端验证
 */
public class LoginActivity extends Activity {

	/**
	 * These statics live only as long as the process and are not written to storage here, so in a
	 * new process they start empty and false.
	 */
	public static boolean isLogin = false;
	public static String userName = "";
	public static String passWord = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		final EditText nameEdit = (EditText) findViewById(R.id.login_user_name);
		final EditText passwordEdit = (EditText) findViewById(R.id.login_password);
		Button loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the name is trimmed; the password is stored exactly as typed.
				String name = nameEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString();
				if (StringUtils.isBlank(name) || StringUtils.isBlank(password)) {
					Toast.makeText(LoginActivity.this, getString(R.string.login_input_empty), Toast.LENGTH_SHORT).show();
					return;
				}
				userName = name;
				passWord = password;
				isLogin = true;
				ReaderApplication.isLogin = true;
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
