/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.util.Log;

import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.fenvinia.network.entity.HdtFileChooseInfo;
import com.fenvinia.network.entity.TopicInfo;

/** The SDK's recorder screen is not available here: the call is logged and nothing opens. */
public class AlivcSvideoRecordActivity {
    public static void startRecord(Activity activity, AlivcRecordInputParam param, TopicInfo topicInfo,
                                   HdtFileChooseInfo hdtInfo, boolean isEPai) {
        Log.i("AlivcSvideoRecordActivity", "video recorder (stand-in) not available, max " + param.maxDuration + " ms");
    }
}
