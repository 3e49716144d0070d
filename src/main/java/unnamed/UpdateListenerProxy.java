package unnamed;

import android.app.Activity;

public final class UpdateListenerProxy implements AdLifecycleListener {
    private UpdateConfigBuilder config;
    private AdLifecycleListener delegate;

    @Override
    public void onAdLoaded(UpdateInfo update) {
        try {
            if (delegate != null) {
                delegate.onAdLoaded(update);
            }
        } catch (Throwable ex) {
            onAdError(ex);
        }
    }

    public void attach(UpdateConfigBuilder config) {
        this.config = config;
        delegate = config.getUpdateListener();
    }

    @Override
    public void onAdShown() {
        try {
            if (delegate != null) {
                delegate.onAdShown();
            }
        } catch (Throwable ex) {
            onAdError(ex);
        }
    }

    @Override
    public void onAdClosed() {
        try {
            if (delegate != null) {
                delegate.onAdClosed();
            }
        } catch (Throwable ex) {
            onAdError(ex);
        }
    }

    @Override
    public void onAdError(Throwable throwable) {
        try {
            if (delegate != null) {
                delegate.onAdError(throwable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked() {
        try {
            if (delegate != null) {
                delegate.onAdClicked();
            }
        } catch (Throwable ex) {
            onAdError(ex);
        }
    }

    @Override
    public void onAdRewarded(UpdateInfo update) {
        try {
            if (delegate != null) {
                delegate.onAdRewarded(update);
            }
            UpdateDialogHelper updateDialogHelper = config.getCheckCallback();
            updateDialogHelper.setConfig(config);
            updateDialogHelper.setUpdateEntity(update);
            Activity top = org.lzh.framework.updatepluginlib.util.a.b().e();
            // show the dialog on the top activity when allowed, otherwise update directly
            if (org.lzh.framework.updatepluginlib.util.e.b(top) && config.getNotifier().isMatch(update)) {
                org.lzh.framework.updatepluginlib.util.c.c(updateDialogHelper.createDialog(top));
            } else {
                updateDialogHelper.startUpdate();
            }
        } catch (Throwable ex) {
            onAdError(ex);
        }
    }
}
