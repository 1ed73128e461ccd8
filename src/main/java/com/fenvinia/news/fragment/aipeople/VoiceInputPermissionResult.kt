/*
 * Receives PermissionUtil's result for the AI assistant's voice input. On success it switches the
 * AiMainActivity input bar from typing to voice; on failure it only shows a toast.
 */
package com.fenvinia.news.fragment.aipeople

import android.view.View
import com.fenvinia.common.toast.ToastUtils
import com.fenvinia.common.util.PermissionUtil
import com.fenvinia.news.R
import com.fenvinia.news.utils.KeyBoardUtil

class VoiceInputPermissionResult internal constructor(internal val activity: AiMainActivity) :
    PermissionUtil.PermissionResult {

    /**
     * Runs only once permission is granted and switches the input from typing to voice.
     */
    override fun permissionSuccess() {
        // isKeyWord set to false marks voice mode. The send button and the text field are hidden,
        // and the voice text view is shown.
        activity.isKeyWord = false
        activity.viewBinding().ivSend.visibility = View.GONE
        activity.viewBinding().tvVoice.visibility = View.VISIBLE
        activity.viewBinding().etQuestion.visibility = View.GONE
        // The toggle icon now shows the keyboard image, which offers a switch back to typing.
        activity.viewBinding().ivVoice.setImageResource(R.drawable.ic_ai_people_keyword)
        // The text field is hidden, so the soft keyboard is dismissed with it.
        KeyBoardUtil.hideKeyboard(activity)
    }

    override fun permissionFail() {
        // On denial the input mode stays unchanged and a toast is shown.
        ToastUtils.showShort("请先授予权限")
    }
}
