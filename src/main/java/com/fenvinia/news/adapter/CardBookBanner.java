/*
 * Builds each page of a card-style banner on the flyco BaseIndicatorBanner from the item at that
 * position in mDatas. Each page shows a thumbnail, a title and a special-topic tag. The banner
 * also claims its touch events so that an enclosing scrolling parent does not take over swipes.
 */
package com.fenvinia.news.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.NewsModelUtil;

/**
 * // @description : 书卡式轮播图
 **/
public class CardBookBanner extends BaseIndicatorBanner<NewsModel, CardBookBanner> {

    public CardBookBanner(Context context) {
        super(context);
    }

    public CardBookBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardBookBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        // A fresh view is inflated for every call, with no parent, and nothing is reused between
        // pages.
        View inflate = View.inflate(mContext, R.layout.item_card_book, null);

        NewsModel data = mDatas.get(position);
        ImageView imageView = inflate.findViewById(R.id.service_list_item_image);
        LinearLayout mSpecialTag = inflate.findViewById(R.id.space_tag_layout);
        TextView mTextView = inflate.findViewById(R.id.service_list_item_title);

        // Unlike the RecyclerView banners, a hidden title here stays INVISIBLE and keeps its
        // space. The SPECIAL tag is decided independently of isShowTitle, so the tag can show
        // while the title is hidden.
        if (data.isShowTitle()) {
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setVisibility(View.INVISIBLE);
        }
        if (Constant.Type.SPECIAL == data.getType()) {
            mSpecialTag.setVisibility(View.VISIBLE);
            mTextView.setText("     " + data.getTitle());
        } else {
            mSpecialTag.setVisibility(View.GONE);
            mTextView.setText(data.getTitle());
        }

        ImageLoadUtile.display(imageView, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(data), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
        return inflate;
    }

    /**
     * Every event, including the initial down, asks the parent not to intercept, so horizontal
     * drags stay with the banner. The call assumes the view is attached and has a parent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 请求父布局不拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
