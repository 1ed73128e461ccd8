package com.quavanex.xhbycm.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.util.Log;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.xhbycm.bean.VotesBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReaderHelper {

    /**
     * Decodes each image and shrinks it so its longer side is at most maxPixel. It then re-encodes
     * it as JPEG at quality 90 and uploads all of them in a single request. The order of filePath
     * and fileName is kept, so the byte arrays line up with the names.
     */
    public static ArrayList<HashMap<String, String>> postBLOthers3Resize(String fileType, Handler upateHandle,String serverURL,
                                                               ArrayList<String> filePath, ArrayList<String> fileName,
                                                               String bsD, String stationID, int maxPixel) {
        ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> hashResult;
        ByteArrayOutputStream out = null;
        ArrayList<byte[]> fileBytesList = new ArrayList<byte[]>();
        try {
            for (int i = 0; i < filePath.size(); i++) {
                Bitmap tempBitmap = BitmapFactory.decodeFile(filePath.get(i));//占用内存超大

                int tempInt = tempBitmap.getWidth();
                int tempWidth = tempBitmap.getWidth();
                int tempHeight = tempBitmap.getHeight();
                int tempWH = tempBitmap.getHeight();
                float scale = 1;
                if (tempInt > tempWH) {
                    if (maxPixel < tempInt) {
                        //以宽度为基准 进行比例缩放
                        tempWidth = maxPixel;
                        // Worked example: a 4000x3000 image with maxPixel 1280 gives scale 0.32,
                        // so the new height is 960. intValue() truncates, so a fractional height
                        // such as 959.9 becomes 959.
                        scale = (float) tempWidth / tempInt;
                        float temHei = scale * (float) tempWH;
                        Float tempH = new Float(temHei);
                        tempHeight = tempH.intValue();
                    }
                } else {
                    if (maxPixel < tempWH) {
                        //以高度为基准 进行比例缩放
                        tempHeight = maxPixel;
                        scale = (float) tempHeight / tempWH;
                        float temWid = scale * (float) tempInt;
                        Float tempW = new Float(temWid);
                        tempWidth = tempW.intValue();
                    }
                }
                // scale stays 1 when the longer side already fits within maxPixel, so smaller
                // images are re-encoded at their original size and never enlarged.
                if (scale < 1) {
                    // Square images take this branch too, so the height is the reference when
                    // width equals height.
                    tempBitmap = Bitmap.createScaledBitmap(tempBitmap, tempWidth,
                            tempHeight, true);
                }

                out = new ByteArrayOutputStream();
                //图片质量越高占用内存越大
                tempBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();

                byte[] fileBytes = out.toByteArray();
                fileBytesList.add(fileBytes);
            }
            if (null == fileBytesList) {
                strResult = null;
            } else {
                try {
                    HttpUtils httpUtils = new HttpUtils();
                    hashResult = httpUtils.httpPostData3(fileType, upateHandle,serverURL, "upload", bsD, stationID, fileBytesList, fileName);

                    // The upload counts as successful only when "success" is present and its
                    // string form equals "true". Any other value returns null instead of a list.
                    if (hashResult.containsKey("success") && "true".equals(hashResult.get("success").toString())){//上传成功
                        JSONArray objListMap = (JSONArray) hashResult.get("fileList");//文件数组
                        int objListMapSize = objListMap.length();
                        // Each entry in fileList becomes one map of string values. Missing or null
                        // values become "". If parsing fails partway, the maps already added are
                        // still returned.
                        for (int i = 0; i < objListMapSize; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject obj = new JSONObject(objListMap.get(i).toString());
                            for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                                String key = String.valueOf(iter.next());
                                String value = String.valueOf(obj.optString(key, ""));
                                Log.i("ReaderHelper", "postBLOthers===key===" + key + ",value===" + value);
                                map.put(key, value);
                            }

                            strResult.add(map);
                        }
                    } else {
                        strResult = null;
                    }
                } catch (Exception ex) {
                    ex.getStackTrace();
                    ex.getMessage();
                }

            }
        } catch (IOException e) {
            strResult = null;
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return strResult;
    }


    /**
     * Uploads each image after turning it upright according to its EXIF orientation and
     * re-encoding it as JPEG at quality 90. No resizing is done here, and maxPixel is not read.
     */
    public static ArrayList<HashMap<String, String>> postModifyUserPhoto(String serverURL,
                                                                         ArrayList<String> filePath, ArrayList<String> fileName, String bsD, int maxPixel){

        ArrayList<HashMap<String, String>> strResult  = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> hashResult;
        ByteArrayOutputStream out = null;
        ArrayList<byte[]> fileBytesList = new   ArrayList<byte[]>();
        try{
            for(int i=0;i<filePath.size();i++){
                Bitmap tempBitmap = BitmapFactory.decodeFile(filePath.get(i));
                int degree = 0;
                ExifInterface exif = null;
                // 读取相片的角度值。
                try {
                    // An unreadable EXIF block is only logged; the image is then uploaded without
                    // rotation.
                    exif = new ExifInterface(filePath.get(i));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (exif != null) {
                    switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED)) {
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                        // Only the three pure rotations are handled. Mirrored orientations and
                        // missing tags fall through to 0, so no rotation is applied.
                        default:
                            degree = 0;
                            break;
                    }
                }
                if(degree !=0) {
                    Matrix m = new Matrix();
                    m.postRotate(degree);
                    // Rotating by 90 or 270 swaps the width and height of the resulting bitmap.
                    tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0,
                            tempBitmap.getWidth(), tempBitmap.getHeight(), m, true);
                }
                out = new ByteArrayOutputStream();
                //图片质量越高占用内存越大
                tempBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();

                byte[] fileBytes = out.toByteArray();
                fileBytesList.add(fileBytes);
            }
            if(null == fileBytesList){
                strResult =null;
            }else {
                try{
                    HttpUtils httpUtils = new HttpUtils();
                    hashResult = httpUtils.httpPostData3(serverURL,"upload",bsD,fileBytesList,fileName);

                    if (hashResult.containsKey("success") && "true".equals(hashResult.get("success").toString())){//上传成功
                        JSONArray objListMap = (JSONArray) hashResult.get("fileList");//文件数组
                        int objListMapSize = objListMap.length();
                        for (int i = 0; i < objListMapSize; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject obj = new JSONObject(objListMap.get(i).toString());
                            for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                                String key = String.valueOf(iter.next());
                                String value = String.valueOf(obj.optString(key, ""));
                                Log.i("ReaderHelper", "postBLOthers===key===" + key + ",value===" + value);
                                map.put(key, value);
                            }

                            strResult.add(map);
                        }
                    } else {
                        strResult = null;
                    }

                }catch (Exception ex){
                    ex.getStackTrace();
                    ex.getMessage();
                }

            }
        } catch (IOException e) {
            strResult =null;
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return strResult;

    }



    /**
     * Sends a single file. When filePath is not blank, the raw file bytes are sent unchanged.
     * Otherwise tempBitmap is encoded as lossless PNG, so tempBitmap must be non-null whenever
     * filePath is blank.
     */
    public static ArrayList<HashMap<String, String>> postBLOthers(String serverURL, String filePath, Bitmap tempBitmap, String fileName, String bsD) {
        ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> hashResult;
        ByteArrayOutputStream out = null;
        byte[] fileBytes = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] byteArr = null;
            byteArr = FileUtils.fileToByte(filePath);
            if (!StringUtils.isBlank(filePath)) {
                out.write(byteArr);

            } else {
                tempBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.flush();
            fileBytes = out.toByteArray();

        } catch (IOException e) {
            fileBytes = null;
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A read or encode failure leaves fileBytes null, and the method then returns null without
        // contacting the server.
        if (null == fileBytes) {
            strResult = null;
        } else {
            try {
                HttpUtils httpUtils = new HttpUtils();
                hashResult = httpUtils.httpPostData(serverURL, "upload", bsD, fileBytes, fileName);

                if (hashResult.containsKey("success") && "true".equals(hashResult.get("success").toString())){//上传成功
                    JSONArray objListMap = (JSONArray) hashResult.get("fileList");//文件数组
                    int objListMapSize = objListMap.length();
                    for (int i = 0; i < objListMapSize; i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        JSONObject obj = new JSONObject(objListMap.get(i).toString());
                        for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                            String key = String.valueOf(iter.next());
                            String value = String.valueOf(obj.optString(key, ""));
                            Log.i("ReaderHelper", "postBLOthers===key===" + key + ",value===" + value);
                            map.put(key, value);
                        }

                        strResult.add(map);
                    }
                } else {
                    strResult = null;
                }
            } catch (Exception ex) {
                ex.getStackTrace();
                ex.getMessage();
            }

        }

        return strResult;
    }

    /**
     * Sends the raw bytes of every file with no decoding or recompression.
     */
    public static ArrayList<HashMap<String, String>> postBLOthers3(String serverURL, ArrayList<String> filePath, ArrayList<String> fileName, String bsD) {
        ArrayList<HashMap<String, String>> strResult = new ArrayList<HashMap<String, String>>();
        HashMap<String, Object> hashResult;
        ByteArrayOutputStream out = null;
        ArrayList<byte[]> fileBytesList = new ArrayList<byte[]>();
        try {
            for (int i = 0; i < filePath.size(); i++) {
                out = new ByteArrayOutputStream();
                byte[] byteArr = null;
                byteArr = FileUtils.fileToByte(filePath.get(i));
                // A blank path still adds an empty byte array. This keeps each entry in
                // fileBytesList at the same position as its name in fileName.
                if (!StringUtils.isBlank(filePath.get(i))) {
                    out.write(byteArr);

                }
                out.flush();
                byte[] fileBytes = out.toByteArray();
                fileBytesList.add(fileBytes);
            }
            if (null == fileBytesList) {
                strResult = null;
            } else {
                try {
                    HttpUtils httpUtils = new HttpUtils();
                    hashResult = httpUtils.httpPostData3(serverURL, "upload", bsD, fileBytesList, fileName);

                    if (hashResult.containsKey("success") && "true".equals(hashResult.get("success").toString())){//上传成功
                        JSONArray objListMap = (JSONArray) hashResult.get("fileList");//文件数组
                        int objListMapSize = objListMap.length();
                        for (int i = 0; i < objListMapSize; i++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            JSONObject obj = new JSONObject(objListMap.get(i).toString());
                            for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                                String key = String.valueOf(iter.next());
                                String value = String.valueOf(obj.optString(key, ""));
                                Log.i("ReaderHelper", "postBLOthers===key===" + key + ",value===" + value);
                                map.put(key, value);
                            }

                            strResult.add(map);
                        }
                    } else {
                        strResult = null;
                    }

                } catch (Exception ex) {
                    ex.getStackTrace();
                    ex.getMessage();
                }

            }
        } catch (IOException e) {
            strResult = null;
            e.printStackTrace();
        } finally {
            if (null != out) {
                try {
                    out.close();
                    out = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return strResult;
    }

    /**
     * 获取投票列表
     */
    public static ArrayList<VotesBean> getAllItems(String ballotServer, HashMap<String, String> map) {
        ArrayList<VotesBean> allItemsList = new ArrayList<VotesBean>();
        try {

            StringBuilder serverUrl = new StringBuilder();
            serverUrl.append(ballotServer).append("getVotes");
            for (Iterator<Map.Entry<String, String>> ite = map.entrySet().iterator(); ite.hasNext(); ) {
                Map.Entry<String, String> entry = ite.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                serverUrl.append("&").append(key).append("=").append(URLEncoder.encode(value.toString(), "UTF-8"));
            }
            String serverUrl2 = serverUrl.toString();
            // replaceFirst changes the first "&" anywhere, including one inside ballotServer
            // itself. With an empty map, no "?" is added.
            serverUrl2 = serverUrl2.replaceFirst("&", "?");
            URL url = new URL(serverUrl2);
            String strVotes = FileUtils.inputStreamToString(url.openStream());
            // A blank response gives an empty list, not null. Any exception, such as a network or
            // JSON error, gives null.
            if (!StringUtils.isBlank(strVotes)) {
                JSONObject jsonObject = new JSONObject(strVotes);
                VotesBean  voteBeanMore = new VotesBean();
                boolean isHasMore = jsonObject.optBoolean("hasMore", false);
                voteBeanMore.setHasMore(isHasMore);
                JSONArray objListMap = jsonObject.optJSONArray("items");
                int objListMapSize;
                // A missing "items" array is treated as zero votes rather than as an error.
                if (objListMap != null) {
                    objListMapSize = objListMap.length();
                } else {
                    objListMapSize = 0;
                }
                for (int i = 0; i < objListMapSize; i++) {
                    VotesBean voteBean = null;
                    JSONObject obj = objListMap.getJSONObject(i);
                    voteBean = new VotesBean();

                    voteBean.setVoteId(obj.optInt("voteId"));
                    voteBean.setVoteTitle(obj.optString("title"));
                    voteBean.setVoteDescripttion(obj.optString("description"));
                    voteBean.setVoteImageUrl(obj.optString("imageUrl"));
                    voteBean.setVoteBeginTime(obj.optString("beginTime"));
                    voteBean.setVoteEndTime(obj.optString("endTime"));
                    voteBean.setVoteIsMulti(obj.optBoolean("isMulti"));
                    voteBean.setVoteCount(obj.optInt("count"));
                    // options is stored as the raw JSON value, which is not converted here.
                    // getItemInfo can later turn it into a list of maps.
                    voteBean.setVoteOptions(obj.opt("options"));

                    voteBean.setArticleId(obj.optInt("articleId"));
                    voteBean.setArticleUrl(obj.optString("articleUrl"));
                    voteBean.setShareUrl(obj.optString("shareUrl"));
                    voteBean.setVoteFinish(obj.optBoolean("isVoteFinish"));
                    voteBean.setPast(obj.optBoolean("isPast"));
                    voteBean.setArticleTitle(obj.optString("articleTitle"));
                    voteBean.setArticleColumnName(obj.optString("columnName"));

                    if (voteBean != null) {
                        allItemsList.add(voteBean);
                    }
                }
            }
        } catch (Exception e) {
            allItemsList = null;
            e.getStackTrace();
        }
        return allItemsList;
    }

    /**
     * Converts a raw options value into a list of string maps. Any exception during the conversion
     * returns null.
     */
    public static ArrayList<HashMap<String, String>> getItemInfo(Object strList) {
        InputStream in = null;
        ArrayList<HashMap<String, String>> itemsOptionsInfo = new ArrayList<HashMap<String, String>>();
        try {
            if (null == strList && strList == "null") {
                itemsOptionsInfo = null;
            } else {
                itemsOptionsInfo = getListByListString(strList);
            }
        } catch (Exception e) {
            itemsOptionsInfo = null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                    in = null;
                } catch (IOException e) {
                }
            }
        }
        return itemsOptionsInfo;
    }

    /**
     * Fetches the options of one vote from voteServer + "getVoteOption?voteId=<id>". For example,
     * id 7 requests ".../getVoteOption?voteId=7".
     */
    public static ArrayList<HashMap<String, String>> getItemResult(String voteServer, int id) {
        InputStream in = null;
        ArrayList<HashMap<String, String>> itemsResult = new ArrayList<HashMap<String, String>>();
        try {
            int optionsSize = 0;
            // A blank server returns null without making a request.
            if (StringUtils.isBlank(voteServer)) {
                itemsResult = null;
            } else {
                StringBuilder serverUrl = new StringBuilder();
                serverUrl.append(voteServer).append("getVoteOption").append("?");

                serverUrl.append("voteId=").append(id);
                URL url = new URL(serverUrl.toString());
                in = url.openStream();
                String items = FileUtils.inputStreamToString(in);
                JSONObject itemsObj = new JSONObject(items);
                // getJSONArray throws when "options" is absent, which makes the whole method
                // return null instead of an empty list.
                JSONArray itemsArray = itemsObj.getJSONArray("options");
                optionsSize = itemsArray.length();
                JSONObject obj = null;
                HashMap<String, String> mapData = null;
                for (int i = 0; i < optionsSize; i++) {
                    obj = itemsArray.getJSONObject(i);
                    mapData = new HashMap<String, String>();
                    for (Iterator iter = obj.keys(); iter.hasNext(); ) {
                        String strKey = String.valueOf(iter.next());
                        // Values are stored with String.valueOf. Nested objects or arrays are kept
                        // as their JSON text, and a JSON null becomes the string "null".
                        String strValue = String.valueOf(obj.get(strKey));
                        mapData.put(strKey, strValue);
                    }
                    // An option object with no keys is left out of the result.
                    if (null != mapData && mapData.size() > 0) {
                        itemsResult.add(mapData);
                    }
                }
            }
        } catch (Exception e) {
            itemsResult = null;
        } finally {
            if (null != in) {
                try {
                    in.close();
                    in = null;
                } catch (IOException e) {
                }
            }
        }
        return itemsResult;
    }

}
