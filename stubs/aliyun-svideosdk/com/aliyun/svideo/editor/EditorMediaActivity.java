/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideo.editor;

import android.app.Activity;
import android.util.Log;

import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.fenvinia.network.entity.HdtFileChooseInfo;
import com.fenvinia.network.entity.TopicInfo;

/** The SDK's media import/editor screen is not available here: the call is logged and nothing opens. */
public class EditorMediaActivity {
    public static void startImport(Activity activity, AlivcEditInputParam param, TopicInfo topicInfo,
                                   HdtFileChooseInfo hdtInfo, boolean isEPai) {
        Log.i("EditorMediaActivity", "video editor (stand-in) not available, max " + param.maxDuration + " ms");
    }
}
