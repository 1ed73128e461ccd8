/*
 * MutableLiveData for a page's data that also carries a separate LiveData for its loading state,
 * which the post helpers update.
 */
package com.fenvinia.common.event;

import androidx.lifecycle.MutableLiveData;

/**
 * The loading state of a page, posted by its view model and shown by the page.
 */
public class StateLiveData<T> extends MutableLiveData<T> {

    public enum StateEnum {
        Idle, Loading, Success, Error, NoNet
    }

    public final MutableLiveData<StateEnum> stateEnumMutableLiveData = new MutableLiveData<>();

    public void postIdle() {
        // postValue works from any thread. Several posts made before the main thread runs collapse
        // into the last one, so a quick Loading followed by Success may deliver only Success.
        stateEnumMutableLiveData.postValue(StateEnum.Idle);
    }

    public void postLoading() {
        stateEnumMutableLiveData.postValue(StateEnum.Loading);
    }

    public void postSuccess() {
        stateEnumMutableLiveData.postValue(StateEnum.Success);
    }

    public void postError() {
        stateEnumMutableLiveData.postValue(StateEnum.Error);
    }

    public void postNoNet() {
        stateEnumMutableLiveData.postValue(StateEnum.NoNet);
    }
}
