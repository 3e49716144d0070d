/*
 * Holds one update's version info, config and downloaded APK, each set through its own setter. It
 * routes the download-finished, install and cancel events to the configured listener and
 * installer, and subclasses only supply the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;

/**
 * 安装流程的基类，子类通过 {@link #createDialog(Activity)} 提供对话框
 */

public abstract class UpdateInstaller {
    // 当前的版本信息
    protected UpdateInfo updateInfo;
    // 配置信息
    protected UpdateConfigBuilder config;
    // Apk文件
    protected File apkFile;


    /**
     * 回调监听器的 onFinish，并传入版本号
     */
    public final void onDownloadFinished() {
        // The listener is optional, so it is null-checked; config and updateInfo must already be
        // set, or this method throws NullPointerException.
        if (config.getUpdateListener() != null)
            config.getUpdateListener().onAdLoaded(updateInfo);
        org.lzh.framework.updatepluginlib.util.d.c(updateInfo.getVersionCode());
    }

    /**
     * 执行安装过程
     */
    public final void install() {
        // Needs config, apkFile and updateInfo set first; the APK's absolute path is passed to the
        // installer taken from config.
        config.getInstaller().install(org.lzh.framework.updatepluginlib.util.a.b().c(),
                apkFile.getAbsolutePath(), updateInfo);
    }

    /**
     * 在取消更行的情况下，调用onCancel
     */
    public final void onCancel() {
        if (config.getUpdateListener() != null)
            config.getUpdateListener().onAdClosed();
    }

    public final void setConfig(UpdateConfigBuilder config) {
        this.config = config;
    }

    public final void setApkFile(File apk) {
        this.apkFile = apk;
    }

    public final void setUpdateInfo(UpdateInfo info) {
        this.updateInfo = info;
    }

    /**
     * @return 返回一个定制的Dialog实例
     */
    public abstract Dialog createDialog(Activity activity);
}
