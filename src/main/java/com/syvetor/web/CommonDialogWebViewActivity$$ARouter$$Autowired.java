/*
 * Copies intent extras into the annotated fields of a CommonDialogWebViewActivity when ARouter
 * injection runs on it. inject reads four boolean extras and two string extras, each keyed by a
 * StringDecoder result. When an extra is absent, the field keeps its current value.
 */
package com.syvetor.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;

public class CommonDialogWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommonDialogWebViewActivity substitute = (CommonDialogWebViewActivity)target;
    substitute.usePost = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.usePost);
    substitute.withHead = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.withHead);
    substitute.takeOverBackPressed = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.takeOverBackPressed);
    substitute.callbackWhenResumAndPause = substitute.getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.callbackWhenResumAndPause);
    // Strings are read from the extras bundle, so a null bundle leaves data and url unchanged
    // instead of failing. The boolean reads need no such check because getBooleanExtra returns the
    // supplied default.
    substitute.data = substitute.getIntent().getExtras() == null ? substitute.data : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.data);
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), substitute.url);
  }
}
