/*
 * NONE is the value the capsule starts with.
 */
package com.syvonix.lib.applet.page.view

/** What the applet is using now, as its capsule shows it (the more menu offers its settings). */
enum class CapsuleUsingType {
    NONE,
    LOCATION,
    RECORD
}
