/*
 * Renders a mixed news feed in a RecyclerView. The constructor maps each numeric item type to a
 * layout, and convert switches on item.getItemType() to fill that layout's views from one
 * NewsModel. Many branches put nested RecyclerViews, banners, a Jzvd video player or a WebView
 * inside the row, usually with child adapters created during that bind. Clicks are routed to
 * DetailUtils, ARouter paths or EventBus posts. Public flags such as isSearch, searchKeyword,
 * searchType, isOther and isRecommendColumn, plus the private isEdit toggled by setEdit, are read
 * inside convert, so a change shows on rows bound after it. The static highlightKeyword colors the
 * search keyword and analyzer terms and serves both the search snippet and several titles.
 */
package com.fenvinia.news.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.lorronex.media.JZMediaAliyun;
import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.Constant;
import com.fenvinia.common.util.CommonExpendKt;
import com.fenvinia.common.util.DateUtil;
import com.fenvinia.common.util.DensityUtil;
import com.fenvinia.common.util.EventFactory;
import com.fenvinia.common.util.ImageLoadUtile;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.common.util.RxDataStoreUtil;
import com.fenvinia.network.entity.AuthorInfo;
import com.fenvinia.network.entity.ColumnModel;
import com.fenvinia.network.entity.VideoInfo;
import com.fenvinia.news.R;
import com.fenvinia.news.activity.ActivityCommentChild;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.model.NewsImageModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.network.entity.WebViewClickDto;
import com.fenvinia.news.utils.AudioPlayManger;
import com.fenvinia.news.utils.DatabaseFactory;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.utils.NewsDataFactory;
import com.fenvinia.news.utils.NewsModelUtil;
import com.fenvinia.news.utils.WebJsInterface;
import com.fenvinia.news.view.GridSpaceItemDecoration;
import com.fenvinia.news.view.MarqueeView;
import com.fenvinia.news.view.PlayVideo;
import com.fenvinia.news.view.videobanner.banner.ChangeBanner;
import com.fenvinia.news.view.videobanner.banner.VideoIndicator;
import com.fenvinia.news.view.videobanner.banner.manager.VideoBannerController;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseMultiItemQuickAdapter, which picks the layout registered for each item's
 * getItemType(); implementing LoadMoreModule is what lets the library attach its load-more module
 * to this adapter. Rows are bound in convert, and a holder may be reused for another item of the
 * same type, so each branch sets the visibility of the views it toggles on every bind instead of
 * assuming a freshly inflated layout.
 */
public class NewsListItemAdapter extends BaseMultiItemQuickAdapter<NewsModel, BaseViewHolder> implements LoadMoreModule {
    int currentPos = 0;
    /**
     * When true, convert first hides the content_search line of any layout that has one and then
     * refills it from editor names or the full-text snippet; when false that line is not touched
     * at all.
     */
    public boolean isSearch = false;
    /**
     * Read only by item types 1 and 5: when true the publish time gets the suffix " 刊发", so a time
     * text of 10:30 is shown as "10:30 刊发".
     */
    public boolean isOther = false;
    /**
     * The recommend formatting runs after the isOther suffix in types 1 and 5, so when both flags
     * are true the recommend text replaces the suffixed time. It is applied in types 1, 2, 3, 5
     * and 13, and it reads getRealTime() rather than getTime().
     */
    public boolean isRecommendColumn = false; //是否是推荐栏目，推荐栏目特殊处理时间

    /**
     * Passed to highlightKeyword for the search line and for the titles of types 1, 2, 3 and 5;
     * null or an empty string makes highlightKeyword return the text with no color spans.
     */
    public String searchKeyword; // 当前搜索关键词
    /**
     * Compared with the literal "editor" only; any other value, including null, skips the
     * editor-name line in search results.
     */
    public String searchType;
    /**
     * Flipped by setEdit. While true, item types 1, 2, 3, 5, 27, 30 and 34 show a checkbox whose
     * state comes from item.isChecked(); while false that checkbox is set to GONE.
     */
    private boolean isEdit = false;  //是否是编辑模式

    /**
     * Five spaces prepended to a type-3 title when the item is SPECIAL and space_tag_layout is
     * made visible, pushing the first title characters right by that many space widths.
     */
    public static final String SpecialPth = "     ";
    /**
     * Each addItemType pairs a value of getItemType() with the layout inflated for it, and convert
     * must only use view ids that exist in that layout. Types 53 and 54 share
     * news_list_item_diy_follow_user and differ only in convert, which fills it from getAuthors()
     * or getEntryInfo(). Types 16 and 1000 get a layout here but have no case in convert, so apart
     * from the search step their rows keep the layout as inflated.
     */
    public NewsListItemAdapter(List<NewsModel> data) {
        super(data);
        //新闻
        addItemType(1, R.layout.news_list_item_check);
        //图集
        addItemType(2, R.layout.news_list_item_picture_book_check);
        addItemType(3, R.layout.news_list_item_picture_big_check);
        //小标题图集
        addItemType(13, R.layout.news_list_item_picture_big_bottom_title);
        //视频
        addItemType(4, R.layout.news_list_item_video);
        //拍客
        addItemType(8, R.layout.paike_list_item_video);
        addItemType(11, R.layout.news_list_item_horizontal_paike);
        //视频大图
        addItemType(30, R.layout.news_list_item_video_check);
        //单个视频
        addItemType(18, R.layout.news_list_item_single_video);

        //不带图新闻
        addItemType(5, R.layout.news_list_item_not_picture_check);
        //短图新闻
        addItemType(6, R.layout.news_list_item_short_picture);
        //大图新闻
        addItemType(27, R.layout.news_list_item_big_picture_check);
        //banner
        addItemType(1010, R.layout.news_list_item_banner);
        //快讯
        addItemType(1007, R.layout.news_list_item_flash);
        //横划
        addItemType(10, R.layout.news_list_item_horizontal);
        addItemType(1006, R.layout.news_list_item_top);

        //直播
        addItemType(14, R.layout.news_list_item_live_big);
        addItemType(16, R.layout.news_list_item_activity);

        addItemType(9, R.layout.news_list_item_special_horizontal);
        addItemType(36, R.layout.news_list_item_special_style2);
        addItemType(45, R.layout.news_list_item_special_small_banner);
        addItemType(46, R.layout.news_list_item_book_card); //图书卡片
        addItemType(47, R.layout.news_list_item_special_child);
        addItemType(48, R.layout.news_list_item_special_horizontal_2);
        addItemType(49, R.layout.news_list_item_picture_style_2);

        addItemType(50, R.layout.news_list_item_special_lianghui);
        addItemType(51, R.layout.news_list_item_special_juzhen);
        addItemType(52, R.layout.news_list_item_special_tab);
        addItemType(53, R.layout.news_list_item_diy_follow_user);
        addItemType(54, R.layout.news_list_item_diy_follow_user);
        addItemType(55, R.layout.news_list_item_special_time_axis);
        addItemType(56, R.layout.news_list_item_h5);
        addItemType(57, R.layout.news_list_item_special_podcast);
        addItemType(58, R.layout.news_list_item_special_two_line);
        addItemType(59, R.layout.news_list_item_special_time_axis_np);
        addItemType(60, R.layout.news_list_item_child_column);

        //新闻专题
        addItemType(1008, R.layout.news_list_special_column_item);
        //热议
        addItemType(1009, R.layout.news_list_hot_discuss_item);
        //栏目组
        addItemType(1001, R.layout.news_list_column_item);
        //详情底部占位
        addItemType(1000, R.layout.news_detail_item_null);

        addItemType(1002, R.layout.news_datail_item_hot_comment_discuss); //新闻详情关联热议
        addItemType(1003, R.layout.news_detail_item_style_head);  //稿件头
        addItemType(1005, R.layout.my_user_item_discuss);  //个人中心评论

        //视频大图
        addItemType(34, R.layout.news_list_item_big_picture_video_check);
        addItemType(38, R.layout.news_activity_goback_list_item);
        addItemType(37, R.layout.news_list_item_special_picture_big);
        //搜索 拍客布局
        addItemType(39, R.layout.news_list_item_horizontal_zh_search_paike);
        //搜索 pk布局
        addItemType(40, R.layout.news_list_item_search_news_pk);

        //公共类
        addItemType(41, R.layout.news_list_item_picture_big_public_class);
        addItemType(42, R.layout.news_list_item_live_big_notice);
        addItemType(43, R.layout.news_list_item_public_banner);       //公共类直播banner
        addItemType(44, R.layout.item_paike_topic_video);  //拍客视频样式

    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Toggles instead of setting, so two calls restore the previous mode. Jzvd.releaseAllVideos
     * runs on every toggle so a player started in a type 3 or 34 row is released when the mode
     * changes. No rows are refreshed here; checkboxes appear or disappear only when the owner
     * rebinds rows, for example through notifyDataSetChanged.
     */
    public void setEdit() {
        isEdit = !isEdit;
        Jzvd.releaseAllVideos();
    }

    /**
     * Colors a title gray_7f when DatabaseFactory.getITEM().query(item) returns true and black
     * otherwise. Both branches set a color because holders are reused: without the black branch a
     * row recycled from a gray item would keep the gray title. Used by types 1, 2, 3, 5, 13, 18,
     * 34 and 41.
     */
    private void setTextColor(BaseViewHolder helper, int id, NewsModel item) {
        if(DatabaseFactory.getITEM().query(item)){
            helper.setTextColor(id, this.getContext().getResources().getColor(R.color.gray_7f));
        }else {
            helper.setTextColor(id, this.getContext().getResources().getColor(R.color.black));
        }

    }

    /**
     * Called for every bind with the holder already inflated from the layout registered for
     * item.getItemType(). The search block runs first for any type, then the switch fills the
     * type's own views. Click listeners and child adapters are created anew on each bind, so they
     * capture the current item and replace whatever a recycled holder carried before.
     */
    @Override
    protected void convert(BaseViewHolder helper, final NewsModel item) {
        // getViewOrNull is used because content_search exists in only some layouts; on the others
        // v is null and the whole search block is skipped even when isSearch is true.
        TextView v = helper.getViewOrNull(R.id.content_search);
        if(this.isSearch && v != null) {
            // Hidden first so a reused holder does not keep the previous item's snippet when
            // neither branch below applies.
            v.setVisibility(View.GONE);
             // Builds "编辑：" followed by every editor name with a trailing comma, then substring
             // drops the last character. With names A and B the text grows to "编辑：A,B," and
             // becomes "编辑：A,B". The size check guarantees at least one comma was added, so the
             // cut never eats into the prefix.
             if(searchType != null && (searchType.equals("editor")) && item.getEditors() != null && item.getEditors().size() > 0){
                //编辑
                 String edit = "编辑：";
                 for(AuthorInfo info: item.getEditors()){
                     String name = info.getName();
                     edit += name + ",";
                 }
                 String editor = edit.substring(0,edit.length()-1);
                 SpannableString ss = highlightKeyword(editor,searchKeyword);
                 v.setText(ss);
                 v.setVisibility(View.VISIBLE);
             }

            // Checked after the editor branch, so when an item has both, the full-text snippet
            // overwrites the editor line. The snippet is wrapped in ellipsis characters and
            // highlighted with the keyword plus the terms from getAnalyzedText().
            if(item.getFulltext_highLight() != null){
                //全文
                String fulltext_highLight = "…"+item.getFulltext_highLight()+"…";
                SpannableString ss = highlightKeyword(fulltext_highLight,searchKeyword,item.getAnalyzedText());
                v.setText(ss);
                v.setVisibility(View.VISIBLE);
            }

        }

        switch (item.getItemType()) {
            // Plain news row. As in the other rows with checkboxes, the checkbox branch runs first
            // so edit mode and the checked state follow the current flags on every bind.
            case 1: {
                if (isEdit) {
                    helper.setVisible(R.id.checkbox, true);
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChecked());
                } else {
                    helper.setGone(R.id.checkbox, true);
                }

                // Visibility comes from isShowTitle(); the text is set either way and is
                // highlighted against searchKeyword and the item's analyzer terms.
                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                helper.setText(R.id.service_list_item_title,  highlightKeyword(item.getTitle(),searchKeyword,item.getAnalyzedText()));

                setTextColor(helper, R.id.service_list_item_title,item);
                if(TextUtils.isEmpty(item.getSource())){
                    helper.setGone(R.id.service_list_item_source,true);
                }else {
                    helper.setVisible(R.id.service_list_item_source,true);
                    helper.setText(R.id.service_list_item_source, item.getSource());
                }
                // The time is hidden when empty or when isHideTime() is true. Otherwise the plain
                // time is written and then possibly overwritten, first by the isOther suffix and
                // then by the recommend format, so the last rule that applies wins.
                if (TextUtils.isEmpty(item.getTime())||item.isHideTime()) {
                    helper.setGone(R.id.service_list_item_public_time, true);
                } else {
                    helper.setVisible(R.id.service_list_item_public_time, true);
                    helper.setText(R.id.service_list_item_public_time, item.getTime());
                    if (isOther) {
                        helper.setText(R.id.service_list_item_public_time, item.getTime() + " 刊发");
                    }
                    if (isRecommendColumn){
                        // getRealTime() is parsed with the pattern year-month-day, a literal T,
                        // hours:minutes:seconds, milliseconds and a numeric zone such as +0800;
                        // the Date's epoch milliseconds go to getTimeFormatTextRecommend, whose
                        // text replaces the shown time.
                        Date formatTime = DateUtil.getDateByFormat(item.getRealTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        String time = DateUtil.getTimeFormatTextRecommend(formatTime.getTime());
                        helper.setText(R.id.service_list_item_public_time, time);
                    }
                }
                // The original badge is set in both branches so a reused holder never keeps a
                // badge that belongs to another item.
                if (item.isOriginal()){
                    helper.getView(R.id.iv_original).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.iv_original).setVisibility(View.GONE);
                }
                ImageView imageView1 = helper.findView(R.id.iv_image);
                // The thumbnail URL comes from NewsModelUtil; the image is drawn with corner
                // radius 10 and ic_default_pic as its placeholder.
                ImageLoadUtile.displayRoundCornerImg(imageView1, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);


                // The audio block is hidden on every bind so a holder reused from a podcast row
                // does not keep showing its audio time.
                helper.setGone(R.id.ll_audioTime,true);
                boolean isPodcastNews = item.isPodcast();
                // Podcast items with at least one audio replace source and time with the first
                // audio's formatted time. Those two views are hidden after the time logic above,
                // so in these rows they stay hidden whatever isOther or isRecommendColumn say.
                if(isPodcastNews&&item.getAudios()!=null && item.getAudios().size()>0){
                    helper.setGone(R.id.service_list_item_public_time,true);
                    helper.setGone(R.id.service_list_item_source,true);
                    helper.setVisible(R.id.ll_audioTime,true);
                    VideoInfo audioInfo = item.getAudios().get(0);
                    helper.setText(R.id.tv_audioTime,audioInfo.getFormatTime());
                    helper.getView(R.id.ll_audioTime).setOnClickListener(view -> {});
                    // The tap handler is attached through CommonExpendKt.setOnSingleClickListener
                    // with a 1000 ms argument. It hands AudioPlayManger the adapter's whole data
                    // list together with this row's index, so the player receives the feed and a
                    // start position rather than a single item.
                    CommonExpendKt.setOnSingleClickListener(helper.getView(R.id.ll_audioTime), 1000L, new Function1<View, Unit>() {
                        @Override
                        public Unit invoke(View view) {
                            // getLayoutPosition is read when the tap happens, not at bind time, so
                            // the index matches the row's current place even if rows were inserted
                            // or removed above it since binding.
                            AudioPlayManger.getInstance().startPlayAudio(getData(), helper.getLayoutPosition(),0L);

                            return null;
                        }
                    });
                }

                break;
            }
            // Hot-comment row: binds the comment held in getAuthorModel() and a preview of its
            // first reply. Nothing is bound when the author model is null.
            case 1002: { // 热议
                if (item.getAuthorModel() != null) {
                    ImageView head = helper.findView(R.id.iv_image);
                    ImageLoadUtile.getInstance().headImageDisplay(head, item.getAuthorModel().getImageUrl());
                    // The raw time goes through DateUtil.getDateTime and then getTimeFormatText to
                    // produce the displayed text.
                    helper.setText(R.id.tv_user_comment_time, DateUtil.getTimeFormatText(DateUtil.getDateTime(item.getAuthorModel().getTime())));
                    helper.setText(R.id.tv_username, item.getAuthorModel().getName());
                    helper.setText(R.id.tv_user_content, item.getAuthorModel().getContext());
                    // Concatenating with "" turns the praise count into a String; passing the int
                    // directly would select the setText overload taking an int, which treats the
                    // number as a string resource id.
                    helper.setText(R.id.tv_number, item.getAuthorModel().getCountPraise() + "");
                    // An empty or null address shows "未知"; otherwise "网友" is appended to the
                    // address text.
                    if (TextUtils.isEmpty(item.getAuthorModel().getAddress())) {
                        helper.setText(R.id.tv_address, "未知");
                    } else {
                        helper.setText(R.id.tv_address, item.getAuthorModel().getAddress().concat("网友"));
                    }
                    // is_praise 0 selects the unpraised icon; any other value selects the praised
                    // one.
                    if (item.getAuthorModel().getIs_praise() == 0) {
                        helper.setImageResource(R.id.iv_zan, R.mipmap.news_detail_zan_un);
                    } else {
                        helper.setImageResource(R.id.iv_zan, R.mipmap.news_detail_zan_sel);
                    }
                    // Only the first entry of getAuthorList() is shown as a reply preview. With
                    // two or more entries rl_child_more becomes visible and opens
                    // ActivityCommentChild with the whole item in the "param" extra, which
                    // requires NewsModel to be Serializable or Parcelable for putExtra to accept
                    // it.
                    if (item.getAuthorModel().getAuthorList() != null && item.getAuthorModel().getAuthorList().size() > 0) {
                        helper.setVisible(R.id.rl_child, true);
                        ImageView child_head = helper.findView(R.id.iv_child_image);
                        ImageLoadUtile.getInstance().headImageDisplay(child_head, item.getAuthorModel().getAuthorList().get(0).getImageUrl());
                        helper.setText(R.id.tv_child_user_comment_time, DateUtil.getTimeFormatText(DateUtil.getDateTime(item.getAuthorModel().getAuthorList().get(0).getTime())));
                        helper.setText(R.id.tv_child_username, item.getAuthorModel().getAuthorList().get(0).getName());
                        helper.setText(R.id.tv_child_user_content, item.getAuthorModel().getAuthorList().get(0).getContext());
                        helper.setText(R.id.tv_child_number, item.getAuthorModel().getAuthorList().get(0).getCountPraise() + "");
                        if (TextUtils.isEmpty(item.getAuthorModel().getAuthorList().get(0).getAddress())) {
                            helper.setText(R.id.tv_child_address, "未知");
                        } else {
                            helper.setText(R.id.tv_child_address, item.getAuthorModel().getAuthorList().get(0).getAddress().concat("网友"));
                        }

                        if (item.getAuthorModel().getAuthorList().get(0).getIs_praise() == 0) {
                            helper.setImageResource(R.id.iv_child_zan, R.mipmap.news_detail_zan_un);
                        } else {
                            helper.setImageResource(R.id.iv_child_zan, R.mipmap.news_detail_zan_sel);
                        }
                        if (item.getAuthorModel().getAuthorList().size() > 1) {
                            View rlChildMore = helper.getView(R.id.rl_child_more);
                            rlChildMore.setVisibility(View.VISIBLE);
                            rlChildMore.setOnClickListener(view1 -> {
                                Intent intent=new Intent(view1.getContext(), ActivityCommentChild.class);
                                intent.putExtra("param",item);
                                view1.getContext().startActivity(intent);
                            });
                        } else {
                            helper.setGone(R.id.rl_child_more, true);
                        }
                    } else {
                        // With no replies both the preview and the more entry are hidden, so a
                        // reused holder does not show a previous item's reply.
                        helper.setGone(R.id.rl_child, true);
                        helper.setGone(R.id.rl_child_more, true);
                    }
                }
                break;
            }
            // Comment in the personal center: author head, time, name and text, the praise icon,
            // and the commented article's thumbnail and title.
            case 1005: { // 个人中心评论
                if (item.getAuthorModel() != null) {
                    ImageView head = helper.findView(R.id.iv_image);
                    ImageLoadUtile.getInstance().headImageDisplay(head, item.getAuthorModel().getImageUrl());
                    helper.setText(R.id.tv_user_comment_time, DateUtil.getTimeFormatText(DateUtil.getDateTime(item.getAuthorModel().getTime())));
                    helper.setText(R.id.tv_username, item.getAuthorModel().getName());
                    helper.setText(R.id.tv_user_content, item.getAuthorModel().getContext());
                    if (item.getAuthorModel().getIs_praise() == 0) {
                        helper.setImageResource(R.id.iv_zan, R.mipmap.news_detail_zan_un);
                    } else {
                        helper.setImageResource(R.id.iv_zan, R.mipmap.news_detail_zan_sel);
                    }
                    ImageLoadUtile.displayRoundCornerImg(helper.findView(R.id.iv_article), NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                    helper.setText(R.id.tv_article, item.getTitle());
                    // 自己的评论可删除
                    if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null
                            && ResourcePreloadUtil.getPreload().getUserInfoModel().getId().equals(item.getAuthorModel().getId())) {
                        // tv_del shows only when a user is logged in and that user's id equals the
                        // comment author's id; everyone else gets it set to GONE.
                        helper.setVisible(R.id.tv_del, true);
                    } else {
                        helper.setGone(R.id.tv_del, true);
                    }
                }
                break;
            }
            // Top-news row: a vertical child list whose NewsTopChildAdapter receives the whole
            // item rather than a list. A new layout manager and adapter are set on each bind,
            // replacing those of a reused holder.
            case 1006: {
                RecyclerView rlMore = helper.getView(R.id.rv_child);
                rlMore.setLayoutManager(new LinearLayoutManager(getContext()));
                NewsTopChildAdapter childAdapter = new NewsTopChildAdapter(item);
                rlMore.setAdapter(childAdapter);

                break;
            }
            // Three-picture row. isH records whether the bottom line has anything to show: it
            // becomes true when the source is non-empty or the time is shown.
            case 2: {
                if (isEdit) {
                    helper.setVisible(R.id.checkbox, true);
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChecked());
                } else {
                    helper.setGone(R.id.checkbox, true);
                }

                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                helper.setText(R.id.service_list_item_title,  highlightKeyword(item.getTitle(),searchKeyword,item.getAnalyzedText()));
                setTextColor(helper, R.id.service_list_item_title,item);
                boolean isH = false;
                if(TextUtils.isEmpty(item.getSource())){
                    helper.setGone(R.id.service_list_item_source,true);
                    isH = false;
                }else {
                    helper.setVisible(R.id.service_list_item_source,true);
                    helper.setText(R.id.service_list_item_source,item.getSource());
                    isH = true;
                }
                if(TextUtils.isEmpty(item.getTime())||item.isHideTime()){
                    helper.setGone(R.id.service_list_item_public_time,true);
                }else {
                    helper.setVisible(R.id.service_list_item_public_time,true);
                    helper.setText(R.id.service_list_item_public_time,item.getTime());
                    isH = true;
                    if (isRecommendColumn){
                        Date formatTime = DateUtil.getDateByFormat(item.getRealTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        String time = DateUtil.getTimeFormatTextRecommend(formatTime.getTime());
                        helper.setText(R.id.service_list_item_public_time,time);
                    }
                }
                // bottom_layout is gone only when both source and time are hidden; with an empty
                // source and a visible time, isH is true and the bar stays.
                helper.setGone(R.id.bottom_layout, !isH);

                ImageView left_image=helper.findView(R.id.news_image_left);
                ImageView center_image=helper.findView(R.id.news_image_center);
                ImageView right_image=helper.findView(R.id.news_image_right);
                // Each of the three image slots is filled only if that many thumbnails exist.
                // Slots beyond the count show the placeholder.
                if (item.getThumbnails() != null && item.getThumbnails().size() >= 1 ) {
                    ImageLoadUtile.displayRoundCornerImg(left_image, item.getThumbnails().get(0).getImageUrl(), 10, R.drawable.ic_default_pic);
                } else {
                    // Loading an empty URL, rather than skipping the call, replaces any picture a
                    // reused holder left in this slot.
                    ImageLoadUtile.displayRoundCornerImg(left_image, "", 10, R.drawable.ic_default_pic);
                }
                if (item.getThumbnails() != null && item.getThumbnails().size() >= 2 ) {
                    ImageLoadUtile.displayRoundCornerImg(center_image, item.getThumbnails().get(1).getImageUrl(), 10, R.drawable.ic_default_pic);
                } else {
                    ImageLoadUtile.displayRoundCornerImg(center_image, "", 10, R.drawable.ic_default_pic);
                }
                if (item.getThumbnails() != null && item.getThumbnails().size() >= 3 ) {
                    ImageLoadUtile.displayRoundCornerImg(right_image, item.getThumbnails().get(2).getImageUrl(), 10, R.drawable.ic_default_pic);
                } else {
                    ImageLoadUtile.displayRoundCornerImg(right_image, "", 10, R.drawable.ic_default_pic);
                }
                break;
            }
            // Big-picture row that can also host an inline video. The title gets the SpecialPth
            // prefix and the tag layout only for SPECIAL items; both branches set the tag
            // visibility so a reused holder is reset.
            case 3: {
                if (isEdit) {
                    helper.setVisible(R.id.checkbox, true);
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChecked());
                } else {
                    helper.setGone(R.id.checkbox, true);
                }
                if(item.getType() == Constant.Type.SPECIAL){
                    helper.getView(R.id.space_tag_layout).setVisibility(View.VISIBLE);
                    helper.setText(R.id.service_list_item_title,  highlightKeyword(SpecialPth+item.getTitle(),searchKeyword,item.getAnalyzedText()));
                }else {
                    helper.getView(R.id.space_tag_layout).setVisibility(View.GONE);
                    helper.setText(R.id.service_list_item_title,  highlightKeyword(item.getTitle(),searchKeyword,item.getAnalyzedText()));
                }
                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                setTextColor(helper, R.id.service_list_item_title,item);
                if(TextUtils.isEmpty(item.getSource())){
                    helper.setGone(R.id.service_list_item_source,true);
                }else {
                    helper.setVisible(R.id.service_list_item_source,true);
                    helper.setText(R.id.service_list_item_source,item.getSource());
                }
                if(TextUtils.isEmpty(item.getTime())||item.isHideTime()){
                    helper.setGone(R.id.service_list_item_public_time,true);
                }else {
                    helper.setVisible(R.id.service_list_item_public_time,true);
                    helper.setText(R.id.service_list_item_public_time,item.getTime());
                    if (isRecommendColumn){
                        Date formatTime = DateUtil.getDateByFormat(item.getRealTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        String time = DateUtil.getTimeFormatTextRecommend(formatTime.getTime());
                        helper.setText(R.id.service_list_item_public_time,time);
                    }
                }

                if (item.isOriginal()){
                    helper.getView(R.id.iv_original).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.iv_original).setVisibility(View.GONE);
                }

                // The divider is hidden and the rounded white background set on every bind, and
                // only the video-column branch below undoes them, so a reused holder starts from
                // the default look. news_item is looked up with getViewOrNull, so layouts without
                // it skip the background changes.
                ImageView mService_list_item_image=helper.findView(R.id.service_list_item_image);
                Constant.Type type = item.getType();
                View parent = helper.getViewOrNull(R.id.news_item);
                View line = helper.getView(R.id.dividing_line);
                line.setVisibility(View.GONE);
                if(parent!=null)parent.setBackgroundResource(R.drawable.round_white_6dp_1234);
                PlayVideo mPlayVideo =helper.getView(R.id.videoplayer);
                // VIDEO items show the PlayVideo player instead of the image. The poster goes into
                // the player's posterImageView, and setUp receives the item URL, an empty title, 0
                // and the imported media engine class.
                if(Constant.Type.VIDEO == type){
                    mPlayVideo.setVisibility(View.VISIBLE);
                    mService_list_item_image.setVisibility(View.GONE);
                    ImageLoadUtile.displayRoundCornerImg(mPlayVideo.posterImageView, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                    mPlayVideo.setUp(item.getUrl(), "", 0, JZMediaAliyun.class);

                    ImageLoadUtile.displayRoundCornerImg(mService_list_item_image, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                    // Video-column items keep bottom_layout, show the divider and drop the
                    // background; other videos hide bottom_layout. The divider and background
                    // change only when news_item exists.
                    if (item.isVideoColumn()){
                        helper.setGone(R.id.bottom_layout, false);
                        if(parent!=null) {
                            parent.setBackground(null);
                            line.setVisibility(View.VISIBLE);
                        }
                    }else {
                        helper.setGone(R.id.bottom_layout, true);
                    }
                }else {
                    // Non-video items force title_layout, bottom_layout and the image container
                    // visible, undoing what the video branch may have hidden on a reused holder.
                    mPlayVideo.setVisibility(View.GONE);
                    mService_list_item_image.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.title_layout, true);
                    helper.setVisible(R.id.bottom_layout, true);
                    helper.setVisible(R.id.service_list_item_layout_image, true);
                    ImageLoadUtile.displayRoundCornerImg(mService_list_item_image, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                }

                break;
            }
            // Small-title picture row. Unlike types 1, 2, 3 and 5, the title is set without
            // keyword highlighting. hasBottomInfo plays the same role as isH in type 2, hiding
            // bottom_layout when neither source nor time shows.
            case 13: {
                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                helper.setText(R.id.service_list_item_title, item.getTitle());
                setTextColor(helper, R.id.service_list_item_title,item);
                boolean hasBottomInfo = false;
                if(TextUtils.isEmpty(item.getSource())){
                    helper.setGone(R.id.service_list_item_source,true);
                }else {
                    helper.setVisible(R.id.service_list_item_source,true);
                    helper.setText(R.id.service_list_item_source,item.getSource());
                    hasBottomInfo = true;
                }
                if(TextUtils.isEmpty(item.getTime())||item.isHideTime()){
                    helper.setGone(R.id.service_list_item_public_time,true);
                }else {
                    helper.setVisible(R.id.service_list_item_public_time,true);
                    helper.setText(R.id.service_list_item_public_time,item.getTime());
                    if (isRecommendColumn){
                        Date formatTime = DateUtil.getDateByFormat(item.getRealTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        String time = DateUtil.getTimeFormatTextRecommend(formatTime.getTime());
                        helper.setText(R.id.service_list_item_public_time,time);
                    }
                    hasBottomInfo = true;
                }
                helper.setGone(R.id.bottom_layout, !hasBottomInfo);
                ImageLoadUtile.displayRoundCornerImg(helper.findView(R.id.service_list_item_image), NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                break;
            }
            // Horizontal list row: settingHorizonta sets up the more controls and the child list,
            // then the title is written.
            case 10:
                settingHorizonta(helper, item);
                if (helper.getView(R.id.service_list_item_title) != null)
                    helper.setText(R.id.service_list_item_title, item.getTitle());

                break;
            // Photographer results in search. After settingHorizonta, the icon and both more
            // controls are forced visible regardless of getColumEntity(). The title reads "拍客内容
            // （n）" with n from getNumFound(), so 12 results give "拍客内容 （12）". Tapping more posts
            // EventFactory.getSearchNewsMain(2) on the default EventBus.
            case 39: {
                settingHorizonta(helper, item);
                helper.setVisible(R.id.icon_iv, true);
                helper.getView(R.id.more_iv).setVisibility(View.VISIBLE);
                helper.getView(R.id.service_more_tv).setVisibility(View.VISIBLE);
                int count = item.getNumFound();
                TextView t = (TextView)helper.getView(R.id.service_list_item_title);
                if(t != null){
                    t.setText("拍客内容 （" + String.valueOf(count) + "）");
                }
                helper.getView(R.id.service_more_tv).setOnClickListener( view ->{
                    EventBus.getDefault().post(EventFactory.getEventFactory().getSearchNewsMain(2));
                });

                break;
            }
            // Special row with an optional header image. When getS_hhyszt() is non-empty that
            // image is loaded into iv_special and shown in place of the title and icon; otherwise
            // the title and icon return and iv_special is hidden. Both branches set all three
            // views so a reused holder is reset.
            case 36: {
                if (helper.getView(R.id.service_list_item_title) != null)
                    helper.setText(R.id.service_list_item_title, item.getTitle());
                //内容
                if(item.getS_hhyszt() != null && item.getS_hhyszt().length() > 0){
                    helper.getView(R.id.service_list_item_title).setVisibility(View.GONE);
                    helper.getView(R.id.icon_iv).setVisibility(View.GONE);
                    ImageView ivSpecial = (ImageView)helper.getView(R.id.iv_special);
                    ImageLoadUtile.display(ivSpecial, item.getS_hhyszt());
                    helper.getView(R.id.iv_special).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.service_list_item_title).setVisibility(View.VISIBLE);
                    helper.getView(R.id.icon_iv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_special).setVisibility(View.GONE);
                }
                //图标
                if (item.getLinkTarget() != null)
                    ImageLoadUtile.display(helper.findView(R.id.icon_iv), item.getLinkTarget().getIconUrl(), R.mipmap.icon_special, R.mipmap.icon_special);
                // The cover goes through ImageLoadUtile.display with ic_default_pic for both
                // placeholder and error image, so unlike the rounded rows it gets no corner
                // radius.
                ImageView mService_list_item_image0 = helper.findView(R.id.service_list_item_image);
                ImageLoadUtile.display(mService_list_item_image0, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                // A vertical NewsListChildAdapter is created per bind and given getListEntity().
                RecyclerView childRecy = helper.getView(R.id.rv_child);
                childRecy.setLayoutManager(new LinearLayoutManager(getContext()));
                NewsListChildAdapter newsListChildAdapter = new NewsListChildAdapter();
                childRecy.setAdapter(newsListChildAdapter);
                newsListChildAdapter.setList(item.getListEntity());
                break;
            }
            // Special big-picture row; same source, time and bottom_layout rule as type 13, but
            // without the recommend time format or the title color step.
            case 37: {
                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                helper.setText(R.id.service_list_item_title, item.getTitle());
                boolean hasBottomInfo = false;
                if(TextUtils.isEmpty(item.getSource())){
                    helper.setGone(R.id.service_list_item_source,true);
                }else {
                    helper.setVisible(R.id.service_list_item_source,true);
                    helper.setText(R.id.service_list_item_source,item.getSource());
                    hasBottomInfo = true;
                }
                if(TextUtils.isEmpty(item.getTime())||item.isHideTime()){
                    helper.setGone(R.id.service_list_item_public_time,true);
                }else {
                    helper.setVisible(R.id.service_list_item_public_time,true);
                    helper.setText(R.id.service_list_item_public_time,item.getTime());
                    hasBottomInfo = true;
                }
                helper.setGone(R.id.bottom_layout, !hasBottomInfo);
                ImageLoadUtile.display(helper.findView(R.id.service_list_item_image), NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                break;
            }
            // Special cover with a vertical child list. The click handler indexes getListEntity()
            // with the child adapter's position, which lines up because the same list is handed to
            // setList below; the element is cast to NewsModel and passed to
            // DetailUtils.getDetailActivity.
            case 50: {
                ImageView ivCover = helper.findView(R.id.iv_cover);
                ImageLoadUtile.display(ivCover, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                Special104ChildAdapter childAdapter0 = new Special104ChildAdapter();
                childAdapter0.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        NewsModel mItem = (NewsModel)item.getListEntity().get(position);
                        DetailUtils.getDetailActivity(mItem);
                    }
                });
                RecyclerView childRecy0 = helper.getView(R.id.rv_child);
                childRecy0.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                childRecy0.setAdapter(childAdapter0);
                childAdapter0.setList(item.getListEntity());
                childAdapter0.notifyDataSetChanged();

                break;
            }
            // Marquee row. A SpecialMarqueeAdapter is created only when getListEntity() has
            // entries; with an empty or null list the marquee gets a horizontal layout manager but
            // its adapter is not replaced.
            case 47: {
                MarqueeView marquee = helper.findView(R.id.marquee);
                marquee.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                if(item.getListEntity() != null && item.getListEntity().size() > 0){
                    SpecialMarqueeAdapter mAdapter = new SpecialMarqueeAdapter(item, getContext());
                    marquee.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
                //专题横划
            case 48: {
                // Horizontal special row: title, link-target icon with ic_special_video as
                // placeholder and error image, then a horizontal SpecialHorizontalAdapter over
                // getListEntity().
                if (helper.getView(R.id.service_list_item_title) != null)
                    helper.setText(R.id.service_list_item_title, item.getTitle());

                //图标
                if (item.getLinkTarget() != null)
                    ImageLoadUtile.display(helper.findView(R.id.iv_icon), item.getLinkTarget().getIconUrl(), R.drawable.ic_special_video, R.drawable.ic_special_video);

                SpecialHorizontalAdapter mAdapter = new SpecialHorizontalAdapter();
                RecyclerView mRvChild = helper.getView(R.id.news_horizontal);
                mRvChild.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                mRvChild.setAdapter(mAdapter);
                mAdapter.setList(item.getListEntity());
                mAdapter.notifyDataSetChanged();
                break;
            }
            // Horizontal column group. Each child's width comes from the parent column style: "2"
            // gives a third of the screen width and "3" a quarter, so on a screen 1080 wide they
            // are 360 and 270; any other style passes 0 to ChildColumnAdapter. The children come
            // from getParentColumn().getChildren().
            case 60: {// 水平栏目组
                RecyclerView rv = helper.getView(R.id.rv_child);
                rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                int width = 0;
                if("2".equals(item.getParentColumn().getColumnStyle())){
                    width = DensityUtil.getScreenWidth(getContext()) / 3;
                }
                if("3".equals(item.getParentColumn().getColumnStyle())){
                    width = DensityUtil.getScreenWidth(getContext()) / 4;
                }
                ChildColumnAdapter childColumnAdapter = new ChildColumnAdapter(width);
                rv.setAdapter(childColumnAdapter);
                childColumnAdapter.setList(item.getParentColumn().getChildren());
                break;
            }
            // Reporter list row: a horizontal FollowReporterHeadAdapter over getAuthors(), built
            // only when that list is non-empty.
            case 53: // 记者列表
                if(item.getAuthors() !=null && item.getAuthors().size() > 0){
                    com.lorronex.view.RecyclerView rvH = helper.getView(R.id.rv_child);
                    rvH.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    FollowReporterHeadAdapter mFollowAdapterH = new FollowReporterHeadAdapter();
                    rvH.setAdapter(mFollowAdapterH);
                    mFollowAdapterH.setList(item.getAuthors());
                }
                break;
            // Same layout as type 53, filled instead with a FollowIpHeadAdapter over
            // getEntryInfo() when that list is non-empty.
            case 54: // ip列表
                if(item.getEntryInfo() !=null && item.getEntryInfo().size() > 0){
                    com.lorronex.view.RecyclerView rvH = helper.getView(R.id.rv_child);
                    rvH.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    FollowIpHeadAdapter FollowIpHead = new FollowIpHeadAdapter();
                    rvH.setAdapter(FollowIpHead);
                    FollowIpHead.setList(item.getEntryInfo());
                }
                break;
            // Tabbed special: rv_tab shows getSpecialChild() as tabs and rv_child the stories of
            // the selected tab. Both adapters are new on every bind, and tabClick links them by
            // marking one tab selected, refreshing the tabs and replacing the child list.
            case 52: {
                NewsListChildAdapter nctAdapter = new NewsListChildAdapter();
                RecyclerView rvChild = helper.getView(R.id.rv_child);
                rvChild.setLayoutManager(new LinearLayoutManager(getContext()));
                rvChild.setAdapter(nctAdapter);
                NewsTabAdapter newsTabAdapter = new NewsTabAdapter();
                newsTabAdapter.setColumnId(item.getColumnId());

                RecyclerView rvTab = helper.getView(R.id.rv_tab);
                rvTab.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
                rvTab.setAdapter(newsTabAdapter);
                newsTabAdapter.setList(item.getSpecialChild());
                newsTabAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        tabClick(item.getSpecialChild(),position,nctAdapter,newsTabAdapter);
                    }
                });
                // Selects the first tab on every bind, so a reused or rebound row starts on tab 0
                // even if another tab was chosen before. With a null or empty tab list tabClick
                // returns and rv_child stays empty.
                tabClick(item.getSpecialChild(),0,nctAdapter,newsTabAdapter);

                // tv_next walks all tabs and, for a selected tab with a non-empty getComment(),
                // calls DetailUtils.goDetailWithId with that value. Once tabClick has run, at most
                // one tab is selected, so a tap triggers at most one navigation.
                helper.getView(R.id.tv_next).setOnClickListener(view ->{
                    for(ColumnModel columnModel :item.getSpecialChild()){
                        if(columnModel.isSelect()){
                            if(columnModel.getComment() != null && columnModel.getComment().length() > 0){
                                DetailUtils.goDetailWithId(columnModel.getComment());
                            }
                        }
                    }
                });
                break;
            }

            // Matrix special: title, link-target icon, and a horizontal NewsListChildJuZhenAdapter
            // over getListEntity().
            case 51: {
                if (helper.getView(R.id.service_list_item_title) != null)
                    helper.setText(R.id.service_list_item_title, item.getTitle());
                //图标
                if (item.getLinkTarget() != null)
                    ImageLoadUtile.display(helper.findView(R.id.iv_icon), item.getLinkTarget().getIconUrl(), R.mipmap.icon_special, R.mipmap.icon_special);
                RecyclerView rec_juzhen = helper.getView(R.id.news_horizontal);
                rec_juzhen.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                NewsListChildJuZhenAdapter jzadapter = new NewsListChildJuZhenAdapter();
                rec_juzhen.setAdapter(jzadapter);
                jzadapter.setList(item.getListEntity());
                // Setting a no-op listener makes ll_root clickable, so taps that land on it are
                // consumed there and do nothing.
                helper.getView(R.id.ll_root).setOnClickListener(view -> {});

                break;
            }
            // Time-axis special: cover image and a vertical TimeAxisChildAdapter; as in type 50,
            // the click position indexes getListEntity(), the same list passed to setList.
            case 55: {
                ImageView mSpecialFm = helper.findView(R.id.iv_cover);
                ImageLoadUtile.display(mSpecialFm, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), R.drawable.ic_default_pic, R.drawable.ic_default_pic);
                TimeAxisChildAdapter timeAxisChildAdapter = new TimeAxisChildAdapter();
                timeAxisChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        NewsModel mItem = (NewsModel)item.getListEntity().get(position);
                        DetailUtils.getDetailActivity(mItem);
                    }
                });
                RecyclerView mRec_fm = helper.getView(R.id.rv_child);
                mRec_fm.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                mRec_fm.setAdapter(timeAxisChildAdapter);
                timeAxisChildAdapter.setList(item.getListEntity());
                break;
            }

            // Two-line special laid out as a three-column grid. removeItemDecorationAll runs
            // before addItemDecoration because the RecyclerView may come from a reused holder;
            // without it each rebind would stack one more GridSpaceItemDecoration(3, 6, false) on
            // the list.
            case 58: {
                if (helper.getView(R.id.service_list_item_title) != null)
                    helper.setText(R.id.service_list_item_title, item.getTitle());

                //图标
                if (item.getLinkTarget() != null)
                    ImageLoadUtile.display(helper.findView(R.id.iv_icon), item.getLinkTarget().getIconUrl(), R.mipmap.icon_special, R.mipmap.icon_special);

                NewsSpecialChildTwoLine special2adapter = new NewsSpecialChildTwoLine();
                RecyclerView rvSpacial2 = helper.getView(R.id.news_horizontal);
                rvSpacial2.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvSpacial2.setAdapter(special2adapter);
                CommonExpendKt.removeItemDecorationAll(rvSpacial2);
                rvSpacial2.addItemDecoration(new GridSpaceItemDecoration(3,6,false));

                special2adapter.setList(item.getListEntity());
                special2adapter.notifyDataSetChanged();

                break;
            }

            // Small special banner. The RectangleIndicator is sized with dp2px: 10 dp for the
            // selected mark, 4 dp for the others and 4 dp between them, centered with only a
            // bottom margin. Auto-looping follows getProperties().getB_coverAutoSlide(), and a tap
            // hands the page's model to DetailUtils.
            case 45: {
                BannerSpecialAdapter bannerSpecialAdapter = new BannerSpecialAdapter(item.getListEntity());
                Banner listAdBanner = helper.findView(R.id.banner);
                listAdBanner.setIndicator(new RectangleIndicator(BaseApplication.getInstance()));
                listAdBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(10));
                listAdBanner.setIndicatorNormalWidth(BannerUtils.dp2px(4));
                listAdBanner.setIndicatorSpace(BannerUtils.dp2px(4));
                listAdBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, BannerConfig.INDICATOR_MARGIN));
                listAdBanner.setTouchSlop(5);
                listAdBanner.setAdapter(bannerSpecialAdapter);
                listAdBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                listAdBanner.isAutoLoop(item.getProperties().getB_coverAutoSlide());
                bannerSpecialAdapter.setOnBannerListener(new OnBannerListener<NewsModel>() {
                    @Override
                    public void OnBannerClick(NewsModel model, int position) {
                        DetailUtils.getDetailActivity(model);
                    }
                });

                break;
            }
            // Time-axis variant using TimeAxisNpChildAdapter; the click handler indexes
            // getListEntity() by position exactly as types 50 and 55 do.
            case 59: {
                if (helper.getView(R.id.service_list_item_title) != null)
                    helper.setText(R.id.service_list_item_title, item.getTitle());

                //图标
                if (item.getLinkTarget() != null)
                    ImageLoadUtile.display(helper.findView(R.id.iv_icon), item.getLinkTarget().getIconUrl(), R.mipmap.icon_special, R.mipmap.icon_special);

                TimeAxisNpChildAdapter npChildAdapter = new TimeAxisNpChildAdapter();
                npChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        NewsModel model = (NewsModel)item.getListEntity().get(position);
                        DetailUtils.getDetailActivity(model);
                    }
                });
                RecyclerView rvNp = helper.getView(R.id.rv_child);
                rvNp.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                rvNp.setAdapter(npChildAdapter);
                npChildAdapter.setList(item.getListEntity());
                break;
            }
            // Book card banner: the source is getListEntity(), with ZoomInEnter as the selection
            // animation and both delay and period set to 3; startScroll is called on every bind
            // after the source is set. A tap casts the entry at that position to NewsModel and
            // opens it through DetailUtils.
            case 46: {
                CardBookBanner listBookcardBanner = (CardBookBanner) helper.findView(R.id.banner);

                listBookcardBanner.setSelectAnimClass(ZoomInEnter.class)
                        .setSource(item.getListEntity())
                        .setDelay(3)
                        .setPeriod(3);
                listBookcardBanner.startScroll();
                listBookcardBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                    @Override
                    public void onItemClick(int position) {
                        DetailUtils.getDetailActivity((NewsModel)item.getListEntity().get(position));
                    }
                });
                break;
            }
            // H5 special: a WebView set up by WebViewManager, stretched to screen width, with its
            // height taken from the ratio string getS_linkArticleShowSize() written as
            // width:height.
            case 56: { // 专题 h5 布局
                WebView webView = (WebView)helper.getView(R.id.webview);
                WebViewManager.init(getContext(), webView);
                try {
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.width = DensityUtil.getScreenWidth(getContext());
                    String linkArticleShowSize = item.getProperties().getS_linkArticleShowSize();
                    String[] split = linkArticleShowSize.split(":");
                    // Height is screen width times the second number divided by the first: 16:9 on
                    // a screen 1080 wide gives 1080 × 9 / 16 = 607.5, cast down to 607. A second
                    // number of 0 leaves setLayoutParams uncalled. A missing colon, a non-number
                    // or a null string throws a RuntimeException subclass that the catch below
                    // absorbs.
                    float width2 = Float.parseFloat(split[0]);
                    float height = Float.parseFloat(split[1]);
                    if(height != 0){
                        params.height = (int)((float)(DensityUtil.getScreenWidth(getContext()) * height) / width2);
                        webView.setLayoutParams(params);
                    }
                }catch (RuntimeException e){
                    // 比例格式不正确时保持默认尺寸
                }

                // The page comes from getLinkUrl(). The JavaScript bridge below is registered
                // under the name "app_call", and building it casts getContext() to
                // ComponentActivity, so type 56 rows need a RecyclerView whose context is such an
                // activity.
                webView.loadUrl(item.getLinkUrl());

                webView.addJavascriptInterface(new WebJsInterface(new WebJsInterface.WebInterface() {
                    @Override
                    public String hideBack() {
                        return "";
                    }

                    @Override
                    public String postMessage(WebViewClickDto webViewClickDto) {

                        return "";
                    }
                }, (ComponentActivity) getContext(), webView), "app_call");
                break;
            }
            // Podcast special: title, link-target icon with ic_special_podcast as fallback, cover
            // image, then a vertical NewsSpecialChildPodcast list over getListEntity().
            case 57: { // 播客
                if (helper.getView(R.id.service_list_item_title) != null)
                    helper.setText(R.id.service_list_item_title, item.getTitle());

                //图标
                if (item.getLinkTarget() != null)
                    ImageLoadUtile.display(helper.findView(R.id.icon_iv), item.getLinkTarget().getIconUrl(), R.drawable.ic_special_podcast, R.drawable.ic_special_podcast);

                ImageLoadUtile.display(helper.findView(R.id.service_list_item_image), NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), R.drawable.ic_default_pic, R.drawable.ic_default_pic);

                NewsSpecialChildPodcast newsSpecialChildPodcast = new NewsSpecialChildPodcast();
                RecyclerView rvPodcast = helper.getView(R.id.rv_child);
                rvPodcast.setLayoutManager(new LinearLayoutManager(getContext()));
                rvPodcast.setAdapter(newsSpecialChildPodcast);
                newsSpecialChildPodcast.setList(item.getListEntity());
                break;
            }
            // Video banner. A VideoBannerController is built for this banner and its entries and
            // stored with Companion.setInstance, so the shared instance refers to the most
            // recently bound type-1010 row. Auto-loop is off, the controller supplies the adapter,
            // and the indicator is told that page 0 is selected right after it is attached.
            case 1010: {
                ChangeBanner videoBanner = helper.findView(R.id.videoBanner);
                VideoBannerController controller = new VideoBannerController(getContext(), videoBanner, item.getListEntity());
                VideoBannerController.Companion.setInstance(controller);
                videoBanner.isAutoLoop(false);
                VideoIndicator indicator = new VideoIndicator(getContext(), item.getListEntity());
                videoBanner.setAdapter(controller.getAdapter())
                        .setIndicator(indicator)
                        .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                indicator.onPageSelected(0);
                break;
            }
            // Two-column grid. With a non-empty list the header title comes from getColumEntity();
            // otherwise the title, more text, more arrow and icon are set invisible. Taps skip
            // null entries and any with item type 1000 or above; JHH entries open the container
            // route with SUBSCRIPTION_DETAIL_MORE and their column, and all others go to
            // DetailUtils.
            case 38: {
                HorizontaBiglmageAdapter mHorizontaBiglmageAdapter;
                if (item.getListEntity() != null && !item.getListEntity().isEmpty()) {
                    helper.setText(R.id.service_list_item_title, item.getColumEntity().getTitle());
                } else {
                    helper.setVisible(R.id.service_list_item_title, false);
                    helper.setVisible(R.id.service_more_tv, false);
                    helper.setVisible(R.id.more_iv, false);
                    helper.setVisible(R.id.icon_iv, false);
                }
                mHorizontaBiglmageAdapter = new HorizontaBiglmageAdapter(item.getListEntity());
                RecyclerView rv_goback = helper.findView(R.id.news_horizontal_goback);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

                rv_goback.setLayoutManager(layoutManager);
                rv_goback.setAdapter(mHorizontaBiglmageAdapter);
                mHorizontaBiglmageAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        NewsModel mItem = item.getListEntity().get(position);
                        if (mItem == null || mItem.getItemType() >= 1000) {
                            return;
                        }
                        switch (mItem.getType()) {
                            case JHH:
                                //订阅号更多
                                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.SUBSCRIPTION_DETAIL_MORE)
                                        .withSerializable("model", mItem.getColumEntity()).navigation();
                                break;
                            default:
                                DetailUtils.getDetailActivity(mItem);
                        }
                    }
                });
                break;
            }
            // Hot-discussion header: layout_more shows only when getColumEntity() is non-null, and
            // then opens DetailUtils.showCommentList with the item.
            case 1009:
                helper.setText(R.id.service_list_item_title, item.getTitle());
                if (item.getColumEntity() == null) {
                    helper.setGone(R.id.layout_more, true);
                } else {
                    helper.setVisible(R.id.layout_more, true);
                    helper.getView(R.id.layout_more).setOnClickListener(view -> {
                        DetailUtils.showCommentList(item);
                    });
                }
                break;
            // Special horizontal marquee. MarqueeView.isPlay is taken from getB_coverAutoSlide()
            // before the adapter is set; with a null list nothing in the child view is changed.
            case 9: {
                if (item.getLinkTarget() != null)
                    ImageLoadUtile.display(helper.findView(R.id.icon_iv), item.getLinkTarget().getIconUrl(), R.drawable.ic_special_new_def, R.drawable.ic_special_new_def);

                if (helper.getView(R.id.service_list_item_title) != null)
                    helper.setText(R.id.service_list_item_title, item.getTitle());

                if (item.getListEntity() != null) {
                    HorizontalChildAdapter adapter = new HorizontalChildAdapter(item.getListEntity());
                    MarqueeView news_horizontal0 = (MarqueeView) helper.getView(R.id.news_horizontal);
                    news_horizontal0.isPlay =  item.getProperties().getB_coverAutoSlide();
                    news_horizontal0.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    news_horizontal0.setAdapter(adapter);
                }

                break;
            }
            // Flash row: a vertical Banner over getListEntity() with user swiping turned off and
            // an alpha page transformer, so the user cannot drag between items; a tap opens the
            // page's model through DetailUtils.
            case 1007: {
                NewsFlashAdapter flashAdapter = new NewsFlashAdapter(item.getListEntity());
                Banner flashBanner = helper.findView(R.id.banner);
                flashBanner.setUserInputEnabled(false);
                flashBanner.setAdapter(flashAdapter).setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                        .setPageTransformer(new AlphaPageTransformer());
                flashBanner.setOnBannerListener(new OnBannerListener<NewsModel>() {
                    @Override
                    public void OnBannerClick(NewsModel data, int position) {
                        DetailUtils.getDetailActivity(data);
                    }
                });
                break;
            }
            // Special column header. The more controls follow getColumEntity(), but the podcast
            // check runs afterward and hides them for podcast items even when a column exists. The
            // more tap posts getSpecialTabColumn with the column id, and only when that id is
            // non-empty.
            case 1008:
                helper.setText(R.id.service_list_item_title, item.getTitle());
                if(item.getColumEntity() == null){
                    helper.setGone(R.id.service_more_tv, true);
                    helper.setGone(R.id.more_iv, true);
                } else {
                    helper.setVisible(R.id.service_more_tv, true);
                    helper.setVisible(R.id.more_iv, true);
                    helper.getView(R.id.service_more_tv).setOnClickListener(view -> {
                        //More 点击事件-所有专题列表
                        if(!TextUtils.isEmpty(item.getColumEntity().getId()))
                            EventBus.getDefault().post(EventFactory.getEventFactory().getSpecialTabColumn(item.getColumEntity().getId()));
                    });
                }
                if(item.isPodcast()){
                    helper.setGone(R.id.service_more_tv, true);
                    helper.setGone(R.id.more_iv, true);
                }

                break;
            // Single video row: the title text goes to tv_title, while isShowTitle() and the title
            // color are applied to service_list_item_title. The time rule matches the other rows
            // but has no isOther suffix or recommend format.
            case 18: {
                helper.setText(R.id.tv_title, item.getTitle());

                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                setTextColor(helper,R.id.service_list_item_title,item);
                ImageView icon = helper.findView(R.id.iv_icon);
                ImageLoadUtile.displayRoundCornerImg(icon, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                if (TextUtils.isEmpty(item.getTime())||item.isHideTime()) {
                    helper.setGone(R.id.tv_time, true);
                } else {
                    helper.setVisible(R.id.tv_time, true);
                    helper.setText(R.id.tv_time, item.getTime());
                }
                break;
            }
            // Text-only news row; same checkbox, title, source and time rules as type 1, including
            // the isOther suffix and recommend format, but with no image or audio.
            case 5: {
                if (isEdit) {
                    helper.setVisible(R.id.checkbox, true);
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChecked());
                } else {
                    helper.setGone(R.id.checkbox, true);
                }

                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                helper.setText(R.id.service_list_item_title,  highlightKeyword(item.getTitle(),searchKeyword,item.getAnalyzedText()));

                setTextColor(helper, R.id.service_list_item_title,item);
                if (TextUtils.isEmpty(item.getSource())) {
                    helper.setGone(R.id.service_list_item_source, true);
                } else {
                    helper.setVisible(R.id.service_list_item_source, true);
                    helper.setText(R.id.service_list_item_source, item.getSource());
                }
                if (TextUtils.isEmpty(item.getTime())||item.isHideTime()) {
                    helper.setGone(R.id.service_list_item_public_time, true);
                } else {
                    helper.setVisible(R.id.service_list_item_public_time, true);
                    helper.setText(R.id.service_list_item_public_time, item.getTime());
                    if (isOther) {
                        helper.setText(R.id.service_list_item_public_time, item.getTime() + " 刊发");
                    }

                    if (isRecommendColumn){
                        Date formatTime = DateUtil.getDateByFormat(item.getRealTime(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                        String time = DateUtil.getTimeFormatTextRecommend(formatTime.getTime());
                        helper.setText(R.id.service_list_item_public_time, time);
                    }
                }
                break;
            }

            // Types 6 and 49 share this binding. Ads show the advertisement label; SPECIAL and
            // LIVE_VIDEO items show their own type label; all other items get their label written
            // but service_type_layout hidden. tag_iv is set to GONE in every branch.
            case 6:
            case 49: {
                ImageView mService_list_item_image=helper.findView(R.id.service_list_item_image);
                ImageLoadUtile.displayRoundCornerImg(mService_list_item_image, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                if (item.isAd()) {
                    helper.setGone(R.id.tag_iv, true);
                    helper.setText(R.id.service_list_item_type, Constant.Type.ADVERTISEMENT.getString());
                    helper.setVisible(R.id.service_type_layout, true);
                }else {
                    if (Constant.Type.SPECIAL == item.getType()){
                        helper.setGone(R.id.tag_iv, true);
                        helper.setText(R.id.service_list_item_type, item.getType().getString());
                        helper.setVisible(R.id.service_type_layout, true);
                    }else if(Constant.Type.LIVE_VIDEO == item.getType()){
                        helper.setGone(R.id.tag_iv, true);
                        helper.setText(R.id.service_list_item_type, item.getType().getString());
                        helper.setVisible(R.id.service_type_layout, true);
                    }else{
                        helper.setGone(R.id.tag_iv, true);
                        helper.setText(R.id.service_list_item_type, item.getType().getString());
                        helper.setVisible(R.id.service_type_layout, false);
                    }
                }
                break;
            }
            // Big-picture news. Unlike types 6 and 49, service_type_layout is shown in every
            // branch; ads use the advertisement label and everything else its own type label.
            case 27: {
                if (isEdit) {
                    helper.setVisible(R.id.checkbox, true);
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChecked());
                } else {
                    helper.setGone(R.id.checkbox, true);
                }
                ImageView bigImage = helper.findView(R.id.service_list_item_image);
                ImageLoadUtile.displayRoundCornerImg(bigImage, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                if (item.isAd()) {
                    helper.setGone(R.id.tag_iv, true);
                    helper.setText(R.id.service_list_item_type, Constant.Type.ADVERTISEMENT.getString());
                    helper.setVisible(R.id.service_type_layout, true);
                } else if (Constant.Type.SPECIAL == item.getType()) {
                    helper.setGone(R.id.tag_iv, true);
                    helper.setText(R.id.service_list_item_type, item.getType().getString());
                    helper.setVisible(R.id.service_type_layout, true);
                } else {
                    helper.setGone(R.id.tag_iv, true);
                    helper.setText(R.id.service_list_item_type, item.getType().getString());
                    helper.setVisible(R.id.service_type_layout, true);
                }
                break;
            }
            // Photographer tile: click count and cover. The count is joined to "" for the same
            // reason as the praise count in type 1002.
            case 8:
                helper.setText(R.id.tv_count, "" + item.getCountClick());
                ImageLoadUtile.displayRoundCornerImg(helper.findView(R.id.iv_icon), NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                break;
            // Type 30 has no break: after showing or hiding the checkbox it falls through into the
            // type 4 binding below, so both share the cover, author and praise code.
            case 30:
                if (isEdit) {
                    helper.setVisible(R.id.checkbox, true);
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChecked());
                } else {
                    helper.setGone(R.id.checkbox, true);
                }
            case 4:
                ImageLoadUtile.displayRoundCornerImg(helper.findView(R.id.iv_icon), NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                // Author head and name are filled only when an author model exists. is_praise 0
                // selects ic_paike_like_n and any other value ic_paike_like_s; tv_collectCount1
                // shows getCountClick().
                if(item.getAuthorModel() != null){
                    ImageLoadUtile.displayRoundImgByFile(helper.getView(R.id.iv_header), item.getAuthorModel().getImageUrl(), R.drawable.ic_user_header_def, R.drawable.ic_user_header_def);
                    helper.setText(R.id.tv_userName, item.getAuthorModel().getName());
                }
                if(item.getIs_praise() == 0){
                    helper.setImageResource(R.id.iv_collect,R.drawable.ic_paike_like_n);
                }else {
                    helper.setImageResource(R.id.iv_collect,R.drawable.ic_paike_like_s);
                }
                helper.setText(R.id.tv_collectCount1,String.valueOf(item.getCountClick()));
                break;

            // Horizontal photographer row: same setup as type 10 through settingHorizonta, then
            // the icon and both more controls are forced visible whatever settingHorizonta
            // decided.
            case 11:
                settingHorizonta(helper, item);
                helper.setVisible(R.id.icon_iv, true);
                helper.getView(R.id.service_more_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.more_iv).setVisibility(View.VISIBLE);
                break;

            // Big-picture row that becomes an inline player for VIDEO items. Source and time
            // decide bottom_layout the same way as in type 2.
            case 34: {
                if (isEdit) {
                    helper.setVisible(R.id.checkbox, true);
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.isChecked());
                } else {
                    helper.setGone(R.id.checkbox, true);
                }
                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                helper.setText(R.id.service_list_item_title,item.getTitle());
                setTextColor(helper, R.id.service_list_item_title,item);
                boolean isVideoAndSource = false;
                if(TextUtils.isEmpty(item.getSource())){
                    helper.setGone(R.id.service_list_item_source,true);
                    isVideoAndSource = false;
                }else {
                    isVideoAndSource = true;
                    helper.setVisible(R.id.service_list_item_source,true);
                    helper.setText(R.id.service_list_item_source,item.getSource());
                }
                if(TextUtils.isEmpty(item.getTime())||item.isHideTime()){
                    helper.setGone(R.id.service_list_item_public_time,true);
                }else {
                    helper.setVisible(R.id.service_list_item_public_time,true);
                    helper.setText(R.id.service_list_item_public_time,item.getTime());
                    isVideoAndSource = true;
                }
                helper.setGone(R.id.bottom_layout, !isVideoAndSource);

                ImageView mService_list_item_layout_image = helper.findView(R.id.service_list_item_image);
                // 取第一张有效缩略图
                String thumbnailIfnull = "";
                // Scans in order and keeps the first non-null thumbnail with a non-empty URL; with
                // thumbnails [null, empty, u] the result is u. If none qualify, the empty string
                // goes to the loader, leaving it only its placeholder argument.
                if(item.getThumbnails() != null && !item.getThumbnails().isEmpty()){
                    for (NewsImageModel m: item.getThumbnails()) {
                        if(m != null && !TextUtils.isEmpty(m.getImageUrl())){
                            thumbnailIfnull = m.getImageUrl();
                            break;
                        }
                    }
                }
                Constant.Type itemType3 = item.getType();
                // Title styling by content type. SPECIAL shows title_icon, writes the special
                // label into the time view and bolds the title; PICTURE shows the type label,
                // using the advertisement label for ads. Fake bold is set in every branch because
                // the TextView's paint keeps the flag across reuse.
                if(Constant.Type.SPECIAL == item.getType()){
                    helper.setVisible(R.id.title_icon,true);
                    helper.setText(R.id.service_list_item_public_time,Constant.Type.SPECIAL.getString());
                    ((TextView)helper.getView(R.id.service_list_item_title)).getPaint().setFakeBoldText(true);
                }else if(Constant.Type.PICTURE == item.getType()){
                    helper.setVisible(R.id.service_list_item_type,true);
                    helper.setText(R.id.service_list_item_type,
                            (item.isAd()?Constant.Type.ADVERTISEMENT:item.getType()).getString());
                    ((TextView)helper.getView(R.id.service_list_item_title)).getPaint().setFakeBoldText(false);

                }else{
                    ((TextView)helper.getView(R.id.service_list_item_title)).getPaint().setFakeBoldText(false);
                    helper.setGone(R.id.title_icon,true);
                }
                // VIDEO items swap the image container for the player. getIsmobile() 1 marks the
                // player vertical and any other value horizontal; in edit mode all Jzvd players
                // are released before setUp.
                if(Constant.Type.VIDEO == itemType3){
                    helper.setGone(R.id.service_list_item_layout_image,true);
                    helper.setVisible(R.id.service_list_item_layout_video,true);
                    // play_video_layout is made visible on every bind because tapping it hides it;
                    // a reused holder would otherwise come back without the play overlay.
                    helper.setVisible(R.id.play_video_layout, true);

                    PlayVideo mPlayVideo =helper.findView(R.id.videoplayer);
                    if(isEdit) Jzvd.releaseAllVideos();
                    int isMobile = item.getIsmobile(); // 竖版视频 0 非竖版 1竖版
                    if(isMobile == 1){
                        mPlayVideo.setVertical(true);
                    }else {
                        mPlayVideo.setVertical(false);
                    }
                    mPlayVideo.setUp(item.getUrl(), "", 0, JZMediaAliyun.class);
                    // The player's own title, when present, is limited to 17 dp text, one line and
                    // an end ellipsis.
                    if(mPlayVideo.titleTextView != null){
                        mPlayVideo.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
                        mPlayVideo.titleTextView.setMaxLines(1);
                        mPlayVideo.titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                    }

                    // The overlay tap starts playback on this row's player and then hides the
                    // overlay.
                    helper.getView(R.id.play_video_layout).setOnClickListener(view -> {
                        mPlayVideo.startVideo();
                        helper.setGone(R.id.play_video_layout, true);
                    });
                    TextUtils.isEmpty(item.getDescription());
                    // The poster uses the same first valid thumbnail as the image branch.
                    ImageLoadUtile.display(mPlayVideo.posterImageView, thumbnailIfnull,R.drawable.ic_default_pic);
                }else {
                    helper.setGone(R.id.service_list_item_layout_video,true);
                    helper.setVisible(R.id.service_list_item_title, true);
                    helper.setVisible(R.id.service_list_item_layout_image,true);
                    ImageLoadUtile.displayRoundCornerImg(mService_list_item_layout_image,   thumbnailIfnull,10, R.drawable.ic_default_pic);
                }


                break;
            }
            // Live row. The tag icon depends on type: LIVE_REPORT gets icon_live_go_back_top,
            // LIVE_TEASER a subscribed or unsubscribed icon chosen by getIsSubscribed() equal to
            // "1", and every other type icon_live_now_middle.
            case 14: {
                helper.getView(R.id.service_list_item_title).setVisibility(item.isShowTitle()?View.VISIBLE :View.GONE);
                helper.setText(R.id.service_list_item_title, item.getTitle());
                if(Constant.Type.LIVE_REPORT == item.getType()){
                    ImageView tag =helper.getView(R.id.image_tag);
                    ImageLoadUtile.display(tag, R.mipmap.icon_live_go_back_top);
                }
                else if (Constant.Type.LIVE_TEASER == item.getType()){
                    ImageView tag =helper.getView(R.id.image_tag);
                    if("1".equals(item.getIsSubscribed())){
                        ImageLoadUtile.display(tag, R.mipmap.icon_live_subscribed);
                    }else{
                        ImageLoadUtile.display(tag, R.mipmap.icon_live_un_subscribed);
                    }
                }
                else {
                    ImageView tag =helper.getView(R.id.image_tag);
                    ImageLoadUtile.display(tag, R.mipmap.icon_live_now_middle);
                }
                ImageView mService_list_item_image0=helper.findView(R.id.service_list_item_image);
                String thumbnailUrl = "";
                // The thumbnail URL is used only when isThumbnailUrl(item) is true, otherwise it
                // stays empty. Both branches load into the image view, so an empty URL still
                // resets a reused holder; the non-empty branch also forces the title and image
                // container visible.
                if(NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(item)) {
                    thumbnailUrl = NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item);
                }
                if(!TextUtils.isEmpty(thumbnailUrl)){
                    helper.setVisible(R.id.service_list_item_title, true);
                    helper.setVisible(R.id.service_list_item_layout_image,true);
                    ImageLoadUtile.displayRoundCornerImg(mService_list_item_image0, thumbnailUrl, 10, R.drawable.ic_default_pic);
                }else {
                    ImageLoadUtile.displayRoundCornerImg(mService_list_item_image0, thumbnailUrl, 10, R.drawable.ic_default_pic);
                }
                break;
            }
            // Public-class picture row. Source, time and bottom_layout are hidden up front; for
            // SPECIAL items the label is written into the time view, which stays gone here, and
            // the title is bolded.
            case 41: {
                helper.setText(R.id.service_list_item_title, item.getTitle());
                setTextColor(helper, R.id.service_list_item_title, item);
                helper.setGone(R.id.service_list_item_source, true);
                helper.setGone(R.id.service_list_item_public_time, true);
                helper.setGone(R.id.bottom_layout, true);
                ImageView publicClassImage = helper.findView(R.id.service_list_item_image);
                Constant.Type publicClassType = item.getType();
                if (Constant.Type.SPECIAL == item.getType()) {
                    helper.setText(R.id.service_list_item_public_time, Constant.Type.SPECIAL.getString());
                    ((TextView) helper.getView(R.id.service_list_item_title)).getPaint().setFakeBoldText(true);
                } else {
                    ((TextView) helper.getView(R.id.service_list_item_title)).getPaint().setFakeBoldText(false);
                }
                // Video items hide the type label; other items hide the play tag and video
                // container and force the title and image container visible. Both load the same
                // rounded thumbnail.
                if (Constant.Type.VIDEO == publicClassType) {
                    helper.setGone(R.id.bottom_layout, true);
                    helper.setGone(R.id.service_list_item_type, true);
                    ImageLoadUtile.displayRoundCornerImg(publicClassImage, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                } else {
                    helper.setGone(R.id.play_tag_image, true);
                    helper.setGone(R.id.service_list_item_layout_video, true);
                    helper.setVisible(R.id.title_layout, true);
                    helper.setVisible(R.id.service_list_item_title, true);
                    helper.setVisible(R.id.service_list_item_layout_image, true);
                    ImageLoadUtile.displayRoundCornerImg(publicClassImage, NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                }
                break;
            }
            // Live notice for public class: the start time shows when non-empty; otherwise the
            // time view is set invisible, which keeps its space in the layout.
            case 42: {
                helper.setText(R.id.service_list_item_title, item.getTitle());
                if(TextUtils.isEmpty(item.getStartTime())){
                    helper.setVisible(R.id.service_list_item_public_time, false);
                }else {
                    helper.setVisible(R.id.service_list_item_public_time, true);
                    helper.setText(R.id.service_list_item_public_time, item.getStartTime());
                }
                ImageView mService_list_item_image1=helper.findView(R.id.service_list_item_image);
                String thumbnailUrl1 = "";
                if(NewsModelUtil.getmNewsModelUtil().isThumbnailUrl(item)) {
                   thumbnailUrl1 = NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item);
                }
                if(!TextUtils.isEmpty(thumbnailUrl1)){
                    helper.setVisible(R.id.service_list_item_title, true);
                    helper.setVisible(R.id.service_list_item_layout_image,true);
                    ImageLoadUtile.displayRoundCornerImg(mService_list_item_image1, thumbnailUrl1, 10, R.drawable.ic_default_pic);
                }
                //预约人数
                if(item.getLiveOrderNum() != 0 && !item.getProperties().getB_hideLiveOrdersCount()){
                    // The reservation count shows when it is non-zero and properties do not ask to
                    // hide it, so 25 produces "已预约：25人".
                    helper.getView(R.id.tv_orderNum).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_orderNum,"已预约："+String.valueOf(item.getLiveOrderNum())+"人");

                }else {
                    helper.getView(R.id.tv_orderNum).setVisibility(View.GONE);

                }

                // The subscription tag appears only for LIVE_TEASER items, picking the icon by
                // getIsSubscribed() equal to "1"; other types hide it.
                if(Constant.Type.LIVE_TEASER == item.getType()){
                    helper.setVisible(R.id.image_tag,true);
                    if("1".equals(item.getIsSubscribed())){
                        ImageLoadUtile.display((ImageView) helper.getView(R.id.image_tag), R.mipmap.icon_live_subscribed);
                    }else{
                        ImageLoadUtile.display((ImageView) helper.getView(R.id.image_tag), R.mipmap.icon_live_un_subscribed);
                    }
                }else {
                    helper.setGone(R.id.image_tag,true);
                }
                break;
            }
            case 40:
                helper.setText(R.id.tv_title, item.getTitle());
                ImageLoadUtile.displayRoundCornerImg(helper.findView(R.id.iv_icon), NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(item), 10, R.drawable.ic_default_pic);
                break;
            // Head row: the image at getUrl() is loaded into the head view, so for this type the
            // item's URL field holds an image address.
            case 1003: { //稿件 head 头
                ImageView imageHead = helper.findView(R.id.head);
                ImageLoadUtile.display(imageHead, item.getUrl());
                break;
            }
            case 1001:
                helper.setText(R.id.service_list_item_title, item.getTitle());
                break;
            // Public-class banner with the indicator on the right and a right-hand margin. On tap,
            // a model whose getPubdump() is "1" opens "/setting/vip/act" when a user is logged in
            // or the login screen otherwise, and returns without opening the detail; any other
            // model goes to DetailUtils.
            case 43: {
                BannerImagePublicClassAdapter mBannerImagePublicClassAdapter = new BannerImagePublicClassAdapter(item.getListEntity());
                Banner mBanner = helper.findView(R.id.banner);
                mBanner.setIndicator(new RectangleIndicator(BaseApplication.getInstance()));
                mBanner.setIndicatorSelectedWidth(BannerUtils.dp2px(10));
                mBanner.setIndicatorNormalWidth(BannerUtils.dp2px(4));
                mBanner.setIndicatorSpace(BannerUtils.dp2px(4));
                mBanner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, 0));
                mBanner.setAdapter(mBannerImagePublicClassAdapter);
                mBanner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT);
                mBannerImagePublicClassAdapter.setOnBannerListener(new OnBannerListener<NewsModel>() {
                    @Override
                    public void OnBannerClick(NewsModel model, int position) {
                        if ("1".equals(model.getPubdump())) {
                            if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                                ARouter.getInstance().build("/setting/vip/act").navigation();
                            } else {
                                ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.LOGIN).navigation();
                            }
                            return;
                        }
                        DetailUtils.getDetailActivity(model);
                    }
                });
                mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                break;
            }
                //拍客图片样式
            case 44: {
                // Photographer image tile: the rounded cover is the first entry of
                // getThumbnails().
                ImageView ivCover = helper.findView(R.id.iv_cover);
                ImageLoadUtile.displayRoundCornerImg(ivCover, item.getThumbnails().get(0).getImageUrl(), 10, R.drawable.ic_default_pic);
                break;
            }
        }
    }

    /**
     *   设置选中的 tab 并刷新对应列表
     */
    private void tabClick( List<ColumnModel> list,int position,NewsListChildAdapter adapter,NewsTabAdapter tabAdapter) {
        // tabClick marks the tab at position selected and all others unselected, refreshes the tab
        // strip, and replaces the story list with the selected tab's stories converted to
        // NewsModel. A null or empty tab list returns at once with nothing changed.
        if(list == null || list.size() == 0){
            return;
        }

        // A position equal to or beyond the size also returns unchanged, so with 3 tabs position 3
        // keeps the old selection.
        if(list.size() <= position){
            return;
        }
        for(int i = 0; i < list.size(); i++){
            if(i == position){
                list.get(i).setSelect(true);
            }else{
                list.get(i).setSelect(false);
            }
        }
        // The selected flags live on the ColumnModel objects themselves, so the tab adapter sees
        // them when it redraws as long as it shows those same objects.
        tabAdapter.notifyDataSetChanged();
        ColumnModel selectCurrent = tabAdapter.getItem(position);

        // getStoryList() of the selected tab is converted by NewsDataFactory.newsListToNewsModel
        // before being set on the child list adapter.
        List<NewsModel> listNews = NewsDataFactory.getNewsDataFactory().newsListToNewsModel(selectCurrent.getStoryList());
        adapter.setList(listNews);
    }

    /**
     * Shared by types 10, 11 and 39. The more text and arrow are visible when getColumEntity() is
     * non-null and invisible otherwise, each only if the layout has that view. A horizontal
     * HorizontaBiglmageAdapter over getListEntity() is then set on news_horizontal.
     */
    private void settingHorizonta(BaseViewHolder viewHolder, NewsModel item) {
        if (item.getColumEntity() != null) {
            if (viewHolder.getViewOrNull(R.id.service_more_tv) != null)
                viewHolder.setVisible(R.id.service_more_tv, true);
            if (viewHolder.getViewOrNull(R.id.more_iv) != null)
                viewHolder.setVisible(R.id.more_iv, true);
        } else {
            if (viewHolder.getViewOrNull(R.id.service_more_tv) != null)
                viewHolder.setVisible(R.id.service_more_tv, false);
            if (viewHolder.getViewOrNull(R.id.more_iv) != null)
                viewHolder.setVisible(R.id.more_iv, false);
        }
        // The layout manager is built with the application context from BaseApplication rather
        // than the adapter's context.
        LinearLayoutManager layoutManager = new LinearLayoutManager(BaseApplication.getInstance(), RecyclerView.HORIZONTAL, false);
        HorizontaBiglmageAdapter mHorizontaBiglmageAdapter = new HorizontaBiglmageAdapter(item.getListEntity());
        RecyclerView rvMarquee = (RecyclerView) viewHolder.findView(R.id.news_horizontal);
        rvMarquee.setLayoutManager(layoutManager);
        rvMarquee.setAdapter(mHorizontaBiglmageAdapter);
        // Child taps skip null entries and entries with item type 1000 or above. SHOT entries are
        // reset to index 0 and page 0 and given a one-element list holding only themselves before
        // opening, so the detail receives just that item. JHH entries open the container route
        // with JHH_INFO and their column; everything else goes to DetailUtils.
        mHorizontaBiglmageAdapter.setOnItemClickListener((adapter, view1, p) -> {
            NewsModel mItem = item.getListEntity().get(p);
            if (mItem == null || mItem.getItemType() >= 1000) {
                return;
            }
            switch (mItem.getType()) {
                case SHOT:
                    mItem.setIndex(0);
                    mItem.setPage(0);
                    List<NewsModel> list = new ArrayList<>();
                    list.add(mItem);
                    mItem.setListEntity(list);
                    DetailUtils.getDetailActivity(mItem);
                    break;
                case JHH:
                    if (mItem.getColumEntity() != null) {
                        // An empty column image is filled from the entry's own thumbnail before
                        // navigation.
                        if (TextUtils.isEmpty(mItem.getColumEntity().getImageUrl())) {
                            mItem.getColumEntity().setImageUrl(NewsModelUtil.getmNewsModelUtil().getThumbnailUrl(mItem));
                        }
                        // For a logged-in user the subscribed flag is read from RxDataStoreUtil
                        // under "subscribed_" + user id + column id, defaulting to false; user u1
                        // and column c9 give the key "subscribed_u1c9". Without a login the flag
                        // on the column is left as it was.
                        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null) {
                            boolean isSubscribed = RxDataStoreUtil.getRxDataStoreUtil().getBoolean("subscribed_".concat(ResourcePreloadUtil.getPreload().getUserInfoModel().getId()).concat(mItem.getColumEntity().getId()), false);
                            mItem.getColumEntity().setSubscribed(isSubscribed);
                        }
                        ARouter.getInstance().build("/container/activity/act").withSerializable("key", Constant.ActivityType.JHH_INFO)
                                .withSerializable("model", mItem.getColumEntity()).navigation();
                    }
                    break;
                default:
                    DetailUtils.getDetailActivity(mItem);
            }
        });

    }

    /**
     * Two-argument form with no analyzer terms, so only the keyword itself is highlighted.
     */
    public static SpannableString highlightKeyword(String text, String keyword) {
      return highlightKeyword(text, keyword,null);
    }

    /**
     * Wraps text in a SpannableString and colors every case-insensitive occurrence of the keyword
     * and of each analyzer term. With keyword "java" and text "Java or java" the spans cover 0–4
     * and 8–12. A null or empty keyword returns the text unstyled, even if analyzedText has terms.
     */
    public static SpannableString highlightKeyword(String text, String keyword, String analyzedText) {
        SpannableString spannableString = new SpannableString(text);
        if (keyword == null || keyword.equals("")) return spannableString;
        List<String> wordLists = new ArrayList<>();
        wordLists.add(keyword);
        if(analyzedText != null && analyzedText.length() > 0){
            // analyzedText is a list separated by vertical bars; the bar is escaped because split
            // takes a regular expression, in which a bare | would match the empty string. "a| b"
            // yields the terms a and b after trim.
            String[] temp = analyzedText.split("\\|");
            for(String s: temp){
                // A term already in the list is not added again, so an analyzer term equal to the
                // keyword is not matched twice.
                if(!wordLists.contains(s)){
                    wordLists.add(s.trim());
                }
            }
        }

        // The highlight color is parsed once per call from a hex string.
        int color = Color.parseColor("#2197F1"); // 关键词高亮颜色
        for(String word: wordLists) {
            // Empty terms, such as the one produced by "a||b", are skipped, since an empty pattern
            // would match at every position.
            if(word == null || word.isEmpty()) continue;
            // Pattern.quote makes each term match literally, so characters such as . or + in a
            // keyword are not read as regex syntax.
            Pattern pattern = Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE); // 不区分大小写
            Matcher matcher = pattern.matcher(spannableString);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // A new span object is created per match because a Spannable holds each span
                // object once; setting the same object again would move it instead of adding a
                // second highlight. Spans from different terms may overlap.
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
