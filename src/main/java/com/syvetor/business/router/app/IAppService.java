package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The app module's service (ARouter provider). No module of this program registers one, and no
 * caller uses a member of it; ServiceRouter.getAppService() then returns null.
 */
public interface IAppService extends IProvider {
}
