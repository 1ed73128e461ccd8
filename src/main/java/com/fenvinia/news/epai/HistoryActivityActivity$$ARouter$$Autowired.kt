/*
 * Fills HistoryActivityActivity.item from the "item" string extra of its launching intent. The
 * string is parsed into a HistoryActivityModel through ARouter's SerializationService. When no
 * such service is registered, item is left untouched and an error is logged instead.
 */
package com.fenvinia.news.epai

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.network.entity.HistoryActivityModel

// ARouter looks this class up by name to inject the activity's fields
class `HistoryActivityActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is called on any other type.
        val substitute = `object` as HistoryActivityActivity
        // The anonymous TypeWrapper subclass keeps the generic HistoryActivityModel type available
        // to parseObject at runtime.
        if (null != serializationService) substitute.item = serializationService!!.parseObject(
            substitute.intent.getStringExtra("item"),
            object : TypeWrapper<HistoryActivityModel>() {}.type) else Log.e(
            "ARouter::",
            "You want automatic inject the field 'item' in class 'HistoryActivityActivity' , then you should implement 'SerializationService' to support object auto inject!"
        )
    }
}
