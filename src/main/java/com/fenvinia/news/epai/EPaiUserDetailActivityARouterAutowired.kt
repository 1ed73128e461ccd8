/*
 * Copies the "userId" string extra from the activity's intent into EPaiUserDetailActivity.userId
 * when ARouter injects that activity.
 */
package com.fenvinia.news.epai

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `EPaiUserDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )

        val substitute: EPaiUserDetailActivity = `object` as EPaiUserDetailActivity

        // If there are no extras, or the key is absent, the field keeps its current value.
        substitute.userId = if (substitute.intent.extras == null)
            substitute.userId
        else
            substitute.intent.extras!!.getString("userId", substitute.userId)

    }
}
