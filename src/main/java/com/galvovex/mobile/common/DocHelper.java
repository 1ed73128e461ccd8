/*
 * Keeps drafts, their images and their attachments in the local databases, and uploads drafts to
 * the server that the saved login points to. submit reads a draft, picks a path by its media type
 * and returns a numeric result code; getSuccessInfo and isSuccess turn that code into a message or
 * a success flag. Every upload reads the token and server address from the login preferences, and
 * the plain string "result" means no usable login. When auto-login is allowed, that value triggers
 * autoLoginSaveInfo, which saves a fresh token, and then one retry with auto-login turned off.
 * Each database helper is opened and closed inside the method that uses it, except
 * getAttachsCursor, where closing the returned cursor closes the database.
 */
package com.galvovex.mobile.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.galvovex.mobile.bean.Attach;
import com.galvovex.mobile.bean.Image;
import com.galvovex.mobile.bean.Screen;
import com.galvovex.mobile.bean.Text;
import com.galvovex.mobile.provider.AttachDBHelper;
import com.galvovex.mobile.provider.ImageDBHelper;
import com.galvovex.mobile.provider.TextDBHelper;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so the public constructor does nothing and no instance state is
 * shared between calls.
 */
public class DocHelper {
	//短新闻成功:1 失败:-1
	//图片成功:2  失败:-2
	//组图成功:3 失败:-3
	//视频成功:4 失败:-4
public static final int SUBMIT_TEXT_SUCCESS = 1;
/**
 * Each error code is the negative of its success code, so a media type's success and failure share
 * one magnitude.
 */
public static final int SUBMIT_TEXT_ERROR = -1;
public static final int SUBMIT_PHOTO_SUCCESS = 2;
public static final int SUBMIT_PHOTO_ERROR = -2;
public static final int SUBMIT_GROUP_SUCCESS = 3;
public static final int SUBMIT_GROUP_ERROR = -3;
public static final int SUBMIT_MULTI_SUCCESS = 4;
public static final int SUBMIT_MULTI_ERROR = -4;
/**
 * Generic failure. submit returns it when the draft is not found or its media type matches no
 * case, and getSuccessInfo reports it like a failed text draft.
 */
public static final int SUBMIT_ERROR = 0;
	public DocHelper() {
		
	}
	
	/**
	 * 删除指定的稿件
	 * @param context 上下文Context
	 * @param textID 稿件ID
	 */
	public static void delete(Context context,long textID){
		// All three helpers are opened up front and closed together in finally, so an exception
		// part way through the deletes still releases every connection.
		ImageDBHelper imageDB = new ImageDBHelper(context);
		TextDBHelper textDB = new TextDBHelper(context);
		AttachDBHelper attDB = new AttachDBHelper(context);
		try{
			textDB.open();
			imageDB.open();
			attDB.open();
			// IDs of zero or below are ignored, so nothing is deleted for a draft that was never
			// saved.
			if(textID > 0){
				Text text = textDB.getText(textID);
				// Media type 1 covers both single images and image groups, so every image row
				// linked to the draft is removed before the draft itself. getImages opens its own
				// image helper for this lookup.
				if(text.getTextMediaID() == 1){//如果是图片（组图）
					List<Image> images =getImages(context, textID);
					if(images != null && images.size()>0){
						for(int i=0;i<images.size();i++){
							imageDB.delete(images.get(i).getImageID());
						}
					}
				}
				// The draft row and its attachment rows are removed by textID. Image rows for
				// other media types are not touched here.
				textDB.delete(textID);//删除text
				attDB.deleteByTextID(textID);//删除其附属信息
			}
		}finally{
			textDB.close();
			imageDB.close();
			attDB.close();
		}
	}
	
	/**
	 * 获提交结果的得提示信息
	 * @param result
	 * @return 结果提示信息
	 */
	public static String getSuccessInfo(int result){
		// Codes outside the declared constants fall through to default and leave the message
		// empty.
		String info = "";
		switch (result) {
		case SUBMIT_TEXT_SUCCESS:
			info = "稿件提交成功。";
			break;
		case SUBMIT_PHOTO_SUCCESS:
			info = "图片提交成功。";
			break;
		case SUBMIT_GROUP_SUCCESS:
			info = "组图提交成功。";
			break;
		case SUBMIT_MULTI_SUCCESS:
			info = "视音频提交成功。";
			break;
		case SUBMIT_ERROR:
		case SUBMIT_TEXT_ERROR:
			info = "稿件提交失败！";
			break;
		case SUBMIT_PHOTO_ERROR:
			info = "图片提交失败！";
			break;
		case SUBMIT_GROUP_ERROR:
			info = "组图提交失败！";
			break;	
		case SUBMIT_MULTI_ERROR:
			info = "视音频提交失败！";
			break;
		default:
			break;
		}
		
		return info;
	}
	
	/**
	 * 判断提交稿件返回结果是否成功
	 * @param result
	 * @return 是否成功
	 */
	public static boolean isSuccess(int result){
		// Unknown codes also return false, so only the four positive constants count as success.
		boolean ret = false;
		switch (result) {
		case SUBMIT_TEXT_SUCCESS:
		case SUBMIT_PHOTO_SUCCESS:
		case SUBMIT_GROUP_SUCCESS:
		case SUBMIT_MULTI_SUCCESS:
			ret = true;
			break;
		case SUBMIT_ERROR:
		case SUBMIT_TEXT_ERROR:
		case SUBMIT_PHOTO_ERROR:
		case SUBMIT_GROUP_ERROR:	
		case SUBMIT_MULTI_ERROR:
			ret = false;
			break;
		default:
			
			break;
		}
		
		return ret;
	}
	
	/**
	 * 发稿提交到服务器操作
	 * @param context 上下文
	 * @param loginMsg 默认客户端
	 * @param textID
	 * @return 提交结果
	 */
	public static int submit(Context context,SharedPreferences loginMsg,long textID,ProgressDialog dialog){
		
		// Stays SUBMIT_ERROR when the draft is missing or its media type is not 0, 1 or 2.
		int result = SUBMIT_ERROR;
		// The same request object is passed to every upload call and to isErroInfo, so the error
		// check uses the instance that made the request.
		HttpRequestInterface oHttpRequest = new HttpRequestInterface();
		TextDBHelper textDB = new TextDBHelper(context);
		try{
			textDB.open();
			Text text =textDB.getText(textID);
			if(text != null){//如果稿件存在
				int mediaID = text.getTextMediaID();
				long imageID = text.getImageID();
				int textFlag = text.getTextFlag();
				
				// Media type 0 is a short text, 1 is an image or image group (textFlag picks
				// which), and 2 is audio or video.
				switch (mediaID) {
				case 0://短新闻
					// Title, author and content are each passed through JSONHelper.String2Json
					// before they are sent.
					Map<Object, Object> fileMsg =new HashMap<Object, Object>();
					fileMsg.put("title",JSONHelper.String2Json(text.getTextTitle()));
					fileMsg.put("author",JSONHelper.String2Json(text.getTextAuthor()));
					fileMsg.put("content", JSONHelper.String2Json(text.getTextContent()));	
					// textSubmit needs textID to look up attachments and removes it from the map
					// before anything is uploaded.
					fileMsg.put("textID", textID);
					
					String subRet = textSubmit(context, oHttpRequest, loginMsg, fileMsg,dialog, true);
					
					if(oHttpRequest.isErroInfo(subRet)){
						result = SUBMIT_TEXT_ERROR;
					}else{
						result = SUBMIT_TEXT_SUCCESS;
					}
					break;
				case 1:
					// A textFlag of 1 is set by imageTextCreate when more than one image is
					// linked, so the group path sends every linked image file.
					if(textFlag == 1){//组图				
						List<Image> images = getImages(context, textID);
						
						List<String> largePathList = new ArrayList<String>();
						if(images != null){
							for (int i = 0; i < images.size(); i++) {
								largePathList.add(images.get(i).getFilePath());
							}
						}
						
						Map<Object, Object> fileMsg2 =new HashMap<Object, Object>();
						fileMsg2.put("title",JSONHelper.String2Json(text.getTextTitle()));
						fileMsg2.put("author",JSONHelper.String2Json(text.getTextAuthor()));
						fileMsg2.put("content", JSONHelper.String2Json(text.getTextContent()));	
						fileMsg2.put("caption", JSONHelper.String2Json(text.getTextSource()));
						// The group path sends the draft's source field as the caption. Each
						// image's stored file path becomes one entry in the upload list.
						subRet = groupSubmit(context, oHttpRequest, loginMsg, fileMsg2,largePathList,"/Service/v1/Article.mvc/UploadImageGroupDoc?format=json",true,dialog);
						
						if(oHttpRequest.isErroInfo(subRet)){
							result = SUBMIT_GROUP_ERROR;
						}else{
							result = SUBMIT_GROUP_SUCCESS;
						}
						// Marks the draft as submitted in the local table once the group upload is
						// reported as successful.
						if(isSuccess(result)){
							textDB.textSubmit(textID);
						}
						
					}else{//非组图（单图）
						Map<Object, Object> fileMsg2 =new HashMap<Object, Object>();
						fileMsg2.put("title",JSONHelper.String2Json(text.getTextTitle()));
						fileMsg2.put("author",JSONHelper.String2Json(text.getTextAuthor()));
						fileMsg2.put("content", JSONHelper.String2Json(text.getTextContent()));	
						fileMsg2.put("caption", JSONHelper.String2Json(text.getTextSource()));
						// A single image is found through the draft's imageID, and its file path
						// is read from the image table just before the upload.
						subRet = allMediaSubmit(context, oHttpRequest, loginMsg, fileMsg2,getLargePath(context, imageID),"/Service/v1/Article.mvc/UploadImageDoc?format=json",true,dialog);
						
						if(oHttpRequest.isErroInfo(subRet)){
							result = SUBMIT_PHOTO_ERROR;
						}else{
							result = SUBMIT_PHOTO_SUCCESS;
						}
					}
					break;
				case 2://多媒体（视音频）
					
					Map<Object, Object> fileMsg2 =new HashMap<Object, Object>();
					fileMsg2.put("title",JSONHelper.String2Json(text.getTextTitle()));
					fileMsg2.put("author",JSONHelper.String2Json(text.getTextAuthor()));
					fileMsg2.put("content", JSONHelper.String2Json(text.getTextContent()));	
					
					// Audio and video drafts upload the file path stored on the draft itself. No
					// caption is sent for them.
					subRet = allMediaSubmit(context, oHttpRequest, loginMsg, fileMsg2,text.getFilePath(),"/Service/v1/Article.mvc/UploadVideoDoc?format=json",true,dialog);
					if(oHttpRequest.isErroInfo(subRet)){
						result = SUBMIT_MULTI_ERROR;
					}else{
						result = SUBMIT_MULTI_SUCCESS;
					}
					break;
				default:
					//什么也不做
					break;
				}
				
				// The draft is marked submitted only on a success code, so a failed draft stays
				// pending and can be sent again.
				if(isSuccess(result)){
					textDB.textSubmit(textID);
				}
				 
			}
			
		}finally{
			textDB.close();
		}
	
		return result;
	}
	
	/**
	 * 发短新闻到服务端(不带有附件的)
	 * @param context
	 * @param oHttpRequest
	 * @param loginMsg
	 * @param params（传递参数）
	 * @param isAutoLogin 是否可以自动登录
	 * @return 上传结果信息
	 */
	public static String textSubmitWithoutAttach(Context context,HttpRequestInterface oHttpRequest, SharedPreferences loginMsg, Map<Object, Object> params,boolean isAutoLogin){
		// "result" is the value for no stored token. "docInfo" is the value for a params map
		// missing a required field.
		String flag = "result";
		// All three fields must be present as keys; their values are not checked here.
		if(params.containsKey("title") && params.containsKey("author") && params.containsKey("content")){
			// Without a token no request is made and flag stays "result", which leads to the
			// auto-login branch below.
			if(loginMsg.contains("token")){
				params.put("token", loginMsg.getString("token", ""));	
				String upLoadDocUrl = loginMsg.getString("serverIP","") + "/Service/v1/Article.mvc/UploadTextDoc?format=json";
				flag = oHttpRequest.doUplocadDoc(upLoadDocUrl, params);
			}
		}else{
			flag = "docInfo";
		}
		// On "result" from the server or from the missing token, one login is attempted and the
		// submit is run again with isAutoLogin false, so there is at most one retry.
		if(flag.equals("result")){//自动登录
        	   if(isAutoLogin){
        		   boolean autoLogin = autoLoginSaveInfo(loginMsg);
        		   if(autoLogin){
        			   flag = textSubmitWithoutAttach(context, oHttpRequest, loginMsg, params,false);
        		   }
        	   }		   
           }
		return flag;
	}
	
	
	
	/**
	 * 自动登录并保存登录信息
	 * @param loginMsg
	 * @return 是否登录成功
	 */
	public static boolean autoLoginSaveInfo(SharedPreferences loginMsg){
		// Logs in again with the username, server address and password saved in the preferences.
		// Missing entries are sent as empty strings.
		HttpRequestInterface oHttpRequest = new HttpRequestInterface();
		Boolean flag = false;
		Map<Object, Object> loginInfo = new HashMap<Object, Object>();
		Map<Object, Object> loginResult;
		loginInfo.put("userName", loginMsg.getString("userName",""));
		loginInfo.put("serverIP", loginMsg.getString("serverIP",""));
		loginInfo.put("password", loginMsg.getString("password",""));
		
		 // A token in the reply is the only sign of success used here. saveLoginMsg then
		 // overwrites the stored login fields.
		 loginResult = oHttpRequest.doLoginAuto(loginInfo);
			if(loginResult.containsKey("token")){
				saveLoginMsg(loginMsg,loginResult);
				flag = true;
			}
		
		return flag;
	}
	/**
	 * 登录成功保存登录信息
	 * @param loginMsg
	 * @param params
	 */
	public static void saveLoginMsg(SharedPreferences loginMsg,Map<Object, Object> params){
		// Every one of the six keys must be in params, because a missing key makes get return null
		// and toString then throws NullPointerException. commit writes the preferences
		// synchronously before returning.
		loginMsg.edit().putString("userName", params.get("userName").toString() )
		.putString("password",params.get("password").toString()  )
		.putString("loginUrl",params.get("loginUrl").toString())
		.putString("serverIP",params.get("serverIP").toString() )
		.putString("token",params.get("token").toString())
		.putString("userLocalName", params.get("userLocalName").toString()).commit();
	}
	
	
	/**
	 * 创建或者编辑图片新闻text数据库对象
	 * @param context 上下文
	 * @param imageList
	 * @param photoInfo
	 * @param textID
	 * @return 图片新闻text对象
	 */
	public static Text imageTextCreate(Context context,List<Image> imageList,Map<String, String> photoInfo,long textID){
		// The Text is rebuilt from photoInfo rather than loaded, so an update overwrites every
		// field set below.
		ImageDBHelper imageDB = null;
		TextDBHelper textDB = null;
		Image image = null;
		Text text;
		try{
			
			imageDB = new ImageDBHelper(context);
			textDB = new TextDBHelper(context);
			textDB.open();
			imageDB.open();
			
			text = new Text();
			text.setTextID(textID);
			text.setTextTitle(photoInfo.get("title"));		
			// Media type 1 and status 0 mark this as an image draft that has not been submitted
			// yet.
			text.setTextMediaID(1);
			text.setTextAuthor(photoInfo.get("author"));
			text.setTextStatus(0);
			text.setTextSource(photoInfo.get("source"));
			text.setTextContent(photoInfo.get("content"));
			text.setFilePath("");
			//先判断当前稿件是否属于组图，同时加以存放状态标示。
			/**
			 * 存放标示非组图:0
			 *        组图:1
			 */
			if(imageList != null && imageList.size()>1){//多张图片属于组图
				// For a group, the draft keeps no single imageID. The images are found later by
				// their textID instead.
				text.setGroupID(1L);
				text.setTextFlag(1);
			}else if(imageList.size() == 1){
				text.setImageID(imageList.get(0).getImageID());
				text.setGroupID(0L);
				text.setTextFlag(0);
			}else{
				text.setImageID(0L);
				text.setGroupID(0L);
				text.setTextFlag(0);
			}
			
			// IDs of zero or below create a new row, and the generated ID is used to link the
			// images in the next step.
			if(textID <= 0){
				textID = textDB.create(text);
				text.setTextID(textID);
			}else{
				textDB.update(text);
			}
			// Each image gets the final textID and is written back, so getImages can find it from
			// the draft.
			if(imageList != null && imageList.size()>1){
				for(int i=0;i<imageList.size();i++){
					image = imageList.get(i);
					image.setTextID(textID);
					imageDB.update(image);
				}
			}else if(imageList.size() == 1){
				image = imageList.get(0);
				image.setTextID(textID);
				imageDB.update(image);	
			}
		}finally {
			textDB.close();
			imageDB.close();
		}
		return text;
	}

	
	/**
	 * 上传所有文件（视频，音频，文件，图片）
	 * @param context
	 * @param oHttpRequest
	 * @param loginMsg
	 * @param textMap
	 * @param filePath
	 * @param dialog
	 * @return 上传结果
	 */
	public static String allMediaSubmit(Context context,HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> textMap,String filePath,String targetUrl,boolean isAutoLogin,ProgressDialog dialog){
	   // Stays "result" when no token is stored, so the auto-login branch below handles both a
	   // missing token and a server reply of "result".
	   Map<Object, Object> upFileInfo = new HashMap<Object, Object>();
	   String flag = "result";
	   
	   // The token, server address and file path are bundled for upLoadFile. The draft's own
	   // fields travel separately in textMap.
	   if(loginMsg.contains("token")){			   
		   upFileInfo.put("token", loginMsg.getString("token",""));
		   upFileInfo.put("serverIP", loginMsg.getString("serverIP",""));
		   upFileInfo.put("fileAddress", filePath);
		   flag = oHttpRequest.upLoadFile(upFileInfo, textMap,targetUrl,dialog);
	   }
	   // Only an error value is retried, and only when it is exactly "result".
	   if(oHttpRequest.isErroInfo(flag)){
		   if(flag.equals("result")){//重新登录
	    	   if(isAutoLogin){
	    		   boolean autoLogin = autoLoginSaveInfo(loginMsg);
	    		   if(autoLogin){
	    			   // The retry passes false, so if login succeeds but the upload still returns
	    			   // "result", no further login follows.
	    			   flag = allMediaSubmit(context, oHttpRequest, loginMsg, textMap, filePath,targetUrl,false, dialog);
	    		   }
	    	   }		   
	       }
	   }
	   
	   return flag;
  }
	
	/**
	 * 上传组图
	 * @param context
	 * @param oHttpRequest
	 * @param loginMsg
	 * @param textMap
	 * @param filePathList
	 * @param dialog
	 * @return 上传结果
	 */
	public static String groupSubmit(Context context,HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> textMap,List<String> filePathList,String targetUrl,boolean isAutoLogin,ProgressDialog dialog){
	   // Works like allMediaSubmit, except that the whole list of file paths goes to
	   // upLoadGroupFile in one call and no fileAddress is set.
	   Map<Object, Object> upFileInfo = new HashMap<Object, Object>();
	   String flag = "result";
	   
	   if(loginMsg.contains("token")){			   
		   upFileInfo.put("token", loginMsg.getString("token",""));
		   upFileInfo.put("serverIP", loginMsg.getString("serverIP",""));
		   // filePathList may be empty when the draft has no linked images. The list is passed on
		   // as it is.
		   flag = oHttpRequest.upLoadGroupFile(upFileInfo, textMap,filePathList,targetUrl,dialog);
	   }
	   if(oHttpRequest.isErroInfo(flag)){
		   if(flag.equals("result")){//重新登录
	    	   if(isAutoLogin){
	    		   boolean autoLogin = autoLoginSaveInfo(loginMsg);
	    		   if(autoLogin){
	    			   flag = groupSubmit(context, oHttpRequest, loginMsg, textMap, filePathList,targetUrl,false, dialog);
	    		   }
	    	   }		   
	       }
	   }
	   
	   return flag;
  }	
	
	/**
	 * 发送组图图片
	 * @param context 上下文
	 * @param oHttpRequest
	 * @param loginMsg 默认客户端
	 * @param textMsg 每张图片需要提交的信息
	 * @param filePath 图片文件地址
	 * @param dialog
	 * @return 以逗号拼接的图片稿件ID或提示信息
	 */
	public static String gruopImgSubmit(Context context,HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			List<Map<Object, Object>> textMsg,List filePath,ProgressDialog dialog){
			// IsUpImg ends true only if the loop finishes without hitting an error, because any
			// failure breaks out with it set to false.
			boolean IsUpImg;
			String flag = "";
			String docIDs = "";
			IsUpImg = false;
			 if(loginMsg.contains("token") && loginMsg.contains("serverIP")){
		     // Each file needs a matching metadata map at the same index. Unequal or empty lists
		     // give "docInfo" without uploading anything.
		     if(filePath.size() == textMsg.size() && textMsg.size() > 0){
		    	 Map<Object, Object> imgInfoMap = new HashMap<Object, Object>();
				 imgInfoMap.put("token", loginMsg.getString("token",""));
	             imgInfoMap.put("serverIP", loginMsg.getString("serverIP",""));
	             for(int i=0;i<filePath.size();i++){
	            	// The same map is reused on every pass, and only fileAddress changes, so token
	            	// and server address are set once.
	            	imgInfoMap.put("fileAddress", filePath.get(i).toString());
	 			    flag = oHttpRequest.upLoadFile(imgInfoMap, textMsg.get(i), "/Service/v1/Article.mvc/UploadImageDoc?format=json",dialog);
	 			    // The first failure stops the loop. Images already uploaded are not rolled
	 			    // back, and the error value is returned instead of their IDs.
	 			    if(oHttpRequest.isErroInfo(flag)){
	 			    	IsUpImg = false;
		   	  	    	break;
		     	    }else{
		     	    	IsUpImg = true;
		     	    	// Each returned ID is added after a comma, so IDs 11 and 12 give ",11,12"
		     	    	// with a leading comma.
		     	    	docIDs += "," + flag;
		     	    }
	             }
		    }else {
		    	flag = "docInfo";
		    }
	     }else{
	    	 flag = "result";
	     }
	     
		 if(IsUpImg){
			 flag = docIDs;
		 }
		 
		 return flag;
	  }
	
    /**
     * 发送组图文字
     * @param context 上下文
     * @param oHttpRequest 
     * @param loginMsg 默认客户端
     * @param params 需要提交的信息
     * @return 提交结果
     */
	public static String groupImageDocSubmit(Context context,HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> params){
		   // Needs both a token and a server address. It returns "result" without either, and
		   // "docInfo" when title, content or docIDs is missing.
		   String flag;
		   String strToken;
		   String strServerIP;
		   if(loginMsg.contains("token")&& loginMsg.contains("serverIP")){
		   	strToken = loginMsg.getString("token","");
		   	strServerIP = loginMsg.getString("serverIP","");
		   	// docIDs is expected to hold the comma-joined image IDs built by gruopImgSubmit.
		   	if(params.containsKey("title") && params.containsKey("content") && params.containsKey("docIDs")){
		   		params.put("token", strToken);
		   		flag = oHttpRequest.upLoadGroupDoc(strServerIP,params);
		   		}else{
			     flag = "docInfo";
		   	 }
		   }else{
		  		flag = "result";
		   	}
		   return flag;
	}
	
	
	/**
	 * 提交加载组图文字及组图
	 * @param context 上下文
	 * @param oHttpRequest
	 * @param loginMsg 默认客户端
	 * @param textMsg 传递图片及组图详情
	 * @param filePathList 指定文件地址
	 * @param params 组图文字提交参数
	 * @param dialog
	 * @return 提交信息
	 */
	public static String groupImgDocSubmit(Context context,HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			List<Map<Object, Object>> textMsg,List filePathList, Map<Object, Object> params,ProgressDialog dialog){
		   String flag;
		   // Images are uploaded first. The group text is sent only when that step did not return
		   // an error, so an image failure is passed back unchanged.
		   if(loginMsg.contains("token") && loginMsg.contains("serverIP")){
			   String strUpoadImg = gruopImgSubmit(context, oHttpRequest, loginMsg,textMsg, filePathList, dialog);
			   if(oHttpRequest.isErroInfo(strUpoadImg) == true){
				   flag = strUpoadImg;
			   }else{
				   // params must already contain docIDs. The IDs returned by gruopImgSubmit are
				   // not added to it here.
				   flag =groupImageDocSubmit(context, oHttpRequest, loginMsg, params);
			   }
		   }else{
			   flag = "result";
		   }
		   return flag;
	   }
	
	/**
	 * 更新稿件已提交状态
	 * @param context 上下文
	 * @param textID 稿件ID
	 */
	public static void updateSubmitStatus(Context context,long textID){
		// Marks one draft as submitted. submit does the same step itself after a successful
		// upload.
		TextDBHelper textDB = new TextDBHelper(context);
		try{
			textDB.open();
			textDB.textSubmit(textID);
		}finally{
			textDB.close();
		}
	}
	
	/**
	 * 获取图片
	 * @param context 上下文
	 * @param textID 稿件ID
	 * @return 图片集合
	 */
	public static List<Image> getImages(Context context,long textID){
		// The list comes from the image table by textID. The helper is closed in finally after the
		// list is read.
		ImageDBHelper imageDB = null;
		try{						
			imageDB = new ImageDBHelper(context);
			imageDB.open();
			List<Image> images = imageDB.getImages(textID);
			return images;			
		}finally{
			imageDB.close();
		}
	}
	
	/**
	 * 获取稿件信息
	 * @param context
	 * @param textID
	 * @return 稿件信息
	 */
	public static Text getText(Context context,long textID){
		TextDBHelper textDB = new TextDBHelper(context);
		textDB.open();
		Text text = textDB.getText(textID);
		textDB.close();
		return text;
	}
	
	/**
	 * 获取组图Image信息
	 * @param context（上下文）
	 * @param imageID
	 * @return Image类
	 */
	public static Image getImage(Context context,long imageID){
		// The helper is opened before the try, so the finally block closes it on every path
		// through the query.
		ImageDBHelper imageDB = new ImageDBHelper(context);
		imageDB.open();
		Cursor cursor = null;
		Image image = null;
		try{
			cursor = imageDB.getImageCursor(imageID);
			// Returns null when no row matches the ID.
			if(cursor.getCount()>0){
				if(cursor.moveToFirst()){
					image = new Image();
					image.setImageID(imageID);
				 	// Column 2 holds the small image blob and column 3 the middle one. A null
				 	// column leaves that array unset on the Image.
				 	if(!cursor.isNull(2)){
				 		image.setSmallArr(cursor.getBlob(2));
				 	}
				 	if(!cursor.isNull(3)){
				 		image.setMiddleArr(cursor.getBlob(3));
				 	}
				 	image.setTextID(cursor.getLong(4));
				 	// Column 1 holds the original file path and column 4 the owning textID.
				 	image.setFilePath(cursor.getString(1));
				}
			}
		}finally{
			cursor.close();
			imageDB.close();
		}
		
		return image;
	}
	
	/**
	 * 从图片数据库获取原始路径
	 * @param context 上下文
	 * @param imageID 图片ID
	 * @return 原始路径
	 */
	public static String getLargePath(Context context,long imageID){
		// Returns whatever the image table stores as the original path. submit uploads from this
		// path for single images.
		ImageDBHelper imageDB = new ImageDBHelper(context);
		imageDB.open();
		String largePath = null;
		try{
			largePath = imageDB.getLargePath(imageID);
		}finally{
			imageDB.close();
		}
		
		return largePath;
	}
	
	/**
	 * 拍照界面创建稿件图片属性对象并写入数据库
	 * @param context 上下文
	 * @param largePath 图片原始路径
	 * @param maxWidth//文件原始的最大宽度
	 * @param photoUploadQuality//图片上传的压缩比例
	 * @return 图片属性对象Image
	 */
	public static Image imageCreate(Context context,String largePath,int maxWidth,int photoUploadQuality,Screen screen){
		byte[] middleBuffer;//缩略图数组
		
		// The middle image is scaled by maxWidth, and the small one is resized to a square icon
		// whose side comes from the screen.
		Bitmap middle = InfoHelper.getScaleBitmap(context, largePath, maxWidth);//按最大宽度获取缩略图
		Bitmap small = InfoHelper.getBitmap2(context, largePath);
	    // The same width is passed for both sides, so the small image is always square.
	    small = InfoHelper.resizeBitmap(small, InfoHelper.getIconWidth(screen), InfoHelper.getIconWidth(screen));
		byte[] smallBuffer;//微缩版的数组
		
		Image image = new Image();
		ImageDBHelper imageDB = new ImageDBHelper(context);
		
		try {
			imageDB.open();
			middleBuffer = InfoHelper.readStream(InfoHelper.getInputStream(middle));
			image.setMiddleArr(middleBuffer);
			
			smallBuffer = InfoHelper.readStream(InfoHelper.getInputStream(small));
			image.setSmallArr(smallBuffer);
			
			File file = new File(largePath);	
	        byte[] largeBuffer;
			
	        String largePath2;
	        String newLargePath;
	        String folder;
			// A quality of 2 keeps the original file path and skips re-encoding.
			if(photoUploadQuality==2){
				image.setFilePath(largePath);
			}else{
				// Size is checked in whole kilobytes: 102399 bytes gives 99 and is copied as it
				// is, while 102400 gives 100 and is re-encoded at photoUploadQuality.
				if(file.length()/1024 < 100){//小于100kb的文件不加以处理
					largeBuffer = FileUtils.toBytes(new FileInputStream(file));
				}else{
					Bitmap largeBitmap = InfoHelper.getBitmapLarge(context, largePath,file,photoUploadQuality);
					largeBuffer = FileUtils.toBytes(InfoHelper.getInputStream(largeBitmap));
				}
				
				// The folder name passed to writeFile and the one built into largePath2 are
				// separate literals, so both must change together.
				folder = "FounderNews";
				newLargePath = "Founder" + InfoHelper.getFileName() + ".tmp";
				StringBuffer largeSB = new StringBuffer();
				largeSB.append(Environment.getExternalStorageDirectory()).append(File.separator).append("FounderNews").append(File.separator).append(newLargePath);
				largePath2 = largeSB.toString();
				FileUtils.writeFile(largeBuffer, folder, newLargePath);
				image.setFilePath(largePath2);
			}
			
			// The row is created only after the path is chosen, so the stored path is either the
			// original or the new temporary copy.
			long imageID = imageDB.create(image);
			image.setImageID(imageID);
			
		} catch (Exception e) {
		   e.printStackTrace();
		} finally {
			imageDB.close();
		}
		
		return image;
	}
	
	/**
	 * 相册界面创建图片属性
	 * @param context
	 * @param image
	 * @return imageID
	 */
	public static long imageCreate(Context context,Image image){
		// Also writes the generated ID back into the passed Image, so the caller's object and the
		// return value match.
		ImageDBHelper imageDB = new ImageDBHelper(context);
		long imageID;
			try{
				imageDB.open();
				imageID = imageDB.create(image);
				image.setImageID(imageID);
			}finally{
				imageDB.close();
			}
		
		return imageID;
	}
	
	/**
	 * 更新图片属性对象
	 * @param context 上下文
	 * @param image 稿件图片属性对象
	 */
	public static void imageUpdate(Context context, Image image){
		ImageDBHelper imageDB = new ImageDBHelper(context);
		try{
			imageDB.open();
			imageDB.update(image);
		}finally{
			imageDB.close();
		}	
	}
	
	/**
	 * 删除稿件图片属性，根据图片ID
	 * @param context 上下文
	 * @param imageID 图片ID
	 */
	public static void imageDelete(Context context,long imageID){
		ImageDBHelper imageDB = new ImageDBHelper(context);
		try{
			imageDB.open();
			imageDB.delete(imageID);
		}finally{
			imageDB.close();
		}		
	}
	
	/**
	 * 发送之前检测相关数据是否符合条件
	 * @param context
	 * @param textID
	 * @param mediaID 0：短新闻，1：图片（组图），2：多媒体（音视频）
	 * @return 是否符和移动稿提交条件
	 */
	public static boolean submitCheck(Context context,long textID,int mediaID){
		// The draft is read and the helper closed before validation, because the checks below only
		// read fields from the Text.
		boolean checkSuccess = false;
		TextDBHelper textDB = new TextDBHelper(context);
		Text text;
		try {
			textDB.open();
			text = textDB.getText(textID);
		} finally {
			textDB.close();
		}	
		// mediaID comes from the caller, not from the stored draft, so it chooses which checks
		// run.
		switch (mediaID) {
		case 0:
			checkSuccess = submitCheckText(context, text.getTextTitle(), text.getTextAuthor(), text.getTextContent());
			break;
		case 1:
			List<Image> images = getImages(context, textID);
			checkSuccess = submitCheckPhoto(context, text.getTextTitle(), text.getTextAuthor(), text.getTextSource(),text.getTextContent(),
					images);
			break;
		case 2:
			checkSuccess = submitCheckMulti(context, text.getTextTitle(), text.getTextAuthor(), text.getTextContent(),text.getFilePath());
			break;

		// Unknown media types return false without showing any message.
		default:
			break;
		}	
		return checkSuccess;
	}

	/**
	 * 检测图片新闻提交参数是否符合条件
	 * @param context 上下文
	 * @param title 图片新闻标题
	 * @param author 图片新闻作者
     * @param source 图片新闻来源
     * @param content 图片新闻内容
     * @param images 图片新闻图片
	 * @return 是否符合稿件提交条件检测
	 */
	public static boolean submitCheckPhoto(Context context,String title,String author,String source,String content,List<Image> images){
		// Checks run in order and stop at the first failure, so only one toast shows, for the
		// earliest missing field.
		boolean checkSuccess;
		if(images == null || images.size() == 0){
			checkSuccess = false;
			Toast.makeText(context, "请选择图片文件！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(title)){
			checkSuccess = false;
			Toast.makeText(context, "图片标题不能为空！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(author)){
			checkSuccess = false;
			Toast.makeText(context, "图片作者不能为空！",Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(source)){
			checkSuccess = false;
			Toast.makeText(context, "图片来源不能为空！",Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(content)){
			checkSuccess = false;
			Toast.makeText(context, "图片描述不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			checkSuccess = true;
		}
		
		return checkSuccess;
	}
	
	/**
	 * 检测短新闻提交参数是否符合条件
	 * @param context 上下文
	 * @param title 短新闻标题
	 * @param author 短新闻作者
	 * @param content 短新闻内容
	 * @return 是否符合条件
	 */
	public static boolean submitCheckText(Context context,String title,String author,String content){
		boolean checkSuccess;
		if(StringUtils.isBlank(title)){
			checkSuccess = false;
			Toast.makeText(context, "稿件标题不能为空！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(author)){
			checkSuccess = false;
			Toast.makeText(context, "稿件作者不能为空！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(content)){
			checkSuccess = false;
			Toast.makeText(context, "稿件内容不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			checkSuccess = true;
		}
		return checkSuccess;
	}

	/**
	 * 检测多媒体（音视频）提交参数是否符合条件
	 * @param context
	 * @param title 音视频标题
	 * @param author 音视频作者
     * @param content 音视频描述
     * @param filePath 音视频路径
	 * @return 是否符和移动稿提交条件检测
	 */
	public static boolean submitCheckMulti(Context context,String title,String author ,String content,String filePath){
		boolean checkSuccess;
		// The file is checked before the text fields, so a missing file is reported even when the
		// title is also blank.
		if(StringUtils.isBlank(filePath)){
			checkSuccess = false;
			Toast.makeText(context, "请选择视音频文件！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(title)){
			checkSuccess = false;
			Toast.makeText(context, "视音频标题不能为空！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(author)){
			checkSuccess = false;
			Toast.makeText(context, "视音频作者不能为空！",Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isBlank(content)){
			checkSuccess = false;
			Toast.makeText(context, "视音频描述不能为空！",Toast.LENGTH_SHORT).show();
		}else{
			checkSuccess = true;
		}
		
		return checkSuccess;
	}
	
	/**
	 * 获取稿件信息
	 * @param context
	 * @param dataLastModified 时间
	 * @param direction 取稿件的位置
	 * @return 创建位置符合的稿件信息
	 */
	public static Text getTargetText(Context context,Timestamp dataLastModified,int direction){
		// Passes the timestamp and direction straight to the text helper and closes it after the
		// lookup.
		TextDBHelper textDB = null;
		try{
			textDB = new TextDBHelper(context);
			textDB.open();
			return textDB.getTargetText(dataLastModified, direction);
		}finally{
			textDB.close();
		}
	}
	
	/**
	 * 创建稿件附件
	 * @param context
	 * @param attach
	 */
	public static void createAttach(Context context,Attach attach){
		AttachDBHelper attDB = null;
		try{
			attDB = new AttachDBHelper(context);
			attDB.open();
			attDB.create(attach);
		}finally{
			attDB.close();
		}
	}
	
	/**
	 * 获取附件
	 * @param context
	 * @param textID
	 * @return 附件集合
	 */
	public static List<Attach> getAttachs(Context context,long textID){
		AttachDBHelper attDB = null;
		try{
			attDB = new AttachDBHelper(context);
			attDB.open();
			return attDB.getAttachs(textID);
		}finally{
			attDB.close();
		}
	}
	
	/**
	 * 更新附件内容
	 * @param context
	 * @param attachID
	 * @param content
	 */
	public static void updateContent(Context context,long attachID,String content){
		AttachDBHelper attDB = null;
		try{
			attDB = new AttachDBHelper(context);
			attDB.open();
			attDB.updateContent(attachID, content);
		}finally{
			attDB.close();
		}
	}
	
	/**
	 * Unlike the other helpers here, this one hands back an open database, so the caller owns the
	 * returned cursor.
	 */
	public static Cursor getAttachsCursor(Context context,long textID){
		AttachDBHelper attDB = null;
		try{
			attDB = new AttachDBHelper(context);
			attDB.open();
			// The database stays open while the caller reads; closing the cursor closes it.
			final AttachDBHelper openDB = attDB;
			return new CursorWrapper(attDB.getAttachsCursor(textID)){
				@Override
				public void close(){
					super.close();
					openDB.close();
				}
			};
		}catch(RuntimeException e){
			// A failure in open or in the query closes the helper before rethrowing, because no
			// wrapper exists yet to close it.
			attDB.close();
			throw e;
		}
	}
	
	/**
	 * Deletes one attachment by its own ID. delete removes all of a draft's attachments by textID
	 * instead.
	 */
	public static void attachDelete(Context context,long attachID){
		AttachDBHelper attDB = null;
		try{
			attDB = new AttachDBHelper(context);
			attDB.open();
			attDB.delete(attachID);
		}finally{
			attDB.close();
		}
	}
	
	/**
	 * 更新附件textID
	 * @param context 上下文
	 * @param textID 根据textID
	 * @param attachID 更新指定的附件
	 */
	public static void updateAttTextID(Context context,long textID,long attachID){
		// The arguments are passed to updateTextID in the order attachID, textID, which is the
		// reverse of this method's parameters.
		AttachDBHelper attDB = null;
		try{
			attDB = new AttachDBHelper(context);
			attDB.open();
			// Links an existing attachment to a draft, for example after the draft row has been
			// created and has its ID.
			attDB.updateTextID(attachID, textID);
		}finally{
			attDB.close();
		}
	}

    /**
     * 发送带有附件的发短新闻到服务端
     * @param context
     * @param oHttpRequest
     * @param loginMsg
     * @param params（传递参数）
     * @param attList 附件集合
     * @param dialog
     * @return 上传结果信息
     */
	private static String textSubmitWithAttach(Context context,HttpRequestInterface oHttpRequest, SharedPreferences loginMsg, Map<Object, Object> params,List<Attach> attList,ProgressDialog dialog){
		// Returns the server's document ID on success, "result" without a token or server address,
		// "exception" on a JSON error, and otherwise the error text from the request object.
		String ret = "";
		// Reflects the last attachment that was actually uploaded. Attachments with blank paths
		// are skipped, so if every path is blank this stays false and the text is never posted.
		boolean attUploadSecc = false;
		String strToken;
		String strServerIP;
        ArrayList<JSONObject> oImgList = new ArrayList<JSONObject>();
        if(loginMsg.contains("token")&& loginMsg.contains("serverIP")){
			strToken = loginMsg.getString("token","");
			strServerIP = loginMsg.getString("serverIP", "");
			int sizeList = attList.size();
			
			// With several attachments the bar counts one step per attachment. With a single one
			// the dialog is handed to the upload call instead.
			if(1 != sizeList){
				dialog.setMax(sizeList);
			}
			
			for(int i=0;i<sizeList;i++){
				// Steps are added before every attachment except the last, and the final step
				// comes after the document post: for 3 attachments, 2 steps in the loop plus 1
				// gives 3 of 3.
				if(1 != sizeList && i != sizeList -1){
					dialog.incrementProgressBy(1);
				}
				Attach oAttach = attList.get(i);
				HashMap<Object,Object> fileParams = new HashMap<Object, Object>();
				String attPath = oAttach.getAttPath();
				if(!StringUtils.isBlank(attPath)){
					fileParams.put("fileAddress", attPath);
					fileParams.put("token", strToken);
					fileParams.put("serverIP", strServerIP);
                    Map<Object, Object> resultInfo;
                    // Only a lone attachment gets the dialog for its own upload progress.
                    // Multi-file uploads pass null and rely on the counter above.
                    if(1 == sizeList){
                        resultInfo = oHttpRequest.upLoadImgInfo(fileParams,dialog);
                    }else{
                        resultInfo = oHttpRequest.upLoadImgInfo(fileParams, null);
                    }

                    // A reply counts as successful only with a success key, and its fileID is then
                    // expected to be present.
                    if(resultInfo.containsKey("success")){
						String fileID = resultInfo.get("fileID").toString();
						try {
							JSONObject otherJson = new JSONObject();
							otherJson.put("fileID", fileID);
							otherJson.put("name", FileUtils.getFileNameNoFormat(attPath));
							otherJson.put("remark", oAttach.getAttContent());
							oImgList.add(otherJson);
							attUploadSecc = true;
						} catch (JSONException e) {
							e.printStackTrace();
							ret = "exception";
							attUploadSecc = false;
							break;
						}
					}else{
						attUploadSecc = false;
						ret = oHttpRequest.getErrorInfo(resultInfo);
						break;
					}
				}
			}
			
		// The text is posted only after the attachments have uploaded, with their file IDs, names
		// and remarks attached as the files list.
		if(attUploadSecc){
                        Map<Object, Object> textImgParams = params;
                        textImgParams.put("token", strToken);
                        textImgParams.put("files", oImgList);
						String urlParam = strServerIP + "/Service/v1/Article.mvc/UploadTextDocWithAttachment?format=json";
						Map<Object,Object> resultTI = oHttpRequest.doRequestPost(urlParam, textImgParams);
                        if(resultTI.containsKey("docID")){
                            ret = resultTI.get("docID").toString();
                            dialog.incrementProgressBy(1);
                        }else{
                            ret = oHttpRequest.getErrorInfo(resultTI);
                        }
                }	
		}else{
			// Missing login data gives the same "result" value that textSubmit uses to trigger
			// auto-login.
			ret = "result";
		}
		
		return ret;
	}
	
	/**
	 * 发短新闻数据到服务器界面
	 * @param context 上下文
	 * @param oHttpRequest
	 * @param loginMsg 登录信息
	 * @param params 发送的参数
	 * @param dialog
	 * @param isAutoLogin 是否可以自动登录
	 * @return 打印的ID或提示信息
	 */
	public static String textSubmit(Context context, HttpRequestInterface oHttpRequest, SharedPreferences loginMsg,
			Map<Object, Object> params, ProgressDialog dialog,boolean isAutoLogin){
	   // params must carry textID. A missing key or a non-numeric value throws before anything is
	   // uploaded.
	   long textID = Long.parseLong(params.get("textID").toString());
	   List<Attach> attList = DocHelper.getAttachs(context, textID);
	   String ret;
	   // Drafts with attachments go through the multi-step upload. Drafts without them send the
	   // fields alone.
	   if(attList != null && attList.size() > 0){
		   params.remove("textID");
		   ret = textSubmitWithAttach(context, oHttpRequest, loginMsg, params, attList, dialog);
	   }else{
		   // Without attachments the whole submit counts as one progress step.
		   dialog.setMax(1);//先设进度条的总进度为1
		   params.remove("textID");
		   ret = textSubmitWithoutAttach(context, oHttpRequest, loginMsg, params,isAutoLogin);
	   }

       
	   // When auto-login is allowed and the result is "result", one login is attempted and
	   // textSubmit runs again with auto-login off. textID is put back because the first pass
	   // removed it.
	   if(isAutoLogin && ret == "result"){
           boolean autoLogin = autoLoginSaveInfo(loginMsg);
           if(autoLogin){
             params.put("textID", textID);
             ret = textSubmit(context, oHttpRequest, loginMsg, params, dialog, false);
           }
       }
	   
	   return ret;
}
	
}
