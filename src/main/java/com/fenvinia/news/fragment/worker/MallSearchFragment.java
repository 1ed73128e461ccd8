/*
 * Hosts the mall search screen: a history panel backed by the view model, and a WebView that shows
 * search results from the mall site. Typing a keyword and pressing Enter or Search, tapping the
 * search icon, or tapping a history row sets keyword and calls search(). search() builds the URL,
 * saves the keyword to history unless it is already there, and swaps the history panel for the
 * WebView. The view model sends the history back through mSearchHistoryEvent, which refills
 * HISTORY_NEWS and redraws the list. Pages in the WebView report back through the app_call
 * JavaScript bridge.
 */
package com.fenvinia.news.fragment.worker;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvinia.common.base.BaseApplication;
import com.fenvinia.common.base.ServiceConfig;
import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.common.util.ResourcePreloadUtil;
import com.fenvinia.news.BR;
import com.fenvinia.news.R;
import com.fenvinia.news.base.BaseDetailFragment;
import com.fenvinia.news.dao.MallSearchDao;
import com.fenvinia.news.databinding.FragmentSearchMallLayoutBinding;
import com.fenvinia.news.manager.WebViewManager;
import com.fenvinia.news.utils.DetailUtils;
import com.fenvinia.news.viewmodel.MallDetailViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MallSearchFragment extends BaseDetailFragment<FragmentSearchMallLayoutBinding, MallDetailViewModel> {
    /**
     * Local copy of the search history that the list adapter reads and search() checks for
     * duplicates; it is replaced in full each time the view model sends a new history list.
     */
    private final List<MallSearchDao> HISTORY_NEWS = new ArrayList<>();
    private final HistoryListAdapter historyListAdapter = new HistoryListAdapter();
    /**
     * Last searched term; search() reads it, so every caller sets it first.
     */
    private String keyword;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_mall_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The listeners and the list adapter are set up before the history request, so the first
        // history result has an attached adapter to redraw.
        initTopBar();
        isShowLayout(true);
        loadHistory();
    }

    private void loadHistory() {
        binding.getViewModel().getSearchHistory();
    }

    /**
     * Switches between the two panels: true shows the history panel and hides the WebView, false
     * does the reverse.
     */
    private void isShowLayout(boolean test) {
        if (test) {
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.webView.setVisibility(View.GONE);
        } else {
            binding.searchLayout.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the mall search URL and opens it. Logged-in users get uid, token, timestamp and
     * user_token parameters; anyone else gets guest=true. The keyword is appended URL-encoded.
     */
    private void search() {
        StringBuffer sb = new StringBuffer();
        sb.append(ServiceConfig.getMallUrl());
        sb.append("/search");

        // The signed-in branch is taken only when a user model exists and its token is non-empty;
        // otherwise the page is opened as a guest. A guest search for "red shoe" gives mallUrl +
        // "/search?guest=true&keyword=red%20shoe".
        if (ResourcePreloadUtil.getPreload().getUserInfoModel() != null && !TextUtils.isEmpty(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken())) {
            sb.append("?uid=");
            sb.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getId());
            sb.append("&token=");
            sb.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getWebToken());
            sb.append("&timestamp=");
            sb.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getWebTime());
            sb.append("&user_token=");
            sb.append(ResourcePreloadUtil.getPreload().getUserInfoModel().getToken());
        } else {
            sb.append("?guest=true");
        }
        // The keyword parameter is always added, so an empty keyword still yields a trailing
        // "&keyword=" with no value.
        sb.append("&keyword=");
        if (!TextUtils.isEmpty(keyword)) {
            sb.append(Uri.encode(keyword));

            // The duplicate check ignores case, so "Shoe" is not saved again when "shoe" is
            // already in the history.
            boolean isJump = false;
            if (HISTORY_NEWS != null) {
                for (MallSearchDao dao : HISTORY_NEWS) {
                    if (keyword.equalsIgnoreCase(dao.getKeyword())) {
                        isJump = true;
                        break;
                    }
                }
            }
            if (!isJump) {
                binding.getViewModel().saveHistory(keyword);
            }
        }

        // The WebView is shown before the load starts, so the results page replaces the history
        // panel.
        isShowLayout(false);
        loadWebView(sb.toString());
    }

    private void initTopBar() {
        // Back steps through the WebView's page history first and closes the activity only when
        // there is nothing left to go back to.
        binding.imgBack.setOnClickListener(view -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // The close icon always finishes the activity, whatever page the WebView is on.
        binding.imgClone.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        binding.clearIv.setOnClickListener(view -> {
            binding.getViewModel().cleanSearchHistory();
        });

        binding.searchKeyWordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up events are handled, so each key press acts once rather than on both
                // down and up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (KeyEvent.KEYCODE_ENTER == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode) {
                        // Enter or Search with an empty field falls through and is not consumed.
                        if (!TextUtils.isEmpty(binding.searchKeyWordEditText.getText())) {
                            keyword = binding.searchKeyWordEditText.getText().toString();
                            search();
                            return true;
                        }
                    }
                    // A delete key-up brings back the history panel, so editing the query shows
                    // the saved keywords again.
                    if (KeyEvent.KEYCODE_DEL == keyCode) {
                        isShowLayout(true);
                        return true;
                    }
                }
                return false;
            }
        });

        binding.imgSearch.setOnClickListener(view -> {
            if (binding.searchKeyWordEditText.getText() != null && !TextUtils.isEmpty(binding.searchKeyWordEditText.getText().toString())) {
                keyword = binding.searchKeyWordEditText.getText().toString();
                search();
            } else {
                // Unlike the keyboard path, an empty field here shows a toast asking the user to
                // enter a product name.
                ToastUtils.showShort("请输入要查询的商品名称");
            }
        });

        binding.list.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        binding.list.setAdapter(historyListAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mSearchHistoryEvent.observe(this, new Observer<List<MallSearchDao>>() {
            @Override
            public void onChanged(List<MallSearchDao> daoList) {
                // The list is cleared first, so a null or empty result leaves the history list
                // empty.
                HISTORY_NEWS.clear();
                if (null != daoList && !daoList.isEmpty()) {
                    HISTORY_NEWS.addAll(daoList);
                }
                historyListAdapter.notifyDataSetChanged();
            }
        });

    }

    private void loadWebView(String url) {
        // The WebView is set up on every search, and the bridge is added again before each load.
        WebViewManager.init(getActivity(), binding.webView);

        binding.webView.getSettings().setTextZoom(100);
        // Pages loaded here can call window.app_call.postMessage(json), which Js2JavaInterface
        // handles.
        binding.webView.addJavascriptInterface(new Js2JavaInterface(), "app_call");
        binding.webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }

    interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Renders HISTORY_NEWS as rows that each show a keyword and a delete icon. Tapping a row
     * repeats that search, and tapping the icon asks the view model to remove the entry.
     */
    class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.SearchHistoryHolder> {
        private OnItemClickLitener mOnItemClickLitener;

        @NonNull
        @Override
        public HistoryListAdapter.SearchHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryListAdapter.SearchHistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mall_search_history_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryListAdapter.SearchHistoryHolder holder, int position) {
            // The bounds guard skips binding for positions outside the current list.
            if (!HISTORY_NEWS.isEmpty() && position < HISTORY_NEWS.size()) {
                holder.mTextView.setText(HISTORY_NEWS.get(position).getKeyword());
                // Both click handlers use the position captured when the row was bound; the list
                // is redrawn in full whenever the history changes.
                holder.mDelButton.setOnClickListener(view -> binding.getViewModel().delHistory(HISTORY_NEWS.get(position)));
                holder.mLayout.setOnClickListener(view -> {
                    // The field is filled with the chosen keyword, so the query box matches the
                    // search being run.
                    keyword = HISTORY_NEWS.get(position).getKeyword();
                    binding.searchKeyWordEditText.setText(keyword);
                    search();
                });
            }
        }

        @Override
        public int getItemCount() {
            return HISTORY_NEWS.size();
        }

        class SearchHistoryHolder extends RecyclerView.ViewHolder {
            public RelativeLayout mLayout;
            public TextView mTextView;
            public ImageView mDelButton;

            public SearchHistoryHolder(@NonNull View itemView) {
                super(itemView);
                mLayout = itemView.findViewById(R.id.layout);
                mTextView = itemView.findViewById(R.id.title);
                mDelButton = itemView.findViewById(R.id.del_item);
            }
        }
    }

    //js调用java
    class Js2JavaInterface {
        /**
         * Accepts JSON messages from mall pages and chooses an action by their "type" field,
         * matched without regard to case. "back" closes the screen through the close icon, "login"
         * starts login, "share" shows a work-in-progress toast, and "paymentSuccess" reloads the
         * content. "feedback" and any other type do nothing. Messages without a type, and JSON
         * that fails to parse, are ignored.
         */
        private final String TAG = "JsUseJaveInterface";

        @JavascriptInterface
        public void postMessage(String data) {
            try {
                JSONObject jsonData = new JSONObject(data);
                if (!jsonData.isNull("type")) {
                    String type = jsonData.getString("type");
                    if ("back".equalsIgnoreCase(type)) {
                        binding.imgClone.performClick();
                    } else if ("login".equalsIgnoreCase(type)) {
                        DetailUtils.showLoging();
                    } else if ("feedback".equalsIgnoreCase(type)) {
                        //意见反馈
                    } else if ("share".equalsIgnoreCase(type)) {
                        ToastUtils.showShort("功能建设中...");
                    } else if ("paymentSuccess".equalsIgnoreCase(type)) {
                        onContentReload();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
