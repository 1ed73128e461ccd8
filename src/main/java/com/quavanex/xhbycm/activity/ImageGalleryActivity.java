/*
 * Shows a full-screen, swipeable gallery of images given as a list of URLs in the launching
 * intent, opening at a chosen index. onCreate reads the extras into the two fields first, then
 * builds the views, which use those fields to fill the pager and a "current/total" counter that
 * follows page changes.
 */
package com.quavanex.xhbycm.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.view.ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import com.quavanex.xhbycm.view.ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

import java.util.ArrayList;

/**
 * 图库
 */
public class ImageGalleryActivity extends BaseActivity {
    private ArrayList<String> mImageUrls;
    private int mInitPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.see_image_gallery);
        // initData must run before initView, because initView reads mImageUrls.size() and
        // mInitPosition.
        initData();
        initView();
    }

    private void initView(){
        ImageView vBack = (ImageView) findViewById(R.id.see_image_gallery_back);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView vDescription  = (TextView)findViewById(R.id.description);
        // The pager index is zero-based and the counter is one-based. Opening at position 2 of 5
        // URLs shows "3/5".
        vDescription.setText(mInitPosition + 1 + "/" + mImageUrls.size());
        GalleryViewPager mViewPager = (GalleryViewPager) findViewById(R.id.see_image_gallery_viewpager);
        UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, mImageUrls);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(mInitPosition);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vDescription.setText(position+1 + "/" + mImageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps up to three pages on each side of the current one alive, so nearby images stay
        // loaded while swiping.
        mViewPager.setOffscreenPageLimit(3);

    }

    private void initData(){
        // The "urls" extra is required, since initView calls size() on it. "position" defaults to
        // 0.
        mImageUrls = getIntent().getStringArrayListExtra("urls");
        mInitPosition = getIntent().getIntExtra("position",0);
    }
}
