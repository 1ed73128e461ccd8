/*
 * Every showInput overload ends in showDialog, with an OnSend lambda that knows which view model
 * call to make. News comments go to CompoDetailViewModel with the item and the parent id.
 * Community comments and replies go to EPaiViewModel with a map that holds the text under
 * "content". showDialog builds a fresh bottom dialog on each call, checks the text, calls OnSend
 * only for non-blank input, and then closes the dialog.
 */
package com.fenvinia.news.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvinia.common.toast.ToastUtils;
import com.fenvinia.network.entity.FriendDiscussItemData;
import com.fenvinia.network.entity.FriendModel;
import com.fenvinia.news.R;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.viewmodel.CompoDetailViewModel;
import com.fenvinia.news.viewmodel.EPaiViewModel;

import java.util.HashMap;

/**
 * The bottom comment input: a dialog with a text field and a send button that posts the
 * comment (or reply) through the screen's view model.
 */
public class CommentUtils {

    /**
     * The shared instance holds no fields, so calls from different screens never affect each
     * other.
     */
    public static final CommentUtils ITEM = new CommentUtils();

    public static CommentUtils getITEM() {
        return ITEM;
    }

    /**
     * Comment on a news item; a non-empty parentId makes it a reply to that comment.
     */
    public void showInput(Context context, CompoDetailViewModel viewModel, String parentId, NewsModel newsModel) {
        // Passes a null hint, so the layout's own hint stays.
        showInput(context, viewModel, parentId, newsModel, null);
    }

    public void showInput(Context context, CompoDetailViewModel viewModel, String parentId, NewsModel newsModel, String hint) {
        // The lambda captures newsModel and parentId now, and uses them when send is tapped.
        showDialog(context, hint, comment -> viewModel.postNewsDiscuss(newsModel, parentId, comment));
    }

    /**
     * Comment on a community post.
     */
    public void showInput(Context context, EPaiViewModel viewModel, FriendModel friendModel) {
        showDialog(context, null, comment -> viewModel.postNewsDiscuss(friendModel.getUuid(), contentMap(comment)));
    }

    /**
     * Reply to a comment of a community post.
     */
    public void showInput(Context context, EPaiViewModel viewModel, FriendModel friendModel, FriendDiscussItemData discuss) {
        showDialog(context, null, comment -> viewModel.postNewsDiscuss(friendModel.getUuid(), discuss.getUuid(), contentMap(comment)));
    }

    /**
     * A new map is built for each send, holding only the trimmed text under the "content" key.
     */
    private static HashMap<String, String> contentMap(String comment) {
        HashMap<String, String> map = new HashMap<>();
        map.put("content", comment);
        return map;
    }

    private interface OnSend {
        void send(String comment);
    }

    private void showDialog(Context context, String hint, OnSend onSend) {
        Dialog commentDialog = new Dialog(context, R.style.BottomDialog);
        // Inflated with no parent, so the root's layout size is ignored and the window layout set
        // below decides the size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_comment_dialog, null);
        commentDialog.setContentView(contentView);
        Window window = commentDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The dialog is full width, only as tall as its content, and pinned to the bottom
            // edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView sendBtn = commentDialog.findViewById(R.id.comment_commit);
        EditText editText = commentDialog.findViewById(R.id.comment_editText);
        // A null or empty hint keeps the layout's default hint.
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The color follows the raw length, before trimming, so two spaces give the active
                // color yet send still rejects them as empty. Before the first edit, the button
                // keeps the layout's color, because the watcher runs only on change.
                sendBtn.setBackgroundColor(Color.parseColor(editable.length() > 0 ? "#1970B4" : "#A3C6E1"));
            }
        });
        sendBtn.setOnClickListener(view -> {
            // Trimming first makes blank input count as empty. The trimmed text, not the raw one,
            // is what gets posted.
            String comment = editText.getText().toString().trim();
            if (comment.isEmpty()) {
                ToastUtils.showShort("请输入评论内容");
                return;
            }
            // The comment is posted first and the dialog dismissed right after, whatever the
            // post's later result.
            onSend.send(comment);
            commentDialog.dismiss();
        });
        commentDialog.show();
    }
}
