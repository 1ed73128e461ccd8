/*
 * Fills BaseFriendFragment.friendModel from the fragment's argument "param", which matches
 * PARAM_KEY. The value is cast to FriendModel without a type check, so a value of another type
 * throws ClassCastException.
 */
package com.fenvinia.news.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseFriendFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseFriendFragment substitute = (BaseFriendFragment)target;
    substitute.friendModel = (com.fenvinia.network.entity.FriendModel)substitute.getArguments().getSerializable("param");
  }
}
