/* Stand-in for the wheel picker library the applet SDK carries relocated under externallib.wheel:
   told when the wheel settles on another item. */
package com.syvonix.lib.applet.externallib.wheel.listener

import com.syvonix.lib.applet.externallib.wheel.WheelView

interface OnItemSelectedListener {
    fun onItemSelected(v: WheelView, position: Int, selectedItem: Any?)
}
