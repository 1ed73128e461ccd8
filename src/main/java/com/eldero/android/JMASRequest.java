/*
 * Signs a request and posts it as form fields to Constant.GATEWAY_URL, giving the caller only the
 * reply's data field. createSigh forwards to createSighs, which builds the field map in getParams,
 * signs values read back from that map, and passes map and signature to gateway. gateway adds the
 * sign field, posts the map and unwraps the JSON reply. Signing, transport and parsing failures
 * all reach a non-null callback as onFail with a fixed message.
 */
package com.eldero.android;

import com.eldero.android.utils.Constant;
import com.eldero.android.utils.http.HttpUtils;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.request.jags.CreateSign;
import com.eldero.android.utilslibrary.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JMASRequest {

    /**
     * 获取加签
     * @param interfaceId
     * @param maps
     * @param requestCallBack
     */
    public static void createSigh(String appid, String interfaceId,Map<String ,String > maps, RequestCallBack<String> requestCallBack){

        createSighs(appid,interfaceId,maps,requestCallBack);

    }
    /**
     * 获取加签
     * @param interfaceId
     * @param maps
     * @param requestCallBack
     */
    public static void createSighs(String appid,String interfaceId,Map<String ,String > maps, RequestCallBack<String> requestCallBack){

        // The signature reads biz_content and timestamp back out of this map, so the signed
        // strings are exactly the ones that get posted.
        Map<String, Object> params = getParams(appid,interfaceId,maps);

        // Version and charset are passed here as literals and must stay equal to the ones
        // getParams puts in the map.
        String signs = CreateSign.getGatewaySign(appid,interfaceId,"1.0",
                (String) params.get("biz_content"),"UTF-8",String.valueOf(params.get("timestamp")));

        // A signature that StringUtils.isSpace judges blank ends the call with -1 before any
        // network request.
        if(!StringUtils.isSpace(signs)){
            gateway(signs, params,requestCallBack);
        }else {
            if (requestCallBack != null) {
                requestCallBack.onFail(-1, "加签失败");
            }
        }

    }
    private static void gateway(String signs, Map<String,Object> params, RequestCallBack<String> callBack){
        // The sign field is added only after signing, so it is never part of the signed content.
        params.put("sign",signs);

        HttpUtils.post(Constant.GATEWAY_URL).upForms(params).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String zjs) {
                String data = "";
                try {
                    JSONObject jsonObject = new JSONObject(zjs);
                    // Any code other than "200", or a missing data field, leaves data empty and so
                    // ends in the failure branch below.
                    if ("200".equals(jsonObject.optString("code"))) {
                        data = jsonObject.optString("data", "");
                    }
                } catch (JSONException e) {
                    if (callBack != null) {
                        callBack.onFail(-1, "网络异常，请稍后重试");
                    }
                }

                if (!StringUtils.isSpace(data) && callBack != null) {
                    callBack.onSuccess(data);
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, "网络异常，请稍后重试");
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                if (callBack != null) {
                    // The transport's error number passes through, but its message is replaced
                    // with a fixed one.
                    callBack.onFail(errorNo, "网络异常，请稍后重试");
                }
            }
        });
    }

    private static Map<String, Object> getParams(String appid, String interfaceId, Map<String ,String > map){
        //业务参数
        String bizContent = new JSONObject(map).toString();
        //时间戳
        String uniquecode = map.get("uniquecode");
        String timestamp ;
        // A non-empty uniquecode in the caller's map becomes the timestamp, e.g. uniquecode "abc"
        // sends timestamp "abc"; otherwise the current time in epoch milliseconds is used.
        // uniquecode also stays inside biz_content.
        if(StringUtils.isEmpty(uniquecode)){
            timestamp ="" + new Date().getTime();
        }else {
            timestamp = uniquecode;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", appid);//渠道 id
        params.put("interface_id", interfaceId);
        params.put("version", "1.0");
        params.put("biz_content",bizContent);
        params.put("charset","UTF-8");
        params.put("timestamp", timestamp);
        params.put("origin", "1");

        return params;
    }

}
