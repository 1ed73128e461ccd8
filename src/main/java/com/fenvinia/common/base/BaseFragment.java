/*
 * Spreads a fragment's setup over three lifecycle steps: arguments in onCreate, inflation in
 * onCreateView, then view model binding, EventBus registration and the subclass hooks in
 * onViewCreated. onDestroyView unregisters and unbinds, so registration follows the view rather
 * than the fragment. The fragment can also swap a content view for a built empty layout and back,
 * remembering each swap by the content view.
 */
package com.fenvinia.common.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's data-binding fragments, like BaseActivity: layout from initContentView, the
 * view model (second type argument) bound to initVariableId, then initCommonView, initData and
 * initViewObservable once the view exists. EventBus events arrive in eventMessage.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    /** The empty layouts that showEmptyLayout put in place of a content view, by that view. */
    private final Map<View, View> emptyLayouts = new HashMap<>();
    private int viewModelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, before any view exists, so arguments read here serve
        // every later view.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // The provider is scoped to the fragment, not its view, so the same view model
            // survives when the view is destroyed and rebuilt, as on return from the back stack.
            viewModel = createViewModel();
        }
        binding.setVariable(viewModelId, viewModel);
        // The view's lifecycle owner stops layout LiveData updates when the view goes away, even
        // while the fragment stays.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Observes the fragment's own lifecycle; when onViewCreated runs again for a new view,
        // adding the same observer again is ignored by the lifecycle registry.
        getLifecycle().addObserver(viewModel);
        // Paired with the unregister in onDestroyView; the check keeps a repeated registration
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initCommonView();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<? extends BaseViewModel> modelClass = BaseViewModelTypes.viewModelClass(getClass());
        return (VM) new ViewModelProvider(this).get(modelClass);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (binding != null) binding.unbind();
    }

    /** The layout of the fragment. */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /** The BR id of the view model's variable in the layout. */
    public abstract int initVariableId();

    /** A view model made by the fragment itself; null lets the base make it. */
    public VM initViewModel() {
        return null;
    }

    /** Reads the arguments, before the view is made. */
    public void initParam() {
    }

    /** Sets up the views shared by a kind of fragment (e.g. the list of BaseRecyclerViewFragment). */
    public void initCommonView() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** The request code base of the pages this fragment opens for a result. */
    public int getResult() {
        return 0;
    }

    /**
     * As in BaseActivity, this gives each fragment a subscriber method, so registration succeeds
     * even when a subclass subscribes to nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage<EventFactory.EventModel> event) {
    }

    /** Loads the page's content again; a tap on an empty layout that allows reloading calls it. */
    public void onContentReload() {
    }

    /** Shows the content view again in place of the empty layout that showEmptyLayout put there. */
    public void showNormalLayout(View content) {
        // Removing the entry first means a content view that has no empty layout is just made
        // visible.
        View empty = emptyLayouts.remove(content);
        if (empty != null && empty.getParent() instanceof ViewGroup) {
            ((ViewGroup) empty.getParent()).removeView(empty);
        }
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content view and shows, where it was, an image and a text; with canReload a tap on
     * them calls onContentReload.
     */
    public void showEmptyLayout(View content, String text, int imageRes, boolean canReload) {
        // Restoring first keeps repeated calls from stacking several empty layouts over the same
        // content view.
        showNormalLayout(content);
        if (!(content.getParent() instanceof ViewGroup)) {
            // Without a ViewGroup parent there is nowhere to insert the empty layout, so the
            // content stays visible.
            return;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        LinearLayout empty = new LinearLayout(content.getContext());
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(content.getContext());
        image.setImageResource(imageRes);
        empty.addView(image);
        TextView hint = new TextView(content.getContext());
        hint.setText(text);
        hint.setGravity(Gravity.CENTER);
        empty.addView(hint);
        if (canReload) {
            empty.setOnClickListener(v -> onContentReload());
        }
        content.setVisibility(View.GONE);
        // Inserted at the content's own index with its layout params so it takes the same place;
        // the hidden content moves one index later.
        parent.addView(empty, parent.indexOfChild(content), content.getLayoutParams());
        emptyLayouts.put(content, empty);
    }
}
