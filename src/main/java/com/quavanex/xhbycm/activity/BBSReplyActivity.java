/*
 * Screen where the user writes a reply to a forum post and sends it. onCreate takes the reply
 * target IDs and an optional hint from the launching Intent, works out the author name from login
 * state, and wires up the back and send buttons. Sending checks the network, blocks double taps
 * with isSubmitting, builds form pairs and posts them on a background thread. A Handler back on
 * the UI thread shows the result and closes the screen. Back presses ask for confirmation when the
 * reply box holds text, and the screen closes itself whenever it is paused.
 */
package com.quavanex.xhbycm.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.quavanex.xhbycm.common.HttpUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.util.TaskSubmitUtil;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 回帖提交页面
 */
public class BBSReplyActivity extends BaseActivity implements OnClickListener {

	private EditText comment_edit;
	private Button backBtn;
	private EditText name_edit;
	private  Button Comments_btn=null;
	private  String TAG = "CommentCommitActivity";
	private String CommentAuthor;
	private Account accountInfo;
	private String userId = "";
	private String userName;
	private int rootID,parentID,parentUserID,theNewsID,type;	
	private String theNewsTitle, hintText;
	private SharedPreferences sp;
	/**
	 * Set true when a send starts. It is reset only when the reply is blank, because after a
	 * network round trip the handler closes the screen instead.
	 */
	private boolean isSubmitting;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_view);//指定Activity所关联的布局文件。
		setTheme(R.style.Transparent);
		MobclickAgent.onEvent(mContext, "newsView"); //友盟事件回调接口
		initParams();
		// With no account, userId stays empty and userName stays null, and both are sent unchanged
		// in the reply form.
		accountInfo = Account.checkAccountInfo();
		if(accountInfo != null){
			userId = accountInfo.getUserId();
			userName = accountInfo.getNickName();
		}
		initView();		
		initComment();
	
	}
	
	protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
        }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Finishing on pause means that leaving the screen for any reason discards an unsent
        // draft.
        finish();
    }
	
	/** 初始化参数设置*/
	private void initParams() {
		instance = this;
		mContext = this;
		readApp = (ReaderApplication)this.getApplication();
		readApp.addActivity(instance);
		if(ReaderApplication.isLogin){
			String signal_login = getString(R.string.login);
			// When the login resource equals "xdkb", the name comes from the stored web-login user
			// info; otherwise it comes from the "user_info" preferences.
			if(signal_login != null && signal_login.equals("xdkb")){
				CommentAuthor = (String)WebViewStyleLoginActivity.GetUserInfo("name", "String", getApplicationContext());		
			}else{
				sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
				CommentAuthor = sp.getString("nickName", "");	
			}
		}else{
			CommentAuthor = getApplicationContext().getString(R.string.defaultUserName); 
		}		
		// Also covers a logged-in user with no stored nickname, who falls back to the default
		// name.
		if(CommentAuthor == null || CommentAuthor.length() == 0){
			CommentAuthor = getApplicationContext().getString(R.string.defaultUserName); 
		}
		// Absent int extras read as 0; an absent hintText is null, which initView skips.
		Bundle bundle = getIntent().getExtras();
		rootID=bundle.getInt("rootID");
		parentID=bundle.getInt("parentID");
		parentUserID=bundle.getInt("parentUserID");		
		hintText = bundle.getString("hintText");
	}
	/**初始化视图*/
	private void initView() {
		((TextView) this.findViewById(R.id.comment_title_text)).setText("发表回帖"); //设置标题名称
		backBtn=(Button)this.findViewById(R.id.comment_btn_left); //左侧按钮
		comment_edit = (EditText)this.findViewById(R.id.comment_init_edit); //评论输入框
		if(!StringUtils.isBlank(hintText)){
			comment_edit.setHint(hintText);
		}		
		name_edit = (EditText) this.findViewById(R.id.set_comment_edittext); //名称输入框
		
		if(CommentAuthor != ""){
			name_edit.setText(CommentAuthor);    //显示评论人名称
		}
		comment_edit.requestFocus(); //显示光标
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //键盘弹出时调整布局
		backBtn.setOnClickListener(this); //左侧按钮
	}
	private void initComment() {
		Comments_btn = (Button) findViewById(R.id.comment_btn_right);
		Comments_btn.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				if (InfoHelper.checkNetWork(mContext)) {					
					// Ignores taps while a send is still in flight, so the same reply cannot be
					// posted twice.
					if (!isSubmitting) {
						isSubmitting = true;
						commitNewData();
					}
				} else {
					Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void commitNewData() {			
		final String strComment = comment_edit.getText().toString().trim();		
		// The text is trimmed first, so whitespace-only input is rejected and the flag is cleared
		// to allow another try.
		if(StringUtils.isBlank(strComment)){
			Toast.makeText(mContext, "不能发表空回帖!", Toast.LENGTH_SHORT).show();
			isSubmitting = false;
		}else{
			final ArrayList<NameValuePair> commentitem = new ArrayList<NameValuePair>();							
						
			commentitem.add(new BasicNameValuePair("siteID",String.valueOf(ReaderApplication.siteid)));
			commentitem.add(new BasicNameValuePair("parentID",String.valueOf(parentID)));
			commentitem.add(new BasicNameValuePair("rootID",String.valueOf(rootID)));   
			commentitem.add(new BasicNameValuePair("content",strComment));  
			commentitem.add(new BasicNameValuePair("parentUserID",String.valueOf(parentUserID))); 
			// userId is "" and userName is null when no account was found in onCreate.
			commentitem.add(new BasicNameValuePair("userID",userId));  
			commentitem.add(new BasicNameValuePair("userName",userName));  			
			commentitem.add(new BasicNameValuePair("userOtherID",readApp.deviceId));
			
			// Built on the UI thread, which runs the click, so handleMessage runs there too and
			// may touch views and show toasts.
			final Handler commentHandler = new Handler(){
				public void handleMessage(Message msg) {
					
					// What is 1 only when the server answered exactly "true". Both branches
					// replace the result with the commit_success text, so the raw answer is only
					// logged.
					if(msg.what == 1){
						String taskResult = (String)msg.obj;
						if(taskResult != null){
							Log.i(TAG, "taskResult==="+taskResult);
							taskResult = getString(R.string.commit_success);
						}else{							
							taskResult = getString(R.string.commit_success);
						}
						comment_edit.setText("");
						Toast.makeText(mContext, taskResult, Toast.LENGTH_SHORT).show();
						// Task credit is submitted only for logged-in users.
						if(ReaderApplication.isLogin){
							readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.COMMETN);
						}		
						finish();
					}else{
						Toast.makeText(mContext, "回帖失败！", Toast.LENGTH_SHORT).show();
					}					
					// Runs after both outcomes, so a failed reply also closes the screen after its
					// toast.
					finish();
				}
			};
			
	        new Thread() { 
	        	public void run() { 
	        		//提交回帖
	        		String strResult = ReaderHelper.submitBBSReply(mContext, readApp.pubServer , commentitem);
	        		// Any answer other than the literal "true", including null or blank, counts as
	        		// failure and sends message 0.
	        		if(StringUtils.isBlank(strResult) || !"true".equals(strResult)){	        			
	        			commentHandler.sendEmptyMessage(0);
	        		}else{
	        			Message msg = commentHandler.obtainMessage(1, strResult);  
						msg.sendToTarget();  	        			
	        		}
	        	} 
	        }.start();	
		}
		
	}
	
	/**
	 * 评论提交任务调用接口
	 */		
	protected String taskCommentSubmit() {
		// Posts a comment event (eType 1) for the current account to registServer plus "event". It
		// returns "+N积分" only when success is "true" and score is positive; a score of "5" gives
		// "+5积分", and every other case gives "".
		String taskInfo = "";
		Account account = Account.checkAccountInfo();
		if( account != null){
			String taskEventUrl = readApp.registServer+"event";
			ArrayList<NameValuePair> taskEventInfo = new ArrayList<NameValuePair>();
			taskEventInfo.add(new BasicNameValuePair("userId", account.getUserId()));
			taskEventInfo.add(new BasicNameValuePair("eType", String.valueOf(1)));
			taskEventInfo.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
			HttpUtils httpUtils = new HttpUtils();
			HashMap<String,String> result = httpUtils.httpPostForm(taskEventUrl, taskEventInfo);
			if(result.get("success").equals("true")){
				String scoreStr = result.get("score");
				
				if(scoreStr != null){
					// A non-numeric score throws NumberFormatException out of this method.
					int score = Integer.valueOf(scoreStr);
					if(score > 0){
						taskInfo = "+" + score + "积分";
					}
				}
			}
		}			
		return taskInfo;	
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener; the send button has its own anonymous listener.
		switch (v.getId()) {
		case R.id.comment_btn_left: // 返回按钮
			
			if(isTextFill()){
				dialog();
			}else{
				finish();
			}
			break;
		}
	}
	// 监听返回键事件。
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// A repeat count of 0 makes a held key act once. Returning true consumes the event, so the
		// default back handling does not also run.
		if((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0){		
			if(isTextFill()){
				dialog();
			}else{
				finish();
			}
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	/**
	 * Uses isBlank, so a box holding only whitespace counts as empty and the screen closes without
	 * asking.
	 */
	private boolean isTextFill(){
		boolean flag = false;
		if(!StringUtils.isBlank(comment_edit.getText().toString())){
			flag = true;
		}
		return flag;
	}
	
	/** 监听对话框事件*/
	private void dialog(){	
		String messageString= getString(R.string.back_dialog_message);
		// dialogBuilder is inherited from BaseActivity. Confirming runs the callback, which
		// finishes the screen and drops the draft.
		dialogBuilder(BBSReplyActivity.this, getString(R.string.back_dialog_title), messageString, new DialogUtils.DialogCallBack() {
			
			@Override
			public void callBack() {
				finish();
				
			}
		});		
	}	

}
