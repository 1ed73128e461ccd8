/*
 * A ViewModel that issues the app's feed, topic, comment, like, follow, activity and upload
 * requests through the NetworkFactory singleton and hands the results to the UI. Every call
 * follows the same path: it is subscribed on the RxJava io scheduler, observed on the Android main
 * thread, tied to this ViewModel through RxLife, and then either published to one of the public
 * event or LiveData fields or reported through the inherited stateLiveData and listLiveData. Raw
 * feed and topic payloads pass through DynamicsModelFactory before they are published. Several
 * requests read the signed-in user from the shared ResourcePreloadUtil preload at call time, so
 * their results depend on who is logged in when the method runs.
 */
package com.fenvinia.news.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.lorronex.code.utils.LoadingDialogUtils;
import com.orhanobut.logger.Logger;
import com.rxjava.rxlife.RxLife;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.common.base.BaseViewModel;
import com.fenvinia.common.event.SingleLiveEvent;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.Utils;
import com.fenvinia.network.entity.ActivityModel;
import com.fenvinia.network.entity.DynamicsData;
import com.fenvinia.network.entity.FriendDiscussData;
import com.fenvinia.network.entity.FriendDiscussItemData;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.network.entity.HttpCallBack;
import com.fenvinia.network.entity.PaiKeCommentModel;
import com.fenvinia.network.service.NetworkFactory;
import com.fenvinia.network.util.ThrowableExpandKt;
import com.fenvinia.news.model.FriendPageModel;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.network.NetWorkModel;
import com.fenvinia.news.utils.DynamicsModelFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each public request method starts one independent asynchronous call, and nothing here orders
 * them. When two calls share an output field, such as mDynamicEvent or mFriendDiscussEvent, the
 * response that arrives last decides what observers see.
 */
public class EPaiViewModel extends BaseViewModel {
    /**
     * Log tag built from this instance's class name and used by the constructor's init log.
     */
    private final String TAG = Utils.getClassName(this);

    public SingleLiveEvent<List<NewsColumnModel>> mEvent = new SingleLiveEvent<>();
    /**
     * Receives converted topic pages from getRecommendSubject, getSubjectList and
     * getFollowSubjectByUserId, so an observer cannot tell from the value alone which of the three
     * produced it.
     */
    public SingleLiveEvent<FriendPageModel<List<FriendModel.SubjectModel>>> mSubjectEvent = new SingleLiveEvent<>();
    /**
     * Receives the item the server returns after saveDynamics succeeds.
     */
    public SingleLiveEvent<DynamicsData.DynamicsItem> mDynamicsItemEvent = new SingleLiveEvent<>();
    /**
     * Receives converted feed pages from searchDynamicList, getDynamicsListBySubject and
     * getDynamicsListByUserId.
     */
    public SingleLiveEvent<FriendPageModel<List<FriendModel>>> mDynamicEvent = new SingleLiveEvent<>();
    /**
     * Receives the single post converted by getFriendDetail.
     */
    public SingleLiveEvent<FriendModel> mFriendEvent = new SingleLiveEvent<>();
    /**
     * Carries back the list position given to deleteFriendDetail once the server confirms the
     * delete, so a screen can drop that row.
     */
    public SingleLiveEvent<Integer> mDeleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ActivityModel>> mHotActivityEvent = new SingleLiveEvent<>();
    /**
     * Shared by getFriendDiscussList and getFriendReplyList, so a screen has to track which of the
     * two it last asked for.
     */
    public SingleLiveEvent<FriendDiscussData> mFriendDiscussEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<FriendModel.SubjectModel> mSubjectModelEvent = new SingleLiveEvent<>();
    /**
     * Receives only the content list unwrapped by getDefaultParameters.
     */
    public SingleLiveEvent<List<FriendModel.SubjectParamModel> > mDefaultSubjectModelEvent = new SingleLiveEvent<>();
    /**
     * true after followSubject succeeds and false after removeFollowSubject succeeds; nothing is
     * emitted on failure.
     */
    public SingleLiveEvent<Boolean> mFollowEvent = new SingleLiveEvent<>();
    /**
     * Kept apart from mDynamicEvent so the list from getDynamicEpaiList does not mix with the
     * other feed lists.
     */
    public SingleLiveEvent<FriendPageModel<List<FriendModel>>> mDynamicEpaiEvent = new SingleLiveEvent<>();
    /**
     * Filled with postValue by getActivityDetail; unlike the event fields, it holds its last value
     * for new observers.
     */
    public MutableLiveData<ActivityModel>  activityDetailLiveData = new MutableLiveData<>();
    /**
     * Filled by getOthersCommentList with the content of one page of a user's comments.
     */
    public MutableLiveData<List<PaiKeCommentModel>> userCommentLiveDate = new MutableLiveData<>();

    private final NetWorkModel mNetWorkModel;

    public EPaiViewModel(Application application) {
        super(application);
        LogUtils.i(TAG, "ViewModel init------>");
        mNetWorkModel = new NetWorkModel();
    }


    /**
     * Search results go to mDynamicEvent and not to listLiveData, so the screen consumes them as a
     * one-off page rather than through the base list flow.
     */
    public void searchDynamicList(String searchKey,int page, int size) {
        // Fallback sent when no user is signed in; the server receives the literal text
        // "undefined".
        String token = "undefined";
        // The check requires a non-empty token, but the value copied into the token argument is
        // the user's id. Example: a signed-in user with id "42" sends "42", while a user model
        // with an empty token sends "undefined".
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
        }
        NetworkFactory.INSTANCE.searchDynamicList(searchKey,token, page, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(RxLife.to(this))
            .subscribe(
                data -> {
                    // Success state is posted before the page is converted and published, so a
                    // loading indicator can clear even if the conversion throws.
                    stateLiveData.postSuccess();
                    FriendPageModel model = DynamicsModelFactory.getDynamicsModelFactory().getDynamics(data);
                    mDynamicEvent.setValue(model);
                }, e -> {
                    stateLiveData.postError();
                });
    }

    /**
     * Fetches a page of the main feed, 10 items per page, and delivers it through the inherited
     * listLiveData instead of an event field.
     */
    public void getDynamicList(int page) {
        String token = "undefined";
        // Unlike the other guards in this class, this one also requires a non-null id, so a user
        // model with a token but no id falls back to "undefined".
        if(  ResourcePreloadUtil.getPreload().getUserInfoModel() != null && ResourcePreloadUtil.getPreload().getUserInfoModel().getId() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
        }
        NetworkFactory.INSTANCE.getDynamicList(
                 token,page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            stateLiveData.postSuccess();
                            // The converted list is wrapped in a BaseListResp so the base list
                            // machinery can consume it. The raw List cast drops the element type,
                            // so observers must know the items are feed models.
                            BaseListResp resp = new BaseListResp();
                            FriendPageModel model = DynamicsModelFactory.getDynamicsModelFactory().getDynamics(data);
                            resp.setContent((List) model.getList());
                            listLiveData.postValue(resp);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }

    /**
     * Same request shape as getDynamicList, 10 per page, but it calls the separate
     * getDynamicListEpai endpoint and publishes to mDynamicEpaiEvent.
     */
    public void getDynamicEpaiList(int page) {
        String token = "undefined";
        if(  ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
        }
        NetworkFactory.INSTANCE.getDynamicListEpai(
                token,page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            stateLiveData.postSuccess();
                            FriendPageModel model = DynamicsModelFactory.getDynamicsModelFactory().getDynamics(data);
                            mDynamicEpaiEvent.setValue(model);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }


    /**
     * Fetches the feed of followed content, 10 per page, and publishes through listLiveData the
     * same way getDynamicList does. The user id, or "undefined", is the only identity value passed
     * to the request.
     */
    public void getFollowDynamicList(int page) {
        String token = "undefined";
        String tag;
        if(  ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
            tag = "Bearer " +  ResourcePreloadUtil.getPreload().getUserInfoModel().getToken();
        }
        NetworkFactory.INSTANCE.getFollowDynamicList(token,page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            stateLiveData.postSuccess();
                            BaseListResp resp = new BaseListResp();
                            FriendPageModel model = DynamicsModelFactory.getDynamicsModelFactory().getDynamics(data);
                            resp.setContent((List) model.getList());
                            listLiveData.postValue(resp);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }

    /**
     * The page number is forwarded, while the request is always made with a page size of 10
     * whatever size is given.
     */
    public void getRecommendSubject(int page, int size) {
        NetworkFactory.INSTANCE.getRecommendSubject(page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            stateLiveData.postSuccess();
                            // Topic payloads use the factory's getRecommendSubject converter, not
                            // getDynamics, which is why they land in mSubjectEvent rather than a
                            // feed field.
                            FriendPageModel model = DynamicsModelFactory.getDynamicsModelFactory().getRecommendSubject(data);
                            mSubjectEvent.setValue(model);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }

    /**
     * Both searchKey and sort are forwarded unchanged, so their accepted values are whatever the
     * endpoint takes. Results share mSubjectEvent with the recommended topics.
     */
    public void getSubjectList(String searchKey, String sort, int page, int size) {
        NetworkFactory.INSTANCE.getSubjectList(searchKey, sort, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            stateLiveData.postSuccess();
                            FriendPageModel model = DynamicsModelFactory.getDynamicsModelFactory().getRecommendSubject(data);
                            mSubjectEvent.setValue(model);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }

    /**
     * Lists posts under one topic for the current viewer. The topic id comes from the caller, and
     * the viewer id is resolved from the preload as elsewhere.
     */
    public void getDynamicsListBySubject(String subjectId, int page, int size) {
        String token = "undefined";
        String tag;
        if(  ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
            tag = "Bearer " +  ResourcePreloadUtil.getPreload().getUserInfoModel().getToken();
        }
        NetworkFactory.INSTANCE.getDynamicsListBySubject(subjectId, token, page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            stateLiveData.postSuccess();
                            FriendPageModel model = DynamicsModelFactory.getDynamicsModelFactory().getDynamics(data);
                            mDynamicEvent.setValue(model);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }


    /**
     * userId selects whose posts to list, while the second argument identifies the viewer. A
     * logged-out viewer sends "undefined" there, whatever userId is.
     */
    public void getDynamicsListByUserId(String userId, int page, int size) {
        String  token = "undefined";
        String tag;
        if(  ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
            tag = "Bearer " +  ResourcePreloadUtil.getPreload().getUserInfoModel().getToken();
        }
        NetworkFactory.INSTANCE.getDynamicsListByUserID(userId, token, page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            stateLiveData.postSuccess();
                            FriendPageModel model = DynamicsModelFactory.getDynamicsModelFactory().getDynamics(data);
                            mDynamicEvent.setValue(model);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }

    /**
     * The topic model is published as received, with no factory conversion.
     */
    public void getSubjectDetail(String uuid) {
        String tag;
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            tag = "Bearer " + ResourcePreloadUtil.getPreload().getUserInfoModel().getToken();
        }
        NetworkFactory.INSTANCE.getSubjectDetail(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        model -> {
                            stateLiveData.postSuccess();
                            mSubjectModelEvent.setValue(model);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }


    /**
     * No success state is posted here, so a screen that waits on stateLiveData for this call only
     * ever sees errors.
     */
    public void getHotActivity() {
        NetworkFactory.INSTANCE.getHotActivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        model -> {
                            mHotActivityEvent.setValue(model);
                        }, e -> {
                            stateLiveData.postError();
                        });
    }

    /**
     * A successful like changes no field; only a failure shows, through stateLiveData.
     */
    public void saveLike(String friendId) {
        NetworkFactory.INSTANCE.friendLike(friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                        }, e -> {
                            stateLiveData.postError();
                        });
    }

    /**
     * Builds a multipart-style map for a new post and uploads it under the type's wire name. The
     * loading dialog is dismissed in the error handler, while the success handler only publishes
     * the returned item.
     */
    public void saveDynamics(Context context, DynamicType type, FriendModel data) {
        // Returns before the dialog is shown, so a null post leaves no spinner behind.
        if(data == null) {
            return;
        }
        LoadingDialogUtils.getInstance().showLoading(context);
        Map<String, Object> map = new HashMap<>();
        // The text parts are always sent as JSON, so a TEXT post consists of this entry alone.
        map.put("dynamicWithBLOBsString", new Gson().toJson(data.getTexts()));
        switch (type) {
            case IMAGE:
                if(data.getImages() != null && !data.getImages().isEmpty()) {
                    // Each local file goes under its index as the key, "0", "1" and so on, next to
                    // the named JSON entries. Example: images at /a/x.jpg and /b/y.png give keys
                    // "0" and "1" with filenames "x.jpg" and "y.png".
                    for (int i = 0; i < data.getImages().size(); i++) {
                        File file = new File(data.getImages().get(i).getUrl());
                        // Writes the bare file name back into the caller's own image model. The
                        // server can then match each JSON entry to its uploaded file.
                        data.getImages().get(i).setFilename(file.getName());
                        try {
                            map.put(String.valueOf(i), new File(data.getImages().get(i).getUrl()));
                        } catch (Exception ex) {

                        }
                    }
                    // Serialised after the loop on purpose, so the JSON includes the filenames
                    // just set.
                    map.put("dynamicImagesString", new Gson().toJson(data.getImages()));
                }
                break;
            case AUDIO:
                if(data.getAudios() != null && !data.getAudios().isEmpty()) {
                    // Uses the same index keys as the image branch. Only one branch runs per call,
                    // so the two never collide.
                    for (int i = 0; i < data.getAudios().size(); i++) {
                        File file = new File(data.getAudios().get(i).getUrl());
                        data.getAudios().get(i).setFilename(file.getName());
                        try {
                            map.put(String.valueOf(i), new File(data.getAudios().get(i).getUrl()));
                        } catch (Exception ex) {

                        }
                    }
                    map.put("dynamicAudiosString", new Gson().toJson(data.getAudios()));
                }
                break;
            case VIDEO:
                if(data.getVideos() != null && !data.getVideos().isEmpty()) {
                    // Videos are sent only as JSON metadata; no File entries are added for them.
                    map.put("dynamicVideosString", new Gson().toJson(data.getVideos()));
                }
                break;
        }

        // type.getName() supplies the lowercase wire name, for example "audio" for AUDIO.
        NetworkFactory.INSTANCE.saveDynamics(type.getName(),map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        item -> {
                            mDynamicsItemEvent.setValue(item);
                        },
                        e -> {
                            LoadingDialogUtils.getInstance().dismiss();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        });
    }


    /**
     * Maps each post kind to the lowercase string sent to and read from the server.
     */
    public enum DynamicType {
        IMAGE("image"),
        TEXT("text"),
        AUDIO("audio"),
        VIDEO("video");

        private final String name;

        private DynamicType(String s) {
            name = s;
        }
        public String getName(){
            return name;
        }
    }

    /**
     * Matching ignores case and checks the names in a fixed order. Any other string falls back to
     * TEXT, including null, since equalsIgnoreCase(null) is false. Example: "Video" gives VIDEO
     * and "gif" gives TEXT.
     */
    public static DynamicType getDynaimcType(String name) {
        if(DynamicType.IMAGE.getName().equalsIgnoreCase(name)) {
            return DynamicType.IMAGE;
        } else if(DynamicType.TEXT.getName().equalsIgnoreCase(name)) {
            return DynamicType.TEXT;
        } else if(DynamicType.AUDIO.getName().equalsIgnoreCase(name)) {
            return DynamicType.AUDIO;
        } else if(DynamicType.VIDEO.getName().equalsIgnoreCase(name)) {
            return DynamicType.VIDEO;
        } else {
            return DynamicType.TEXT;
        }
    }

    /**
     * model must not be null because its uuid is read at once. The response is run through
     * getDynamics so the detail screen gets the same FriendModel shape as the lists.
     */
    public void getFriendDetail(FriendModel model) {
        String userId = "undefined";
        if(ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            userId = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
        }
        NetworkFactory.INSTANCE.getFriendDetail(model.getUuid(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        item -> {
                            mFriendEvent.setValue(DynamicsModelFactory.getDynamicsModelFactory().getDynamics(item));
                        },
                        e -> {
                            // Dismissing here lets a dialog opened by the caller before this
                            // request close on failure. The raw exception message is toasted,
                            // which can be null.
                            LoadingDialogUtils.getInstance().dismiss();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        });
    }

    /**
     * position is never sent to the server; it is only echoed back through mDeleteEvent after
     * success.
     */
    public void deleteFriendDetail(FriendModel model, int position) {
        NetworkFactory.INSTANCE.deleteFriendDetail(model.getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        item -> {
                              mDeleteEvent.setValue(position);
                        },
                        e -> {
                            LoadingDialogUtils.getInstance().dismiss();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        });
    }

    public void getFriendDiscussList(FriendModel model, int page) {
        // A null post returns quietly, with no request and no error state.
        if( model == null) {
            return;
        }
        String token = "undefined";
        String tagToken;
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
            tagToken = "Bearer " + ResourcePreloadUtil.getPreload().getUserInfoModel().getToken();
        }
        // Comments are fetched 15 per page, unlike the 10 used for feeds.
        NetworkFactory.INSTANCE.getFriendDiscussList(model.getUuid(), token, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            mFriendDiscussEvent.setValue(data);
                        },
                        e -> {
                            LoadingDialogUtils.getInstance().dismiss();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        });
    }

    /**
     * Both model and comment must be non-null, since their uuids are read before any request.
     * Replies come 15 per page and go into the same event as top-level comments.
     */
    public void getFriendReplyList(FriendModel model, FriendDiscussItemData comment, int page) {
        String token = "undefined";
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
        }
        NetworkFactory.INSTANCE.getFriendReplyList(model.getUuid(), comment.getUuid(), token, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        replyData -> {
                            mFriendDiscussEvent.setValue(replyData);
                        },
                        e -> {
                            LoadingDialogUtils.getInstance().dismiss();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        });
    }

    /**
     * The current user's id, or "undefined", is what selects whose followed topics come back, 15
     * per page.
     */
    public void getFollowSubjectByUserId(int page) {
        String token = "undefined";
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            token = ResourcePreloadUtil.getPreload().getUserInfoModel().getId();
        }
        NetworkFactory.INSTANCE.getFollowSubjectByUserId(token, page, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            mSubjectEvent.setValue(DynamicsModelFactory.getDynamicsModelFactory().getRecommendSubject(data));
                        },
                        e -> {
                            LoadingDialogUtils.getInstance().dismiss();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        });
    }

    public void followSubject(String uuid) {
        NetworkFactory.INSTANCE.followSubject(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            // The event is set before the success state, so a follow-button
                            // observer updates before generic state observers run.
                            mFollowEvent.setValue(true);
                            stateLiveData.postSuccess();
                        },
                        e -> {
                            stateLiveData.postError();
                        });
    }

    public void removeFollowSubject(String uuid) {
        NetworkFactory.INSTANCE.removeFollowSubject(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            // false marks the unfollowed state; as with followSubject, failures
                            // change only stateLiveData.
                            mFollowEvent.setValue(false);
                            stateLiveData.postSuccess();
                        },
                        e -> {
                            stateLiveData.postError();
                        });
    }

    /**
     * Posts a top-level comment on a news item with the caller's form fields. The fixed toast
     * string shown on success is the same one used by the reply overload.
     */
    public void postNewsDiscuss(String newsId, HashMap<String, String> map) {
        NetworkFactory.INSTANCE.postNewsDiscuss(newsId, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            ToastUtils.showShort("评论成功待审核");
                            stateLiveData.postSuccess();
                        },
                        e -> {
                            // The error text comes from ThrowableExpandKt.getMsg rather than
                            // e.getMessage(), which the older handlers above use.
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                            stateLiveData.postError();
                        });
    }


    /**
     * This overload sends a reply: the extra commentId routes the request to postReplyById instead
     * of postNewsDiscuss.
     */
    public void postNewsDiscuss(String newsId, String commentId, HashMap<String, String> map) {
        NetworkFactory.INSTANCE.postReplyById(newsId, commentId, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            ToastUtils.showShort("评论成功待审核");
                            stateLiveData.postSuccess();
                        },
                        e -> {
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                            stateLiveData.postError();
                        });
    }

    /**
     * Likes a top-level comment. The reply variant below differs only in the endpoint it calls.
     */
    public void postNewsZan(String discussId) {
        NetworkFactory.INSTANCE.postNewsZan(discussId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            ToastUtils.showShort("点赞成功");
                            stateLiveData.postSuccess();
                        },
                        e -> {
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                            stateLiveData.postError();
                        });
    }

    /**
     * Likes a reply instead of a top-level comment; the toast and state handling match
     * postNewsZan.
     */
    public void postReplyZan(String discussId) {
        NetworkFactory.INSTANCE.postReplyZan(discussId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        data -> {
                            ToastUtils.showShort("点赞成功");
                            stateLiveData.postSuccess();
                        },
                        e -> {
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                            stateLiveData.postError();
                        });
    }

    /**
     * Only the content list of the response is published; any other fields of the wrapper are
     * dropped.
     */
    public void getDefaultParameters() {
        NetworkFactory.INSTANCE.getDefaultParameters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        model -> {
                            mDefaultSubjectModelEvent.setValue(model.getContent());
                            stateLiveData.postSuccess();
                        },
                        e -> {
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                            stateLiveData.postError();
                        });
    }

    /**
     * Neither success nor failure changes stateLiveData, so loading state for this call must be
     * handled by the caller.
     */
    public void getActivityDetail(String id) {
        NetworkFactory.INSTANCE.getActivityDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        model -> {
                            activityDetailLiveData.postValue(model);
                        },
                        e -> {
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(e.getMessage());
                        });
    }

    /**
     * Fetches another user's comments by an explicit id, so the signed-in user is not consulted.
     * The endpoint is called with no page size.
     */
    public void getOthersCommentList(String userId,int page) {
        NetworkFactory.INSTANCE.getUserCommentList(userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        model -> {
                            // Success is posted before the list is queued with postValue, so state
                            // observers run first.
                            stateLiveData.postSuccess();
                            userCommentLiveDate.postValue(model.getContent());
                        },
                        e -> {
                            stateLiveData.postError();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                        });
    }

    /**
     * The deleted comment is not removed from any field here; the caller must refresh or drop it
     * from its own list.
     */
    public void deleteNewsDiscuss(String id) {
        NetworkFactory.INSTANCE.deleteNewsDiscuss(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        model -> {
                            stateLiveData.postSuccess();
                        },
                        e -> {
                            stateLiveData.postError();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                        });
    }

    /**
     * callback must be non-null, since both outcomes call it. On failure it gets onError with the
     * same message that is toasted, in addition to the error state.
     */
    public void upLoadFile(String filePath,HttpCallBack<String> callback) {
        NetworkFactory.INSTANCE.upLoadCommonFile(filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        model -> {
                            // The server's string result, such as a stored file reference, is
                            // passed through unchanged.
                            callback.onSuccess(model);
                        },
                        e -> {
                            callback.onError(ThrowableExpandKt.getMsg(e));
                            stateLiveData.postError();
                            Logger.e(e.getMessage());
                            ToastUtils.showShort(ThrowableExpandKt.getMsg(e));
                        });
    }

    /**
     * Records a click on an activity with no follow-up. Both handlers are empty, so success and
     * failure alike go unseen, and an error is still handled rather than passed on.
     */
    public void activityClick(String activityId) {
        NetworkFactory.INSTANCE.activityClick(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this))
                .subscribe(
                        model -> {

                        },
                        e -> {

                        });
    }
}
