/*
 * When ARouter injects TabFragment, curPage is filled from the fragment's arguments, and the
 * current value is kept if the key is absent.
 */
package com.quavanex.xhbycm

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TabFragment$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService?=null
    override fun inject(target: Any?) {
        serializationService=
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute=target as TabFragment
        // Throws if the fragment has no arguments bundle.
        substitute.curPage=substitute.arguments!!.getInt("curPage",substitute.curPage)
    }
}
