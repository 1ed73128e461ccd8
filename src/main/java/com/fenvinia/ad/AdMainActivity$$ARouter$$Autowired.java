/*
 * Copies two serializable extras of the launching intent into the AdMainActivity passed to inject:
 * "model" goes into mNewsModel and "columnModel" into mNewsColumnModel.
 */
package com.fenvinia.ad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;

public class AdMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AdMainActivity; any other object makes this cast throw
    // ClassCastException.
    AdMainActivity substitute = (AdMainActivity)target;
    // getSerializableExtra returns null when the extra is absent, so either field may stay null,
    // and the activity's navigation then passes it on as null.
    substitute.mNewsModel = (NewsModel) substitute.getIntent().getSerializableExtra("model");
    substitute.mNewsColumnModel = (NewsColumnModel)substitute.getIntent().getSerializableExtra("columnModel");
  }
}
