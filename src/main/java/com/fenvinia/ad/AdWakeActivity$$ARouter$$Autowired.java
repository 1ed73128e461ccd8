/*
 * Fills an AdWakeActivity from its launching intent when inject is called, reading the
 * serializable extras "model" and "columnModel" into its two model fields.
 */
package com.fenvinia.ad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.news.model.NewsColumnModel;
import com.fenvinia.news.model.NewsModel;

public class AdWakeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // inject accepts any Object but works only for an AdWakeActivity; for anything else the cast
    // throws ClassCastException.
    AdWakeActivity substitute = (AdWakeActivity)target;
    substitute.mNewsModel = (NewsModel) substitute.getIntent().getSerializableExtra("model");
    // An absent "columnModel" extra leaves the column field null; the activity's click handler
    // checks it for null before use.
    substitute.mNewsColumnModel = (NewsColumnModel)substitute.getIntent().getSerializableExtra("columnModel");
  }
}
