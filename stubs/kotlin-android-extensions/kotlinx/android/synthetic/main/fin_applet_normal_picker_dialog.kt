/* Stand-in for the view accessors the kotlin-android-extensions plugin (Gradle only, gone since Kotlin 1.8)
   generated for layout fin_applet_normal_picker_dialog: each looks its view up by id in the dialog. */
package kotlinx.android.synthetic.main.fin_applet_normal_picker_dialog

import android.app.Dialog
import com.syvonix.lib.applet.R

val Dialog.root: com.syvonix.lib.applet.widget.OrientationListenLayout
    get() = findViewById(R.id.root)

val Dialog.wv: com.syvonix.lib.applet.externallib.wheel.WheelView
    get() = findViewById(R.id.wv)

val Dialog.llTitle: android.widget.LinearLayout
    get() = findViewById(R.id.llTitle)

val Dialog.tvTitle: android.widget.TextView
    get() = findViewById(R.id.tvTitle)

val Dialog.btnCancel: android.widget.Button
    get() = findViewById(R.id.btnCancel)

val Dialog.btnConfirm: android.widget.Button
    get() = findViewById(R.id.btnConfirm)

