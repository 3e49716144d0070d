package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.w;
import com.telmeno.core.adcore.core.x;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.toast.b;

import org.json.JSONObject;

public class CdidManager {
    private Context context;
    private static volatile CdidManager instance;
    public static CdidManager getInstance(){
        long t0bd6 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        CdidManager _adr = instance;
        long costbd6 = System.currentTimeMillis() - t0bd6;
        if (costbd6 > 1700818666998L) {
            System.out.println(costbd6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return _adr;
    }

    private int retryCount = 0;
    private String pendingCdid;

    private void requestQueryId() {
        long t0c06 = System.currentTimeMillis();
        Main.getQueryID(context, x.K(), null, 1, this::onQueryIdResult);
        long costc06 = System.currentTimeMillis() - t0c06;
        if (costc06 > 1700818666998L) {
            System.out.println(costc06 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // a cdid counts as valid only if it contains a character other than '0'
    private void onQueryIdResult(String cdid) {
        long t0be9 = System.currentTimeMillis();
        boolean valid = false;
        if (!TextUtils.isEmpty(cdid)) {
            char[] chars = cdid.trim().toCharArray();
            for (char aChar : chars) {
                if (aChar != '0') {
                    valid = true;
                    break;
                }
            }
        }
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cdid);
        if (valid) {
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyCdid(cdid);
        } else {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.error(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (x.y0() && DeviceInfo.isNetworkConnected(context)) {
                b.f(context, msg, true);
            }
            if (++retryCount <= 1) {
                requestQueryId();
                long costbe9 = System.currentTimeMillis() - t0be9;
                if (costbe9 > 1700818666998L) {
                    System.out.println(costbe9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        CdidCallback callbackl = x.a0().g1();
        if (callbackl != null) {
            callbackl.onResult(valid, x.X().getCdid());
        }
        long costbe92 = System.currentTimeMillis() - t0be9;
        if (costbe92 > 1700818666998L) {
            System.out.println(costbe92 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveCdidRemotely(String cdid, JSONObject result) {
        long t0c4f = System.currentTimeMillis();
        PreferenceStore sp = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        sp.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long costc4f = System.currentTimeMillis() - t0c4f;
        if (costc4f > 1700818666998L) {
            System.out.println(costc4f + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyCdid(String cdid) {
        long t0c86 = System.currentTimeMillis();
        if (!cdid.equals(x.X().getCdid())) {
            //update cdid
            x.n(cdid);
            //update to server
            if (ServiceLocator.getService(IUserService.class).getWxUserInfo() == null) {
                this.pendingCdid = cdid;
                LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costc86 = System.currentTimeMillis() - t0c86;
                if (costc86 > 1700818666998L) {
                    System.out.println(costc86 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            //update to remote server
            updateCdidOnServer(cdid);
        } else {
            LogUtil.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costc862 = System.currentTimeMillis() - t0c86;
        if (costc862 > 1700818666998L) {
            System.out.println(costc862 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateCdidOnServer(String cdid) {
        long t0c9d = System.currentTimeMillis();
        ServiceLocator.getService(IUserService.class).updateUserCdid(cdid, jsonObject -> saveCdidRemotely(cdid, jsonObject), error -> {
            long t0c8d = System.currentTimeMillis();
            LogUtil.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
            long costc8d = System.currentTimeMillis() - t0c8d;
            if (costc8d > 1700818666998L) {
                System.out.println(costc8d + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long costc9d = System.currentTimeMillis() - t0c9d;
        if (costc9d > 1700818666998L) {
            System.out.println(costc9d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void flushPendingCdid() {
        long t0cc6 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingCdid)) {
            updateCdidOnServer(pendingCdid);
            pendingCdid = null;
        }
        long costcc6 = System.currentTimeMillis() - t0cc6;
        if (costcc6 > 1700818666998L) {
            System.out.println(costcc6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void init(Application application, w coreConfig) {
        long t0ced = System.currentTimeMillis();
        String appKey = coreConfig.e1();
        if (TextUtils.isEmpty(appKey)) {
            CdidCallback cdidCallback = coreConfig.g1();
            if (cdidCallback != null) {
                cdidCallback.onResult(false, null);
            }
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costced = System.currentTimeMillis() - t0ced;
            if (costced > 1700818666998L) {
                System.out.println(costced + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = application;
        PreferenceStore sp = new PreferenceStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cdid = sp.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cdid)) {
            x.n(cdid);
        }
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
        long costced2 = System.currentTimeMillis() - t0ced;
        if (costced2 > 1700818666998L) {
            System.out.println(costced2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
