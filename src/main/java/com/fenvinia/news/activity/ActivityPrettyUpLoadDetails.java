/*
 * Lets the user pick photos from the camera or the album, lists them with a title field and
 * uploads them. Intent extras set the minimum and maximum image counts, a file-size threshold for
 * compression, and an optional activity id. The activity id picks both the picking path and the
 * upload. Without it, camera and album picks go to cropping first and are sent as multipart parts
 * through uploadPicture. With it, picks are added directly and sent as a parameter map through
 * updateImage. mList is shared by the adapter, onActivityResult and the upload, and the view
 * model's mEvent closes the screen once the upload result arrives.
 */
package com.fenvinia.news.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.apkfuns.logutils.LogUtils;
import com.fenvinia.common.base.BaseActivity;
import com.fenvinia.common.base.UserInfoModel;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.AlbumUtil;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.adapter.PrettyUpLoadListAdapter;
import com.fenvinia.news.databinding.ActivityPrettyPicturesUpLoadBinding;
import com.fenvinia.news.network.entity.PrettyUpLoadData;
import com.fenvinia.news.viewmodel.UpLoadViewModel;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ActivityPrettyUpLoadDetails extends BaseActivity<ActivityPrettyPicturesUpLoadBinding, UpLoadViewModel> implements View.OnClickListener {
    /**
     * Intent key for the maximum image count; the matching field stays -1 when the extra is
     * absent, which onClick reads as no upper limit.
     */
    public static final String  IMAGE_SELECT_MAX  = "image_select_max";
    //最少选择图片
    public static final String  IMAGE_SELECT_MIN  = "image_select_min";
    //图片压缩大小
    public static final String  IMAGE_SIZE_MAX    = "image_size_max";
    //活动id
    public static final String  ACTIVITY_ID       = "activity_id";
    /**
     * Each -1 default means "not set": the submit count checks and the compression step skip a
     * limit that is still -1.
     */
    private             int     selectMax         = -1;
    private             int     selectMin         = -1;
    /**
     * An imageSizeMax of 0 makes both upload branches skip their file loops, so only the token and
     * title fields are sent.
     */
    private             long    imageSizeMax      = -1;
    /**
     * Null or empty selects the crop-then-add path and uploadPicture; a value selects direct
     * adding and updateImage with "activity_id".
     */
    private             String  activityId;

    private PrettyUpLoadListAdapter mAdapter;

    UserInfoModel userInfoModel;

    /**
     * Stays empty when no user model is preloaded, and uploadPicture then returns without any
     * request or message.
     */
    String token = "";
    /**
     * The adapter is built on this same list, so each add or remove followed by
     * notifyDataSetChanged is enough to update the view.
     */
    private final List<PrettyUpLoadData> mList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pretty_pictures_up_load;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            selectMax = getIntent().getIntExtra(IMAGE_SELECT_MAX, -1);
            selectMin = getIntent().getIntExtra(IMAGE_SELECT_MIN, -1);
            imageSizeMax = getIntent().getLongExtra(IMAGE_SIZE_MAX, -1);
            // Checked with hasExtra so activityId stays null, not overwritten, when the key is
            // missing.
            if (getIntent().hasExtra(ACTIVITY_ID)) {
                activityId = getIntent().getStringExtra(ACTIVITY_ID);
            }
        }
        binding.viewTopBar.topTitle.setText("图片上传");
        registerListener();
        // The local variable shadows the field; it is copied to the field before the null check so
        // later code sees the same model.
        UserInfoModel userInfoModel = ResourcePreloadUtil.getPreload().getUserInfoModel();
        this.userInfoModel = userInfoModel;
        if (userInfoModel != null)
            token = userInfoModel.getToken();

        initAdapter();
    }

    private void registerListener(){
        binding.viewTopBar.imgBack.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 100, e.g. "12/100"; nothing here stops input past
                // 100.
                binding.fontNum.setText(""+s.length()+"/100");
            }
        });
        binding.submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.img_back){
            finish();
        }else if(v.getId()==R.id.iv_add){
            AlbumUtil.showTakeImageDialog(this);
        }else if(v.getId()==R.id.submit) {
            // Counts are checked only on submit, not when adding. For example, with selectMin 2
            // and one image the toast appears and nothing is uploaded.
            if (selectMin != -1 && selectMin > mList.size()) {
                ToastUtils.showShort("请至少上传" + String.valueOf(selectMin).concat("张图片"));
                return;
            }
            // For example, with selectMax 3 and four listed images the upload is blocked until one
            // is removed.
            if (selectMax != -1 && selectMax < mList.size()) {
                ToastUtils.showShort("你最多只能选择" + String.valueOf(selectMax).concat("张图片"));
                return;
            }
            uploadPicture();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // With an activity id, the first string in the result data is toasted and result code 1000
        // is set for the caller. The screen closes in both cases.
        viewModel.mEvent.observe(this,result -> {
            LogUtils.d("接收数据美图上传");
            if(!TextUtils.isEmpty(activityId)){
                if(result.getData()!=null&&!result.getData().isEmpty()){
                    ToastUtils.showShort(result.getData().get(0));
                }
                setResult(1000);
            }
            finish();
        });
    }

    private void initAdapter(){
        mAdapter = new PrettyUpLoadListAdapter(mList,getApplicationContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rv.setLayoutManager(layoutManager);
        // Load-more is switched off because the list only holds the user's local picks.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        binding.rv.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.iv_close);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.iv_close){
                // Removal is by adapter position followed by a full refresh. Submit is hidden once
                // the list is empty, and uploadPicture also returns on an empty list.
                mList.remove(position);
                mAdapter.notifyDataSetChanged();
                if(mList.size()==0){
                    binding.submit.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera. On API 24 and up the path comes from
        // AlbumUtil.cameraSavePath; below that it comes from the encoded path of AlbumUtil.uri.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //相机
            String photoPath;
            if (Build.VERSION.SDK_INT >= 24) {
                photoPath = String.valueOf(AlbumUtil.cameraSavePath);
            } else {
                photoPath = AlbumUtil.uri.getEncodedPath();
            }
            Log.e("onActivityResult: ", "拍照返回图片路径:" + photoPath);
            // Without an activity id the shot goes to cropping instead of the list, and only
            // request code 3 adds it; with an id the raw path is listed at once.
            if (TextUtils.isEmpty(activityId)) {
                //裁剪
                AlbumUtil.startPhotoZoom(AlbumUtil.uri, this);
            } else {
                PrettyUpLoadData data_ = new PrettyUpLoadData();
                data_.setUrl(photoPath);
                mList.add(data_);
                mAdapter.notifyDataSetChanged();
                binding.submit.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request code 2 is the album; the picked Uri is either cropped or resolved to a file
            // path and listed.
            if (TextUtils.isEmpty(activityId)) {
                //裁剪
                AlbumUtil.startPhotoZoom(data.getData(), this);
            } else {
                PrettyUpLoadData data_ = new PrettyUpLoadData();
                data_.setUrl(AlbumUtil.getRealPathFromUri(this,data.getData()));
                mList.add(data_);
                mAdapter.notifyDataSetChanged();
                binding.submit.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // On Android 11 and up the crop result Uri is taken from the returned intent; below
            // that the stored AlbumUtil.cropImageUri is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AlbumUtil.cropImageUri = data.getData();
            }
            PrettyUpLoadData data_ = new PrettyUpLoadData();
            data_.setUrl(AlbumUtil.getRealPathFromUri(this,AlbumUtil.cropImageUri));
            mList.add(data_);
            mAdapter.notifyDataSetChanged();
            binding.submit.setVisibility(View.VISIBLE);
        }
    }

    private void uploadPicture() {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        if(mList.size()==0){
            return;
        }

        // A title is required for both branches, and its text is sent as "title" or
        // "pictures_name".
        if(TextUtils.isEmpty(""+binding.etTitle.getText().toString())){
            ToastUtils.showShort("请输入标题");
            return;
        }

        if (TextUtils.isEmpty(activityId)) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            List<MultipartBody.Part> list = new ArrayList<>(mList.size());
            // Each listed path is opened as a File, and the file is compressed first only when it
            // is larger than imageSizeMax.
            if (imageSizeMax != 0) {
                for (int i = 0; i < mList.size(); i++) {
                    File file = new File(mList.get(i).getUrl());
                    long a = file.length();
                    // For example, with a limit of 500000 bytes, an 800000-byte file is compressed
                    // and a 300000-byte file is sent as it is.
                    if (imageSizeMax != -1 && a > imageSizeMax) {
                        Compressor compressor = Compressor.getDefault(this);
                        file = compressor.compressToFile(file);
                    }
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Part names are 1-based, e.g. three images become attach_url_1, attach_url_2
                    // and attach_url_3, each carrying the file's own name.
                    list.add(MultipartBody.Part.createFormData("attach_url_" + (i + 1), file.getName(), requestFile));
                }
            }
            params.put("title", "" + binding.etTitle.getText().toString());
            binding.getViewModel().uploadPicture(this, params, list);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            if (imageSizeMax != 0) {
                for (int i = 0; i < mList.size(); i++) {
                    File file = new File(mList.get(i).getUrl());
                    long a = file.length();
                    if (imageSizeMax != -1 && a > imageSizeMax) {
                        Compressor compressor = Compressor.getDefault(this);
                        file = compressor.compressToFile(file);
                    }
                    // The first image uses unsuffixed keys and later ones are suffixed by their
                    // 1-based index, e.g. attach_url, attach_url_2, attach_url_3, with matching
                    // picture_name keys that take each item's text.
                    if (i == 0) {
                        params.put("attach_url", file);
                        params.put("picture_name", mList.get(i).getText());
                    } else {
                        params.put("attach_url_" + (i + 1), file);
                        params.put("picture_name_" + (i + 1), mList.get(i).getText());
                    }
                }
            }
            params.put("activity_id", activityId);
            params.put("pictures_name", "" + binding.etTitle.getText().toString());
            binding.getViewModel().updateImage(this, params);
        }
    }
}
