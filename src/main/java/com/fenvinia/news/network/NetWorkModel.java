/*
 * Each public method wraps one call on the NetworkServiceI interface. It takes the RetrofitClient
 * singleton, creates the NetworkServiceI service from it and returns that method's Observable to
 * the caller. It does not subscribe to it here. The methods share no state and need no call order.
 * updateImage and updateAudio are the only ones that reshape their input: they split one mixed map
 * into text bodies and file parts through the two private helpers. The return type is the raw
 * Observable, so callers get no element type and must cast emitted items themselves.
 */
package com.fenvinia.news.network;

import com.fenvinia.common.base.BaseModel;
import com.fenvinia.common.util.RetrofitClient;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetWorkModel extends BaseModel {
    /**
     * create(NetworkServiceI.class) is called again on every invocation, here and in every other
     * method; this class keeps no service instance between calls.
     */
    public Observable getNewsListByParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getNewsListByParams(params);
    }

    public Observable getNewsLocationListByParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getNewsLocationListByParams(params);
    }

    public Observable getOthersCommentList(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getOthersCommentList(params);
    }

    public Observable getMyCommentList(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getMyCommentList(params);
    }

    public Observable searchActivity(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).searchActivity(params);
    }

    public Observable getActivityListByParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getActivityListByParams(params);
    }

    public Observable getActivityListMoreByParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getActivityListMoreByParams(params);
    }

    public Observable getActivityDetailParams(String id) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getActivityDetailParams(id);
    }

    public Observable getMyActivityListByParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getMyActivityListByParams(params);
    }

    public Observable getActivityCertListByParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getActivityCertListByParams(params);
    }

    /**
     * This overload is picked when an id is passed as well. It forwards to getActivityCertById,
     * not to the interface's getActivityCertListByParams.
     */
    public Observable getActivityCertListByParams(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getActivityCertById(id, params);
    }

    public Observable saveVideoActivity(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).saveVideoActivity(params);
    }

    /**
     * The same params map goes to both helpers. String and null values become text fields, and
     * File values become file parts. A value of any other type appears in neither, so it is not
     * sent.
     */
    public Observable updateImage(Map<String, Object> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).updateImage(generateRequestBody(params), generateRequestFile(params));
    }

    /**
     * This splits its map exactly as updateImage does, then sends the result to the interface's
     * updateAudio method.
     */
    public Observable updateAudio(Map<String, Object> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).updateAudio(generateRequestBody(params), generateRequestFile(params));
    }

    public Observable getBusinessListByParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getBusinessListByParams(params);
    }

    /**
     * Unlike updateImage, this takes file parts already built by the caller and passes both
     * arguments through unchanged.
     */
    public Observable uploadPicture(Map<String, String> params, List<MultipartBody.Part> param) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).uploadPicture(params, param);
    }

    public Observable deleteNewsDiscuss(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).deleteNewsDiscuss(id, params);
    }

    public Observable getSpecialById(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getSpecialById(id, params);
    }

    public Observable getQueryNews(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getQueryNews(params);
    }

    public Observable getHotNews(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getHotNews(params);
    }

    public Observable login(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).login(params);
    }

    public Observable getService() {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getService();
    }

    public Observable getServices() {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getServices();
    }

    public Observable getFollower(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getFollower(params);
    }

    public Observable getFans(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getFans(params);
    }

    /**
     * The parameters arrive as (params, id) but are forwarded as (id, params) to match the
     * interface method's order.
     */
    public Observable follower(Map<String, String> params, String id) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).follower(id, params);
    }

    public Observable getFollowFans(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getFollowFans(params);
    }

    public Observable getReporterList(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getReporterList(params);
    }

    public Observable getSubscribeAll(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getSubscribeAll(params);
    }

    /**
     * The argument order is swapped on forwarding here too: (params, id) in, (id, params) out.
     */
    public Observable removeSubscribe(Map<String, String> params, String id) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).removeSubscribe(id, params);
    }

    public Observable getPrivateMessage(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getPrivateMessage(params);
    }

    public Observable getPrivateMessageList(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getPrivateMessageList(id, params);
    }

    public Observable sendPrivateInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).sendPrivateInfo(params);
    }

    public Observable getSubscriptionColumn(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getSubscriptionColumn(params);
    }

    public Observable getSubscriptionNewsByColumn(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getSubscriptionNewsByColumn(params);
    }

    public Observable getSubscriptionCity() {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getSubscriptionCity();
    }

    public Observable getSubscriptionCityChildren(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getSubscriptionCityChildren(params);
    }

    public Observable getFloatAdPage(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getFloatAdPage(params);
    }

    public Observable getVideoStopAdPage(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getVideoStopAdPage(params);
    }

    public Observable addEvent(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).addEvent(id, params);
    }

    public Observable getCityDetailByRegionCode(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getCityDetailByRegionCode(params);
    }

    /**
     * A null value becomes an empty-string body, so its key is still sent as a field with an empty
     * value. A String becomes a body with its text. Everything else, including File, is skipped
     * here. Example: {"title":"a", "note":null, "img":someFile} yields two entries, title → "a"
     * and note → "". Every body is tagged multipart/form-data.
     */
    private static Map<String, RequestBody> generateRequestBody(Map<String, Object> params) {
        Map<String, RequestBody> requestMap = new HashMap<>();
        for (String key : params.keySet()) {
            Object object = params.get(key);
            if (object == null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                requestMap.put(key, requestBody);
            } else if (object instanceof String) {
                // This reads params.get(key) a second time rather than using object. For a map
                // that is not changed during the loop, the two are the same value.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), (String) params.get(key));
                requestMap.put(key, requestBody);
            }
        }
        return requestMap;
    }

    /**
     * Only File values are turned into parts. Each part uses the map key as its form field name
     * and file.getName() as its filename. Example: {"img": File("/x/a.png")} gives one part, with
     * field "img" and filename "a.png". A map with no File values gives an empty list. The parts
     * come out in the order the passed map iterates its keys.
     */
    private static List<MultipartBody.Part> generateRequestFile(Map<String, Object> params) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String key : params.keySet()) {
            Object object = params.get(key);
            if (object instanceof File) {
                File file = (File) object;
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
                parts.add(part);
            }
        }
        return parts;
    }

    public Observable memberReport(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).memberReport(id, params);
    }

    /**
     * reportList, vipCourse and vipAgree take no arguments and forward nothing to the interface.
     */
    public Observable reportList() {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).reportList();
    }

    public Observable vipCourse() {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).vipCourse();
    }

    public Observable vipAgree() {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).vipAgree();
    }

    /**
     * The public name differs from the interface method: vipPayment forwards its map to
     * paymentJiaoZi.
     */
    public Observable vipPayment(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).paymentJiaoZi(params);
    }

    public Observable vipBuyHistory(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).vipBuyHistory(params);
    }

    public Observable classReadHistory(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).classReadHistory(id, params);
    }

    public Observable cardActivation(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).cardActivation(params);
    }

    public Observable getVideoPublicClassListByParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getVideoPublicClassListByParams(params);
    }

    public Observable getPublicClassRecordSet(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getPublicClassRecordSet(id, params);
    }

    /**
     * postScanLoginOne, postScanLoginTwo and postScanLoginThree are three independent calls.
     * Nothing in this class makes callers use them in sequence or carries a value from one to the
     * next.
     */
    public Observable postScanLoginOne(String visitor, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).postScanLoginOne(visitor, params);
    }

    public Observable postScanLoginTwo(String visitor, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).postScanLoginTwo(visitor, params);
    }

    /**
     * The head map is passed through as a third argument, beside the token and params, unlike the
     * other methods, which take at most an id and one map.
     */
    public Observable postScanLoginThree(String token, Map<String, String> params, Map<String, String> head) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).postScanLoginThree(token, params, head);
    }


    public Observable getOrderLiveByParams(String id, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getOrderLiveByParams(id, params);
    }


    public Observable postShareParams(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).postShareParams(params);
    }

    public Observable getShortUrl(Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).getShortUrl(params);
    }

    /**
     * The cid comes first and the params map second, the same order used by the interface call.
     */
    public Observable pushShowArticleInfo(String cid, Map<String, String> params) {
        return RetrofitClient.getInstance().create(NetworkServiceI.class).pushShowArticleInfo(cid, params);
    }

}
