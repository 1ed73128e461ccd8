/*
 * Fills EpisodesDetailActivity's fields from its intent. dreamId keeps its current value when
 * there are no extras or no such key, and episodeNo falls back to its current value.
 */
package com.fenvinia.news.fragment.episodes

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EpisodesDetailActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService:SerializationService?=null

    override fun inject(target:Any) {
        serializationService=ARouter.getInstance().navigation(SerializationService::class.java)
        val targetContext=target as EpisodesDetailActivity
        targetContext.dreamId=if(targetContext.intent.extras==null) targetContext.dreamId else targetContext.intent.extras!!.getString("dreamId",targetContext.dreamId)
        // The !! needs episodeNo to be non-null here; its initializer sets 1.
        targetContext.episodeNo=targetContext.intent.getIntExtra("episodeNo",targetContext.episodeNo!!)
    }
}
