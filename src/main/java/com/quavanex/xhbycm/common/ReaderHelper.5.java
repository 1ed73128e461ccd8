package com.quavanex.xhbycm.common;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network check and the upload and submit helpers that send form data and
 * image files to the server.
 */
public class ReaderHelper {

	/**
	 * Airplane mode is checked first, so at most one toast is shown, and a connected device shows
	 * none.
	 */
	public static void netWorkCheck(Context mContext){
		if (InfoHelper.isAirPlaneMode(mContext)) {
			Toast.makeText(mContext, mContext.getString(R.string.network_airplane), Toast.LENGTH_LONG).show();
		}else if(!InfoHelper.checkNetWork(mContext)){
			Toast.makeText(mContext, mContext.getString(R.string.network_error),Toast.LENGTH_LONG).show();
		}
	}


	public static boolean subBLInfo2(String baoliaoServer,String upLoadServer,ArrayList<NameValuePair> baoliaoInfoMap,String filePath,Bitmap b,String fileName,String upFlag){
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		// An empty field list sends nothing, not even the image upload, so the result stays empty
		// and the method returns false.
		if (!baoliaoInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (!StringUtils.isBlank(filePath) || b!=null) {
				// The file is uploaded first because the form must carry the URL the server
				// returns for it. A null result means the upload failed, and the form is then not
				// posted.
				otherFlag = ReaderHelper.postBLOthers2(upLoadServer,filePath,b,fileName,upFlag);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						// Only the first entry of the upload reply is used. The URL is appended to
						// the caller's list, so that list is changed by this call.
						String imageUrl = otherFlag.get(0).get("url").toString();
						baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", imageUrl));
						String disServer=baoliaoServer+"informInfo";
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					// With no image the key is still sent, with an empty value.
					baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", ""));
					String disServer=baoliaoServer+"informInfo";
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		// True only when the server reply carries success "true". An empty input list, a failed
		// upload or a reply without that key all return false.
		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;
	}
	public static boolean subBLInfo(String baoliaoServer,String upLoadServer,ArrayList<NameValuePair> baoliaoInfoMap,String filePath,Bitmap b,String fileName,String upFlag){
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		if (!baoliaoInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (!StringUtils.isBlank(filePath) || b!=null) {
				otherFlag = ReaderHelper.postBLOthers(upLoadServer,filePath,b,fileName,upFlag);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						String imageUrl = otherFlag.get(0).get("url").toString();
						baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", imageUrl));
						String disServer=baoliaoServer+"informInfo";
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", ""));
					String disServer=baoliaoServer+"informInfo";
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		// True only when the server reply carries success "true". An empty input list or a failed
		// upload returns false.
		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;
	}




	public static boolean subBLInfo3(String baoliaoServer,String upLoadServer,
			ArrayList<NameValuePair> baoliaoInfoMap,ArrayList<String> filePath,ArrayList<String> fileName,String upFlag){
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		if (!baoliaoInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (filePath!=null&&filePath.size()>0) {
				// Every image is shrunk so its longer side is at most 1024 pixels before upload.
				// Each returned URL is added as its own "attachmentURLS" pair, in reply order.
				otherFlag = ReaderHelper.postBLOthers3Resize(upLoadServer,filePath,fileName,upFlag,1024);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						for(int i=0;i<otherFlag.size();i++){
							String imageUrl = otherFlag.get(i).get("url").toString();
							baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", imageUrl));
						}
						String disServer=baoliaoServer+"informInfo";
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", ""));
					String disServer=baoliaoServer+"informInfo";
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}

		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;}




	public static boolean subBLInfo3(String filetype,Handler upateHandle,String baoliaoServer,String upLoadServer,
			ArrayList<NameValuePair> baoliaoInfoMap,ArrayList<String> filePath,ArrayList<String> fileName,String upFlag,String siteId,String interfaceMethodName){
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		// A null name falls back to "informInfo", which is appended to the server base to form the
		// endpoint.
		if(interfaceMethodName==null){
			interfaceMethodName="informInfo";
		}
		if (!baoliaoInfoMap.isEmpty()) {

			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			otherFlag.clear();
			if (filePath!=null&&filePath.size()>0) {
				// Any filetype other than "picture" or "video", or a first video file that does
				// not exist, leaves otherFlag as the empty list. The form is then posted with no
				// "imgUrl" pairs.
				if(filetype.equals("picture")){
					otherFlag = ReaderHelper.postBLOthers3Resize(filetype,upateHandle,baoliaoServer,filePath,fileName,upFlag,siteId,1024);
				} else if (filetype.equals("video") && new File(filePath.get(0)).exists()) {
					Log.i("AAA", "otherFlag----0:");
					// This targets baoliaoServer, not upLoadServer, for the video upload.
					otherFlag = httpUtils.httpPostVideo(filetype, upateHandle, baoliaoServer, "upload", upFlag, siteId, filePath, fileName);
				}
				Log.i("AAA", "otherFlag:"+otherFlag);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						for(int i=0;i<otherFlag.size();i++){
							String imageUrl = otherFlag.get(i).get("url").toString();
							// This overload sends the uploaded URLs under "imgUrl", where the
							// others use "attachmentURLS".
							baoliaoInfoMap.add(new BasicNameValuePair("imgUrl", imageUrl));
						}
						String disServer=baoliaoServer+interfaceMethodName;
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					// The blank-server fallback to the app's global address applies only in this
					// branch with no files.
					if(StringUtils.isBlank(baoliaoServer))baoliaoServer=ReaderApplication.getInstace().getString(R.string.app_global_address);
					String disServer=baoliaoServer+interfaceMethodName;
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;
	}

	public static boolean subBLInfo3(String baoliaoServer,String upLoadServer,ArrayList<NameValuePair> baoliaoInfoMap,
			ArrayList<String> filePath,ArrayList<String> fileName,String upFlag,String siteId,String interfaceMethodName){
		Map<String, String> result = new HashMap<String, String>();
		boolean isResult=false;
		if(interfaceMethodName==null){
			interfaceMethodName="informInfo";
		}
		if (!baoliaoInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (filePath!=null&&filePath.size()>0) {
				otherFlag = ReaderHelper.postBLOthers3Resize(upLoadServer,filePath,fileName,upFlag,siteId,1024);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(baoliaoInfoMap!=null){
						for(int i=0;i<otherFlag.size();i++){
							String imageUrl = otherFlag.get(i).get("url").toString();
							baoliaoInfoMap.add(new BasicNameValuePair("attachmentURLS", imageUrl));
						}
						String disServer=baoliaoServer+interfaceMethodName;
						result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(baoliaoInfoMap!=null){
					// Unlike the other overloads, no empty "attachmentURLS" pair is added when
					// there are no files.
					String disServer=baoliaoServer+interfaceMethodName;
					result = httpUtils.httpPostForm(disServer, baoliaoInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		if(result.size()>0&&result.containsKey("success")&&"true".equals(result.get("success"))){
			isResult=true;
		}
		return isResult;
	}






	/**
	 * Returns the raw reply map instead of a boolean, so callers can read fields beyond "success".
	 * An empty input list returns an empty map, and a failed photo upload returns only success
	 * "false".
	 */
	public static HashMap<String, String> subModifyUserInfo(String registServer,String upLoadServer,ArrayList<NameValuePair> modifyUserInfoMap,
			ArrayList<String> filePath,ArrayList<String> fileName,String upFlag){

		HashMap<String, String> result=new HashMap<String, String>();

		if (!modifyUserInfoMap.isEmpty()) {
			ArrayList<HashMap<String, String>> otherFlag = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			if (filePath!=null&&filePath.size()>0) {
				otherFlag = ReaderHelper.postModifyUserPhoto(upLoadServer,filePath,fileName,upFlag,1024);
				if (otherFlag == null) {
					result.put("success", "false");
				} else {
					if(modifyUserInfoMap!=null){
						for(int i=0;i<otherFlag.size();i++){
							String imageUrl = otherFlag.get(i).get("url").toString();
							// Each returned photo URL is sent as "newuserFace". With no photo the
							// key is still sent, with an empty value.
							modifyUserInfoMap.add(new BasicNameValuePair("newuserFace", imageUrl));
						}
						String disServer=registServer+"modify";
						result = httpUtils.httpPostForm(disServer, modifyUserInfoMap);
					}else{
						result.put("success", "false");	
					}
				}
			}else{
				if(modifyUserInfoMap!=null){
					modifyUserInfoMap.add(new BasicNameValuePair("newuserFace", ""));
					String disServer=registServer+"modify";
					result = httpUtils.httpPostForm(disServer, modifyUserInfoMap);
				}else{
					result.put("success", "false");	
				}
			}
		}
		return result;
	}


	/**
	 * Returns one string map per entry in the reply's "fileList", or null when the reply lacks
	 * success "true". If an exception is thrown, the list built so far is returned, possibly
	 * empty.
	 */
	public static ArrayList<HashMap<String, String>> postBLOthers2(String baoliaoServer,
			String filePath,Bitmap b,String fileName,String UpFlag){
		ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
		try {
			HttpUtils httpUtils = new HttpUtils();
			// Only filePath is uploaded, so a call with just a Bitmap and a blank path still
			// builds a File from that path.
			HashMap<String, Object> result = httpUtils.httpPostData2(baoliaoServer, "upload", UpFlag, new File(filePath), fileName);

			if(result.containsKey("success")&&"true".equals(result.get("success").toString())){
				JSONArray s = (JSONArray) result.get("fileList");
				int size=s.length();
				for(int k=0;k<size;k++){
					HashMap<String,String> file = new HashMap<String, String>();
					JSONObject jsonObj = new JSONObject(s.get(k).toString());
					Iterator iter = jsonObj.keys();
					while(iter.hasNext()){
						String key = iter.next().toString();
						// Every value is stored as a string. A JSON null or missing value becomes
						// "".
						String value = jsonObj.optString(key,"").toString();
						file.put(key, value);
					}
					strResult.add(file);
				}
			}else{
				strResult=null;
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return strResult;
	}

	/**
	 * Returns null if the server rejects the upload. The list of per-file maps is in reply order,
	 * and its "url" entries are what callers read.
	 */
	public static ArrayList<HashMap<String, String>> postBLOthers3Resize(String baoliaoServer,
			ArrayList<String> filePath,ArrayList<String> fileName,String UpFlag,int pixel){
		ArrayList<byte[]> paramArrayOfBytes=null;
		ByteArrayOutputStream out = null;
		ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
		paramArrayOfBytes=new ArrayList<byte[]>();
		for(int i=0;i<filePath.size();i++){
			try {
				// scale the image down so that its longer side is at most pixel
				Bitmap b=BitmapFactory.decodeFile(filePath.get(i));

				int w=b.getWidth();
				int W=b.getWidth();
				int h=b.getHeight();
				int H=b.getHeight();
				float scale=1;
				// Example with pixel 1024 and a 3000x2000 photo: scale is 1024/3000, about 0.3413,
				// giving 1024x682 because the height is truncated from 682.67. A square image
				// takes the height branch. An image already within pixel keeps scale 1 and is not
				// rescaled.
				if(w>h){
					if(pixel<w){
						scale=(float)pixel / w;
						W=pixel;
						H=new Float(h*scale).intValue();
					}
				}else{
					if(pixel<h){
						scale=(float)pixel / h;
						H=pixel;
						W=new Float(w*scale).intValue();
					}
				}
				if(scale<1.0f){
					b=Bitmap.createScaledBitmap(b, W,H, true);
				}

				out = new ByteArrayOutputStream();
				// Every image is re-encoded as JPEG at quality 90, whatever its source format, so
				// the uploaded bytes differ from the file.
				b.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
				paramArrayOfBytes.add(out.toByteArray());
			} catch (IOException e) {
				// An IOException discards all bytes collected so far, so the method returns null
				// before any upload.
				paramArrayOfBytes=null;
				e.printStackTrace();
			}finally{
				if(out!=null){
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// A null here means no request is sent and the caller treats it as a failed upload.
		if(paramArrayOfBytes==null)return null;

		try {
			HttpUtils httpUtils = new HttpUtils();
			HashMap<String, Object> result = httpUtils.httpPostData3(baoliaoServer,"upload",UpFlag,paramArrayOfBytes,fileName);
			if(result.containsKey("success")&&"true".equals(result.get("success").toString())){
				JSONArray s = (JSONArray) result.get("fileList");
				int size=s.length();
				for(int k=0;k<size;k++){
					HashMap<String,String> file = new HashMap<String, String>();
					JSONObject jsonObj = new JSONObject(s.get(k).toString());
					Iterator iter = jsonObj.keys();
					while(iter.hasNext()){
						String key = iter.next().toString();
						String value = jsonObj.optString(key,"").toString();
						Log.i("ReaderHelper", "postBLOthers===key==="+key+",value==="+value);
						file.put(key, value);
					}
					strResult.add(file);
				}
			}else{
				strResult=null;
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return strResult;
	}


	/**
	 * Same as the overload above, except that siteId is passed through to the upload request.
	 */
	public static ArrayList<HashMap<String, String>> postBLOthers3Resize(String baoliaoServer,
			ArrayList<String> filePath,ArrayList<String> fileName,String UpFlag,String siteId,int pixel){
		ArrayList<byte[]> paramArrayOfBytes=null;
		ByteArrayOutputStream out = null;
		ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
		paramArrayOfBytes=new ArrayList<byte[]>();
		for(int i=0;i<filePath.size();i++){
			try {
				// scale the image down so that its longer side is at most pixel
				Bitmap b=BitmapFactory.decodeFile(filePath.get(i));

				int w=b.getWidth();
				int W=b.getWidth();
				int h=b.getHeight();
				int H=b.getHeight();
				float scale=1;
				// Example with pixel 1024 and a 2000x4000 image: scale is 0.256, giving 512x1024.
				// Images within pixel keep their size.
				if(w>h){
					if(pixel<w){
						scale=(float)pixel / w;
						W=pixel;
						H=new Float(h*scale).intValue();
					}
				}else{
					if(pixel<h){
						scale=(float)pixel / h;
						H=pixel;
						W=new Float(w*scale).intValue();
					}
				}
				if(scale<1.0f){
					b=Bitmap.createScaledBitmap(b, W,H, true);
				}

				out = new ByteArrayOutputStream();
				b.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
				paramArrayOfBytes.add(out.toByteArray());
			} catch (IOException e) {
				// An IOException discards all bytes collected so far, so the method returns null
				// before any upload.
				paramArrayOfBytes=null;
				e.printStackTrace();
			}finally{
				if(out!=null){
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		if(paramArrayOfBytes==null)return null;

		try {
			HttpUtils httpUtils = new HttpUtils();
			HashMap<String, Object> result = httpUtils.httpPostData3(baoliaoServer,"upload",UpFlag,siteId,paramArrayOfBytes,fileName);
			if(result.containsKey("success")&&"true".equals(result.get("success").toString())){
				JSONArray s = (JSONArray) result.get("fileList");
				int size=s.length();
				for(int k=0;k<size;k++){
					HashMap<String,String> file = new HashMap<String, String>();
					JSONObject jsonObj = new JSONObject(s.get(k).toString());
					Iterator iter = jsonObj.keys();
					while(iter.hasNext()){
						String key = iter.next().toString();
						String value = jsonObj.optString(key,"").toString();
						Log.i("ReaderHelper", "postBLOthers===key==="+key+",value==="+value);
						file.put(key, value);
					}
					strResult.add(file);
				}
			}else{
				strResult=null;
			}
		} catch (Exception e) {
			e.getStackTrace();
			e.getMessage();
		}
		return strResult;
	}
	
	
	
}
