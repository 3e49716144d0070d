/*
 * Fills ShareActivity's ARouter-autowired field. inject casts the target to ShareActivity and
 * replaces its sharecontent with the string extra stored under the decoded key. When the intent
 * has no extras, or the key is missing, the current value is kept.
 */
package com.syvetor.business.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity substitute = (ShareActivity)target;
    // The ternary covers the case where getExtras returns null. The default argument to getString
    // covers a bundle that lacks the key.
    substitute.sharecontent = substitute.getIntent().getExtras() == null ? substitute.sharecontent : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.sharecontent);

  }
}
