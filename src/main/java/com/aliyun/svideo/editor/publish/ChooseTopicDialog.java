/*
 * Bottom dialog that fills the screen and lets the user pick a topic from a paged, searchable list
 * loaded over the network. The constructor sizes the window and builds the views, and initViews
 * starts the first fetch straight away. Search, pull-to-refresh and load-more all go through
 * loadMore, which reads the shared page counter and the current search text. Page 0 replaces the
 * adapter contents and later pages are appended. Tapping a row passes its TopicInfo to the
 * TopicInterface callback and closes the dialog.
 */
package com.aliyun.svideo.editor.publish;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliyun.svideo.editor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.orhanobut.logger.Logger;
import com.fenvinia.common.base.BaseListResp;
import com.fenvinia.network.entity.TopicInfo;
import com.fenvinia.network.service.NetworkFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChooseTopicDialog extends Dialog {
    public SwipeRefreshLayout swipeRefresh;

    private RelativeLayout rlView;
    private RecyclerView rvList;

    private Context mContext;

    /**
     * Zero-based page index sent with each request. Search and refresh reset it to 0, and
     * load-more adds one to it, so after two load-more calls it is 2.
     */
    private int page = 0;
    private TopicInterface mInterface;

    private ChooseTopicAdapter mAdapter;

    private EditText etName;

    public ChooseTopicDialog(@NonNull Context context, TopicInterface topicInterface) {
        // The window settings below must be applied after setContentView, and initViews needs the
        // inflated layout for its findViewById calls.
        super(context, R.style.edit_bottom_dialog_animation);
        setContentView(R.layout.dialog_choose_topic);
        Window window = getWindow();
        //设置宽高
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height are set to the full display size, so the bottom gravity only affects
        // where the enter animation starts.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.height = context.getResources().getDisplayMetrics().heightPixels;
        params.alpha = 1f;//设置透明度
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);//设置位置
        setCanceledOnTouchOutside(true);

        mContext = context;
        mInterface = topicInterface;

        initViews();
    }

    private void initViews() {
        swipeRefresh = findViewById(R.id.swipe_refresh);
        rvList = findViewById(R.id.rv_list);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        etName = findViewById(R.id.et_name);
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search resets the page to 0, so its results replace the current list rather
                // than being appended to it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    page = 0;
                    loadMore();
                }
                // Returning false leaves the IME action unconsumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });
        swipeRefresh.setRefreshing(true);
        // The response handler uses mAdapter, which is only created in initAdapter below. The
        // result is delivered through the main-thread scheduler, not inline, so it arrives after
        // the adapter exists.
        loadMore();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadMore();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new ChooseTopicAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(linearLayoutManager);

        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Lets load-more fire even when the first page is too short to fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadMore();
            }
        });
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                TopicInfo vo = mAdapter.getItem(position);
                mInterface.topicChoose(vo);
                dismiss();
            }
        });
    }

    private void loadMore() {
        String name = etName.getText().toString();
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the views and adapter can be touched.
        NetworkFactory.INSTANCE.paikeTopicList(page, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseListResp<TopicInfo> resp) -> {
                    if (resp!=null && resp.getContent() != null && resp.getContent().size() > 0){
                        // Walks backwards so removing an item does not shift the indexes still to
                        // be visited; only items whose getDisabled() is false are kept.
                        for (int i = resp.getContent().size(); i > 0; i--) {
                            TopicInfo topicInfo = resp.getContent().get(i-1);
                            if (topicInfo.getDisabled()){
                                resp.getContent().remove(topicInfo);
                            }
                        }
                    }
                    // Both the success and error paths stop the refresh spinner, so it never stays
                    // on after a request ends.
                    swipeRefresh.setRefreshing(false);
                    if (page == 0){
                        mAdapter.setList(resp.getContent());
                    }else {
                        mAdapter.addData(resp.getContent());
                    }
                    // An empty or null page calls loadMoreEnd, which stops further page requests.
                    // Any other page calls loadMoreComplete, which allows the next scroll to fire
                    // onLoadMore again.
                    if (resp.getContent() == null || resp.getContent().size() == 0){
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }, (e) -> {
                    swipeRefresh.setRefreshing(false);
                    Logger.e(e.getMessage());
                });
    }

    public interface TopicInterface {
        void topicChoose(TopicInfo info);
    }
}
