/*
 * Builds attribute maps for analytics and hands them to TAController.getRecorder() as page-end,
 * page-start or named events. Each method makes a fresh HashMap, adds se_name and se_objectType,
 * adds content or column fields only when the passed model is non-null, and adds user fields when
 * ResourcePreloadUtil holds a user model. x_userid and x_userid2 always get the same user id.
 * Nothing is kept between calls, so each call reflects the user held at that moment.
 */
package com.fenvinia.news.manager;

import android.text.TextUtils;

import com.calbedor.ta.TAController;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsDetailModel;
import com.fenvinia.news.model.NewsModel;

import java.util.HashMap;
import java.util.Map;

/**
 * @内容摘要: 数听自定义事件
 */

public class TRSCustom {

    //离开页面
    public static void TRSOnPageEnd(NewsDetailModel newsModel, String fname, String pageName) {
        // Column fields come from the detail model's own aColumnID and aColumnName; with a null
        // model only se_name, the type and any user fields are sent.
        Map<String, Object> maps = new HashMap<>();
        maps.put("se_name", fname);
        maps.put("se_objectType", "C01");//内容类型
        if (newsModel != null) {
            maps.put("se_classID", newsModel.getaColumnID());//栏目ID
            maps.put("se_classShortName", newsModel.getaColumnName());//栏目名称
            maps.put("se_objectID", newsModel.getId());//内容ID
            maps.put("se_selfObjectID", newsModel.getId());//自定义内容标识
            maps.put("se_objectShortName", newsModel.getTitle());//内容标题
        }

        // Skipped entirely when no user model is held, so anonymous records carry no user keys.
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            maps.put("x_userid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前用户标识
            maps.put("x_userid2", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前登录账户标识
            maps.put("x_username", ResourcePreloadUtil.getPreload().getUserInfoModel().getName());//当前用户昵称
        }
        TAController.getRecorder().onPageEnd(pageName, maps);
    }

    public static void TRSOnPageEnd(NewsModel linkEntity, String fname, String pageName) {
        // Needs both the entry and its column entity; when the column entity is null the content
        // id and title are left out as well, not only the column fields.
        Map<String, Object> maps = new HashMap<>();
        maps.put("se_name", fname);
        maps.put("se_objectType", "C01");//内容类型
        if (linkEntity != null && linkEntity.getColumEntity() != null) {
            maps.put("se_classID", linkEntity.getColumEntity().getId());//栏目ID
            maps.put("se_classShortName", linkEntity.getColumEntity().getTitle());//栏目名称
            maps.put("se_objectID", linkEntity.getId());//内容ID
            maps.put("se_selfObjectID", linkEntity.getId());//自定义内容标识
            maps.put("se_objectShortName", linkEntity.getTitle());//内容标题
        }

        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            maps.put("x_userid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前用户标识
            maps.put("x_userid2", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前登录账户标识
            maps.put("x_username", ResourcePreloadUtil.getPreload().getUserInfoModel().getName());//当前用户昵称
        }
        TAController.getRecorder().onPageEnd(pageName, maps);
    }

    //进入页面
    public static void TRSOnPageStart(String pageName) {
        // Only the page name is sent on entry; attributes go with the matching TRSOnPageEnd call.
        TAController.getRecorder().onPageStart(pageName);
    }

    // 内容事件
    public static void TRSOnEvent(NewsModel newsModel, String fname, String name) {

        // Carries content fields but no column fields; the recorded event name comes from name
        // while se_name holds fname.
        Map<String, Object> maps = new HashMap<>();
        maps.put("se_name", fname);
        maps.put("se_objectType", "C01");//内容类型
        if (newsModel != null) {
            maps.put("se_objectID", newsModel.getId());//内容ID
            maps.put("se_selfObjectID", newsModel.getId());//自定义内容标识
            maps.put("se_objectShortName", newsModel.getTitle());//内容标题
        }
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            maps.put("x_userid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前用户标识
            maps.put("x_userid2", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前登录账户标识
            maps.put("x_username", ResourcePreloadUtil.getPreload().getUserInfoModel().getName());//当前用户昵称
        }
        TAController.getRecorder().onEvent(name, maps);
    }

    //订阅事件
    public static void TRSOnEvent(NewsModel linkEntity) {
        // The entry's title and id are recorded as the column name and id, under the fixed event
        // code A0052 and a fixed se_name.
        Map<String, Object> maps = new HashMap<>();
        maps.put("se_name", "订阅");
        maps.put("se_objectType", "C01");//内容类型
        if (linkEntity != null) {
            maps.put("se_classShortName", linkEntity.getTitle());//栏目名称
            maps.put("se_classID", linkEntity.getId());//栏目ID
        }
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            maps.put("x_userid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前用户标识
            maps.put("x_userid2", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前登录账户标识
            maps.put("x_username", ResourcePreloadUtil.getPreload().getUserInfoModel().getName());//当前用户昵称
        }
        TAController.getRecorder().onEvent("A0052", maps);
    }

    //订阅事件
    public static void TRSOnEvent(NewsColumnModel newsModel) {
        // Same keys, se_name and event code as the NewsModel overload, so the two are told apart
        // only by which model supplied title and id.
        Map<String, Object> maps = new HashMap<>();
        maps.put("se_name", "订阅");
        maps.put("se_objectType", "C01");//内容类型
        if (newsModel != null) {
            maps.put("se_classShortName", newsModel.getTitle());//栏目名称
            maps.put("se_classID", newsModel.getId());//栏目ID
        }
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            maps.put("x_userid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前用户标识
            maps.put("x_userid2", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前登录账户标识
            maps.put("x_username", ResourcePreloadUtil.getPreload().getUserInfoModel().getName());//当前用户昵称
        }
        TAController.getRecorder().onEvent("A0052", maps);
    }

    public static void TRSOnEvent() {
        // Sends only user fields under event code A0053; with no user model held the map goes out
        // empty.
        Map<String, Object> maps = new HashMap<>();
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            maps.put("x_userid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前用户标识
            maps.put("x_userid2", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前登录账户标识
            maps.put("x_username", ResourcePreloadUtil.getPreload().getUserInfoModel().getName());//当前用户昵称
        }
        TAController.getRecorder().onEvent("A0053", maps);
    }

    public static void TRSOnEvent(NewsColumnModel model,String  eventName) {
        // eventName serves as both se_name and the recorded event name, with object type C90;
        // se_classID is omitted when the id is empty, while se_classShortName is put even when the
        // title is null.
        Map<String, Object> maps = new HashMap<>();
        maps.put("se_name", eventName);
        maps.put("se_objectType", "C90");//内容类型
        if (model!=null){
            if (!TextUtils.isEmpty(model.getId())){
                maps.put("se_classID", model.getId());//栏目ID
            }
            maps.put("se_classShortName", model.getTitle());//栏目名称
        }
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
            maps.put("x_userid", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前用户标识
            maps.put("x_userid2", ResourcePreloadUtil.getPreload().getUserInfoModel().getId());//当前登录账户标识
            maps.put("x_username", ResourcePreloadUtil.getPreload().getUserInfoModel().getName());//当前用户昵称
        }
        TAController.getRecorder().onEvent(eventName, maps);

    }
}
