/*
 * Runs a two-tab interaction screen whose tabs come from the "item" entries of
 * R.xml.list_interaction_tab. Tab 0 is a disclosure form (name, phone or email, subject, content,
 * attached image or video), and tab 1 hosts ImageBallotActivity inside its tab container. Choosing
 * a tab shows that tab's container, hides the others and calls choiceFunction, which builds the
 * form or embeds the ballot activity. The submit button stays grey and unclickable until
 * ConfigDownThread has filled readApp.disclosureServer and posted to handler. The back key and the
 * title back button both branch on the static BallotVisitActivity.isFlagOfBackDown, which tab
 * selection and the ballot code set.
 */
package com.quavanex.xhbycm.activity;

import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvovex.mobile.common.DialogUtils;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.MediaUtils;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Column;
import com.quavanex.xhbycm.bean.Config;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.XmlParseUtils;
import com.quavanex.xhbycm.provider.AutoCompleteTextProvider;
import com.quavanex.xhbycm.view.TabBarView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InteractionActivity extends VisitActivity {

	
	/**
	 * One map per "item" element of the tab XML; this class reads the "title", "id" and "layout"
	 * keys of each map.
	 */
	private ArrayList<HashMap<String, String>> itemsList = null;
	/**
	 * Static cache from an id name to its container view, filled lazily by getView and replaced
	 * with a new map in each onCreate.
	 */
	public static HashMap<String, View> viewCacheMap = null;
	/** 当前显示View **/
	private View currentView;
	/** 从SDCard读取 **/
	public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0;
	/** 允许用户从相机获取图片 **/
	public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;
	/** 从SDCard读取 **/
	public static final int REQUEST_CODE_GETVIDEO_BYSDCARD = 2;
	/** 允许用户从相机获取视频 **/
	public static final int REQUEST_CODE_GETVIDEO_BYCAMERA = 3;
	/** 自动布局适配控件 **/
	private LinearLayout linear_imageview = null;
	/**
	 * Placeholder bitmaps decoded in initBLParams and handed to initParams, one for images and one
	 * for video.
	 */
	private Bitmap defaultImage = null;
	private Bitmap defaultVideo = null;
	
	
	private ProgressDialog dialog = null;
	/**
	 * Built with the application object and used only for back handling when the flag is 2 or 3.
	 */
	private BallotVisitActivity oBallotVisitActivity = null;
	/** 投票tab内嵌Activity的管理器 **/
	private LocalActivityManager magager = null;
	private ContentResolver resolver = null;
	/**
	 * Always ends up as AutoCompleteTextProvider.CONTENT_URI, because onCreate writes that URI
	 * into the launching intent before reading it back.
	 */
	private Uri mUri = null;
	private View back_button;
	/** 姓名 **/
	private EditText bl_name;
	/** 电话 **/
	private EditText bl_tel;
	/** 主题 **/
	private EditText bl_theme;
	/** 内容 **/
	private EditText bl_content;
	/** 选择图片 **/
	private ImageView bl_select_img;
	/** 删除图片 **/
	private ImageView bl_del_img;
	/** 录制视频 **/
	private ImageView bl_img_video;
	/** 滚动框 **/
	private LinearLayout linear_img_show;
	/** 提交按钮 **/
	private Button sub_button;
	/** 进度条 **/
	public static ProgressBar progressBar;
	/** 资源文件 **/
	private Resources res;
	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interaction,R.layout.title_back_progress);
		initTitleView(getString(R.string.more_interaction));
		/** 给instance附值 **/
		instance = this;
		mContext = this;
		readApp = (ReaderApplication) getApplication();
		readApp.addActivity(instance);
		mTabBarView = (TabBarView) findViewById(R.id.main_column);
		strMobileIMEI = getIMEI(mContext);
		oBallotVisitActivity = new BallotVisitActivity(readApp);
		res = getResources();
		dialog = new ProgressDialog(this);
		resolver = this.getContentResolver();
		Intent intent = getIntent();
		intent.setData(AutoCompleteTextProvider.CONTENT_URI);
		mUri = intent.getData();
		// The cache has to exist before dealColumnTab, because the tab callback looks up
		// containers through getView.
		viewCacheMap = new HashMap<String, View>();
		
		
		// The list order defines tab positions: position 0 is the form and position 1 the ballot,
		// as choiceFunction expects.
		itemsList = XmlParseUtils.getList(mContext, R.xml.list_interaction_tab, "item");
		dealColumnTab();
		// sub_button is assigned only in initBLParams, which runs from the tab callback for
		// position 0, so these lines rely on that callback having already run.
		sub_button.setClickable(false);
		sub_button.setTextColor(Color.GRAY);
		// Without a network no thread is started and handler never fires, so the button turns
		// clickable only if disclosureServer was already set (see initVisitView).
		if (InfoHelper.checkNetWork(mContext)) {
			Thread thread = new Thread(new ConfigDownThread());
			thread.start();
		}
	}
	/**
	 * 友盟
	 */
	@Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause and resume lifecycle events to the MobclickAgent analytics library.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onDestroy() {
        // The ballot tab's embedded activity ends with this screen.
        if (magager != null) {
            magager.dispatchDestroy(isFinishing());
        }
        super.onDestroy();
    }
	
    /**
     * tab栏目的处理方法
     */
	private ArrayList<Column> getColumn() {
		// Returns an empty list when the XML yielded no items, so the tab bar is given no columns.
		ArrayList<Column> columnsList = new ArrayList<Column>();
		if(null == itemsList || itemsList.size() == 0) {
			return columnsList;
		}
		Column column;
		for (int i = 0; i < itemsList.size(); i++) {
			column = new Column();
			column.setColumnName(itemsList.get(i).get("title"));
			columnsList.add(column);
		}
		return columnsList;
	}
	
	
	private void dealColumnTab() {
		mTabBarView.setTabBar(mContext, getColumn(), 0, new ColumnCallBack() {
			@Override
			public void callBack(int position) {
				// Every non-selected tab container is set to GONE, so exactly one container is
				// visible after each selection.
				for (int i = 0; i < itemsList.size(); i++) {
					if(i != position) {
						getView(itemsList.get(i).get("id")).setVisibility(View.GONE);
					} else {
						currentView = getView(itemsList.get(position).get("id"));
						currentView.setVisibility(View.VISIBLE);
						choiceFunction(position,itemsList.get(position).get("layout"));
					}
				}
			}
		});
	}
	/**
	 * 按选中的tab加载对应功能
	 * @param position
	 * @param layoutName
	 */
	private void choiceFunction(int position ,String layoutName) {
		// Position 0 sets the back flag to 0 and rebinds and clears the form fields. Position 1
		// hides the soft keyboard, sets the flag to 1, empties the container and embeds the ballot
		// activity again. Any other position does nothing.
		switch (position)
		{
			case 0:
			{
				BallotVisitActivity.isFlagOfBackDown = 0;
				
				initBLParams();
				setOtherEmpty();
			}
			break;
			case 1:
			{
				View view = getWindow().peekDecorView();
				if (view != null && view.getWindowToken() != null)
				{
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2);
				}
				
				BallotVisitActivity.isFlagOfBackDown = 1;
				((LinearLayout)currentView).removeAllViewsInLayout();
				initBallotParams(layoutName);
			}
			break;
			default:
			 
			break;
		}
	}
	
	private void initBLParams() {
		progressBar = (ProgressBar) findViewById(R.id.image_progressBar);
		linear_img_show = (LinearLayout) findViewById(R.id.linear_layout_backgroud);
		linear_imageview = (LinearLayout) findViewById(R.id.linear_imageview);

		bl_name = (EditText) findViewById(R.id.BL_ET_name);
		bl_tel = (EditText) findViewById(R.id.BL_ET_tel);
		bl_theme = (EditText) findViewById(R.id.BL_ET_theme);
		bl_content = (EditText) findViewById(R.id.BL_ET_content);

		bl_select_img = (ImageView) findViewById(R.id.BL_img_sel);
		bl_del_img = (ImageView) findViewById(R.id.BL_img_del);
		bl_img_video = (ImageView) findViewById(R.id.BL_img_vido);

		sub_button = (Button) findViewById(R.id.BL_btn_sub);
		back_button = findViewById(R.id.title_btn_back);

		defaultVideo = BitmapFactory.decodeResource(res,R.drawable.movie_player);
		defaultImage = BitmapFactory.decodeResource(res,R.drawable.bl_default_img);
		ImageView[] imgBtn = { bl_select_img, bl_img_video, bl_del_img };
		EditText[] editText = {bl_name,bl_tel,bl_theme,bl_content};
		// The image buttons go in the order select, video, delete, and the text fields in the
		// order name, tel, theme, content.
		initParams(sub_button, imgBtn, editText,progressBar, instance, mContext,linear_img_show, defaultImage,defaultVideo, dialog);
		initVisitView();
	}

	private void initVisitView() {

		bl_select_img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CharSequence[] items = { "手机相册", "手机照相", "手机视频" };

				imageChooseItem(items);
			}
		});

		bl_del_img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				deleImgMsg();
			}
		});

		sub_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (submitCheck()) {
					// Disabling the button keeps further taps from sending the same form again
					// while this submission is in progress.
					sub_button.setEnabled(false);
					// 下面是上传文件触发的进度条
					dialog.setMessage("提交中...");
					dialog.setIndeterminate(false);
					dialog.setCancelable(true);
					dialog.show();
					ArrayList<NameValuePair> msgInfo = getVisitInfo();
					subVisitMsg(msgInfo);
				}
			}
		});
		// Setting the listener makes the button clickable again, so it is disabled here as well
		// while the server address is not yet known.
		sub_button.setClickable(!StringUtils.isBlank(readApp.disclosureServer));

		back_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Flag 0 (form) asks for confirmation if any field has text, otherwise it
				// finishes. Flag 1 finishes. Flags 2 and 3 hand the back action to
				// oBallotVisitActivity.
				switch (BallotVisitActivity.isFlagOfBackDown) {
				case 0:
					if (isTextFill())
						dialog();
					else
						InteractionActivity.this.finish();
					break;
				case 1:
					InteractionActivity.this.finish();
					break;
				case 2:
					oBallotVisitActivity.showBallotListViewByBack();
					break;
				case 3:
					oBallotVisitActivity.setBackListenerEvent();
					break;
				default:
					break;
				}

			}
		});
		
		linear_imageview.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {
				// Tapping the image area hides the keyboard. The tapped view's window token is used,
				// as no view may hold focus at this point.
				if (view == linear_imageview) {
					InputMethodManager imm = (InputMethodManager) InteractionActivity.this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});

	}

	/**
	 * 爆料提交数据检查
	 * 
	 */
	private boolean submitCheck() {

		boolean checkRet = true;

		// Checks run in a fixed order and stop at the first failure: the contact field must be
		// non-blank, then the content must be non-blank, then the contact must look like a phone
		// number or an email address.
		if (StringUtils.isBlank(bl_tel.getText().toString())) {
			Toast.makeText(mContext, getString(R.string.disclose_check_number), Toast.LENGTH_SHORT).show();
			checkRet = false;
		} else if (StringUtils.isBlank(bl_content.getText().toString())) {
			Toast.makeText(mContext, getString(R.string.disclose_check_content), Toast.LENGTH_SHORT).show();
			checkRet = false;
		} else {
			if (!StringUtils.isBlank(bl_tel.getText().toString())) {
				String number_text = bl_tel.getEditableText().toString();
				// Accepts only digits, hyphens and the '|' character. For example "010-12345"
				// passes, while "12 34" fails on the space.
				Pattern patternTel = Pattern.compile("^([0-9|-])+$");
				Pattern patternEmail = Pattern.compile(
						"^([a-z0-9A-Z]+([-|\\._][a-z0-9A-Z]+)*[-|\\._]?)@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
						Pattern.CASE_INSENSITIVE);

				Matcher matcherTel = patternTel.matcher(number_text);
				Matcher matcherEmail = patternEmail.matcher(number_text);

				if (matcherTel.matches()) {// 电话校验
					checkRet = true;
				} else if (matcherEmail.matches()) {// 邮箱校验
					checkRet = true;
				} else {
					Toast.makeText(mContext,
							getString(R.string.disclose_check_number_type),
							Toast.LENGTH_SHORT).show();
					checkRet = false;
				}
			} else {
				Toast.makeText(mContext,
						getString(R.string.disclose_check_content),
						Toast.LENGTH_SHORT).show();
			}
		}
		return checkRet;
	}

	/**
	 * 爆料信息数据
	 * 
	 */
	private ArrayList<NameValuePair> getVisitInfo() {
		// Every text value goes through StringUtils.StringToString. "email" is always sent from an
		// empty string, because the tel field carries either form of contact. informType is always
		// "1".
		ArrayList<NameValuePair> msgInfo = new ArrayList<NameValuePair>();
		msgInfo.add(new BasicNameValuePair("userName", StringUtils
				.StringToString(bl_name.getText().toString())));
		msgInfo.add(new BasicNameValuePair("phoneNumber", StringUtils
				.StringToString(bl_tel.getText().toString())));
		msgInfo.add(new BasicNameValuePair("email", StringUtils
				.StringToString("")));
		msgInfo.add(new BasicNameValuePair("title", StringUtils
				.StringToString(bl_theme.getText().toString())));
		msgInfo.add(new BasicNameValuePair("content", StringUtils
				.StringToString(bl_content.getText().toString())));
		msgInfo.add(new BasicNameValuePair("customerId",
				ReaderApplication.CustomerId));
		msgInfo.add(new BasicNameValuePair("siteId", String
				.valueOf(ReaderApplication.siteid)));
		msgInfo.add(new BasicNameValuePair("sourceDevice",
				mContext.getString(R.string.app_name)));
		msgInfo.add(new BasicNameValuePair("informType", "1"));
		return msgInfo;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and results with no data are ignored. Only three request codes are
		// handled here, and any other code does nothing.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			case REQUEST_CODE_GETIMAGE_BYCAMERA:
				// The camera result is read from the "data" extra. With no extras or no bitmap,
				// the user is asked to restart the camera.
				Bitmap bitmap = data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
				if (bitmap != null) {
					fileType = "jpg";
					createImgVideo(1, "", bitmap);
				} else {
					Toast.makeText(mContext, "请重新启动照相机！", Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case REQUEST_CODE_GETIMAGE_BYSDCARD:
				Uri otherUri = data.getData();
				String otherAddress = getAbsoluteImagePath(otherUri);
				fileType = FileUtils.getFileFormat(otherAddress);
				// A gallery pick whose extension does not map to the "photo" content type is
				// rejected. The progress bar is hidden and a toast is shown.
				if (!"photo".equals(MediaUtils.getContentType(fileType))) {
					setProgressBar(false);
					Toast.makeText(mContext, "请选择图片！", Toast.LENGTH_SHORT).show();
				} else {
					createImgVideo(0, otherAddress, null);
				}
				break;

			case REQUEST_CODE_GETVIDEO_BYSDCARD:
				Uri otherVideoUri = data.getData();
				String otherVideoAddress = getAbsoluteVideoPath(otherVideoUri);
				fileType = FileUtils.getFileFormat(otherVideoAddress);
				// Video picks are not type-checked. The extension is stored in fileType and the
				// path is passed on as is.
				createImgVideo(2, otherVideoAddress, null);
				break;

			}
		}
	}
	
	/**
	 * 选择投票时 调用投票加载资源
	 * @param layoutName
	 */
	private void initBallotParams(String layoutName) {
		View wd = null;

		getIDByLayout(mContext, layoutName);
		LayoutInflater systemService = (LayoutInflater) instance
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Intent intent = new Intent(this, ImageBallotActivity.class);
		// Hosts ImageBallotActivity in this tab by adding its decor view into currentView. The
		// manager is created once; a later visit gets the same embedded activity's window back.
		if (magager == null) {
			// The manager runs in single mode, and dispatchCreate(null) must run before
			// startActivity can be used.
			magager = new LocalActivityManager(this, true);
			magager.dispatchCreate(null);
		}
		// Starting with the same "TagName" id on a later visit returns the already running
		// embedded activity, because the intent is unchanged. A null window leaves the container
		// empty.
		Window w = magager.startActivity("TagName", intent);
		if (w != null) {
			wd = w.getDecorView();
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

		if(wd != null) {
			((LinearLayout)currentView).addView(wd, params);
		}
		
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, so a held key does not fire repeatedly. The
		// event is always consumed, even when a ballot flag matches no case.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			switch (BallotVisitActivity.isFlagOfBackDown) {
			case 0:
				if(isTextFill())
					dialog();
				else
					InteractionActivity.this.finish();
				break;
			case 1:
				InteractionActivity.this.finish();
				break;
			case 2:
				oBallotVisitActivity.showBallotListViewByBack();
				break;
			case 3:
				oBallotVisitActivity.setBackListenerEvent();
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 判断EditText里是否存数值
	 * @return
	 */
	private boolean isTextFill() {
		boolean isTextFill = false;
		// True as soon as any one of the four form fields holds non-blank text.
		if(!StringUtils.isBlank(bl_name.getText().toString()) || !StringUtils.isBlank(bl_tel.getText().toString()) || !StringUtils.isBlank(bl_theme.getText().toString()) || !StringUtils.isBlank(bl_content.getText().toString()))
			isTextFill = true;
		return isTextFill;
	}
	
	/**
	 * 判断选择的图片或是视频是否存在
	 * @return
	 */
	private boolean isSelected() {
		boolean isSeleted = true;
		
		return isSeleted;
	}
	

	/**dialog提示操作**/
	private void dialog() {
		// Shows a confirmation dialog whose callback finishes the activity. Dismissing it keeps
		// the user on the form.
		String message = getString(R.string.back_dialog_message);
		dialogBuilder(
				instance,
				getString(R.string.back_dialog_title),
				message,
				new DialogUtils.DialogCallBack() {
					@Override
					public void callBack() {
						InteractionActivity.this.finish();
					}
				});
	}
	
	/**
	 * A miss resolves the name through getID and caches whatever findViewById returns. A null
	 * result is cached too, so later calls keep returning null.
	 */
	private View getView(String varName){
		View view = null;
		if(viewCacheMap.containsKey(varName))
			view = viewCacheMap.get(varName);
		else{
			view = findViewById(getID(mContext, varName));
			viewCacheMap.put(varName, view);
		}
		return view;
	}
	
	public void setOtherEmpty() {
		// Clears only the four text fields. Any selected image or video is left as it is.
		bl_name.setText("");
		bl_theme.setText("");
		bl_tel.setText("");
		bl_content.setText("");
	}
	
    /**
     * The handler is created when the activity object is built on the main thread, so
     * handleMessage runs there and may touch sub_button. It enables the button only if a server
     * address was found.
     */
    Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!StringUtils.isBlank(readApp.disclosureServer)) {
				sub_button.setClickable(true);
				sub_button.setTextColor(Color.BLACK);
			}
		}
    };
    /**
     * Runs off the UI thread. It does nothing when disclosureServer is already set. Otherwise it
     * uses the stored global config if one exists, or downloads the config when the network is up
     * and reads it back from storage.
     */
    class ConfigDownThread implements Runnable {

		public void run() {

			if (StringUtils.isBlank(readApp.disclosureServer)) {
				Config config = ReaderHelper.getGlobalInterface(mContext, FileUtils.getStorePlace());

				if (InfoHelper.checkNetWork(mContext) && null == config) {
					ReaderHelper.globalInterfaceServerConfig(mContext, getString(R.string.app_global_address), FileUtils.getStorePlace());
					Config configData = ReaderHelper.getGlobalInterface(mContext, FileUtils.getStorePlace());
					if (configData != null) {
						readApp.disclosureServer = configData.getDisclosureInterface();
					}
				} else if (config != null) {
					readApp.disclosureServer = config.getDisclosureInterface();
				}
				}
			// The message is sent in every case, including when no address was found, and its
			// value of -1 is not read by handleMessage.
			handler.sendEmptyMessage(-1);
		}
	};
}
