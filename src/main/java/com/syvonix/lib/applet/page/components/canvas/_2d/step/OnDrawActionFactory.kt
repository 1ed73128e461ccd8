/*
 * Factories are looked up by action method name; the name is passed in so the step can carry it.
 */
package com.syvonix.lib.applet.page.components.canvas._2d.step

import org.json.JSONArray

/** Makes the drawing step of one action method from the action's data. */
interface OnDrawActionFactory {

    fun create(actionName: String, params: JSONArray): DrawStep
}
