/*
 * Collects a feedback message with an optional name, phone number and email, checks it, and posts
 * it on a background thread to the server address kept in the application object. onCreate keeps
 * the submit button unclickable and shows the title progress view while ConfigDownThread resolves
 * that address, and `handler` unlocks submission once the address is non-blank. A submit click
 * runs submitCheck, shows a progress dialog and starts FeedbackThread. That thread reports to
 * `handle`, which hides the dialog and then either warns or closes the screen and stores the email
 * for autocomplete. Each way out asks for confirmation while any field holds text.
 */
package com.quavanex.xhbycm.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Config;
import com.quavanex.xhbycm.common.AutoCompleteTextUtils;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.AutoCompleteTextProvider;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends BaseActivity{

	private ProgressDialog dialog = null;
	protected EditText nameEditText;
	protected EditText numberEditText;
	private AutoCompleteTextView emailText;
	protected EditText contentEditText;
	private View submitBtn = null;
	private View backBtn = null;
	private ContentResolver resolver = null;
	private Uri mUri = null;
	public String strMobileIMEI = "";

	/**
	 * Receives FeedbackThread's result: what 0 means the submission failed and any other value
	 * means it succeeded. The dialog is hidden first in both cases, so it must already exist,
	 * which the submit click guarantees by creating it before starting the thread.
	 */
	Handler handle = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			dialog.hide();
			if(msg.what==0)
			{
				Toast toast =  Toast.makeText(mContext, getString(R.string.feedback_submit_error), Toast.LENGTH_SHORT);
				toast.show();
			}
			else
			{
				finish();

				// Type 0 is the same autocomplete type that initView reads back, so a saved email
				// appears in the email field's suggestions on the next visit.
				int type = 0;
				// The email is added only when it is not stored yet, so sending twice with the
				// same address keeps a single suggestion.
				boolean isTextExist = AutoCompleteTextUtils.isTextExist(resolver, mUri, type, emailText.getText().toString());
				if(!isTextExist){
					ContentValues values = new ContentValues();
					values.put("AUTO_COMPLETE_TYPE", type);
					values.put("AUTO_COMPLETE_TEXT", emailText.getText().toString());

					AutoCompleteTextUtils.insertAutoCompleteText(resolver, mUri, values);
				}

				Toast toast =  Toast.makeText(mContext, getString(R.string.feedback_submit_success), Toast.LENGTH_SHORT);
				toast.show();
			}
		};
	};

	/**
	 * Content is required; the number and email are optional but must be well formed when filled.
	 * The branches form an else-if chain, so only one check runs: when a number is given, the
	 * email is not checked.
	 */
	private boolean submitCheck(){
		boolean checkRet = true;
		if (StringUtils.isBlank(contentEditText.getText().toString()))
		{
			Toast.makeText(mContext,
					getString(R.string.feedback_check_content),
					Toast.LENGTH_SHORT).show();
			checkRet = false;
		}
		else if (!StringUtils.isBlank(numberEditText.getText().toString())){
				String number_text=numberEditText.getEditableText().toString();  //获取number的内容
	            // Accepts only digits and dashes, with at least one character; for example
	            // "010-1234" passes and "abc" fails.
	            Pattern pattern1=Pattern.compile("^([0-9|-])+$");  
	            Matcher matcher1 = pattern1.matcher(number_text);  
	            if (!matcher1.matches()) {  
	                  Toast.makeText(mContext,  
	                       "联系方式请输入'0-9'或'-'",  
	                          Toast.LENGTH_SHORT).show();  
	                  checkRet = false;
	            }  

		}else if (!StringUtils.isBlank(emailText.getText().toString())){
				// The pattern needs letters or digits before the @, optionally split by dots,
				// dashes or underscores, then one or more domain labels each ending in a dot, and
				// a final part of two or more letters.
				String email_text=emailText.getEditableText().toString();  //获取email的内容  
		         //使用邮箱匹配的正则表达式  
		         Pattern pattern=Pattern.compile("^([a-z0-9A-Z]+([-|\\._][a-z0-9A-Z]+)*[-|\\._]?)@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", Pattern.CASE_INSENSITIVE);  
		         //用户的输入和匹配的模式进行匹配   
		         Matcher matcher = pattern.matcher(email_text);  
		         if (!matcher.matches()) {  
		               Toast.makeText(mContext,  
		                    "邮箱验证不合法",  
		                       Toast.LENGTH_SHORT).show();  
		               checkRet = false;
		         }  
		}
		return checkRet;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback, R.layout.title_back_progress);
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) this.getApplication();
		readApp.addActivity(instance);
		
		resolver = getContentResolver();
    	Intent intent = getIntent();
    	// Points the intent at the autocomplete provider's URI so that mUri can be passed to every
    	// later autocomplete query and insert.
    	intent.setData(AutoCompleteTextProvider.CONTENT_URI);
    	mUri = intent.getData();
		
		initTitleView(new DialogUtils.DialogCallBack() {
			
			@Override
			public void callBack() {
				if(isTextFill())
				{
					dialog();
				}
				else
				{
					finish();
				}
			}
		});
		
		initTitleView(getString(R.string.more_feedback));

		initView();

		// Submission stays locked until the server address is known. Without a network the config
		// thread never starts, so the button stays locked and the progress view stays visible.
		submitBtn.setClickable(false);
		titleProgressView.setVisibility(View.VISIBLE);
		if (InfoHelper.checkNetWork(mContext))
		{
			Thread thread = new Thread(new ConfigDownThread());
			thread.start();
		}
		
	}
	
	/**
	 * Resolves the feedback server address from the stored global config. If none is stored and
	 * the network is up, it downloads the config first. If config is still null, the address
	 * stays unset.
	 */
	class ConfigDownThread implements Runnable
	{
		
		public void run()
		{
			// Does its work only while no address is cached in the application; when one is
			// already set, it goes straight to the ready message.
			if(StringUtils.isBlank(readApp.disclosureServer))
			{
				Config config = ReaderHelper.getGlobalInterface(mContext, FileUtils.getStorePlace());
				// 此情况为找不到服务器地址时下载
				if (InfoHelper.checkNetWork(mContext)&&config==null) {
					ReaderHelper.globalInterfaceServerConfig(mContext,
							getString(R.string.app_global_address),
							FileUtils.getStorePlace());
					config = ReaderHelper.getGlobalInterface(mContext,FileUtils.getStorePlace());
					if (config != null) {
						readApp.disclosureServer = config.getDisclosureInterface();
					}
				}
				else if (config != null) {
					readApp.disclosureServer = config.getDisclosureInterface();
				}
			}

			// Sent in every case, even when no address was found; the handler then leaves the
			// button locked.
			handler.sendEmptyMessage(-1);
		}
	}
	/**
	 * Runs on the main thread after ConfigDownThread, which touches no views itself, and unlocks
	 * the UI only if an address is now set.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
		    if(!StringUtils.isBlank(readApp.disclosureServer))
		    {
		        submitBtn.setClickable(true);
		        titleProgressView.setVisibility(View.GONE);
		    }
		};
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	private void initView()
	{

		nameEditText = (EditText) findViewById(R.id.feedback_name);
        numberEditText = (EditText) findViewById(R.id.feedback_number);
		emailText = (AutoCompleteTextView) findViewById(R.id.feedback_email);
		contentEditText = (EditText) findViewById(R.id.feedback_content);

		strMobileIMEI = getIMEI(mContext);

		submitBtn = (Button) findViewById(R.id.feedback_submit);
		backBtn = (View) findViewById(R.id.title_btn_back);
		
		submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    // Nothing is sent when validation fails; submitCheck has already shown the reason.
			    if(submitCheck()){
			        // The final `true` makes the dialog cancelable, so the user can dismiss it
			        // while the request is still running.
			        dialog = ProgressDialog.show(FeedbackActivity.this, "",
	                        getString(R.string.submiting), true, true);
	                
	                Thread thread = new Thread(new FeedbackThread(getMap()));
	                thread.start();
			        
			    }
			}
		});
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isTextFill())
				{
					dialog();
				}
				else
				{
					finish();
				}
			}
		});
		
		// Loads the stored type-0 texts; the dropdown is attached only when at least one exists,
		// and a threshold of 1 offers suggestions after the first typed letter.
		String[] emailAutoCompleteArr = AutoCompleteTextUtils.getAutoCompleteTexts(getContentResolver(), mUri, 0);
		if(emailAutoCompleteArr!=null&&emailAutoCompleteArr.length>0){
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, emailAutoCompleteArr);
			emailText.setThreshold(1);
			emailText.setAdapter(adapter);
		}
	}
	
	/**
	 * True when any of the four fields holds non-blank text; it decides whether leaving asks for
	 * confirmation.
	 */
	private boolean isTextFill()
	{
		boolean isTextFill = false;
		if(!StringUtils.isBlank(nameEditText.getText().toString()) || !StringUtils.isBlank(numberEditText.getText().toString())
				|| !StringUtils.isBlank(emailText.getText().toString()) || !StringUtils.isBlank(contentEditText.getText().toString()))
		{
			isTextFill = true;
		}
		
		return isTextFill;
	}
	
	/**
	 * Builds the form fields for the request. The user's values go through
	 * StringUtils.StringToString, and title is always sent through that helper with an empty
	 * value.
	 */
	private ArrayList<NameValuePair> getMap() {

		ArrayList<NameValuePair> msgInfo = new ArrayList<NameValuePair>();
		msgInfo.add(new BasicNameValuePair("userName", StringUtils.StringToString(nameEditText
				.getText().toString())));

		msgInfo.add(new BasicNameValuePair("phoneNumber", StringUtils.StringToString(numberEditText
				.getText().toString())));
		msgInfo.add(new BasicNameValuePair("email", StringUtils.StringToString(emailText
				.getText().toString())));

        msgInfo.add(new BasicNameValuePair("title", StringUtils.StringToString("")));

		msgInfo.add(new BasicNameValuePair("content", StringUtils.StringToString(contentEditText.getText().toString())));
		
		// Identifies the customer, the site and the app name as the sending device; informType is
		// always sent as "2".
		msgInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
        msgInfo.add(new BasicNameValuePair("siteId", String.valueOf(ReaderApplication.siteid)));
        msgInfo.add(new BasicNameValuePair("sourceDevice", mContext.getString(R.string.app_name)));//来源设备自定值
        msgInfo.add(new BasicNameValuePair("informType", "2"));

		return msgInfo;

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = true;
		// Only the first back press is handled here, and it is always consumed by returning true;
		// held-key repeats and all other keys go to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(isTextFill())
			{
				dialog();
			}
			else
			{
				finish();
			}
		}
		else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
	
	/**
	 * Shows a confirmation dialog whose callback closes the screen, so typed text is dropped only
	 * after the user agrees.
	 */
	private void dialog() {
		String message = getString(R.string.back_dialog_message);

		dialogBuilder(instance, getString(R.string.back_dialog_title), message,new DialogUtils.DialogCallBack() {
			public void callBack() {
				finish();
			};
		});
	}
	
	/**
	 * Runs the blocking upload off the main thread and reports through `handle` with what 1 on
	 * success and 0 on failure.
	 */
	class FeedbackThread implements Runnable {

		private ArrayList<NameValuePair> info = null;

		public FeedbackThread(ArrayList<NameValuePair> infoMsg) {
			info = infoMsg;
		}

		public void run() {
			// 参数1：服务器接口地址；参数2：时间戳暂时可传空；参数3：要提交的信息
			boolean res = ReaderHelper.subBLInfo(readApp.disclosureServer, "",
						info, "", null, "", "");
			if (res == false) {
				handle.sendEmptyMessage(0);
			} else {
				handle.sendEmptyMessage(1);
			}
		}
	}
}
