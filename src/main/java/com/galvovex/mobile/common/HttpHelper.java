/*
 * Keeps the app's login state in SharedPreferences. autoLogin replays the saved user name, server
 * address and password through HttpRequestInterface. When the reply holds a token, saveLoginMsg
 * writes the reply back. checkVersionNum uses the saved token and server address to post a version
 * check and maps the outcome to a string code.
 */
package com.galvovex.mobile.common;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {

	/**
	 * 自动登录
	 * 
	 * true:登录成功
	 * 
	 * false:登录失败
	 * 
	 * @param loginMsg
	 * @return
	 */
	public static boolean autoLogin(SharedPreferences loginMsg) {
		HttpRequestInterface oHttpRequest = new HttpRequestInterface();
		Boolean flag = false;
		Map<Object,Object> param= new HashMap<Object,Object>();
		Map<Object,Object> mapResult = new HashMap<Object,Object>();
		// Missing preferences are sent as empty strings rather than null.
		param.put("userName", loginMsg.getString("userName", ""));
		param.put("serverIP", loginMsg.getString("serverIP", ""));
		param.put("password", loginMsg.getString("password", ""));
		mapResult = oHttpRequest.doLoginAuto(param);
		// A token key is the only sign of success. The reply map itself is then saved, so it must
		// also carry every key that saveLoginMsg reads.
		if(mapResult.containsKey("token")){	
			saveLoginMsg(loginMsg,mapResult);
			flag = true;
		}
		return flag;
	}
	
	/**
	 * 用于登录成功,保存登录信息
	 * 
	 * @param loginMsg
	 * @param param
	 */
	public static void saveLoginMsg(SharedPreferences loginMsg,Map<Object,Object> param){
		// All six keys must be present in param, because a null value throws on toString before
		// anything is committed; commit writes synchronously.
		loginMsg.edit()
		.putString("userName", param.get("userName").toString())
		.putString("password", param.get("password").toString())
		.putString("loginUrl", param.get("loginUrl").toString())
		.putString("serverIP", param.get("serverIP").toString())
		.putString("token", param.get("token").toString())
		.putString("userLocalName", param.get("userLocalName").toString()).commit();
	}
	
	/**
	 * 检测当前版本是否最新
	 * 
	 * @param oHttpRequest
	 * @param loginMsg
	 * @param param
	 * @param isAutoLogin
	 * @return
	 */
	public static String checkVersionNum(HttpRequestInterface oHttpRequest,SharedPreferences loginMsg,Map<Object,Object> param,boolean isAutoLogin){
		String strHrrpUrl = "";
		Map<Object,Object> mapResult = new HashMap<Object,Object>();
		String strToken = loginMsg.getString("token", "").toString();
		String strIP = loginMsg.getString("serverIP", "").toString();
		String strVersionUrl = "";
		// Either an empty token or an empty server address leads to loginError, for example on a
		// first run with no saved login.
		if(!"".equals(strToken)&&strIP.length() > 0){		//IP&Token不为空，则发送新版本识别提交
			if(param.containsKey("VersionNum")){		//判断传递参数中是否有新版本识别码
				// The caller's map is changed in place by adding the token.
				param.put("token", strToken);
				mapResult = oHttpRequest.doRequestPost(strHrrpUrl,param);
					if(oHttpRequest.getErrorInfo(mapResult)==""){	//调用接口成功，取新版本地址
						strVersionUrl = mapResult.get("versionUrl").toString();
					}else{		//调用接口出错
						strVersionUrl = "versionErro";
					}
			}else{		//如果传递无新版本识别参数，返回空字符串
				
			}
		}else{		//如果没有IP,Token
				strVersionUrl = "loginError";
		}
		// The result is one of loginError, versionErro, the server's versionUrl, or an empty
		// string when param has no VersionNum.
		return strVersionUrl;
	}
}
