/*
 * Lets the operation handler read the back and front ids and reopen the camera on another id, and
 * gives the id pair first and second accessors in back-then-front order.
 */
package com.syvonix.lib.applet.camera.core

import com.syvonix.lib.applet.camera.CameraControl

/** The camera the operation handler switches between its back and front ids. */
interface CameraController {

    fun getCameraIds(): CameraControl.CameraIdPair<Int>

    /** Reopens the camera with [cameraId]. */
    fun setCameraId(cameraId: Int)
}

/** The pair in the order the operation handler reads it: the back id first, the front id second. */
val <ID> CameraControl.CameraIdPair<ID>.first: ID get() = backId

/**
 * The order is reversed from the constructor, which takes frontId first.
 */
val <ID> CameraControl.CameraIdPair<ID>.second: ID get() = frontId
