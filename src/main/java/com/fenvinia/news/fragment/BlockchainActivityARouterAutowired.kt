/*
 * Copies the "id" string extra from a BlockchainActivity's launching intent into its id field. The
 * current value is kept when the intent has no extras or no "id" key.
 */
package com.fenvinia.news.fragment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BlockchainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as BlockchainActivity
        val extras = target.intent.extras
        target.id = if (null == extras) target.id else extras.getString("id", target.id)
    }
}
