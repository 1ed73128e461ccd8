/*
 * Passed to lazy for AudioPlayManger.instance, so it runs only once.
 */
package com.fenvinia.news.utils

/**
 * Factory that builds a new AudioPlayManger on each call.
 */
internal object AudioPlayMangerFactory : () -> AudioPlayManger {
    override fun invoke(): AudioPlayManger {
        return AudioPlayManger()
    }
}
