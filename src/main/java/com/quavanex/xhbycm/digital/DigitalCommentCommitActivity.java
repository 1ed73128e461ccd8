/*
 * Screen for writing a comment on a news article. It reads the article and navigation context from
 * the launching Intent's extras and prefills the author name saved as "CommentAuthor" in the
 * "readerMsg" preferences. When the right button is pressed, it posts the comment from a
 * background thread. That thread reports back through a Handler: message 1 clears the text and
 * navigates back, 0 shows a failure toast. Back navigation opens DigitalCommentListActivity when
 * isTopCommentBtn is set, otherwise DigitalNewsContentViewActivity, passing the carried extras on
 * and finishing this activity.
 */
package com.quavanex.xhbycm.digital;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.quavanex.xhbycm.activity.BaseActivity;
import com.quavanex.xhbycm.bean.NewsBean;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.SharedPreferencesUtils;
import com.quavanex.xhbycm.provider.NewsHelper;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DigitalCommentCommitActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * This field and the other Intent-derived values below are kept only so they can be handed
	 * back unchanged when navigating away.
	 */
	private boolean isCollect = false;
	private boolean isTopCommentBtn = false;
	private String theShareUrl = "";
	private int currentID;// 现有集合中的id
	private int colectID;// 收藏夾中的id
	private TextView title_text;
	private EditText comment_edit, name_edit;
	private Button Comments_btn;
	private Button backBtn;
	private TextView name_text;
	public NewsHelper newsHelper = null;
	public NewsBean oNewsBean = null;
	public int newsVersion = 0;
	private String theTitle = "";
	private Boolean isBollet;
	private SharedPreferences sharedPreferences = null;
	private String CommentAuthor = null;
	private int theNewsID;// 新闻id
	private String theNewsTitle;// 新闻标题
	boolean isCommentStatus = false;
	private int theParentColumnId = 0;
	private String theParentColumnName = "";
	private String journalName;

	/**
	 * The no-title feature must be requested before setContentView, and initParams must run before
	 * initView, which reads the CommentAuthor it loads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.digital_comment_view);
		MobclickAgent.onEvent(mContext, "newsView");
		initParams();
		initView();
		initComment();
	}

	/**
	 * Assigns the inherited instance, mContext and readApp fields and registers this activity with
	 * the application. It requires the launching Intent to carry extras, since bundle is used
	 * without a null check.
	 */
	private void initParams() {
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		sharedPreferences = getSharedPreferences("readerMsg", MODE_PRIVATE);
		// An empty string is the default when no name has been saved yet.
		CommentAuthor = sharedPreferences.getString("CommentAuthor", "");
		Bundle bundle = this.getIntent().getExtras();
		theNewsID = bundle.getInt("newsid");
		theNewsTitle = bundle.getString("newsTitle");
		theShareUrl = bundle.getString("shareUrl");
		currentID = bundle.getInt("currentID");
		colectID = bundle.getInt("colectID");
		isCollect = bundle.getBoolean("isCollect");
		isBollet = bundle.getBoolean("isBollet");
		isTopCommentBtn = bundle.getBoolean("isTopCommentBtn");
		theParentColumnId = bundle.getInt("theParentColumnId");
		theParentColumnName = bundle.getString("theParentColumnName");
		journalName = bundle.getString("journalName");
	}

	private void initView() {
		backBtn = (Button) findViewById(R.id.comment_btn_left);
		title_text = (TextView) findViewById(R.id.comment_title_text);
		comment_edit = (EditText) findViewById(R.id.comment_init_edit);
		name_text = (TextView) findViewById(R.id.set_comment_textview);
		name_edit = (EditText) findViewById(R.id.set_comment_edittext);
		if (CommentAuthor != "") {
			name_edit.setText(CommentAuthor);
		}
		// Focus goes to the comment field, and adjust-resize keeps the field visible above the
		// soft keyboard.
		comment_edit.requestFocus();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		backBtn.setOnClickListener(this);
	}

	private void initComment() {
		Comments_btn = (Button) findViewById(R.id.comment_btn_right);
		Comments_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked on every press; when offline nothing is sent and the
				// typed text stays in place.
				if (InfoHelper.checkNetWork(mContext)) {
					commitData();
				} else {
					Toast.makeText(mContext,
							mContext.getString(R.string.network_error),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	private void commitData() {
		String strComment = comment_edit.getText().toString();
		String CommentAuthor_new = name_edit.getText().toString();
		// The name is saved whenever it differs from the value loaded at start, even if the
		// comment is then rejected as blank. The CommentAuthor field itself is not updated, so a
		// later submit with the same new name saves it again.
		if (!CommentAuthor_new.equals(CommentAuthor)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("CommentAuthor", CommentAuthor_new);
			SharedPreferencesUtils.sharedPreferencesSave(sharedPreferences, map);
		}
		// A blank comment stops here with a toast, before any request data is built.
		if (StringUtils.isBlank(strComment)) {
			Toast.makeText(mContext, "不能发表空评论!", Toast.LENGTH_SHORT).show();
			return;
		}
		// Form fields for submitComment. The device id comes from getIMEI, and columnSource is the
		// ">>"-joined path built by setColumsSource.
		final ArrayList<NameValuePair> commentitem = new ArrayList<NameValuePair>();
		commentitem.add(new BasicNameValuePair("articleId", String
				.valueOf(theNewsID)));
		commentitem.add(new BasicNameValuePair("commentInfo", strComment));
		commentitem.add(new BasicNameValuePair("userName", name_edit.getText()
				.toString()));
		commentitem.add(new BasicNameValuePair("deviceId",
				getIMEI(mContext)));
		commentitem.add(new BasicNameValuePair("articleUrl", theShareUrl));
		commentitem.add(new BasicNameValuePair("articleTitle", theNewsTitle));
		commentitem.add(new BasicNameValuePair("siteSource", readApp.siteName));
		commentitem.add(new BasicNameValuePair("siteId", String.valueOf(ReaderApplication.siteid)));
		commentitem.add(new BasicNameValuePair("columnSource", setColumsSource()));
		commentitem.add(new BasicNameValuePair("mobileType", mContext
				.getString(R.string.app_name)));
		commentitem.add(new BasicNameValuePair("customerId",
				ReaderApplication.CustomerId));

		// Created on the UI thread inside the click handler, so handleMessage also runs there and
		// may update views and start activities.
		final Handler commentHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					comment_edit.setText("");
					Toast.makeText(mContext, "评论成功！", Toast.LENGTH_SHORT).show();
					if (isTopCommentBtn) {
						setBackCommentListView();
					} else {
						setBackContentView();
					}

				} else {
					Toast.makeText(mContext, "评论失败！", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// The network call runs off the UI thread. Any non-blank response counts as success, and
		// its content is not parsed.
		new Thread() {
			@Override
			public void run() {
				String strResult = ReaderHelper.submitComment(mContext,
						readApp.commentServer, commentitem);
				if (!StringUtils.isBlank(strResult)) {
					commentHandler.sendEmptyMessage(1);
				} else {
					commentHandler.sendEmptyMessage(0);
				}

			}
		}.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Calling finish here means any pause, such as switching to another app, closes the screen and
	 * drops unsent text.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		finish();
	}

	/**
	 * Only the left button is routed here. With unsent text, a confirm dialog is shown first;
	 * otherwise it navigates back at once.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_btn_left:
			if (isTextFill()) {
				dialog();
			} else {
				if (isTopCommentBtn) {
					setBackCommentListView();
				} else {
					setBackContentView();
				}
			}
			break;
		}
	}

	/**
	 * Only the first back event (repeat count 0) is handled and consumed. Repeats and other keys
	 * go to the superclass.
	 */
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (isTextFill()) {
				dialog();
			} else {
				if (isTopCommentBtn) {
					setBackCommentListView();
				} else {
					setBackContentView();
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCoder, event);
		}

	}

	private boolean isTextFill() {
		boolean isTextFill = false;
		if (!StringUtils.isBlank(comment_edit.getText().toString()))
			isTextFill = true;
		return isTextFill;
	}

	/**
	 * The dialog callback performs the same navigation as the path where no text is entered.
	 */
	private void dialog() {
		String message = getString(R.string.back_dialog_message);
		dialogBuilder(this, getString(R.string.back_dialog_title), message,
				new DialogUtils.DialogCallBack() {
					public void callBack() {
						if (isTopCommentBtn) {
							setBackCommentListView();
						} else {
							// 返回到DigitalNewsContentViewActivity页面
							setBackContentView();
						}
					}
				});

	}

	/**
	 * Example: with isColumnThree true, thisAttName "A", parent "B" and column "C", the result is
	 * "A>>B>>C"; otherwise it is "B>>C".
	 */
	private String setColumsSource() {
		StringBuffer strBuf = new StringBuffer();
		if (readApp.isColumnThree) {
			strBuf.append(readApp.thisAttName).append(">>").append(theParentColumnName).append(">>").append(readApp.thisColumnName);
		} else {
			strBuf.append(theParentColumnName).append(">>").append(readApp.thisColumnName);
		}
		return strBuf.toString();
	}

	/**
	 * Some keys differ from those read in initParams: "thisParentColumnId",
	 * "thisParentColumnName", and the share URL under "theShareUrl". newsTitle is not passed.
	 */
	private void setBackContentView() {
		Intent commentIntent = new Intent();
		commentIntent.setClass(mContext, DigitalNewsContentViewActivity.class);
		Bundle commentBundle = new Bundle();
		commentBundle.putBoolean("isBollet", isBollet);
		commentBundle.putInt("newsid", theNewsID);
		commentBundle.putInt("currentID", currentID);
		commentBundle.putInt("colectID", colectID);
		commentBundle.putBoolean("isCollect", isCollect);
		commentBundle.putString("theShareUrl", theShareUrl);
		commentBundle.putInt("thisParentColumnId", theParentColumnId);
		commentBundle.putString("thisParentColumnName", theParentColumnName);
		commentBundle.putString("journalName", journalName);
		commentIntent.putExtras(commentBundle);
		startActivity(commentIntent);
		DigitalCommentCommitActivity.this.finish();
	}

	/**
	 * Passes the same keys that initParams reads, plus the share URL a second time under
	 * "theShareUrl".
	 */
	private void setBackCommentListView() {
		Intent commentIntent = new Intent();
		commentIntent.setClass(mContext, DigitalCommentListActivity.class);
		Bundle commentBundle = new Bundle();
		commentBundle.putBoolean("isBollet", isBollet);
		commentBundle.putInt("newsid", theNewsID);
		commentBundle.putString("newsTitle", theNewsTitle);
		commentBundle.putString("shareUrl", theShareUrl);
		commentBundle.putInt("currentID", currentID);
		commentBundle.putInt("colectID", colectID);
		commentBundle.putBoolean("isCollect", isCollect);
		commentBundle.putString("theShareUrl", theShareUrl);
		commentBundle.putInt("theParentColumnId", theParentColumnId);
		commentBundle.putString("theParentColumnName", theParentColumnName);
		commentBundle.putString("journalName", journalName);
		commentIntent.putExtras(commentBundle);
		startActivity(commentIntent);
		DigitalCommentCommitActivity.this.finish();
	}

}
