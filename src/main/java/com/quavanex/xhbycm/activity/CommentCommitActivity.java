/*
 * Lets the user write a comment on a news item, or a reply to another comment, and post it to the
 * server. onCreate reads the intent extras and account, builds the views and wires the submit
 * button. Submitting checks the network and the isSubmitting guard, validates the text, builds
 * form pairs and posts them on a background thread. The result comes back through a Handler that
 * shows a toast and closes the screen. The back button and back key ask for confirmation first
 * when the field holds text.
 */
package com.quavanex.xhbycm.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.NewsBean;
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.NewsHelper;
import com.quavanex.xhbycm.util.TaskSubmitUtil;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentCommitActivity extends BaseActivity implements
		View.OnClickListener {

	private String TAG = "CommentCommitActivity";
	private Button backBtn, Comments_btn;
	private TextView title_text;
	private EditText comment_edit;
	private boolean isMore;
	private int theNewsID;
	private String theNewsTitle;
	/**
	 * isSubmitting blocks a second post while one is in flight. It is cleared only when validation
	 * refuses the text; after a post starts it stays set until the activity finishes.
	 */
	private boolean isTopCommentBtn = false, isFromImage, isSubmitting;

	/**
	 * theNewsID is later sent as rootID; missing int extras read as 0.
	 */
	public NewsHelper newsHelper = null;
	public NewsBean oNewsBean = null;

	public int newsVersion = 0;

	private String theTitle = "";

	private SharedPreferences sp;
	private SharedPreferences sharedPreferences = null;

	private String CommentAuthor = null;

	boolean isCommentStatus = false;

	private String userId = "";
	private String userName;
	private Account accountInfo;
	private int type;
	private TextView name_text;
	private EditText name_edit;
	private int parentID;  // greater than 0 when replying to a comment
	private String hintText;  // hint shown in the input when replying to a comment

	private String fullNodeName = null;

	private String sourceType;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, so this call comes first.
		// initParams must run before initView because initView reads hintText and CommentAuthor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_view);
		this.setTheme(R.style.Transparent);
		MobclickAgent.onEvent(mContext, "newsView");
		initParams();
		// With no account, the post is sent as user "0" with a fixed default name.
		accountInfo = Account.checkAccountInfo();
		if (accountInfo != null) {
			userId = accountInfo.getUserId();
			userName = accountInfo.getNickName();
		} else {
			userId = "0";
			userName = "\u624b\u673a\u7528\u6237";
		}
		initView();
		initComment();

	}

	/**
	 * Initializes fields from the application, preferences and intent extras.
	 */
	private void initParams() {
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		// The nickname is used only to fill the name field. The userName that is posted comes from
		// the account in onCreate.
		sharedPreferences = getSharedPreferences("readerMsg", 0);
		// remember the user's nickname for use when commenting
		if (!ReaderApplication.isLogin) {
			CommentAuthor = getApplicationContext().getString(
					R.string.defaultUserName);
		} else {
			String signal_login = this.getString(R.string.login);
			// user info returned by the webview login
			if (signal_login != null && signal_login.equals("xdkb")) {
				CommentAuthor = (String) WebViewStyleLoginActivity
						.GetUserInfo("name", "String",
								getApplicationContext());
			} else {
				sp = getSharedPreferences("user_info", 0);
				CommentAuthor = sp.getString("nickName", "");
			}
		}
		// A null or empty name from either source falls back to the default name resource.
		if (CommentAuthor == null || CommentAuthor.length() == 0)
			CommentAuthor = getApplicationContext().getString(
					R.string.defaultUserName);
		Bundle bundle = this.getIntent().getExtras();
		isMore = bundle.getBoolean("isMore");
		theNewsID = bundle.getInt("newsid");
		theNewsTitle = bundle.getString("newsTitle");
		isTopCommentBtn = bundle.getBoolean("isTopCommentBtn", false);
		isFromImage = bundle.getBoolean("isFromImage", false);
		// parentID reads 0 when the extra is absent, which posts a top-level comment rather than a
		// reply.
		parentID = bundle.getInt("parentID");
		hintText = bundle.getString("hintText");
		type = bundle.getInt("type");
		sourceType = bundle.getString("sourceType");
	
	}

	/**
	 * Initializes the views.
	 */
	private void initView() {
		backBtn = (Button) findViewById(R.id.comment_btn_left);
		title_text = (TextView) findViewById(R.id.comment_title_text);
		comment_edit = (EditText) findViewById(R.id.comment_init_edit);
		// The field accepts up to 1000 characters, but commitNewData refuses anything over 140. A
		// longer draft is therefore rejected with a toast and stays in the field.
		comment_edit
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						1000) });
		if (!StringUtils.isBlank(hintText)) {
			comment_edit.setHint(hintText);
		}

		name_text = (TextView) findViewById(R.id.set_comment_textview);
		name_edit = (EditText) findViewById(R.id.set_comment_edittext);
		if (CommentAuthor != "") {
			name_edit.setText(CommentAuthor);
		}

		comment_edit.requestFocus();
		// The layout shrinks to stay above the keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		backBtn.setOnClickListener(this);
	}

	/**
	 * Sets up the submit button.
	 */
	private void initComment() {
		Comments_btn = (Button) findViewById(R.id.comment_btn_right);
		Comments_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no network, a toast is shown and isSubmitting is left untouched, so the
				// user can tap again later.
				if (InfoHelper.checkNetWork(mContext)) {
					if (!isSubmitting) {
						isSubmitting = true;
						commitNewData();
					}
				} else {
					Toast.makeText(mContext,
							mContext.getString(R.string.network_error),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Validates and submits the comment.
	 */
	private void commitNewData() {
		final String strComment = comment_edit.getText().toString();
		// This is the same blank test that isTextFill uses, so text refused here as empty also
		// leaves the screen without a prompt.
		if (StringUtils.isBlank(strComment)) {
			Toast.makeText(mContext, "\u4e0d\u80fd\u53d1\u8868\u7a7a\u8bc4\u8bba!", Toast.LENGTH_SHORT).show();
			isSubmitting = false;
		}
		else if (strComment.length() > 140) {
			Toast.makeText(mContext, "\u8bc4\u8bba\u5b57\u6570\u4e0d\u80fd\u8d85\u8fc7140\u4e2a\u5b57\u7b26", Toast.LENGTH_SHORT).show();
			isSubmitting = false;
		} else {
			// strip HTML tags from the comment
			final String newCommnet =	strComment.replaceAll("</?[^<]+>", "");	
			final ArrayList<NameValuePair> commentitem = new ArrayList<NameValuePair>();
			commentitem.add(new BasicNameValuePair("siteID",String.valueOf(ReaderApplication.siteid)));
			if(parentID>0){  					// reply to a comment
				commentitem.add(new BasicNameValuePair("parentID",String.valueOf(parentID)));
			}
			commentitem.add(new BasicNameValuePair("rootID",String.valueOf(theNewsID)));
			commentitem.add(new BasicNameValuePair("content", newCommnet));
			// The current longitude, latitude and location text come from the application's
			// location helper and are sent as strings.
			commentitem.add(new BasicNameValuePair("longitude",String.valueOf(readApp.locationUtil.getLongitude())));
			commentitem.add(new BasicNameValuePair("latitude",String.valueOf(readApp.locationUtil.getLatitude())));
			commentitem.add(new BasicNameValuePair("location",String.valueOf(readApp.locationUtil.getLocationStr())));
			// A sourceType of "1" is passed through unchanged; any other value, including a
			// missing extra, is sent as "0".
			if("1".equals(sourceType)){
				commentitem.add(new BasicNameValuePair("sourceType",sourceType));
			}else{
				commentitem.add(new BasicNameValuePair("sourceType",String.valueOf(0)));
			}
			
			// This yields the plain decimal form of type, so 2 is sent as "2".
			commentitem.add(new BasicNameValuePair("type",new StringBuilder(String.valueOf(type)).toString()));
			commentitem.add(new BasicNameValuePair("userID", userId));
			commentitem.add(new BasicNameValuePair("userName", userName));
			commentitem.add(new BasicNameValuePair("userOtherID",readApp.deviceId));
			// The Handler is created here on the UI thread that runs the click, so handleMessage
			// runs on that thread even though the post runs on a worker thread.
			final Handler commentHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// A what of 1 carries the server string "true" in obj; a what of 0 means
					// failure.
					if (msg.what == 1) {
						String taskResult = (String) msg.obj;
						if (taskResult != null && "true".equals(taskResult)) {
							Log.i(TAG, "taskResult===" + taskResult);
							taskResult = getResources().getString(
									R.string.commit_success);
						} else {
							taskResult = getResources().getString(
									R.string.commit_success);
						}
						comment_edit.setText("");
						Toast.makeText(mContext, taskResult, Toast.LENGTH_SHORT)
								.show();

						// A comment task is reported only for logged-in users.
						if (ReaderApplication.isLogin) {
							readApp.taskSubmitUtil.submitTask(mContext,
									TaskSubmitUtil.TaskType.COMMETN);
						}
						if (!isTopCommentBtn)
							setBackContentView();
						else
							setBackCommentListView();
					} else {
						Toast.makeText(mContext, "\u8bc4\u8bba\u5931\u8d25\uff01", Toast.LENGTH_SHORT)
								.show();
					}
					// The activity closes after both success and failure.
					finish();
				}
			};
			new Thread() {

				@Override
				public void run() {
					// The post runs off the UI thread. Only an exact "true" reply counts as
					// success; a null, blank or any other reply sends what 0.
					String strResult = ReaderHelper.submitComment(mContext,
							readApp.pubServer, commentitem);
					if (!StringUtils.isBlank(strResult) && strResult != null) {

					if(strResult.equals("true")){
						Message msg = commentHandler.obtainMessage(1, strResult);
						msg.sendToTarget();
					}
					else
						commentHandler.sendEmptyMessage(0);
					} else{
						commentHandler.sendEmptyMessage(0);
					}

				}

			}.start();
		}

	}

	/**
	 * Submits the task completion event and returns the earned score text.
	 * 
	 * @return
	 */
	protected String taskCommentSubmit() {
		// Posts userId, eType 1 and customerId to registServer plus "event", then turns the
		// returned score into text. For example, a score of 5 gives "+5" followed by a fixed
		// suffix. With no account, an unsuccessful reply, a missing score or a score of 0 or less,
		// it returns an empty string. A score that is not numeric makes Integer.valueOf throw a
		// NumberFormatException.
		Account account = Account.checkAccountInfo();
		String strTaskMap = "";
		if (account != null) {
			String taskEventUrl = readApp.registServer + "event";
			ArrayList<NameValuePair> taskEventInfo = new ArrayList<NameValuePair>();
			taskEventInfo.add(new BasicNameValuePair("userId", account
					.getUserId()));
			taskEventInfo.add(new BasicNameValuePair("eType", String.valueOf(1)));
			taskEventInfo.add(new BasicNameValuePair("customerId",
					ReaderApplication.CustomerId));
			HttpUtils httpUtils = new HttpUtils();
			HashMap result;
			result = httpUtils.httpPostForm(taskEventUrl, taskEventInfo);
			String strScore = "";
			if (result.get("success").equals("true")) {
				strScore = (String) result.get("score");
				int taskScore = 0;
				if (strScore != null) {
					taskScore = Integer.valueOf(strScore);
					if (taskScore > 0)
						strTaskMap = "+" + taskScore + "\u79ef\u5206";
				}
			}
		}
		return strTaskMap;
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		// These calls report resume and pause to the analytics agent.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Leaving the foreground closes the activity, so a draft is not kept when another screen
		// covers it.
		finish();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_btn_left:
			// Leaving with text in the field first shows a confirmation dialog; leaving an empty
			// field returns at once.
			if (isTextFill()) {
				dialog();
			} else {
				Log.i(TAG, "CommentCommitActivity===isTopCommentBtn==="+isTopCommentBtn);
				if (!isTopCommentBtn)
					setBackContentView();
				else
					setBackCommentListView();
			}
			break;
		}
	}

	/**
	 * Handles the back key, asking for confirmation if text was entered.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of the back key is handled here, and returning true consumes
		// it. Held-key repeats and other keys go to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (isTextFill()) {
				dialog();
			} else {
				Log.i(TAG, "CommentCommitActivity===isTopCommentBtn==="+isTopCommentBtn);
				if (!isTopCommentBtn)
					setBackContentView();
				else
					setBackCommentListView();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean isTextFill() {
		boolean isTextFill = false;
		if (!StringUtils.isBlank(comment_edit.getText().toString()))
			isTextFill = true;
		return isTextFill;
	}

	/**
	 * Confirmation dialog before leaving.
	 */
	private void dialog() {
		String message = getString(R.string.back_dialog_message);
		dialogBuilder(this, getString(R.string.back_dialog_title), message,
				new DialogUtils.DialogCallBack() {
					@Override
					public void callBack() {
						// This runs when the user confirms the dialog and takes the same exit
						// route as leaving an empty field.
						if (!isTopCommentBtn)
							setBackContentView();
						else
							setBackCommentListView();
					}
				});
	}

	/**
	 * Returns to the content page.
	 */
	private void setBackContentView() {
		// Both branches only finish the activity; isFromImage makes no difference here.
		if (isFromImage) {
			this.finish();
		} else {
			this.finish();
		}
	}

	/**
	 * Returns to the comment list page.
	 */
	private void setBackCommentListView() {
		// isFromImage changes only the log line; both branches finish the activity.
		if (isFromImage) {
			Log.i(TAG, "\u8fdb\u5165\u56fe\u7247\u7684\u8bc4\u8bba\u5217\u8868");
			this.finish();
		} else {
			Log.i(TAG, "\u8fdb\u5165\u65b0\u95fb\u7684\u8bc4\u8bba\u5217\u8868");
			this.finish();
		}
	}
}
