/*
 * Binds a post-detail list in which row 0 is the original post and every later row is a reply,
 * each row backed by a string map from dataList. getView builds the single head view once and
 * caches it with its image strip, and it recycles reply rows through a tagged ViewHolder. Tapping
 * the like button runs priseClick, which posts the like on a background task and then updates the
 * row's map, its views and a local provider record. setPriseButtonBg reads that record back when a
 * row binds again. The avatar and attachment images go through the shared ImageLoader with a
 * fade-in on first display.
 */
package com.quavanex.xhbycm.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galvovex.mobile.common.StringUtils;
import com.quavanex.dpsstore.HTTPUtils;
import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.activity.BBSReplyActivity;
import com.quavanex.xhbycm.activity.ImageGalleryActivity;
import com.quavanex.xhbycm.activity.PostReplyListActivity;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.common.DateUtils;
import com.quavanex.xhbycm.common.MapUtils;
import com.quavanex.xhbycm.common.ReaderHelper;
import com.quavanex.xhbycm.provider.PriseProvider;
import com.quavanex.xhbycm.view.AdaptWidthImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PostContentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each map holds one entry's fields as strings, such as user, userIcon, publishtime, content,
     * fileId and countPraise; index 0 must be the original post, because reply clicks read its
     * fileId as the root.
     */
    private ArrayList<HashMap<String, String>> dataList;

    /**
     * Parsed from the post's attachments JSON on the first bind of row 0 and kept afterwards, so
     * the image strip is built only once for the adapter's lifetime.
     */
    private ArrayList<HashMap<String, String>> attaList;

    /**
     * The head row is one cached view that is reused on every bind of position 0, whatever
     * convertView the list passes in.
     */
    private View headView;
    private ViewHolder headHolder;

    private ReaderApplication readApp;

    private Animation animation;
    private ImageLoader imageLoader;
    private ImageLoadingListener animateFirstListener;
    private ForegroundColorSpan blueSpan;
    private ForegroundColorSpan blackSpan;
    private ForegroundColorSpan greySpan;
    private RelativeSizeSpan sizeSpan;

    /**
     * Collects the image views added to the head's image strip, in attachment order, so the
     * click-listener loop can address them by index.
     */
    private ArrayList<ImageView> imageViewList = new ArrayList<ImageView>();

    public PostContentAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.dataList = list;
        readApp = (ReaderApplication)context.getApplicationContext();

        animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);

        imageLoader = ImageLoader.getInstance();
        animateFirstListener = new AnimateFirstDisplayListener();
        // Online state is sampled once here, so if connectivity changes later, image loading keeps
        // the setting made at construction.
        imageLoader.denyNetworkDownloads(!HTTPUtils.isOnline(context));

        // These span objects are shared by every reply row's styled text; only their ranges differ
        // per string.
        blueSpan = new ForegroundColorSpan(Color.rgb(20, 123, 227));
        blackSpan = new ForegroundColorSpan(Color.rgb(51, 51, 51));
        greySpan = new ForegroundColorSpan(Color.rgb(153, 153, 153));
        sizeSpan = new RelativeSizeSpan(0.8f);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getItem and getItemId carry no data, so the row's map is read straight from dataList by
        // position.
        final HashMap<String, String> thisMap = dataList.get(position);

        // Row 0 takes the head branch and returns headView without touching convertView.
        if (position == 0) { // 正文设置
            if (headView == null) {
                headView = View.inflate(context, R.layout.post_top_content_item, null);
            }
            if (headHolder == null) {
                headHolder = new ViewHolder();
                headHolder.photoView = (ImageView)headView.findViewById(R.id.post_content_item_photo);
                headHolder.userNameView = (TextView)headView.findViewById(R.id.post_content_item_name);
                headHolder.tagView = (TextView)headView.findViewById(R.id.post_content_item_tag);
                headHolder.timeView = (TextView)headView.findViewById(R.id.post_content_item_time);
                headHolder.titleView = (TextView)headView.findViewById(R.id.post_content_item_title);
                headHolder.contentView = (TextView)headView.findViewById(R.id.post_content_item_text);
                headHolder.imgLayout = (LinearLayout)headView.findViewById(R.id.post_content_item_imglayout);
            }

            String userName = MapUtils.getString(thisMap, "user");
            String userPhotoUrl = MapUtils.getString(thisMap, "userIcon");
            if (!StringUtils.isBlank(userName)) {
                headHolder.userNameView.setText(userName);
            } else {
                headHolder.userNameView.setText("网友");
            }
            if (!StringUtils.isBlank(userPhotoUrl)) {
                // Integer division by 1,000,000 ms makes this value change about every 16.7
                // minutes, so within that window the avatar URI stays the same and the loader can
                // reuse it, and after it a new URI is requested.
                Long timeStamp = System.currentTimeMillis()/1000000;
                userPhotoUrl = userPhotoUrl + "?timestamp=" + timeStamp;
                imageLoader.displayImage(userPhotoUrl, headHolder.photoView, null, animateFirstListener);
            }
            String tag = MapUtils.getString(thisMap, "tag");
            headHolder.tagView.setText(tag);

            String publishtimeStr = MapUtils.getString(thisMap, "publishtime");
            String displayTime = DateUtils.transRelativeTime(publishtimeStr);
            headHolder.timeView.setText(displayTime);

            String title = MapUtils.getString(thisMap, "title");
            headHolder.titleView.setText(title);

            String contentStr = MapUtils.getString(thisMap, "content");
            headHolder.contentView.setText(contentStr);

            // 遍历图片
            if (attaList == null) {
                // fastjson turns the attachments string into a list of maps; on a missing or empty
                // array the strip is hidden, and later binds skip this block entirely.
                attaList = JSONArray.parseObject(thisMap.get("attachments"), new TypeReference<ArrayList<HashMap<String, String>>>(){});
                if (attaList != null && attaList.size() > 0) {// 内容图片设置
                    headHolder.imgLayout.setVisibility(View.VISIBLE);
                    // Clears any views in the strip before adding one image view per attachment.
                    headHolder.imgLayout.removeAllViews();

                    final ArrayList<String> imgUrlList = new ArrayList<String>();
                    // 把url都取出来
                    for (int i = 0; i < attaList.size(); i++) {
                        // The gallery and the strip both use the url value with ".2" appended, so
                        // the indexes in imgUrlList line up with attaList.
                        imgUrlList.add(attaList.get(i).get("url") + ".2");
                    }
                    for (int i = 0; i < attaList.size(); i++) {
                        AdaptWidthImageView imageView = new AdaptWidthImageView(context);
                        // An image view is added for every attachment even when its url is blank;
                        // it just receives no image, which keeps view indexes equal to attachment
                        // indexes.
                        headHolder.imgLayout.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                        if (!StringUtils.isBlank(attaList.get(i).get("url"))) {
                            imageLoader.displayImage(imgUrlList.get(i), imageView, null, animateFirstListener);
                        }
                        imageViewList.add(imageView);
                    }
                    // 点击跳转到相册
                    for (int i = 0; i < attaList.size(); i++) {
                        // Copies the loop index into a final local so each listener opens the
                        // gallery at its own image, e.g. the third image starts the gallery at
                        // position 2.
                        final int index = i;
                        imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, ImageGalleryActivity.class);
                                intent.putStringArrayListExtra("urls", imgUrlList);
                                intent.putExtra("position", index);
                                context.startActivity(intent);
                            }
                        });
                    }
                } else {
                    headHolder.imgLayout.setVisibility(View.GONE);
                }
            }

            return headView;
        } else {  // 回复设置
            ViewHolder holder;
            // The head view has no tag, so if the list hands it back as convertView for a reply
            // position, the check falls through and a fresh reply layout is inflated instead.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(context, R.layout.post_content_item, null);
                holder = new ViewHolder();
                holder.photoView = (ImageView)convertView.findViewById(R.id.post_content_item_photo);
                holder.userNameView = (TextView)convertView.findViewById(R.id.post_content_item_name);
                // Prise
                holder.priseBtn = (FrameLayout)convertView.findViewById(R.id.comment_prise_fl);
                holder.priseImg = (ImageView)convertView.findViewById(R.id.newcomment_great_cancle_image);
                holder.unpriseImg = (ImageView)convertView.findViewById(R.id.newcomment_great_image);
                holder.priseText = (TextView)convertView.findViewById(R.id.newcomment_great_count);
                holder.priseAddOne = (TextView)convertView.findViewById(R.id.dianzan_tv);
                holder.floorView = (TextView)convertView.findViewById(R.id.post_content_item_floor);
                holder.timeView = (TextView)convertView.findViewById(R.id.post_content_item_time);
                holder.contentView = (TextView)convertView.findViewById(R.id.post_content_item_text);
                holder.replyView1 = (TextView)convertView.findViewById(R.id.post_content_item_reply1);
                holder.replyView2 = (TextView)convertView.findViewById(R.id.post_content_item_reply2);
                holder.replyView3 = (TextView)convertView.findViewById(R.id.post_content_item_reply3);
                // The order of the add calls fixes replyGroup's indexes 0–2 to replyView1–3, which
                // the reply loop below relies on.
                holder.replyGroup.add(holder.replyView1);
                holder.replyGroup.add(holder.replyView2);
                holder.replyGroup.add(holder.replyView3);
                holder.moreView = (TextView)convertView.findViewById(R.id.post_content_item_more);
                holder.dividerView = convertView.findViewById(R.id.post_content_item_divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            String userName = MapUtils.getString(thisMap, "user");
            String userPhotoUrl = MapUtils.getString(thisMap, "userIcon");

            if (!StringUtils.isBlank(userName)) {
                holder.userNameView.setText(userName);
            } else {
                holder.userNameView.setText("网友");
            }

            if (!StringUtils.isBlank(userPhotoUrl)) {
                // Same time-bucketed avatar URI as the head row; the else branch resets recycled
                // views to the default head icon so they don't keep another user's photo.
                Long timeStamp = System.currentTimeMillis()/1000000;
                userPhotoUrl = userPhotoUrl + "?timestamp=" + timeStamp;
                imageLoader.displayImage(userPhotoUrl, holder.photoView, null, animateFirstListener);
            } else {
                holder.photoView.setImageResource(R.drawable.comment_icon_head);
            }

            // Position doubles as the floor number because the post sits at 0, so the first reply
            // reads "1F".
            holder.floorView.setText(new StringBuilder().append(position).append("F").toString());
            String publishtimeStr = MapUtils.getString(thisMap, "publishtime");
            String displayTime = DateUtils.transRelativeTime(publishtimeStr);
            holder.timeView.setText(displayTime);

            String contentStr = MapUtils.getString(thisMap, "content");
            holder.contentView.setText(contentStr);

            // 点击回复按钮
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BBSReplyActivity.class);
                    Bundle bundle = new Bundle();
                    // rootID always comes from the head entry, while parentID and parentUserID
                    // come from the tapped reply's own map.
                    bundle.putInt("rootID", MapUtils.getInteger(dataList.get(0), "fileId"));
                    bundle.putInt("parentID", MapUtils.getInteger(thisMap, "fileId"));
                    bundle.putInt("parentUserID", MapUtils.getInteger(thisMap, "userID"));
                    bundle.putString("hintText", "回复" + MapUtils.getString(thisMap, "user"));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            // 点赞设置
            setPriseButtonBg(MapUtils.getInteger(thisMap, "fileId"), holder.unpriseImg, holder.priseImg);
            // The count is read from the map, which onPostExecute increments after a like
            // succeeds, so rebinding shows the updated number.
            holder.priseText.setText(MapUtils.getString(thisMap, "countPraise"));

            // Final copies of the holder's views let the click listener act on this binding's
            // views, not on fields of a holder that may be rebound later.
            final TextView counterView = holder.priseText;
            final ImageView unpriseView = holder.unpriseImg;
            final ImageView priseView = holder.priseImg;
            final TextView newDianzan = holder.priseAddOne;
            holder.priseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priseClick(thisMap, counterView, unpriseView, priseView, newDianzan);
                }
            });

            // 处理评论
            JSONObject jsonObject = JSONObject.parseObject(thisMap.get("topDiscuss"));
            // topDiscuss is a JSON object whose list array holds the reply's sub-replies; with no
            // object the list stays null and the else branch hides the whole section.
            ArrayList<HashMap<String, String>> topDiscussList = null;
            if (jsonObject != null) {
                topDiscussList = JSONArray.parseObject(jsonObject.getString("list"), new TypeReference<ArrayList<HashMap<String, String>>>(){});
                if (topDiscussList != null && topDiscussList.size() > 0) {
                    // The first sub-reply is dropped before display, so a list of 4 leaves 3 to
                    // show.
                    topDiscussList.remove(0);// 删除第一条
                }
            }

            if (topDiscussList != null && topDiscussList.size() > 0) {// 显示3条回复
                holder.dividerView.setVisibility(View.VISIBLE);
                // The more link shows only when at least 3 entries remain after the removal: 3
                // remaining shows all three and the link, 2 remaining shows two and no link.
                if (topDiscussList.size() < 3) {
                    holder.moreView.setVisibility(View.GONE);
                } else {
                    holder.moreView.setVisibility(View.VISIBLE);
                }

                // All three lines are hidden first so a recycled row never keeps lines from an
                // earlier binding; then only the needed ones are shown again.
                for (TextView v : holder.replyGroup) {
                    v.setVisibility(View.GONE);
                }
                // Shows at most three lines, taking the smaller of the list size and 3.
                for (int i = 0; i < (topDiscussList.size() < 3 ? topDiscussList.size() : 3); i++) {
                    TextView view = holder.replyGroup.get(i);
                    HashMap<String, String> replyMap = topDiscussList.get(i);
                    view.setVisibility(View.VISIBLE);

                    // Each line is user name plus a separator, the content, then eight spaces and
                    // the relative time; e.g. a 4-char name part and 2-char content put the time
                    // span at offsets 6 through the end.
                    String userName2 = new StringBuilder().append(replyMap.get("user")).append("：").toString();
                    String content = replyMap.get("content");
                    String time = MapUtils.getString(replyMap, "publishtime");
                    String displayTime2 = new StringBuilder().append("        ").append(DateUtils.transRelativeTime(time)).toString();
                    SpannableString replyStr = new SpannableString(new StringBuilder().append(userName2).append(content).append(displayTime2).toString());
                    // The span bounds are computed from the three parts' lengths, so the name is
                    // blue, the content black, and the spaced time grey at 0.8 size.
                    replyStr.setSpan(blueSpan, 0, userName2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyStr.setSpan(blackSpan, userName2.length(), userName2.length() + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyStr.setSpan(greySpan, userName2.length() + content.length(), userName2.length() + content.length() + displayTime2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyStr.setSpan(sizeSpan, userName2.length() + content.length(), userName2.length() + content.length() + displayTime2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    view.setText(replyStr);
                }
            } else {
                holder.dividerView.setVisibility(View.GONE);
                holder.moreView.setVisibility(View.GONE);
                for (TextView v : holder.replyGroup) {
                    v.setVisibility(View.GONE);
                }
            }

            // 点击更多回复
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full reply list for this reply, keyed by its fileId.
                    Intent intent = new Intent(context, PostReplyListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("parentId", MapUtils.getInteger(thisMap, "fileId"));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            return convertView;
        }
    }

    private void loadImage() {
    }

    /**
     * Only swaps the backing list; rows refresh when the caller triggers BaseAdapter's
     * notifyDataSetChanged.
     */
    public void setList(ArrayList<HashMap<String, String>> list) {
        this.dataList = list;
    }

    /**
     * The liked state is taken from which icon is visible: a visible liked icon means a like is
     * already recorded, set either by setPriseButtonBg or by a finished task.
     */
    private void priseClick(final HashMap thisMap, final TextView greatCount, final ImageView unpriseView, final ImageView priseView, final TextView newDianzan) {
        // 如果已经点过赞，给个提示
        if (priseView.getVisibility() == View.VISIBLE) {
            Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Hides the +1 label 1000 ms after the click, timed from the click rather than from
            // when the task shows the label.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    newDianzan.setVisibility(View.GONE);
                }
            }, 1000);

            // A new task is created per click, since an AsyncTask instance runs only once.
            MyAsyncTask task = new MyAsyncTask(thisMap, greatCount, unpriseView, priseView, newDianzan);
            task.execute();
        }
    }

    /**
     * Sends one like to the server off the main thread, then on the main thread updates the row's
     * map, its views and the local liked record.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {
        private HashMap thisMap;
        private TextView counterView;
        private ImageView unpriseView;
        private ImageView priseView;
        private TextView newDianzan;

        public MyAsyncTask(HashMap map, TextView counterView, ImageView unpriseView, ImageView priseView, TextView newDianzan) {
            super();
            this.thisMap = map;
            this.counterView = counterView;
            this.unpriseView = unpriseView;
            this.priseView = priseView;
            this.newDianzan = newDianzan;
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // With no stored account the request goes out with userID "-1", and the device id from
            // the application identifies the sender.
            Account acc = Account.checkAccountInfo();
            String userID = "-1";
            if (acc != null) {
                userID = acc.getUserId();
            }
            ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
            values.add(new BasicNameValuePair("id", MapUtils.getString(thisMap, "fileId")));
            values.add(new BasicNameValuePair("type", "2"));
            values.add(new BasicNameValuePair("eventType", "1")); // 1为点赞
            values.add(new BasicNameValuePair("userID", userID));
            values.add(new BasicNameValuePair("userOtherID", readApp.deviceId));
            values.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
            // The helper's result map comes back to onPostExecute, which reads its success key.
            HashMap<String, String> result = ReaderHelper.clickPrise(readApp.columnServer, values);
            return result;
        }

        @Override
        protected void onPostExecute(Map<String, String> map) {
            // Only the exact string "true" counts as success; any other value shows the failure
            // toast and changes nothing.
            if (map.get("success").equals("true")) {
                // Incrementing the map value means a count of 7 becomes "8" both on screen and in
                // later binds of this row.
                int counter = MapUtils.getInteger(thisMap, "countPraise") + 1;
                thisMap.put("countPraise", new StringBuilder().append(counter).toString());
                if (counterView != null) {
                    // 做点赞动作
                    unpriseView.setVisibility(View.GONE);
                    // Swaps the icons, shows the +1 label with the loaded animation and writes the
                    // new count.
                    priseView.setVisibility(View.VISIBLE);
                    newDianzan.setVisibility(View.VISIBLE);
                    newDianzan.startAnimation(animation);
                    counterView.setText(new StringBuilder().append(counter).toString());
                }
                // 本地数据库做记录
                Uri url = PriseProvider.CONTENT_URI;
                ContentValues values = new ContentValues();
                // The stored key is fileId plus 2×10^8 as a double, e.g. fileId 42 gives
                // 200000042.0; setPriseButtonBg adds the same offset when it looks the key up.
                values.put("PRISED_NEWSID", MapUtils.getInteger(thisMap, "fileId") + Math.pow(10, 8)*2);
                ContentResolver cr = context.getContentResolver();
                cr.insert(url, values);
            } else {
                Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets the icons from the provider: any matching row shows the liked icon, otherwise the
     * not-liked one, so both views are always set one way or the other.
     */
    private void setPriseButtonBg(int id, ImageView unpriseView, ImageView priseView) {
        ContentResolver cr = context.getContentResolver();
        // The id is added to a double, so the selection text carries it in Java's exponent form,
        // e.g. 2.00000042E8 for fileId 42.
        Cursor cursor = cr.query(PriseProvider.CONTENT_URI, new String[] {"PRISED_NEWSID"}, "PRISED_NEWSID = " + (id + Math.pow(10, 8)*2), null, null);
        if (cursor.getCount() > 0) {
            priseView.setVisibility(View.VISIBLE);
            unpriseView.setVisibility(View.GONE);
        } else {
            priseView.setVisibility(View.GONE);
            unpriseView.setVisibility(View.VISIBLE);
        }
        // The cursor is closed after the count check so no query result stays open per bound row.
        cursor.close();
    }

    /**
     * Fades an image in only the first time its URI finishes loading; later loads of the same URI
     * show without the animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the set of shown URIs is shared by every adapter instance
         * and stays safe while loader threads call the listener; a new avatar time bucket gives a
         * new URI, so that avatar fades in again.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ImageView imageView = (ImageView) view;
            if (loadedImage != null) {
                // A null bitmap skips both the animation and the record, so a failed load can
                // still fade in on a later success.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 100);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * A single holder type serves both layouts: the head fields are filled only for headHolder,
     * and the reply and prise fields only for tagged reply rows.
     */
    private class ViewHolder {
        // top
        ImageView photoView;
        TextView userNameView;
        TextView tagView;
        TextView timeView;
        TextView titleView;
        TextView contentView;
        LinearLayout imgLayout;

        // reply
        TextView greatCount;
        ImageView greatView;
        ImageView greatCancleView;
        TextView floorView;
        /**
         * Gives indexed access to the three reply lines so the display loop can show up to three
         * of them by position.
         */
        ArrayList<TextView> replyGroup = new ArrayList<TextView>();
        TextView replyView1;
        TextView replyView2;
        TextView replyView3;
        TextView moreView;
        View dividerView;
        // new prise button
        FrameLayout priseBtn;
        ImageView priseImg;
        ImageView unpriseImg;
        TextView priseText;
        TextView priseAddOne;
    }
}
