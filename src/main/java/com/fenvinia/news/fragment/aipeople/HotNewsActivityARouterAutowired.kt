/*
 * Fills the info field of a HotNewsActivity from its intent. ARouter calls inject with the
 * activity. Filling the field needs ARouter's SerializationService, which turns the "info" string
 * extra back into an AiMessageModel.
 */
package com.fenvinia.news.fragment.aipeople

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.fenvinia.news.fragment.aipeople.adapter.AiMessageModel

/**
 * Implements ISyringe, ARouter's interface for field injection. The name is the target class name
 * plus $$ARouter$$Autowired, which is how ARouter finds the injector for HotNewsActivity.
 */
class `HotNewsActivity$$ARouter$$Autowired` : ISyringe {
    // SerializationService providing object serialization/deserialization
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // The serialization service is looked up on every injection; without it the field stays
        // null and only an error is logged.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a HotNewsActivity.
        target as HotNewsActivity
        // When the service is found, info is overwritten on every inject call with whatever
        // parseObject returns for the extra.
        serializationService?.run {
            // The "info" extra holds a serialized AiMessageModel string; TypeWrapper keeps its
            // generic type for parsing.
            target.info = parseObject<AiMessageModel>(target.getIntent().getStringExtra("info"),  object: TypeWrapper<AiMessageModel>() {}.type)

        } ?: Log.e("ARouter::", "You want automatic inject the field 'info' in class " +
                "'HotNewsActivity' , then you should implement 'SerializationService' " +
                "to support object auto inject!" )

	}
}
