/*
 * Draws a play or pause mark on a same-layer widget's surface and controls the video through the
 * player held by the sibling clients. onPlayerStateChanged keeps playing in step with the player
 * and redraws. A lifted touch starts or pauses playback depending on that flag. drawCanvas clears
 * the surface and then draws two bars while playing, or a triangle otherwise.
 */
package com.syvonix.lib.applet.embedded.video

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.apppage.PageCore
import com.syvonix.lib.applet.embedded.SurfaceEmbeddedWidget
import com.syvonix.lib.applet.media.video.VideoPlayerBase
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/**
 * The controls of a same-layer video (the video-controller tag): a play or pause mark drawn on its
 * surface as the player's state changes; a tap plays or pauses the video.
 */
class VideoControllerEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget,
    private val clients: VideoEmbeddedClients
) : SurfaceEmbeddedWidget(pageCore, params, widget), VideoPlayerBase.PlayerCallback {

    /**
     * Only the player's state reports change this flag, so it follows the player rather than the
     * taps.
     */
    var playing = false
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onPlayerStateChanged(player: VideoPlayerBase, state: Int) {
        // Only state 4 counts as playing, and every other state, such as 3, shows the play mark.
        playing = state == 4
        drawClient()
    }

    override fun dispatchTouch(newEvent: MotionEvent): Boolean {
        // Events other than the lift are claimed but not acted on, so only the lift toggles
        // playback.
        if (newEvent.action != MotionEvent.ACTION_UP) return true
        // If no player is available yet, the lift is reported as not handled and nothing changes.
        val player = clients.getPlayer()?.getVideoPlayer() ?: return false
        // playing is not flipped here. It changes when the player reports its new state, and that
        // report also redraws the mark.
        if (playing) player.pause() else player.start()
        return true
    }

    override fun drawCanvas(canvas: Canvas, surface: Surface?) {
        // CLEAR mode wipes the previous mark, so the old play or pause shape does not show
        // through.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val cx = canvas.width / 2f
        val cy = canvas.height / 2f
        // For example, on a 300 x 200 canvas cx is 150, cy is 100 and r is about 33.3. The pause
        // bars then span x 116.7 to 138.9 and 161.1 to 183.3, each from y 66.7 to 133.3. The
        // triangle runs from x 116.7 to a point at 183.3.
        val r = minOf(cx, cy) / 3
        if (playing) {
            canvas.drawRect(cx - r, cy - r, cx - r / 3, cy + r, paint)
            canvas.drawRect(cx + r / 3, cy - r, cx + r, cy + r, paint)
        } else {
            canvas.drawPath(Path().apply { moveTo(cx - r, cy - r); lineTo(cx + r, cy); lineTo(cx - r, cy + r); close() }, paint)
        }
    }
}
