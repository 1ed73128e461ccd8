/*
 * Declares a singleton object that has no members.
 */
package com.fenvinia.common.util

object UserEventReportUtil {
}
