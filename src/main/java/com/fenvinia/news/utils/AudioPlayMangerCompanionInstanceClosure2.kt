package com.fenvinia.news.utils

/**
 * Factory that builds a new AudioPlayManger on each call.
 */
internal object AudioPlayMangerCompanionInstanceClosure2 : () -> AudioPlayManger {
    override fun invoke(): AudioPlayManger {
        return AudioPlayManger()
    }
}
