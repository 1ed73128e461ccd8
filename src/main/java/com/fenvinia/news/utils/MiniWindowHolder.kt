/*
 * Tracks a single mini video player and the callback that closes it. The callback runs only while
 * isActive is true.
 */
package com.fenvinia.news.utils

import cn.jzvd.Jzvd

object MiniWindowHolder {
    private var dismissCallback: Runnable? = null
    @JvmField
    var isActive = false // 用来标记mini播放器是否可用
    private var miniPlayer: Jzvd? = null

    /**
     * 绑定Mini播放器并设置关闭回调
     */
    @JvmStatic
    fun bind(miniPlayer: Jzvd, onDismiss: Runnable) {
        this.miniPlayer = miniPlayer
        this.dismissCallback = onDismiss
    }

    @JvmStatic
    fun clear() {
        miniPlayer = null
        dismissCallback = null
    }

    @JvmStatic
    fun isMiniPlayer(player: Jzvd?): Boolean {
        // Compares by identity: another instance with equal state does not match.
        return isActive && player != null && player === miniPlayer
    }

    /**
     * 当任何播放器抢占焦点时，检查是否需要关闭Mini窗
     */
    @JvmStatic
    fun onOtherPlayerStart(player: Jzvd) {
        // The bound player starting again does not close its own mini window.
        if (!isActive || player === miniPlayer) return
        dismissCallback?.run()
    }

    @JvmStatic
    fun dismissIfActive() {
        if (!isActive) return

        dismissCallback?.run()
    }
}
