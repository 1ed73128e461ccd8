/*
 * The contract of a page's cover controller. The per-type insert, update and remove calls each
 * take the page's param string and a callbackId. The generic insertCover, updateCover and
 * removeCover calls also take a method name, which notifySuccess and notifyFailure carry back
 * together with the callbackId.
 */
package com.syvonix.lib.applet.cover.adapter

import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/** The page's calls on its covers (insert/update/remove of text, image and scroll covers, animateCoverView) and the covers' events back to it. */
interface CoverOperations {
    fun insertTextView(param: String?, callbackId: String?)
    fun insertImageView(param: String?, callbackId: String?)
    fun insertScrollView(param: String?, callbackId: String?)
    fun removeTextView(param: String?, callbackId: String?)
    fun removeImageView(param: String?, callbackId: String?)
    fun removeScrollView(param: String?, callbackId: String?)
    fun updateTextView(param: String?, callbackId: String?)
    fun updateImageView(param: String?, callbackId: String?)
    fun updateScrollView(param: String?, callbackId: String?)
    fun updateCover(param: String?, callbackId: String?, methodName: String)
    /**
     * constructor builds the concrete cover into the given parent with the given params. This lets
     * one insert path serve text, image and scroll covers.
     */
    fun insertCover(
        param: String?, callbackId: String?, methodName: String,
        constructor: (parent: FrameLayout, coverParams: CoverParams) -> Unit
    )
    fun removeCover(param: String?, callbackId: String?, methodName: String)
    fun animateCover(param: String?, callbackId: String?)
    /**
     * Answers the page's call identified by callbackId. methodName says which operation succeeded
     * or failed.
     */
    fun notifySuccess(callbackId: String?, methodName: String)
    fun notifyFailure(callbackId: String?, methodName: String)
    /**
     * The three event methods match Cover.CoverCallback, ScrollCoverView.ScrollCoverListener and
     * CoverImageView.ImageCoverListener exactly, so one implementation can be handed to every
     * cover as its listener.
     */
    fun onCoverTap(cover: Cover<*>, event: MotionEvent)
    fun onCoverScroll(cover: Cover<*>, event: MotionEvent)
    fun onCoverImageLoad(coverImage: CoverImageView, width: Int, height: Int)
}
