/*
 * connectToService launches this on Dispatchers.Main, so onUiChange always runs on the main
 * thread.
 */
package com.fenvinia.news.utils

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that only forwards to manger.onUiChange().
 */
internal class AudioPlayMangerUiChangeBlock(private val manger: AudioPlayManger) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manger.onUiChange()
    }
}
