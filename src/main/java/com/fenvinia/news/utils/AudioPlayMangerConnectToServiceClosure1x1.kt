package com.fenvinia.news.utils

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that only forwards to manger.onUiChange().
 */
internal class AudioPlayMangerConnectToServiceClosure1x1(private val manger: AudioPlayManger) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manger.onUiChange()
    }
}
