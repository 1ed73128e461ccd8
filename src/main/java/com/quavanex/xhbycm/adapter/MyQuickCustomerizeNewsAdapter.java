/*
 * Binds a list whose first row is a header saying how many news items were custom-produced in the
 * last 24 hours, and whose other rows each show one requested topic with its title, requester
 * count, relative time and completion progress. Topics arrive through setData, which appends them
 * and recounts selected and finished topics against the "topic" preferences keyed by file id.
 * Finished topics get a clickable mask and button that open the article through the application
 * object. Either share icon builds a message and passes it through quickShowShare to a ShareSDK
 * OnekeyShare panel, and a nested task submits a topic request and records success in the same
 * preferences.
 */
package com.quavanex.xhbycm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.quavanex.xhbycm.R;
import com.quavanex.xhbycm.ReaderApplication;
import com.quavanex.xhbycm.bean.Account;
import com.quavanex.xhbycm.bean.TopicBean;
import com.quavanex.xhbycm.common.FileUtils;
import com.quavanex.xhbycm.common.ReaderHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyQuickCustomerizeNewsAdapter extends BaseAdapter
{
    /**
     * Accumulates every topic passed to setData; list row n maps to element n-1 because row 0 is
     * the header.
     */
    private List<TopicBean> dataList = new ArrayList<TopicBean>();
    private Context mContext;

    private LayoutInflater mInflater;
    /**
     * Number of topics marked true in the "topic" preferences; rebuilt by computeCount and raised
     * by one after each successful submission.
     */
    private int selectCount;
    private TextView countSelected;
    private SharedPreferences topicSP;
    /**
     * Count shown in the header text; it is only set through setData.
     */
    private int finishCountFor24 = 0;
    private ReaderApplication readApp;
    /**
     * Number of topics whose isFinishCreate is true, recounted from zero on each setData.
     */
    private int isFinishCreate = 0;

    /**
     * Caches the row's child views in the row's tag so a reused row skips the findViewById
     * lookups.
     */
    public class ViewHolder
    {
        public TextView title;
        public TextView userCount;
        public TextView time;
        public RadioButton choiced;
        public LinearLayout relative_cst_num;
        public ImageView img_cst_selected;//订阅状态标志图
        public TextView tv_cst_show_button;
        public ImageView img_cst_unselected;
        public View mask;

        public ProgressBar progress;
        public ImageView iv_cst_share_nomal;
        public ImageView iv_cst_share_complete;
    }

    /**
     * The context is cast to Activity to reach the ReaderApplication, so it must be an Activity.
     */
    public MyQuickCustomerizeNewsAdapter(Context context, List<TopicBean> dataList, int finishCountFor24)
    {
        mContext = context;
        readApp = (ReaderApplication) ((Activity) mContext).getApplication();

        mInflater = LayoutInflater.from(context);
        topicSP = context.getSharedPreferences("topic", Context.MODE_PRIVATE);

        // With an empty list setData is skipped, so finishCountFor24 stays 0 and the header reads
        // 0 until setData is called.
        if(dataList.size()>0)
            setData(dataList, finishCountFor24);
    }


    /**
     * Walks the whole accumulated list: a topic whose file id key is true in the preferences adds
     * one to selectCount and is marked checked, and a finished topic adds one to isFinishCreate;
     * callers must zero both counters first.
     */
    private void computeCount()
    {
        for (TopicBean data : dataList)
        {
            // check if active
            boolean isSelected = topicSP.getBoolean(String.valueOf(data.getFileId()), false);
            if (isSelected)
            {
                selectCount++;
                data.setCheck(isSelected);
            }
            if(data.isFinishCreate()){
                isFinishCreate++;
            }
        }
    }

    /**
     * Appends rather than replaces, so passing the same topics twice lists them twice; the
     * counters are then zeroed and recomputed over the full list before the view is refreshed.
     */
    public void setData(List<TopicBean> dataList,int finishCountFor24)
    {
    	Log.i("AAA", "AAA->setData-0:"+this.dataList.size());
    	
    	Log.i("AAA", "AAA->setData-0:"+dataList.size());
    	for(TopicBean topicBean : dataList){
    		this.dataList.add(topicBean);
    	}

    	selectCount = 0;
    	isFinishCreate=0;
    	computeCount();
        this.finishCountFor24 = finishCountFor24;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
    	Log.i("AAA", "AAA->getCount:"+dataList.size());
        // One extra row for the header, so 3 topics give 4 rows and an empty list still shows the
        // header.
        return this.dataList.size()+1;//多加一行用来显示抬头信息。
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;

        // The header row is inflated fresh on every call and never reuses convertView, so its text
        // always reflects the current finishCountFor24.
        if (position == 0)//第0行显示抬头信息。
        {
            convertView = mInflater.inflate(R.layout.myquick_customerize, parent, false);
            TextView txt_myquick_header = (TextView) convertView
                    .findViewById(R.id.txt_myquick_header);

            String s = mContext.getString(R.string.app_name_plus) + "24小时内已为您定制了" + finishCountFor24 +"条新闻";
            txt_myquick_header.setText(s);
            Log.i("AAA","AAA-mytopic-getView-0:");

        }
        else
        {
            // Only a view matching this check reuses its cached holder; otherwise a new item
            // layout is inflated and a holder is built and stored as its tag.
            if (convertView != null && convertView.getId()==R.layout.myquick_customerize)
            {
                Log.i("AAA","AAA-mytopic-getView-2:");
                holder = (ViewHolder) convertView.getTag();
            }
            else
            {
                convertView = mInflater.inflate(R.layout.customerize_list_item, parent, false);
                Log.i("AAA","AAA-mytopic-getView-1:");
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.tv_cst_title);
                holder.userCount = (TextView) convertView.findViewById(R.id.tv_cst_num);
                holder.time = (TextView) convertView.findViewById(R.id.tv_cst_time);
                holder.choiced = (RadioButton) convertView.findViewById(R.id.rb_cst_choiced);
                holder.relative_cst_num = (LinearLayout) convertView.findViewById(R.id.relative_cst_num);
                holder.img_cst_selected = (ImageView) convertView.findViewById(R.id.img_cst_selected);
                holder.img_cst_unselected = (ImageView) convertView.findViewById(R.id.img_cst_unselected);
                holder.mask = (View) convertView.findViewById(R.id.ll_cst_finished_mask);
                holder.tv_cst_show_button = (TextView) convertView.findViewById(R.id.tv_cst_show_button);
                holder.iv_cst_share_complete= (ImageView) convertView.findViewById(R.id.iv_cst_share_complete);
                holder.iv_cst_share_nomal= (ImageView) convertView.findViewById(R.id.iv_cst_share_nomal);
                holder.progress = (ProgressBar) convertView.findViewById(R.id.pb_cst_progress);
                convertView.setTag(holder);
            }

            // Row 1 shows element 0, row 2 element 1, and so on.
            final TopicBean data = dataList.get(position - 1);//因为0的时候有内容出来,所以position要-1
            Log.i("AAA","AAA-mytopic-getView-3:"+data.getFileId());

            // The selected marker is always shown and the unselected one always hidden, whatever
            // the topic's check state.
            holder.img_cst_selected.setVisibility(View.VISIBLE);
            holder.img_cst_unselected.setVisibility(View.GONE);

            holder.title.setText(data.getTitle());
            holder.userCount.setText(String.valueOf(data.getCount()) + "人已定制");
            Log.i("AAA", "AAA-mytopic-getView-time:" + data.getPublishtime());
            holder.time.setText(data.getRelativeTime());
            holder.choiced.setChecked(data.isCheck());
            // Progress comes straight from the topic's completion percentage.
            holder.progress.setProgress(data.getPercentage());//记者订阅的这条新闻完成百分比

            // The listener is replaced on each bind so a recycled row keeps no listener from the
            // topic it showed before.
            holder.choiced.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            // A finished topic gets the covering mask, a different header background and the
            // completed share icon; otherwise the mask is hidden and made unclickable so taps
            // reach the row beneath.
            if (data.isFinishCreate() ) {
                holder.mask.setClickable(true);
                // 如果定制成功过启用掩盖功能
                holder.mask.setVisibility(View.VISIBLE);
                holder.relative_cst_num.setBackgroundResource(R.drawable.quick_item_top_yining);
                holder.iv_cst_share_complete.setVisibility(View.VISIBLE);
                holder.iv_cst_share_nomal.setVisibility(View.GONE);

                // Both the mask and the show button open the same article through the application,
                // using the topic's content URL, article id, article URL, title and file id.
                holder.mask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        readApp.startNewsContent(mContext,
                                data.getContentUrl(),
                                data.getArticleID(),
                                data.getArticleUrl(),
                                data.getTitle(),data.getFileId());
                    }
                });
                holder.tv_cst_show_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("AAAAA","AAAA---quick---data--:"+data.getContentUrl()+","+
                                data.getArticleID()+","+
                                data.getArticleUrl()+","+
                                data.getTitle());
                        readApp.startNewsContent(mContext,
                                data.getContentUrl(),
                                data.getArticleID(),
                                data.getArticleUrl(),
                                data.getTitle(),data.getFileId());
                    }
                });
            }else{
                holder.iv_cst_share_complete.setVisibility(View.GONE);
                holder.iv_cst_share_nomal.setVisibility(View.VISIBLE);
                holder.mask.setVisibility(View.GONE);
                holder.mask.setClickable(false);
            }
            // Both share icons get a listener on every bind, but only the one visible for the
            // topic's state can be tapped.
            holder.iv_cst_share_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Account account = Account.checkAccountInfo();
                    String douserid = null;
                    String userName = null;
                    String imagePath = null;
                    if (account != null) {
                        douserid = account.getUserId();
                        userName = account.getNickName();
                        imagePath = account.getUserPhoto();
                    }

                    if (douserid != null &&  douserid.equals(""))
                    {

                    }

                    if (userName != null && userName.equals(""))
                    {

                    }

                    if (imagePath != null && imagePath.equals(""))
                    {

                    }
                    // The finished message fills the title into the finish template and appends
                    // the article URL on a new line.
                    String already_cst = String.format(mContext.getResources().getString(R.string.quick_share_finish_content),data.getTitle())+"\n"+data.getArticleUrl();
                    quickShowShare(data,already_cst);
                }
            });

            holder.iv_cst_share_nomal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Account account = Account.checkAccountInfo();
                    String douserid = null;
                    String userName = null;
                    String imagePath = null;
                    Log.i("AAAA","AAAA----myquick-iv_cst_share_nomal:"+String.valueOf(account));
                    if (account != null) {
                        douserid = account.getUserId();
                        userName = account.getNickName();
                        imagePath = account.getUserPhoto();
                    }

                    if (douserid != null &&  douserid.equals(""))
                    {

                    }

                    if (userName != null && userName.equals(""))
                    {

                    }

                    if (imagePath != null && imagePath.equals(""))
                    {

                    }
                    // The unfinished message fills the title into the unfinish template and
                    // appends the application's share address instead of an article URL, since no
                    // article exists yet.
                    String now_cst = String.format(mContext.getResources().getString(R.string.quick_share_unfinish_content),data.getTitle())
                            +"\n"+readApp.shareAppAddressesUrl;
                    Log.i("AAAA","AAAA----myquick-now_cst:"+now_cst);
//                    完成创建发布不过 显示分享界面
                    quickShowShare(data,now_cst);
                }
            });

        }

        return convertView;
    }

    /**
     * Shows the share panel only when the Android release is at least 4.0 and otherwise shows a
     * notice asking for an upgrade.
     */
    private void quickShowShare(TopicBean data,String content){

        String strVer = Build.VERSION.RELEASE;
        // Keeps only major.minor: "4.4.2" has its second dot at index 3 and becomes "4.4", while
        // "10" has no dot and stays "10".
        int nIndex=strVer.indexOf('.',strVer.indexOf('.')+1);
        if(-1!=nIndex)
             strVer=strVer.substring(0,nIndex);
        // "4.4" parses to 4.4 and shares; "2.3.6" becomes 2.3, which is below 3.9, so the notice
        // is shown instead.
        if(Double.parseDouble(strVer)<3.9){
            Toast.makeText(mContext,"此功能支持andriod4.0以上系统，请升级系统版本。",3000).show();
        }
        else
            showShare(false,null,content,data);
    }

    /**
     * Sends a request for one topic in the background and, on success, updates the preferences,
     * the count and the row's selected marker on the UI thread.
     */
    class SubmitCustomerizeAsyncTask extends AsyncTask<Object, Void, Object>
    {
        ImageView img_cst_selected;
        TopicBean topic;

        public SubmitCustomerizeAsyncTask(TopicBean topic,ImageView img_cst_selected)
        {
            this.topic = topic;
            this.img_cst_selected = img_cst_selected;

        }

        /**
         * Builds the form fields for ReaderHelper.subTopic from the site id, topic file id,
         * current location and device id, and returns its boolean result.
         */
        @Override
        protected Object doInBackground(Object... params)
        {
            Account account = Account.checkAccountInfo();

            ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
            data.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
            data.add(new BasicNameValuePair("id", String.valueOf(topic.getFileId())));
                    
            data.add(new BasicNameValuePair("longitude", String.valueOf(readApp.locationUtil.getLongitude())));
            data.add(new BasicNameValuePair("latitude", String.valueOf(readApp.locationUtil.getLatitude())));
            data.add(new BasicNameValuePair("location", readApp.locationUtil.getLocationStr()));
            // The userID field is "-1" in both branches; only the user name changes, from the
            // account nickname to a fixed anonymous label when no account is stored.
            if (account != null) {
                data.add(new BasicNameValuePair("userID", "-1"));
                data.add(new BasicNameValuePair("userName", account.getNickName()));
            } else {
                data.add(new BasicNameValuePair("userID", "-1"));
                data.add(new BasicNameValuePair("userName", "安卓未登录用户"));

            }
            data.add(new BasicNameValuePair("device", readApp.deviceId));
            boolean result = ReaderHelper.subTopic(readApp.columnServer, data);
            // The topic is marked checked whatever subTopic returned.
            topic.setCheck(true);

            return result;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            // The result is always the Boolean returned by doInBackground, so the cast holds.
            boolean b = (Boolean) result;
            if (b)
            {
                // set current state
                topicSP.edit().putBoolean(String.valueOf(topic.getFileId()), true)
                        .commit();
                // The preference write above uses the same file id key that computeCount reads, so
                // the topic stays counted as selected after the next setData.
                selectCount++;
                // reset selectedcount
                countSelected.setText(String.valueOf(selectCount));

                Toast.makeText(mContext, "恭喜您已定制此条新闻，记者将为您快速报道此条新闻！", Toast.LENGTH_SHORT).show();

                img_cst_selected.setVisibility(View.VISIBLE);

                notifyDataSetChanged();
            }
            else
            {
                Toast.makeText(mContext,  "订阅失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @SuppressLint("NewApi")
    private void showShare(boolean silent, String platform,final String content,final TopicBean data) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setTitle(content);
        oks.setText(content);
        // A null or empty article URL falls back to the application's share address, so the title
        // link is always set.
        if(data.getArticleUrl()!=null&&!data.getArticleUrl().equals("")){
            oks.setTitleUrl(data.getArticleUrl());
        }
        else
            oks.setTitleUrl(readApp.shareAppAddressesUrl);
        oks.setSilent(silent);
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 去除腾讯微博
        String COMING_SOON_PLATFORM_TENCENTWEIBO=TencentWeibo.NAME;
        oks.addHiddenPlatform(COMING_SOON_PLATFORM_TENCENTWEIBO);
        // 添加一个自定义按钮
        final Bitmap smslogo = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.logo_share_copylink);
        // 标题，将显示在smslogo图片下
        final String logo_share_copylink= mContext.getResources().getString(R.string.logo_share_copylink);
        // The custom button copies the full message, URL included, to the clipboard under the app
        // name label.
        final View.OnClickListener ocl = new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager)mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(mContext.getString(R.string.app_name_plus), content);
                cmb.setPrimaryClip(clip);
                Toast.makeText(mContext, "所选内容已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        };
        oks.setCustomerLogo(smslogo, smslogo, logo_share_copylink, ocl);

        // Sina Weibo, WeChat, WeChat Moments and QQ get the topic title and an attached image; SMS
        // and Email get the title and the article URL instead; any other platform keeps the
        // defaults set above.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 新浪微博分享的时候 微信分享。QQ分享。
                if (SinaWeibo.NAME.equals(platform.getName())
                        || WechatMoments.NAME.equals(platform.getName())
                        || QQ.NAME.equals(platform.getName())
                        || Wechat.NAME.equals(platform.getName())
                        ) {
                    paramsToShare.setTitle(data.getTitle());
                    paramsToShare.setText(content);
                    paramsToShare.setImagePath(getLocalImagePath());
                }
                else if (ShortMessage.NAME.equals(platform.getName()) || Email.NAME.equals(platform.getName())) {
                    paramsToShare.setTitle(data.getTitle());
                    paramsToShare.setText(content);
                    paramsToShare.setTitleUrl(data.getArticleUrl());
                }
            }

            private boolean needTextUrl(String platName) {
                return !("Wechat".equals(platName) || "WechatMoments".equals(platName));
            }
        });

        // The panel is shown with the application context.
        oks.show(mContext.getApplicationContext());

    }

    /**
     * Returns the path of a JPEG copy of the app icon in phone storage, used as the image for
     * shared posts.
     */
    private String getLocalImagePath() {

        String folderName = "FounderReader" + File.separator;
        // The file name is built from the site id, so each site gets its own cached image.
        String imageStorePlace = String.valueOf(ReaderApplication.siteid) + "_" + "nflogo";
        File f = null;
        try {
            f = FileUtils.getFile(mContext, folderName, imageStorePlace, FileUtils.STORE_PLACE_PHONE);
            // The image is written only once, at JPEG quality 70; later calls reuse the existing
            // file.
            if(!f.exists()) {
                Bitmap bmp = null;
                bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon);
                FileOutputStream out = new FileOutputStream(f);
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
                out.close();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return f.getAbsolutePath();
    }
}
