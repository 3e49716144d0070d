/*
 * Fills SenceAdLaunchActivity's type and param fields from the launching intent's extras under
 * decoded keys. Each field keeps its current value when the intent has no extras or the key is
 * missing.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class SenceAdLaunchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a SenceAdLaunchActivity; any other object throws
    // ClassCastException here.
    SenceAdLaunchActivity substitute = (SenceAdLaunchActivity)target;
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.type);
    substitute.param = substitute.getIntent().getExtras() == null ? substitute.param : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.param);
  }
}
