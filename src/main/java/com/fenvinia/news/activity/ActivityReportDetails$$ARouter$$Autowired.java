/*
 * Sets ActivityReportDetails.newsModel from the intent's Serializable extra under "newsModel",
 * leaving it null when that extra is absent, and looks up ARouter's SerializationService when it
 * runs.
 */
package com.fenvinia.news.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvinia.news.model.NewsModel;

public class ActivityReportDetails$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityReportDetails substitute = (ActivityReportDetails)target;
    substitute.newsModel = (NewsModel) substitute.getIntent().getSerializableExtra("newsModel");
  }
}
