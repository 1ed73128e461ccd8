/*
 * Lets a signed-in user fill in a question or appraisal form and send it, with up to a capped
 * number of gallery images, to the column server. onCreate reads the "activitytype" argument to
 * pick the attr value and the image cap. initView builds the form and restores a draft from the
 * "writeAtricle" preferences, and the submit button either opens the login screen or runs
 * submitData. submitData validates the input and fills writtingInfoList, which
 * SubmitWithImagesAsyncTask uploads together with mImagsPath. Images are added in onActivityResult
 * after the grid's add cell starts a picker, onStop writes the draft back, and a successful upload
 * clears the form, the image list and the stored draft.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.NewLoginActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.PListTypeXmlParser;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ToastUtils;
import com.quavanex.xhbycm.firstissue.HomeSideShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SideAskPageFragment extends Fragment {
	private String TAG = "SideAskPageFragment";
	private EditText et_phone,et_title,et_name,et_content;
	private Spinner choseProperty;
	private Button btnSubmit;
	private Context mContext;
	private Activity activity;
	private ReaderApplication readApp = null;
	/**
	 * Rebuilt by submitData on each valid submit and then read on the background thread by the
	 * upload task.
	 */
	ArrayList<NameValuePair> writtingInfoList = null;
	private int thisColumnID;
	private String typeStr;
	private ProgressDialog pDialog;
	/**
	 * Set to true after a successful upload and reset to false by any edit to the title, phone or
	 * content field.
	 */
	private boolean isSubmitted;// 记录是否提交成功
	private SharedPreferences userInfoSharedPreferences;
	private String typeArrs[];
	/**
	 * category starts as the first ColumnValue entry and is replaced by each spinner selection; it
	 * stays null when that value is blank.
	 */
	private String category, userId, title, phone, content, name, customerId, siteId, activitytype;
	private MyTextWatcher watcher;
	private ArrayAdapter<String> adapter;
	private HomeSideShowView myMoveView;
	private Account accountInfo;
	private GridView mImageGrid;
	private AskImageAdapter mAskImgAdapter;
	/**
	 * The same list object is held by mAskImgAdapter, so every add, remove or clear here must be
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<String> mImagsPath;
	/**
	 * These defaults match "AskAnswerPage"; any activitytype other than the two checked in
	 * onCreate keeps 76 and 3.
	 */
	private int attr = 76;
	private int mMaxPicCount = 3;
	/**
	 * Links the picker started from the grid's add cell to the branch that handles it in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		activity = getActivity();
		readApp = (ReaderApplication) activity.getApplication();
		readApp.addActivity(activity);
		// getArguments() is null when no Bundle was set, so this fragment must be created with
		// arguments or this line throws.
		myMoveView = (HomeSideShowView) getArguments().getParcelable("myMoveView");
		activitytype = getArguments().getString("activitytype");
		if ("AskAnswerPage".equals(activitytype)) {
			attr = 76;
			mMaxPicCount = 3;
		} else if ("AppraisalPage".equals(activitytype)) {
			attr = 75;
			mMaxPicCount = 6;
		}
		mImagsPath = new ArrayList<String>();
		// The same file holds the draft title, content and joined image paths that onStop writes
		// and initView reads back.
		userInfoSharedPreferences = mContext.getSharedPreferences("writeAtricle",
				Context.MODE_PRIVATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = View.inflate(mContext, R.layout.ask_anwser_page, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		Bundle bundle = getArguments();
		// Without a "thisAttID" argument the column id is 0.
		thisColumnID = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID")
				: 0;
		// The value is a semicolon-separated list, e.g. "A;B;C" gives three spinner entries and an
		// initial category of "A"; a blank value leaves typeArrs null, so the spinner gets no
		// adapter.
		typeStr = PListTypeXmlParser.GetValueById(thisColumnID + "",
				"ColumnValue", activity.getApplicationContext(),
				readApp.map_map_Id_Url);
		if (!StringUtils.isBlank(typeStr)) {
			typeArrs = typeStr.split(";");
			category = typeArrs[0];
		}
		isSubmitted = false;
		pDialog = new ProgressDialog(mContext);
		et_title = (EditText) view.findViewById(R.id.writearticlepage_ET_title);
		et_phone = (EditText) view.findViewById(R.id.writearticlepage_ET_tel);
		et_name = (EditText) view.findViewById(R.id.writearticlepage_ET_name);
		et_content = (EditText) view.findViewById(R.id.writearticlepage_ET_content);
		choseProperty = (Spinner) view.findViewById(R.id.writearticlepage_chose_property);
		btnSubmit = (Button) view.findViewById(R.id.writearticlepage_btn_sub);
		String imgsPathsStr = userInfoSharedPreferences.getString("imgsPath", "");
		// Stored paths are joined by "###", e.g. "/a.jpg###/b.jpg###" splits into two paths; an
		// empty stored value splits into one blank entry, which the loop skips.
		String[] imgsPathArr = imgsPathsStr.split("###");
		if (imgsPathArr != null && imgsPathArr.length > 0) {
			for (String imgPath : imgsPathArr) {
				if (!StringUtils.isBlank(imgPath)) {
					mImagsPath.add(imgPath);
				}
			}
		}
		mImageGrid = (GridView) view.findViewById(R.id.gv_write_images);
		mAskImgAdapter = new AskImageAdapter(mImagsPath, mMaxPicCount);
		mImageGrid.setAdapter(mAskImgAdapter);
		mImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Positions at or past the list size belong to the add cell, so only image cells
				// offer deletion.
				if (position < mImagsPath.size()) {
					AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
							activity);
					builder.setTitle("删除图片？")
							.setMessage("您确定删除选中的图片吗？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									// position is the index captured when the dialog opened; the
									// list is not changed while the dialog is showing.
									mImagsPath.remove(position);
									mAskImgAdapter.notifyDataSetChanged();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
								}
							}).create();
					builder.show();
				}
			}
		});
		// Only title, phone and content are watched; edits to the name field do not reset
		// isSubmitted.
		watcher = new MyTextWatcher();
		et_title.addTextChangedListener(watcher);
		et_phone.addTextChangedListener(watcher);
		et_content.addTextChangedListener(watcher);
		if (null != typeArrs) {
			adapter = new ArrayAdapter<String>(mContext,
					android.R.layout.simple_spinner_item, typeArrs);
			adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
			choseProperty.setAdapter(adapter);
			choseProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {
					// The spinner adapter was built from typeArrs itself, so the position indexes
					// it directly.
					category = typeArrs[position];
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

		}
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When not logged in, nothing is sent; the user must press submit again after
				// returning from the login screen.
				if (!ReaderApplication.isLogin) {
					ToastUtils.toastShow(mContext, R.string.disclose_login_prompt);
					Intent intent = new Intent();
					intent.setClass(activity, NewLoginActivity.class);
					activity.startActivity(intent);
				} else {
					submitData();
				}
			}
		});
		// The draft is restored after the watcher is attached, so these setText calls also reset
		// isSubmitted to false.
		et_title.setText(userInfoSharedPreferences.getString("title", ""));
		et_content.setText(userInfoSharedPreferences.getString("content", ""));
	}

	private void submitData() {
		// userId is updated only when an account is found; otherwise it keeps its previous value,
		// which is null on the first submit.
		accountInfo = Account.checkAccountInfo();
		if (accountInfo != null) {
			userId = accountInfo.getUserId();
		}
		title = et_title.getText().toString().trim();
		phone = et_phone.getText().toString().trim();
		content = et_content.getText().toString().trim();
		name = et_name.getText().toString().trim();
		if (submitCheck()) {
			writtingInfoList = new ArrayList<NameValuePair>();
			writtingInfoList.add(new BasicNameValuePair("title", title));
			writtingInfoList.add(new BasicNameValuePair("userId", userId));
			writtingInfoList.add(new BasicNameValuePair("columnId", "" + thisColumnID));
			writtingInfoList.add(new BasicNameValuePair("phone", phone));
			writtingInfoList.add(new BasicNameValuePair("category", category));
			writtingInfoList.add(new BasicNameValuePair("content", content));
			writtingInfoList.add(new BasicNameValuePair("siteId", ReaderApplication.siteid + ""));
			writtingInfoList.add(new BasicNameValuePair("customerId", ReaderApplication.CustomerId));
			writtingInfoList.add(new BasicNameValuePair("attr", attr + ""));
			writtingInfoList.add(new BasicNameValuePair("name", name));
			Log.i("SideWriteArticlePageFragment", writtingInfoList.toString());
			new SubmitWithImagesAsyncTask().execute();
		}
	}

	private boolean submitCheck() {
		boolean b = false;
		// Title is checked before content, so at most one toast is shown per attempt.
		if (StringUtils.isBlank(title)) {
			ToastUtils.toastShow(mContext, R.string.title_is_blank);

		} else if (StringUtils.isBlank(content)) {
			ToastUtils.toastShow(mContext, R.string.content_is_blank);
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * Sends writtingInfoList without images through ReaderHelper.subWritting and counts as success
	 * only when the returned map's "success" entry is the string "true".
	 */
	private class SubmitAsyncTask extends
			AsyncTask<Void, Void, HashMap<String, String>> {
		@Override
		protected void onPreExecute() {
			pDialog.setMessage("正在提交...");
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected HashMap<String, String> doInBackground(Void... params) {
			try {
				// Waits half a second before sending; an interrupt is only printed and the request
				// still goes ahead.
				Thread.sleep(500);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			HashMap<String, String> h;
			h = ReaderHelper.subWritting(readApp.columnServer, writtingInfoList);
			return h;
		}
		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			pDialog.dismiss();
			if (result.get("success").equals("true")) {
				isSubmitted = true;
				ToastUtils.toastShow(mContext, R.string.writting_submint_success);
				et_title.setText("");
				et_content.setText("");
			} else {
				ToastUtils.toastShow(mContext, R.string.writting_submint_unsuccess);
			}
		}
	}

	private class SubmitWithImagesAsyncTask extends
			AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			pDialog.setMessage("正在提交...");
			pDialog.setCancelable(true);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			boolean bl = false;
			ArrayList<String> uploadImgNames = new ArrayList<>();
			// The upload name is the last "/" segment of each path, e.g. "/sdcard/DCIM/a.jpg"
			// gives "a.jpg"; a path with no "/" such as "a.jpg" gets an empty name.
			for (String imgsPath : mImagsPath) {
				String[] temp = imgsPath.split("/");
				String uploadImgName = "";
				if (temp.length > 1) {
					uploadImgName = temp[temp.length - 1];
				}
				uploadImgNames.add(uploadImgName);
			}
			// Runs on the background thread with the fields, image paths, upload names in the same
			// order, the device id from getIMEI, the site id and the "commitWriting" label; the
			// returned boolean drives onPostExecute.
			bl = ReaderHelper.subBLInfo3(readApp.columnServer,
					ReaderApplication.uploadForArticleServer, writtingInfoList,
					mImagsPath, uploadImgNames, getIMEI(mContext), ReaderApplication.siteid + "", "commitWriting");
			return bl;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pDialog.dismiss();
			// On success the form, the image grid and the whole "writeAtricle" preferences file
			// are cleared, so no old draft is restored next time.
			if (result) {
				isSubmitted = true;
				ToastUtils.toastShowLong(mContext, R.string.ask_submint_success);
				et_title.setText("");
				et_content.setText("");
				mImagsPath.clear();
				mAskImgAdapter.notifyDataSetChanged();
				SharedPreferences.Editor edit = userInfoSharedPreferences.edit();
				edit.clear().commit();
			} else {
				ToastUtils.toastShow(mContext, R.string.writting_submint_unsuccess);
			}
		}
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "调用了OnActivityResult方法");
		// Only the gallery picker result is handled; a cancelled pick or missing data adds
		// nothing.
		if (requestCode == REQUEST_CODE_GETIMAGE_BYSDCARD) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri selectedImage = data.getData();
				// The path comes from the MediaStore DATA column and is "" when the query finds no
				// row; the result is still added to the list.
				String otherAddress = getAbsoluteImagePath(selectedImage);
				Log.i(TAG, "通过相册返回了图片,实际路径为:\n" + otherAddress);
				mImagsPath.add(otherAddress);
				mAskImgAdapter.notifyDataSetChanged();
			}
		}
	}

	protected String getAbsoluteImagePath(Uri uri) {
		String imagePath = "";
		String[] proj = {MediaStore.Images.Media.DATA};
		// managedQuery hands the cursor to the activity to manage, so it is not closed here.
		Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				imagePath = cursor.getString(column_index);
			}
		}
		return imagePath;
	}

	/**
	 * Finds the first MediaStore image whose DISPLAY_NAME equals imgName and asks for its
	 * thumbnail of the given kind; returns null when no image matches or any step throws.
	 */
	protected Bitmap loadImgThumbnail(Activity act, Context appContext, String imgName, int kind) {
		Bitmap bitmap = null;
		Cursor cursor = null;
		try {
			String[] proj = {MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DISPLAY_NAME};
			ContentResolver crThumb = act.getContentResolver();
			cursor = crThumb
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
							MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{imgName}, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				// Column 0 is _ID, the first entry of proj, which getThumbnail takes as the image
				// id.
				int videoId = cursor.getInt(0);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				bitmap = MediaStore.Images.Thumbnails.getThumbnail(crThumb,
						videoId, kind, options);
			}
		} catch (Exception e) {
			Log.i("BaseActivity", "loadImgThumbnail", e);
		} finally {
			try {
				if (null != cursor && !cursor.isClosed() && Build.VERSION.SDK_INT < 14) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.i("BaseActivity", "loadImgThumbnail", e);
			}
		}
		return bitmap;
	}

	private class MyTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Any edit in a watched field marks the current text as not yet submitted.
			isSubmitted = false;
		}

	}

	/**
	 * Uses TelephonyManager.getDeviceId, which needs the phone-state permission and throws
	 * SecurityException without it.
	 */
	public String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * 退出时保存标题、内容和图片路径草稿
	 */
	@Override
	public void onStop() {
		SharedPreferences.Editor edit = userInfoSharedPreferences.edit();
		edit.putString("title", et_title.getText().toString().trim())
				.putString("content", et_content.getText().toString().trim());
		// Each path is followed by "###", e.g. two paths are stored as "/a.jpg###/b.jpg###", which
		// initView splits back into two entries.
		StringBuilder sb = new StringBuilder();
		if (mImagsPath != null && mImagsPath.size() > 0) {
			for (String imgPath : mImagsPath) {
				sb.append(imgPath).append("###");
			}
			sb.substring(0, sb.length() - 3);
		}
		edit.putString("imgsPath", sb.toString()).commit();
		super.onStop();
	}

	/**
	 * Shows one cell per image path, followed by an add cell while the count is below maxPicCount.
	 */
	public class AskImageAdapter extends BaseAdapter {

		private List<String> imagesPath = null;
		private LayoutInflater mInflater;
		private int maxPicCount;

		public AskImageAdapter(List<String> imagesPath, int maxPicCount) {
			this.maxPicCount = maxPicCount;
			this.imagesPath = imagesPath;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			int size = 0;
			if (imagesPath != null) {
				size = imagesPath.size();
			}
			// E.g. with a cap of 3, two images give 3 cells (two images plus the add cell) and
			// three images give 3 cells with no add cell.
			if (size < maxPicCount) size++;
			return size;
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
			View view;
			// The add cell sits at index size and appears only while size is below the cap.
			if (position == imagesPath.size() && position < maxPicCount) {
				view = mInflater.inflate(R.layout.add_pic, null);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent getImgSD = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						// Started from the fragment, so the result is delivered to this fragment's
						// onActivityResult.
						startActivityForResult(getImgSD, REQUEST_CODE_GETIMAGE_BYSDCARD);
					}
				});
			} else {
				view = mInflater.inflate(R.layout.ask_pic, null);
				ImageView iv = (ImageView) view.findViewById(R.id.ask_image);
				ImageView img = new ImageView(mContext);
				// The thumbnail is looked up by file name only; a name not found in MediaStore
				// gives a null bitmap and an empty cell.
				Bitmap showBitmap = loadImgThumbnail(activity, mContext, FileUtils.getFileName(imagesPath.get(position)),MediaStore.Images.Thumbnails.MINI_KIND);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageBitmap(showBitmap);
			}
			// Cell height is a third of the grid's current width, so cells come out roughly square
			// in a three-column grid.
			AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3);
			view.setLayoutParams(param);
			return view;
		}
	}
}
