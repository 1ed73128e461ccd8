package com.quavanex.xhbycm.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.sideshow.SideBallotFragment;

/**
 * 显示投票Fragment的Activity
 */
public class ImageBallotActivity extends FragmentActivity {
    /**
     * Shows SideBallotFragment under a title bar whose text comes from the intent; the back
     * control closes the screen.
     */
    private View backBotton;
    private TextView titleText;
    private String titleString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle intentBundle = getIntent().getExtras();
        setContentView(R.layout.side_fragment_activity);

        // Falls back to "投票" when the extra is missing. The extras bundle itself must exist, or
        // this line throws.
        titleString = intentBundle.getString("theCurrentColumnName", "投票");
        initView();
        FragmentManager fm = this.getSupportFragmentManager();
        Fragment mFragment = fm.findFragmentById(R.id.side_mainnews_fragment_container);
        // After a recreation the container already holds the restored fragment, so a new one is
        // added only on the first creation, which avoids stacking duplicates.
        if (mFragment == null) {
            mFragment = new SideBallotFragment();
            Bundle single_img_articles_bundle = new Bundle();

            // The fragment gets the activity's whole extras bundle as its arguments.
            mFragment.setArguments(intentBundle);
            fm.beginTransaction().add(R.id.side_mainnews_fragment_container, mFragment)
                    .commit();

        }
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.side_mainnews_title);
        titleText.setText(titleString);
        backBotton = findViewById(R.id.side_mainnews_back);
        backBotton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
