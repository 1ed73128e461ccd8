/*
 * All work happens in the enter button's handler, in a fixed order: write the flag, start the next
 * screen with the fade_in_main and fade_out_main animations, then finish.
 */
package com.quavanex.xhbycm;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.util.RxDataStoreUtil;

/**
 * The guide screen of the first start ("/welcome/act"): shown until the user enters once, which
 * stores "privacy_show_welcome" = "2" (MainActivity then goes straight to the splash ad), then
 * goes on to the splash ad "/ad/aty".
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.btn_enter).setOnClickListener(v -> {
            RxDataStoreUtil.getRxDataStoreUtil().put("privacy_show_welcome", "2");
            ARouter.getInstance().build("/ad/aty")
                    .withTransition(R.anim.fade_in_main, R.anim.fade_out_main)
                    .navigation(this);
            // Finishing removes this screen from the back stack, so pressing back on the next
            // screen does not return here.
            finish();
        });
    }
}
