/*
 * Fills BaseColumnFragment.mNewsColumnModel from the fragment's arguments under the key "param",
 * which matches PARAM_COLUMN. inject casts both the target and the value directly, so a value of
 * another type throws ClassCastException.
 */
package com.fenvinia.news.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseColumnFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseColumnFragment substitute = (BaseColumnFragment)target;
    substitute.mNewsColumnModel = (com.fenvinia.news.model.NewsColumnModel)substitute.getArguments().getSerializable("param");
  }
}
