/*
 * Lets a user compose a question with a title, department, category, content, name, phone and up
 * to six pictures, then uploads it in the background. The department comes back from
 * SortListActivity and pictures from the gallery, both through onActivityResult. Unsent input is
 * saved as a draft in the "MshdAsk" preferences when the screen pauses and restored by
 * initLastData on the next create. A successful upload sets isSubmitted and wipes the draft.
 * Submission requires the login flag and must pass submitCheck before SubmitAsyncTask sends
 * writtingInfoList and the picture paths.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.sortlistview.SortListActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 民生提问
 */
public class MshdAskActivity extends BaseActivity {

	/**
	 * Request codes that tell the gallery pick apart from the department pick in onActivityResult.
	 */
	private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 100;
	private static final int REQUEST_CODE_GETDEP = 200;

	/**
	 * Spinner entries; index 0 holds the placeholder "选择类型" that initView prepends.
	 */
	private String[] typeArrs;

	/**
	 * Column id of the chosen department, sent as "columnId"; it stays 0 until one is chosen or
	 * restored.
	 */
	private int thisColumnId;
	private Account accountInfo;

	private ArrayAdapter<String> adapter;

	private TextView dep;
	private EditText title;
	private GridView mImageGrid;

	private EditText content;
	private EditText userName;
	private EditText userTel;

	private int theParentColumnId;

	private Spinner category;
	private Activity activity;
	private String userId, titleStr, depStr, userNameStr, userTelStr,
			categoryStr, contentStr, typeStr;

	private SharedPreferences mshdAskPreferences;

	/**
	 * 提交内容的数据信息
	 */
	private ArrayList<NameValuePair> writtingInfoList = null;

	/**
	 * Paths of attached pictures; AskImageAdapter holds this same list, so changes here only need
	 * notifyDataSetChanged.
	 */
	private ArrayList<String> mImagsPath;

	/**
	 * Set after a successful upload; onPause then clears the preferences instead of saving a
	 * draft.
	 */
	public boolean isSubmitted;

	private AskImageAdapter mAskImgAdapter;

	/**
	 * Picture limit, kept by the adapter hiding the add tile once it is reached.
	 */
	private int mMaxPicCount = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();
		activity = this;
		readApp = (ReaderApplication) activity.getApplication();

		mshdAskPreferences = mContext.getSharedPreferences("MshdAsk",
				Context.MODE_PRIVATE);

		setContentView(R.layout.mshd_ask, R.layout.title_back_progress);

		mImagsPath = new ArrayList<String>();

		// The launching intent must carry extras, since this call and initView's "typeStr" read
		// dereference them.
		theParentColumnId = this.getIntent().getExtras()
				.getInt("parentColumnId", 0);

		initView();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This runs after onCreate's initLastData, so a logged-in account's nickname and phone
		// overwrite restored draft values.
		accountInfo = Account.checkAccountInfo();
		if(accountInfo != null){
			userId = accountInfo.getUserId();
			userName.setText(accountInfo.getNickName());
			userTel.setText(accountInfo.getPhone());
		}
	}

	private void initView() {
		title = (EditText) findViewById(R.id.mshd_ask_ET_title);
		dep = (TextView) findViewById(R.id.mshd_ask_dep);
		category = (Spinner) findViewById(R.id.mshd_ask_chose_property);
		content = (EditText) findViewById(R.id.mshd_ask_ET_content);
		userName = (EditText) findViewById(R.id.mshd_ask_ET_name);
		userTel = (EditText) findViewById(R.id.mshd_ask_ET_tel);
		mImageGrid = (GridView) findViewById(R.id.mshd_ask_gv_write_images);

		Bundle bundle = this.getIntent().getExtras();

		initTitleView("发起提问");
		titleSubmitBtn.setVisibility(View.VISIBLE);
		titleSubmitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without the login flag nothing is validated; the user is sent to
				// NewLoginActivity instead.
				if(ReaderApplication.isLogin){
					submit();
				}else{
					Toast.makeText(mContext, "请登录", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(mContext,NewLoginActivity.class);
					startActivity(intent);
				}
			}
		});
		titleBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		dep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDep();
			}
		});

		// Joining the placeholder with the same "$" separator makes it entry 0: typeStr "A$B"
		// splits into ["选择类型", "A", "B"].
		typeStr = "选择类型" + "$" + bundle.getString("typeStr");


		typeArrs = typeStr.split("\\$");

		/* 适配器 */
		adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, typeArrs);
		/* 设置下拉列表的风格 */
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		category.setAdapter(adapter);

		category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(final AdapterView<?> parent,
					View view, int position, long id) {

				// The choice is written to preferences at once, because onPause does not save the
				// category fields.
				categoryStr = typeArrs[position];

				mshdAskPreferences.edit().putInt("catgoryIndex", position)
						.putString("category", categoryStr).commit();
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent) {

			}
		});

		// Runs before the image adapter is built, so restored paths are already in mImagsPath when
		// the grid first draws.
		initLastData();
		
		mAskImgAdapter = new AskImageAdapter(mImagsPath, mMaxPicCount);
		mImageGrid.setAdapter(mAskImgAdapter);
		mImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// Positions past the stored paths are the add tile, which has its own click
				// handler, so only real pictures offer deletion.
				if(position < mImagsPath.size()){
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("删除图片？")
					.setMessage("您确定删除选中的图片吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener(){
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mImagsPath.remove(position);
							mAskImgAdapter.notifyDataSetChanged();
							
						}})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		                 
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                    dialog.dismiss();
		                }
		            })
					.create();
					builder.show();
				}
			}
		});
		
	}

	private void initLastData() {
		// "title" marks a saved draft: onPause writes it on every unsubmitted pause, and clear
		// removes it.
		if (mshdAskPreferences.contains("title")) {
			title.setText(mshdAskPreferences.getString("title", ""));
			content.setText(mshdAskPreferences.getString("content", ""));
			userName.setText(mshdAskPreferences.getString("userName", ""));
			userTel.setText(mshdAskPreferences.getString("userTel", ""));

			dep.setText(mshdAskPreferences.getString("dep", ""));
			thisColumnId = mshdAskPreferences.getInt("depId", 0);

			category.setSelection(mshdAskPreferences.getInt("catgoryIndex", 0),
					true);
			categoryStr = mshdAskPreferences.getString("category", "");
			
			String imgsPath = mshdAskPreferences.getString("imgsPath", "");
			
			// Paths were joined with "###", and blank pieces are dropped, so "a.jpg###b.jpg###"
			// restores two paths and an empty string restores none.
			String[] imgPathArr = imgsPath.split("###");
			
			if(imgPathArr != null && imgPathArr.length > 0){
				for(String imgPath: imgPathArr){
					if(!StringUtils.isBlank(imgPath)){
						mImagsPath.add(imgPath);
					}
				}
			}
			
		}
	}

	protected void selectDep() {

		// SortListActivity opens in selectable mode for the current site and parent column, and
		// its answer returns under REQUEST_CODE_GETDEP.
		Intent intent = new Intent();
		intent.setClass(mContext, SortListActivity.class);

		// 参数传递
		Bundle bdl = new Bundle();
		bdl.putBoolean("selectable", true);
		bdl.putInt("siteid", ReaderApplication.siteid);
		bdl.putInt("parentColumnId", theParentColumnId);

		intent.putExtras(bdl);
		startActivityForResult(intent, REQUEST_CODE_GETDEP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		if (requestCode == REQUEST_CODE_GETDEP) {
			if (data != null) {
				// A blank or missing department name keeps the previous choice; the id falls back
				// to 0 when "depid" is absent.
				if (!StringUtils.isBlank(data.getStringExtra("dep"))) {
					dep.setText(data.getStringExtra("dep"));

					thisColumnId = data.getIntExtra("depid", 0);
				}

			}
		}

		// 相册中选择照片回调
		if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					Uri selectedImage = data.getData();

					// The gallery Uri is turned into a path, because both the thumbnail grid and
					// the upload read paths from mImagsPath.
					String otherAddress = getAbsoluteImagePath(selectedImage);

					mImagsPath.add(otherAddress);
					
					mAskImgAdapter.notifyDataSetChanged();

				}
			}
		}

	}

	/**
	 * 提交提问内容
	 */
	private void submit() {

		// 内容实体
		titleStr = title.getText().toString().trim();
		// Trimmed values go into fields that submitCheck and the request list read next.
		depStr = dep.getText().toString().trim();
		userNameStr = userName.getText().toString().trim();
		userTelStr = userTel.getText().toString().trim();
		contentStr = content.getText().toString().trim();

		if (submitCheck()) {
			// The payload is rebuilt on each submit; the department name is sent as "keyWord" and
			// "attr" is a fixed value.
			writtingInfoList = new ArrayList<NameValuePair>();
			writtingInfoList.add(new BasicNameValuePair("userId", userId));
			writtingInfoList.add(new BasicNameValuePair("title", titleStr));
			writtingInfoList.add(new BasicNameValuePair("content", contentStr));
			writtingInfoList.add(new BasicNameValuePair("phone", userTelStr));
			writtingInfoList.add(new BasicNameValuePair("keyWord", depStr));
			writtingInfoList.add(new BasicNameValuePair("category", categoryStr));
			writtingInfoList.add(new BasicNameValuePair("columnId", thisColumnId + ""));
			writtingInfoList.add(new BasicNameValuePair("siteId", ReaderApplication.siteid + ""));
			writtingInfoList.add(new BasicNameValuePair("attr", "75"));
			
			
			new SubmitAsyncTask().execute();
		}
	}

	private boolean submitCheck() {
		boolean checkResult = false;

		// Checks run in order and stop at the first failure, showing its toast: title of 1–22
		// characters, a department, a real category, content of 20–1000 characters, then name and
		// phone. A 25-character title fails at the second check.
		if (StringUtils.isBlank(titleStr)) {
			ToastUtils.toastShow(mContext, R.string.title_is_blank);
		} else if (titleStr.length() > 22) {
			ToastUtils.toastShow(mContext, R.string.title_is_outofsize);
		} else if (StringUtils.isBlank(depStr)) {
			ToastUtils.toastShow(mContext, R.string.dep_is_blank);
		} else if ("选择类型".equals(categoryStr)) {
			ToastUtils.toastShow(mContext, R.string.property_is_blank);
		} else if (StringUtils.isBlank(contentStr)) {
			ToastUtils.toastShow(mContext, R.string.content_is_blank);
		} else if (contentStr.length() < 20 || contentStr.length() > 1000) {
			ToastUtils.toastShow(mContext, R.string.content_is_outofsize);
		} else if (StringUtils.isBlank(userNameStr)) {
			ToastUtils.toastShow(mContext, R.string.name_is_blank);
		} else if (StringUtils.isBlank(userTelStr)) {
			ToastUtils.toastShow(mContext, R.string.phone_is_blank);
		} else {
			checkResult = true;
		}

		return checkResult;
	}

	@Override
	public void onPause() {

		// Clearing removes the whole file, including the category entries that the spinner
		// listener wrote.
		if (isSubmitted) {
			mshdAskPreferences.edit().clear().commit();
		} else {

			// Paths are joined with "###" so that initLastData can split them back.
			StringBuilder imgsPathSb = new StringBuilder();
			if(mImagsPath != null && mImagsPath.size() > 0){
				//拼成一个字符串
				
				for(String imgPath : mImagsPath){
					imgsPathSb.append(imgPath).append("###");
				}
				imgsPathSb.substring(0, imgsPathSb.length() - 3);
			}
			
			// "title" is written even when empty, so initLastData finds a draft on the next
			// create.
			SharedPreferences.Editor edit = mshdAskPreferences.edit();
			edit.putString("title", title.getText().toString().trim())
					.putString("dep", dep.getText().toString().trim())
					.putInt("depId", thisColumnId)
					.putString("depStr", dep.getText().toString().trim())
					.putString("content", content.getText().toString().trim())
					.putString("userName",
							userName.getText().toString().trim())
					.putString("userTel", userTel.getText().toString().trim())
					.putString("imgsPath", imgsPathSb.toString());
			
			edit.commit();
		}

		super.onPause();
	}

	private class SubmitAsyncTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			// Hiding the submit button while the task runs keeps it from being pressed again.
			titleSubmitBtn.setVisibility(View.GONE);
			titleProgressView.setVisibility(View.VISIBLE);

		}

		@Override
		protected Boolean doInBackground(Void... params) {

			boolean result = false;

			try {
				// Delays the upload by half a second; an interruption only prints the stack trace
				// and the upload goes ahead.
				Thread.sleep(500);
			} catch (InterruptedException e1) {

				e1.printStackTrace();
			}

			
			ArrayList<String> imageNames = new ArrayList<String>();
			for(String s : mImagsPath){
				// The upload name is the last "/" segment: "/sdcard/a.jpg" gives "a.jpg", and a
				// path without "/" gives an empty name.
				String[] temp = s.split("/");
				String name = "";
				if(temp.length > 1)
					name = temp[temp.length-1];
				imageNames.add(name);
			}

			// Runs on the worker thread with the list built in submit, sending the device IMEI and
			// site id along with it.
			result = ReaderHelper.subBLInfo3(readApp.columnServer, ReaderApplication.uploadForArticleServer,
					writtingInfoList, mImagsPath, imageNames, getIMEI(mContext), ReaderApplication.siteid+"",
					"commitWriting");

			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// On success the form and pictures are reset and the preferences cleared; in both
			// cases the progress view is hidden and the button comes back.
			if (result) {
				isSubmitted = true;
				ToastUtils.toastShow(mContext,
						R.string.writting_submint_success);

				title.setText("");
				content.setText("");
				dep.setText("");
				userName.setText("");
				userTel.setText("");

				// Index 0 is the placeholder, so a new submit fails the category check until a
				// type is picked.
				category.setSelection(0, true);

				mImagsPath.clear();
				mAskImgAdapter.notifyDataSetChanged();
				
				SharedPreferences.Editor edit = mshdAskPreferences.edit();

				edit.clear().commit();

			} else {

				ToastUtils.toastShow(mContext,
						R.string.writting_submint_unsuccess);
			}

			titleProgressView.setVisibility(View.GONE);
			titleSubmitBtn.setVisibility(View.VISIBLE);
		}

	}

	
	/**
	 * Shows one tile per picture path, plus an add tile while below the limit, reading the
	 * activity's list directly.
	 */
	private class AskImageAdapter extends BaseAdapter{

		private LayoutInflater mInflater;
		private List<String> imagesPath = null;
		private int maxPicCount;
		
		public AskImageAdapter(List<String> imagesPath, int maxCount){
			this.maxPicCount = maxCount;
			this.imagesPath = imagesPath;
			mInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			// With 2 pictures and a limit of 6 this returns 3, the last being the add tile; with 6
			// pictures it returns 6 and there is no add tile.
			int count = 0;
			if(imagesPath != null)
				count = imagesPath.size();

			// 未达到上限时多显示一个添加按钮
			if (count < maxPicCount){
				count++;
			}
			
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The add tile sits right after the last picture, and the limit test hides it once six
			// pictures are attached.
			View view = null;
			// position == imagesPath.size() 时显示添加按钮
			if (position == imagesPath.size() && position < maxPicCount) {
				view = mInflater.inflate(R.layout.add_pic, null);
				view.setOnClickListener(new View.OnClickListener() {
					// 给添加按钮添加点击事件
					public void onClick(View v) {
						// 选择图片的点击事件
						Intent getImgSD = new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(getImgSD,
								REQUEST_CODE_GETIMAGE_BYSDCARD);
					}
				});
			} else {
				// A new view is inflated on every call; convertView is not reused.
				view = mInflater.inflate(R.layout.ask_pic, null);
				ImageView iv = (ImageView)view.findViewById(R.id.ask_image);
				 ImageView tempImageView = new ImageView(mContext);
		         Bitmap showBitmap = loadImgThumbnail(activity, mContext, FileUtils.getFileName(imagesPath.get(position)), 1);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageBitmap(showBitmap);
				
				
			}
			
			
			//每个item的高度为父视图宽度的三分之一
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(
					-1, parent.getWidth() / 3);
			// The width of -1 is MATCH_PARENT, so each tile fills its grid column.
			view.setLayoutParams(param);

			return view;
		}
		
	}
	
	
}
