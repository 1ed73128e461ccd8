package com.fenvinia.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Base of the app's data-binding fragments, like BaseActivity: layout from initContentView, the
 * view model (second type argument) bound to initVariableId, then initCommonView, initData and
 * initViewObservable once the view exists. EventBus events arrive in eventMessage.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private int viewModelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        binding.setVariable(viewModelId, viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage<EventFactory.EventModel> event) {
    }
}
