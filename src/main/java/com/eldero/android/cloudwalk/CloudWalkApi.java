/*
 * Wraps three face-authentication calls sent through NewHttpUtils.jpaasPost; each posts one string
 * body and turns the reply into success or a fixed failure message. getUserCode encrypts the
 * user's identity fields, posts them, decrypts the reply and extracts certify_token.
 * queryFaceStatus sends that token with an app id and succeeds only when both the outer reply and
 * the inner retcode report success. requestWriteOffFaceAuth posts the token to userAuthRemove116
 * and returns the parsed reply without checking its codes.
 */
package com.eldero.android.cloudwalk;

import com.alibaba.fastjson.JSON;
import com.eldero.android.utils.gm2.SmCryptoUtil;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.NewHttpUtils;
import com.eldero.android.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudWalkApi {
	/**
	 * Only paperTypeNative 0 produces content: the map is serialised with fastjson and encoded by
	 * sm2Encode with the embedded key string. Any other value leaves content empty, and
	 * getUserCode still posts that empty string.
	 */
	private String getCreateCodeContent(String name, String certNo, String mobile,String papertype, int paperTypeNative) {
		Map<String,Object> jMap=new HashMap<>();
		jMap.put("name", name);
		jMap.put("cert_no", certNo);
		jMap.put("mobile", mobile);
		jMap.put("papertype", papertype);
		String content="";
		switch (paperTypeNative){
			case 0:
				content = SmCryptoUtil.sm2Encode(JSON.toJSONString(jMap), "0454f42f20fac1dd1d8b1ecb1c675d6f08537601777315248e902e30e5883dc4220f050cbacfe5882e4466a8268986a3426be92c5069dd2a7e2178fc432c3a2a39");
				break;
		}
		return content;
	}

	/**
	 * 获取用户认证token
	 */
	public void getUserCode(String name, String certNo, String mobile,String papertype, int paperTypeNative, CloudWalkUserCodeCallback callback) {
		String encodeStr = getCreateCodeContent(name,certNo,mobile,papertype,paperTypeNative);

		NewHttpUtils.jpaasPost("jszwfw-face", "userAuthInit116").upForms(encodeStr).execute(new RequestCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// An empty body fails at once, before decryption is attempted.
				if(StringUtils.isEmpty(t)){
					callback.onFail("请求失败");
					return;
				}

				try {
					// All the checks below run on the decrypted text; an exception from decryption
					// or parsing lands in the catch with the same failure message.
					String result = SmCryptoUtil.sm2Decode(t, "SM2_PRIVATE_KEY_PLACEHOLDER");
					if(!StringUtils.isEmpty(result)){
						JSONObject jsonObject = new JSONObject(result);
						String code = jsonObject.optString("retcode","");
						// Success needs retcode "000000", a non-empty data string that parses as
						// JSON, and a non-empty certify_token inside it; each missing step gives
						// the same message.
						if(code.equals("000000")){
							String dataStr = jsonObject.optString("data");
							if(!StringUtils.isEmpty(dataStr)){
								JSONObject item = new JSONObject(dataStr);
								String certify_token = item.optString("certify_token","");
								if(!StringUtils.isEmpty(certify_token)){
									// The first argument is the whole decrypted JSON text, the
									// second the extracted token.
									callback.onSuccess(result,certify_token);
								}else {
									callback.onFail("请求失败");
								}
							}else {
								callback.onFail("请求失败");
							}


						}else {
							callback.onFail("请求失败");
						}
					}else {
						callback.onFail("请求失败");
					}
				} catch (Exception e) {
					callback.onFail("请求失败");
				}

			}

			@Override
			public void onFail(int errorNo, String msg) {
				// Transport errors lose their code and message; callers see only the fixed text.
				callback.onFail("请求失败");
			}
		});

	}




	/**
	 * 查询人脸信息
	 */
	public void queryFaceStatus(String appId, String certifyToken, RequestCallBack<String> callBack) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("app_id", appId);
			jsonObject.put("certify_token", certifyToken);
			// cert_no and description are always sent as empty strings.
			jsonObject.put("cert_no", "");
			jsonObject.put("description","");
			NewHttpUtils.jpaasPost("jis-face","userFaceAuthResultNotCheckCertno").upForms(jsonObject.toString()).execute(new RequestCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					if(StringUtils.isEmpty(t)){
						if(callBack != null){
							callBack.onFail(-1,"校验失败");
						}
						return;
					}

					try {
						JSONObject jsonObject = new JSONObject(t);
						String code = jsonObject.optString("code");
						boolean success = jsonObject.optBoolean("success");
						// The outer reply needs code "200" and success true, then data.retcode
						// must be "000000"; only then is the data object, not the full reply,
						// passed on.
						if("200".equals(code) && success){
							JSONObject dataObject = jsonObject.optJSONObject("data");
							if(dataObject != null){
								String status = dataObject.optString("retcode");
								if("000000".equals(status) && callBack != null){
									// 只有返回000000的结果才表示成功，
									// 其余的返回结果都要失败处理
									callBack.onSuccess(dataObject.toString());
								}else {
									if(callBack != null){
										callBack.onFail(-1,"校验失败");
									}
								}
							}else {
								if(callBack != null){
									callBack.onFail(-1,"校验失败");
								}
							}
						}else {
							if(callBack != null){
								callBack.onFail(-1,"校验失败");
							}
						}
					} catch (JSONException e) {
						if(callBack != null){
							callBack.onFail(-1,"校验失败");
						}
					}
				}

				@Override
				public void onFail(int errorNo, String msg) {
					if(callBack != null){
						callBack.onFail(-1,"校验失败");
					}
				}
			});
		} catch (JSONException e) {
			if(callBack != null){
				callBack.onFail(-1,"校验失败");
			}
		}

	}

	/**
	 * 清除认证信息
	 * @param certifyToken
	 * @param callBack
	 */
	public void requestWriteOffFaceAuth(String certifyToken, RequestCallBack<JSONObject> callBack){
		Map<String, String> params = new HashMap<>();
		params.put("certify_token",certifyToken);
		String content = JSON.toJSONString(params);
		NewHttpUtils.jpaasPost("jszwfw-face", "userAuthRemove116").upForms(content).execute(new RequestCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// With a null callBack the reply is dropped without parsing.
				if(callBack != null ){
					try {
						if(!StringUtils.isEmpty(t)){
							JSONObject jsonObject = new JSONObject(t);
							// Any body that parses as a JSON object counts as success; its codes
							// are left for the caller.
							callBack.onSuccess(jsonObject);
						}else {
							callBack.onFail(-1,"清除失败");
						}
					} catch (JSONException e) {
						callBack.onFail(-1,"清除失败");
					}
				}
			}



			@Override
			public void onFail(int errorNo, String msg) {
				if(callBack != null){
					callBack.onFail(-1,"清除失败");
				}
			}
		});
	}




	/**
	 * onSuccess gets the decrypted reply text and the certify_token; onFail gets only a message,
	 * never a code.
	 */
	public interface CloudWalkUserCodeCallback{
		void onSuccess(String deviceToken,String userCallToken);

		void onFail(String msg);
	}
}
