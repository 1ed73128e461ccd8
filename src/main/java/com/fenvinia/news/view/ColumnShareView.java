package com.fenvinia.news.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.common.base.Constant;
import com.fenvinia.news.databinding.ViewColumnShareBinding;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;
import com.fenvinia.news.utils.DialogUtils;

/**
 * The panel a column tab opens when it is tapped again: share the column, or put it on the
 * desktop as a shortcut (a hint panel first, then the launcher's pin request). The shortcut opens
 * ActivityShortCutMiddleRedirect with the column id.
 */
public class ColumnShareView extends RelativeLayout {
    private final ViewColumnShareBinding binding;
    private NewsColumnModel curColumn;

    public ColumnShareView(Context context) {
        this(context, null);
    }

    public ColumnShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewColumnShareBinding.inflate(LayoutInflater.from(context), this, true);
        binding.getRoot().setOnClickListener(v -> setVisibility(View.GONE));
        binding.llShareColumn.setOnClickListener(v -> shareColumn());
        binding.llAddColumn.setOnClickListener(v -> showPanel(false));
        binding.tvCreateShortcutReturn.setOnClickListener(v -> showPanel(true));
        binding.tvCreateShortcutDetail.setOnClickListener(v ->
                ARouter.getInstance().build("/shortcut/hintdetail/act").navigation());
        binding.btnDeskAgree.setOnClickListener(v -> {
            addShortcut();
            setVisibility(View.GONE);
        });
    }

    public ViewColumnShareBinding getBinding() {
        return binding;
    }

    public void setCurColumn(NewsColumnModel column) {
        curColumn = column;
        binding.llShareColumn.setVisibility(column != null && column.isCanShare() ? View.VISIBLE : View.GONE);
        binding.llAddColumn.setVisibility(column != null && column.canCreateShortCutOnDesk() ? View.VISIBLE : View.GONE);
        showPanel(true);
    }

    private void showPanel(boolean share) {
        binding.relativeCloumnSharePanel.setVisibility(share ? View.VISIBLE : View.GONE);
        binding.relativeCreateShortcutHintPanel.setVisibility(share ? View.GONE : View.VISIBLE);
    }

    private void shareColumn() {
        if (curColumn == null || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        NewsModel model = new NewsModel();
        model.setType(Constant.Type.ARTICLE_COLUMN);
        model.setId(curColumn.getId());
        model.setTitle(curColumn.getTitle());
        model.setDescription(curColumn.getDescription());
        model.setShareUrl(curColumn.getShareUrl());
        model.setIconUrl(curColumn.getImageUrl());
        DialogUtils.getITEM().showShareDialog((FragmentActivity) getContext(), model);
        setVisibility(View.GONE);
    }

    private void addShortcut() {
        if (curColumn == null || curColumn.getId() == null) {
            return;
        }
        Context context = getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClassName(context, "com.fenvinia.news.activity.ActivityShortCutMiddleRedirect");
        intent.putExtra("columnId", curColumn.getId());
        ApplicationInfo info = context.getApplicationInfo();
        IconCompat icon = IconCompat.createWithResource(context,
                info.icon != 0 ? info.icon : android.R.drawable.sym_def_app_icon);
        String title = curColumn.getTitle() != null ? curColumn.getTitle() : curColumn.getId();
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "column_" + curColumn.getId())
                .setShortLabel(title)
                .setIcon(icon)
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
    }
}
