/*
 * Collects a real name, phone number and address for exchanging an article, and submits them to
 * the server. Fields are prefilled from the saved account's phone and a per-user text file holding
 * the name and address. onCreate reads the account and the intent extras, which are the article
 * id, column id, content URL and title, and then initView binds the views. Confirm runs
 * submitCheck. When it passes, dealIntegralMallArticle writes the name and address back to that
 * file and posts the form from getIntegralMap to columnServer + "commitIntegral" on a background
 * thread. A "true" success opens GetExchangeCodeActivity with the returned uuId; otherwise a toast
 * reports the error.
 */
package com.quavanex.xhbycm.integralmall;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.activity.RegisterActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.MapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class FillInfoActivity extends BaseActivity
{
	private EditText name, phone, address;
	private Button back, affirm; // 返回按钮、确认按钮
	private ReaderApplication readApp;
	private Context context;
	private ProgressDialog progressdialog;
	private HashMap<String, String> result = new HashMap<String, String>();
	private HashMap<String, String> userData = new HashMap<String, String>();// 用户其他信息
	private Account accountInfo;
	private String theNewsID, userId, columnId, theContentUrl, theTitle, realName, userPhone, userAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// context must be set before getUserData runs, because getUserData passes it to
		// FileUtils.getFile.
		context = this;
		readApp = (ReaderApplication) getApplication();
		accountInfo = Account.checkAccountInfo();// 调取本地保存的账户
		// With no saved account, userId and userPhone stay null and userData keeps its empty map,
		// so nothing is prefilled.
		if (accountInfo != null)
		{
			userId = accountInfo.getUserId();
			userPhone = accountInfo.getPhone();
			// getUserData returns null when the file is missing or blank, which replaces the empty
			// map; initView checks for null before reading it.
			userData = getUserData(userId);// 获取当前用户其他信息
		}
		// 获取参数
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null)
		{
			// A missing key falls back to "-1" for the ids and "" for the URL and title; with no
			// extras Bundle at all, these fields stay null.
			theNewsID = bundle.getString("theNewsID", "-1");
			columnId = bundle.getString("columnId", "-1");
			theContentUrl = bundle.getString("theContentUrl", "");
			theTitle = bundle.getString("theTitle", "");
		}
		// initView looks up views in this layout, so it must run after setContentView.
		setContentView(R.layout.integralmall_fillinfo_activity);
		initView();
	}

	private void initView()
	{
		back = (Button) findViewById(R.id.integralmall_fillinfo_back);
		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		name = (EditText) findViewById(R.id.integralmall_fillinfo_name);
		phone = (EditText) findViewById(R.id.integralmall_fillinfo_phone);
		address = (EditText) findViewById(R.id.integralmall_fillinfo_address);
		// 文本框显示数据
		// 如果手机号码不为空
		if (!StringUtils.isBlank(userPhone))
		{
			// Prefill runs only once, here; the submitted values are always read back from the
			// EditTexts at confirm time.
			phone.setText(userPhone);
		}
		// 如果用户的其他信息中有真实姓名，则显示名字
		if (userData != null && userData.containsKey("realName"))
		{
			name.setText(userData.get("realName"));
		}
		// 如果用户的其他信息中有详细地址，则显示地址
		if (userData != null && userData.containsKey("address"))
		{
			address.setText(userData.get("address"));
		}
		affirm = (Button) findViewById(R.id.integralmall_fillinfo_affirm);
		affirm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (submitCheck())
				{
					// Nothing is sent unless every field passes; submitCheck shows its own toast
					// on failure.
					dealIntegralMallArticle(readApp.columnServer, getIntegralMap());
				}
			}
		});

	}

	/**
	 * 获取用户其它详情资料信息（真实姓名、详细地址）
	 * 
	 * @param userId
	 * @return
	 */
	private HashMap<String, String> getUserData(String userId)
	{
		// This folder and file name must match the ones in saveUserData, which writes the same
		// file.
		String folderName = "FounderReader" + File.separator + "Account";
		String fileName = userId + "_" + "realName_address.txt";
		File accountInfo = FileUtils.getFile(context, folderName, fileName, FileUtils.STORE_PLACE_PHONE);
		HashMap<String, String> result = new HashMap<String, String>();
		String info;
		if (accountInfo != null && accountInfo.exists())
		{
			info = FileUtils.readJS(accountInfo);// 读取文件的内容
			if (info != null && !StringUtils.isBlank(info))
			{
				// Expects "realName:x,address:y"; a value containing ',' breaks the split,
				// and an entry with no ':' is skipped.
				String[] str = info.split(",");
				for (int i = 0; i < str.length; i++)
				{
					// The limit of 2 keeps any further ':' inside the value; for example,
					// "address:Room 3:B" gives key "address" and value "Room 3:B".
					String[] temp = str[i].split(":", 2);
					if (temp.length == 2)
					{
						result.put(temp[0], temp[1]);
					}
				}

				return result;
			}
		}
		// null rather than an empty map means there is no file, or its content is blank.
		return null;

	}

	protected void dealIntegralMallArticle(final String server, final ArrayList<NameValuePair> IntegralInfoMap)
	{
		new AsyncTask<Void, Void, HashMap<String, String>>()
		{

			@Override
			protected void onPreExecute()
			{
				// onPreExecute runs on the UI thread, so it can read the EditTexts. The name and
				// address are saved before the request, whatever its outcome.
				progressdialog = ProgressDialog.show(context, "", "正在兑换...");
				// 保存用户资料
				saveUserData(userId, name.getText().toString(), address.getText().toString());
			}

			@Override
			protected HashMap<String, String> doInBackground(Void... params)
			{

				if (server != null && !StringUtils.isBlank(server) && IntegralInfoMap != null)
				{
					String integralServer = server + "commitIntegral";
					HttpUtils httpUtils = new HttpUtils();
					// Runs off the UI thread; the response map replaces the activity's result
					// field and is also returned to onPostExecute.
					result = httpUtils.httpPostForm(integralServer, IntegralInfoMap);
				}
				else
				{
					// Without a server or a form, "success"="false" is added to the existing map,
					// so onPostExecute takes a failure branch.
					result.put("success", "false");
				}

				return result;
			}

			@Override
			protected void onPostExecute(HashMap<String, String> result)
			{
				progressdialog.dismiss();
				if (result != null && result.size() > 0)
				{
					String success = MapUtils.getString(result, "success");
					String info = MapUtils.getString(result, "errorInfo");

					// Only the exact string "true" counts as success; otherwise a non-blank
					// errorInfo from the server is shown in preference to the generic message.
					if (success != null && success.equals("true"))
					{
						String exchangeCode = MapUtils.getString(result, "uuId");
						Intent intent = new Intent(context, GetExchangeCodeActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("exchangeCode", exchangeCode);
						intent.putExtras(bundle);
						startActivity(intent);
						// Finishing here removes the form, so going back from the code screen does
						// not return to it.
						finish();
					}
					else if (!StringUtils.isBlank(info))
					{
						Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(context, "兑换失败", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(context, "兑换失败", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	/**
	 * 提交之前先判断
	 * 
	 * @return
	 */

	private boolean submitCheck()
	{
		// Checks run in a fixed order and stop at the first failure: name, then phone present,
		// then mobile format, then address. Only that field's toast is shown.
		boolean checkRet = true;
		String userName = name.getText().toString();
		String uPhone = phone.getText().toString();
		String userAddress = address.getText().toString();
		// 姓名
		if (StringUtils.isBlank(userName))
		{
			checkRet = false;
			Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
		}
		else if (StringUtils.isBlank(uPhone))// 电话
		{
			checkRet = false;
			Toast.makeText(context, "请输入电话号码", Toast.LENGTH_SHORT).show();
		}
		else if (!RegisterActivity.IsMobileFormat(uPhone))
		{
			checkRet = false;
			Toast.makeText(context, "电话格式不正确", Toast.LENGTH_SHORT).show();
		}
		else if (StringUtils.isBlank(userAddress))// 地址
		{
			checkRet = false;
			Toast.makeText(context, "请输入住址", Toast.LENGTH_SHORT).show();
		}
		return checkRet;
	}

	/**
	 * 获得链接时传递的参数
	 * 
	 * @return ArrayList<NameValuePair>
	 */
	private ArrayList<NameValuePair> getIntegralMap()
	{
		ArrayList<NameValuePair> loginInfo;
		String userName = name.getText().toString();
		loginInfo = new ArrayList<NameValuePair>();
		loginInfo.add(new BasicNameValuePair("userId", userId));// 用户ID
		loginInfo.add(new BasicNameValuePair("articleId", theNewsID));// 稿件ID
		loginInfo.add(new BasicNameValuePair("customerId", readApp.CustomerId));// 客户端ID
		loginInfo.add(new BasicNameValuePair("columnId", columnId));// 栏目ID
		loginInfo.add(new BasicNameValuePair("address", address.getText().toString()));// 住址
		loginInfo.add(new BasicNameValuePair("phone", phone.getText().toString()));// 电话
		loginInfo.add(new BasicNameValuePair("realName", userName));// 真实姓名
		loginInfo.add(new BasicNameValuePair("articleUrl", theContentUrl));// 推介稿件URL
		loginInfo.add(new BasicNameValuePair("articleTitle", theTitle));// 稿件标题
		return loginInfo;
	}

	/**
	 * 保存用户详情资料（realName,address）信息
	 * 
	 * @param userId
	 * @param realName
	 * @param address
	 * @return
	 */
	private boolean saveUserData(String userId, String realName, String address)
	{
		boolean isSuccess = false;
		// Uses the "key:value,key:value" format that getUserData splits on ',' and then on the
		// first ':'.
		String accountJson = "realName:" + realName + "," + "address:" + address;
		String folderName = "FounderReader" + File.separator + "Account";
		String fileName = userId + "_" + "realName_address.txt";
		isSuccess = FileUtils.writeFile(context, folderName, fileName, accountJson.getBytes(), FileUtils.STORE_PLACE_PHONE);
		return isSuccess;
	}

}
