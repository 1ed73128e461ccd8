/*
 * Fills BaseDetailFragment.newEntity from the argument "param" and detailModel from
 * "param_detail", the same keys as PARAM_KEY and PARAM_KEY_DETAIL. Unlike
 * BaseDetailFragment.onCreate, this casts both values without a type check, so a value of another
 * type throws ClassCastException.
 */
package com.fenvinia.news.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseDetailFragment substitute = (BaseDetailFragment)target;
    substitute.newEntity = (com.fenvinia.news.model.NewsModel)substitute.getArguments().getSerializable("param");
    substitute.detailModel = (com.fenvinia.news.model.NewsDetailModel)substitute.getArguments().getSerializable("param_detail");
  }
}
