/*
 * Sets ActivitySearchDetails.searchValue and searchHint from the intent extras under the same key
 * names. Each field keeps its current value when the intent has no extras bundle or lacks that
 * key, so a missing key does not clear a value.
 */
package com.fenvinia.news.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivitySearchDetails$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivitySearchDetails substitute = (ActivitySearchDetails)target;
    substitute.searchValue = substitute.getIntent().getExtras() == null ? substitute.searchValue : substitute.getIntent().getExtras().getString("searchValue", substitute.searchValue);
    substitute.searchHint = substitute.getIntent().getExtras() == null ? substitute.searchHint : substitute.getIntent().getExtras().getString("searchHint", substitute.searchHint);
  }
}
