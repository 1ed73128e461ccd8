// Stand-in for EasyPhotos' camera screen (relocated by the SDK under externallib.easyphotos; the
// library is served by no registry): the device camera is a host service, so this screen takes no
// picture and ends at once as cancelled.
package com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui;

import android.app.Activity;
import android.os.Bundle;

public class EasyCameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
