/* Stand-in for the Aliyun short-video SDK (host service, not served by any registry): only the members this app calls. */
package com.aliyun.svideo.editor.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AlivcEditView extends FrameLayout {
    public AlivcEditView(Context context) {
        super(context);
    }
}
