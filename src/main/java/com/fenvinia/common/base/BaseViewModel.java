/*
 * Connects a view model to its page and to requests made with either RxJava version. RxJava 3
 * subscriptions arrive through onScopeStart and RxJava 2 ones through accept. Both sets are
 * disposed together in onScopeEnd, which onCleared calls when the view model is discarded.
 */
package com.fenvinia.common.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenvinia.common.event.StateLiveData;
import com.rxjava.rxlife.Scope;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the pages' view models. It follows the lifecycle of its page (onCreate, onResume...),
 * posts the page's loading state and list results, and ends the requests started through
 * RxLife.to(this) when it is cleared.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver, Scope,
        io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    /** Loading / success / error / no network of the page. */
    public StateLiveData stateLiveData = new StateLiveData();
    /** A page of a list, for BaseRecyclerViewFragment. */
    public MutableLiveData<BaseListResp<?>> listLiveData = new MutableLiveData<>();
    /** A failed list request, for BaseRecyclerViewFragment. */
    public MutableLiveData<Throwable> errorLiveData = new MutableLiveData<>();

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /** Subscriptions of the RxJava 2 requests (NetWorkModel), handed over by doOnSubscribe(this). */
    private final io.reactivex.disposables.CompositeDisposable mCompositeDisposable2 = new io.reactivex.disposables.CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public StateLiveData<?> getSubscribeState() {
        return stateLiveData;
    }

    /**
     * Empty hooks for subclasses; they run because the base pages add the view model as an
     * observer of their lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @Override
    public void onScopeStart(Disposable d) {
        mCompositeDisposable.add(d);
    }

    @Override
    public void onScopeEnd() {
        // clear disposes every held subscription but leaves the containers usable, so requests
        // started later are still tracked.
        mCompositeDisposable.clear();
        mCompositeDisposable2.clear();
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        // Each subscription stays held until onScopeEnd, even after its request has finished.
        mCompositeDisposable2.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels every request still running when the view model is cleared, so no result reaches
        // a finished page.
        onScopeEnd();
    }
}
