/*
 * Used as the error handler for the voice-URL request. A failure shows only this toast, leaves the
 * item selected and starts no playback.
 */
package com.fenvinia.news.utils

import android.widget.Toast

import com.fenvinia.common.base.BaseApplication

import io.reactivex.rxjava3.functions.Consumer

/**
 * 获取播放地址失败
 */
internal object AudioPlayMangerAudioUrlErrorToast : Consumer<Throwable> {
    /**
     * Every failure reason gets the same short toast on the application context.
     */
    override fun accept(error: Throwable) {
        Toast.makeText(BaseApplication.getInstance(), "获取音频地址失败", Toast.LENGTH_SHORT).show()
    }
}
