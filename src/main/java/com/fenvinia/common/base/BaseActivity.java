/*
 * Sets up each page in a fixed order during onCreate and undoes the registrations in onDestroy, so
 * AppManager's stack and the EventBus subscription last exactly as long as the page.
 */
package com.fenvinia.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import com.fenvinia.common.event.EventMessage;
import com.fenvinia.common.util.EventFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's data-binding pages. The page gives its layout (initContentView) and the
 * binding variable of its view model (initVariableId); the view model is the class named by the
 * second type argument, made through ViewModelProvider and bound to that variable. Then come
 * initData and initViewObservable. The page receives the app's EventBus events in eventMessage.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public V binding;
    public VM viewModel;
    private int viewModelId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the route's parameters (the page's @Autowired fields) from the launching intent
        ARouter.getInstance().inject(this);
        // Added before any hook runs, so currentActivity already returns this page inside
        // initParam and initData.
        AppManager.getAppManager().addActivity(this);
        initParam();
        initViewDataBinding(savedInstanceState);
        // The check avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initData();
        initViewObservable();
    }

    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModelId = initVariableId();
        viewModel = initViewModel();
        // A page that returns its own view model skips ViewModelProvider; otherwise the provider
        // hands back the same instance after a configuration change of this page.
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        binding.setVariable(viewModelId, viewModel);
        // With the page as lifecycle owner, LiveData used in the layout updates the views only
        // while the page is started.
        binding.setLifecycleOwner(this);
        // Makes the view model's @OnLifecycleEvent methods, such as onCreate and onResume, follow
        // this page's lifecycle.
        getLifecycle().addObserver(viewModel);
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<? extends BaseViewModel> modelClass = BaseViewModelTypes.viewModelClass(getClass());
        return (VM) new ViewModelProvider(this).get(modelClass);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
        // unbind detaches the binding from the observables it listens to, once the page is gone.
        if (binding != null) binding.unbind();
    }

    /** The layout of the page. */
    public abstract int initContentView(Bundle savedInstanceState);

    /** The BR id of the view model's variable in the layout. */
    public abstract int initVariableId();

    /** A view model made by the page itself; null lets the base make it. */
    public VM initViewModel() {
        return null;
    }

    /** Reads the page's arguments, before the layout is set. */
    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(EventMessage<EventFactory.EventModel> event) {
    }
}
