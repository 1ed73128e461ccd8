/*
 * Declares one multipart POST to the given URL: the three identifier strings go as named parts,
 * and each params entry becomes a further part keyed by its map key.
 */
package com.eldero.android.utils.httputils;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 文件上传
 */
public interface FileUploadService {
    @Multipart
    @POST
    Call<String> upload(@Url String url,@Part("udid")String udid,
                        @Part("uniquecode")String uniquecode,@Part("tokenuuid")String tokenuuid,
                        @PartMap Map<String, RequestBody> params);
}
