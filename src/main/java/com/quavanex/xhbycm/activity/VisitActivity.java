/*
 * Base activity for the on-site report form. A subclass hands its widgets over through initParams,
 * and every other method then relies on those fields. imageChooseItem starts a picker on oActive
 * with one of the request codes, and the picked result is passed to createImgVideo. createImgVideo
 * builds the preview on a worker thread and reports back to imageCreateHandler. subVisitMsg
 * submits the fields and any media on another worker thread, and showHandle shows the outcome. The
 * worker threads and the handlers share upLoadBitmap, strUploadFile and showBitmap. fileType and
 * strMobileIMEI must be set before submitting, because they form the upload file name.
 */
package com.quavanex.xhbycm.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.common.ResChooseUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 到现场activity基类
 */
public class VisitActivity extends BaseActivity {
	private ProgressDialog	pgDialog = null;
	public Context oContext;//context
	public Activity oActive;//activity
	public ImageView bl_select_img;//图片控件
	public ImageView bl_img_video;//图片或视频缩略图
	public ImageView bl_deleted_img;//删除图片或视频按钮
	public Button sub_button;//提交按钮
	public EditText	ebl_name;//姓名
	public EditText	ebl_tel;//电话
	public EditText	ebl_theme;//主题
	public EditText	ebl_content;//内容
	public ProgressBar progressBar;//等待进度条
	public LinearLayout linear_img_show;
	public String strUploadFile = "";
	public Bitmap upLoadBitmap;//上传图片
	public String strMobileIMEI = "";
	public String fileType;
	public Bitmap showBitmap;
	public Bitmap bDefaultBack;
	public Bitmap videoDefaultBit;
	/**
	 * These request codes match the ones passed to startActivityForResult in imageChooseItem. They
	 * identify the picked result in the subclass's onActivityResult.
	 */
	public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0;//选择照片
	public static  final int REQUEST_CODE_GETIMAGE_BYCAMERA = 1;//照相机
	public static final int REQUEST_CODE_GETVIDEO_BYSDCARD = 2;
	public static final int REQUEST_CODE_GETVIDEO_BYCAMERA = 3;
	/**
	 * 初始化参数
	 */
	public void initParams(Button sub,ImageView[] imgBtn,EditText[] editView,ProgressBar pg,Activity act,Context con,LinearLayout layoutl,Bitmap bfb,Bitmap videoDefault,ProgressDialog pgd){
		// The order is fixed: editView holds name, phone, theme and content; imgBtn holds the
		// picker, the preview and the delete button.
		ebl_name =editView[0];
		ebl_tel =editView[1];
		ebl_theme =editView[2];
		ebl_content =editView[3];
		sub_button =sub;
		bl_select_img	=imgBtn[0];		
		progressBar =pg;
		oActive = act;
		oContext = con;
		bl_img_video=imgBtn[1];
		bl_deleted_img=imgBtn[2];
		linear_img_show=layoutl;
		bDefaultBack = bfb;
		pgDialog=pgd;
		videoDefaultBit=videoDefault;
		this.mContext=this;
	}
	/**
	 *提交数据到服务器
	 */
	public void subVisitMsg(ArrayList<NameValuePair> infoMsg){
		// Each call starts its own thread. The result comes back later through showHandle.
		Thread thread = new Thread(new subThread(infoMsg));
		thread.start();
	}

	/**
	 * 删除图片
	 */
	public void deleImgMsg(){		
		// Clearing both sources means the next submit sends text only.
		upLoadBitmap = null;
		strUploadFile = "";
		bl_img_video.setImageBitmap(bDefaultBack);
		bl_deleted_img.setVisibility(View.GONE);
	}
	/**
	 *图片选择对话框
	 */
	public void imageChooseItem(CharSequence[] items){
			ResChooseUtil.resourceChoose(oActive, "",items, new ResChooseUtil.CallBack() {
			public void doSomeThing(int item) {
				// The item index picks the source: 0 picks an image from storage, 1 takes a camera
				// photo, and 2 picks a video through a chooser.
				switch (item) {
				case 0://图片
					Intent getImgSD = new Intent(Intent.ACTION_GET_CONTENT);						
					getImgSD.setType("image/*");
					oActive.startActivityForResult(getImgSD, REQUEST_CODE_GETIMAGE_BYSDCARD);
					break;
				case 1://照片
					Intent getImgC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					oActive.startActivityForResult(getImgC, REQUEST_CODE_GETIMAGE_BYCAMERA);
					break;
				case 2://视频
					Intent intentVideo = new Intent(Intent.ACTION_GET_CONTENT);   
					intentVideo.setType("video/*");   
					Intent wrapperIntent = Intent.createChooser(intentVideo, ""); 
					oActive.startActivityForResult(wrapperIntent, REQUEST_CODE_GETVIDEO_BYSDCARD);    
					break;
				default:
					break;
				}
			};
		});
	}
	/**
	 * 设置mprogressbar
	 */
	public void setProgressBar(boolean display)
	{
		// Disables the picker and the submit button while work runs, so a second pick or submit
		// cannot start.
		if (display)
		{
			progressBar.setVisibility(View.VISIBLE);				
			bl_select_img.setClickable(false);
			sub_button.setClickable(false);
		}
		else
		{
			progressBar.setVisibility(View.GONE);
			bl_select_img.setClickable(true);
			sub_button.setClickable(true);
		}		
	}
	/**
	 * 提交- handlermsg接受消息
	 */
	Handler showHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {	
			if (pgDialog!=null)
			{
				pgDialog.hide();				
			}
			// The submit button is re-enabled on both success and failure.
			sub_button.setEnabled(true);
			if (msg.what == 0) {// 失败
				Toast.makeText(oActive, getString(R.string.disclose_submit_error), Toast.LENGTH_SHORT).show();
			} else {// 成功
				Toast.makeText(oActive, getString(R.string.disclose_submit_success), Toast.LENGTH_SHORT).show();
				// Only the success path clears the form. subThread has already dropped the media
				// by then.
				emptyValue();
			}
		}

	};
	
	/**
	 *生成imageView的图片信息
	 */
	public void createImgVideo(int i,String fpath,Bitmap bit)
	{	oActive.setProgressBarIndeterminateVisibility(true);
		// showBitmap is set in the ImageCreateThread constructor on the calling thread, before the
		// worker starts.
		setProgressBar(true);
		Thread threadImgVideo = new Thread(new ImageCreateThread(i,fpath,bit));
		threadImgVideo.start();		
	}
	/**
	 * handleObj selects the mode: 0 loads a thumbnail from a picked file path, 1 uses the camera
	 * bitmap passed in, and 2 uses a video path with the default video image. Each mode sends the
	 * same number as its success message, or -1 on failure.
	 */
	class ImageCreateThread implements Runnable{
		private int handleObj=0;
		private String strFilePath="";
		public  ImageCreateThread(int ii,String strfp,Bitmap bit)
		{
			handleObj=ii;
			strFilePath = strfp;
			showBitmap=bit;
		}
		@Override
		public void run()
		{
			switch(handleObj)
			{
			case 0:
				// strUploadFile is saved only when the thumbnail loads. A failed load leaves the
				// previous upload file in place.
				showBitmap = loadImgThumbnail(oActive,oContext,FileUtils.getFileName(strFilePath),3);//取得缩略图
				if (showBitmap==null)
				{
					imageCreateHandler.sendEmptyMessage(-1);
				}
				else
				{
					imageCreateHandler.sendEmptyMessage(0);
					strUploadFile=strFilePath;
				}				
				break;
			
			case 1:
				imageCreateHandler.sendEmptyMessage(1);
				// Keeping the camera bitmap in upLoadBitmap makes subThread send it as a bitmap
				// instead of as a file path.
				upLoadBitmap = showBitmap;				
			
				break;
			// An empty path sends -1, which shows an error and hides the progress bar.
			case 2:
				if (strFilePath.length()>0)
				{
					// A video is uploaded by its path, and the preview shows the fixed default
					// video image.
					strUploadFile=strFilePath;
					showBitmap = videoDefaultBit;
					imageCreateHandler.sendEmptyMessage(2);
				}
				else
				{
					imageCreateHandler.sendEmptyMessage(-1);
				}
				break;
			default:
				break;
			}
		}		
	}
	/**
	 *等待图片生成的消息
	 */
	Handler imageCreateHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg)
		{
			// Messages 0, 1 and 2 all end the progress state and show showBitmap with the delete
			// button. Message 3 only ends the progress state, and -1 also shows an error toast.
			switch(msg.what)
			{
			
			case 1://拍照
				setProgressBar(false);
				bl_deleted_img.setVisibility(View.VISIBLE);
				linear_img_show.setBackgroundColor(Color.TRANSPARENT);
				bl_img_video.setImageBitmap(showBitmap);
				break;
			
			case 0://图片
				bl_deleted_img.setVisibility(View.VISIBLE);
				setProgressBar(false);
				linear_img_show.setBackgroundColor(Color.TRANSPARENT);
				bl_img_video.setImageBitmap(showBitmap);
				break;	
			case 2://视频
				setProgressBar(false);
				bl_deleted_img.setVisibility(View.VISIBLE);
				linear_img_show.setBackgroundColor(Color.TRANSPARENT);
				bl_img_video.setImageBitmap(showBitmap);
				break;
			case 3:
				setProgressBar(false);
				break;
			case -1:
				setProgressBar(false);
				Toast.makeText(mContext, "获取图片出错，请重试", Toast.LENGTH_SHORT).show();
				break;			
			
			}
			
		}
	};
	/**
	 *提交内容到服务器
	 */
	class subThread implements Runnable
	{
		ArrayList<NameValuePair> info = new ArrayList<NameValuePair>();
		ReaderApplication readApp = null;
		public subThread(ArrayList<NameValuePair> infoMsg){
			info = infoMsg;
			// Fetches the application from the outer activity, so the server fields are read when
			// the thread object is created.
			readApp = (ReaderApplication) getApplication();
		}
		@Override
		public void run() {
			boolean res;
			// Sources are checked in order: a bitmap is sent through subBLInfo, otherwise a
			// non-blank file path is sent through subBLInfo2, otherwise text only with file name
			// "0".
			if (upLoadBitmap != null)//上传图片
			{
				// The file name joins the IMEI, the current milliseconds and the extension. For
				// example, "123", 1000 and "jpg" give "1231000.jpg".
				String fileName = strMobileIMEI + String.valueOf(System.currentTimeMillis()) + "." + fileType;
				res = ReaderHelper.subBLInfo(readApp.disclosureServer,readApp.uploadServer,info, "", upLoadBitmap,fileName,strMobileIMEI);
			}
			else
			{
				if (!StringUtils.isBlank(strUploadFile))
				{
					String fileName = strMobileIMEI + String.valueOf(System.currentTimeMillis()) + "." + fileType;
					res = ReaderHelper.subBLInfo2(readApp.disclosureServer,readApp.uploadServer,info, strUploadFile, null,fileName,strMobileIMEI);
				}
				else
				{
					res = ReaderHelper.subBLInfo(readApp.disclosureServer,readApp.uploadServer,info, "", null,"0",strMobileIMEI);
				}				
			}
			if (res) {// 成功
				// Cleared only after a successful submit, so a failed submit can be retried
				// with the same media.
				upLoadBitmap = null;
				strUploadFile = null;
				showHandle.sendEmptyMessage(1);
			} else {
				showHandle.sendEmptyMessage(0);
			}
		}
	}
	/**
	 * 数据清空
	 */
	public void emptyValue()
	{
		// Resets the four text fields and the preview image. The upload fields are left untouched
		// here.
		ebl_name.setText("");
		ebl_tel.setText("");
		ebl_theme.setText("");
		ebl_content.setText("");
		bl_img_video.setImageBitmap(bDefaultBack);
		bl_deleted_img.setVisibility(View.GONE);
	}
	/**
	 *根据扩展名定义上传文件类型
	 */
	public String getUploadType(String fileType)
	{
		// Maps a video extension to a code; for example, "mov" returns "7". The match is
		// case-sensitive, so "MP4" and any unlisted extension return "". A null fileType throws.
		String flag = "";
		if (fileType.equals("m4v"))
		{
			flag = "5";
		}
		else if (fileType.equals("mp4"))
		{
			flag = "6";
		}
		else if (fileType.equals("mov"))
		{
			flag = "7";
		}
		else if (fileType.equals("3gp"))
		{
			flag = "8";
		}
		else if (fileType.equals("3g2"))
		{
			flag = "9";
		}
		return flag;
	}
}
