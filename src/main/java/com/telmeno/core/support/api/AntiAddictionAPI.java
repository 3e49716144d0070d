/*
 * Acts as the process-wide entry point for the minor time-limit feature. One lazily built instance
 * holds feature flags, the last active Activity and a lazily created dialog-backed session.
 * Calling init wires the app lifecycle so that the time limiter in AntiAddictionManager pauses
 * when the app goes to the background and resumes when it returns. The user's verification level
 * is read from PrefStore on every call, and the user accessors and requestLogin both branch on it.
 * requestLogin either reports an already verified user, or leaves the caller's callback waiting on
 * the session, showing a login dialog first when the limit is active.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.support.login.dialogs.DialogListener;

import unnamed.DeviceInfo;
import unnamed.LogUtil2;
import com.telmeno.core.support.api.AddictionSession;
import unnamed.AntiAddictionDialogController;
import unnamed.PrefStore;
import unnamed.AntiAddictionManager;

public class AntiAddictionAPI implements AddictionControl, AddictionGuard {

    /**
     * Declared volatile so that the double-checked read in getInstance sees a fully built
     * instance, including its exit handler.
     */
    private static volatile AddictionControl instance = null;
    private AddictionSession session;
    private ExitHandler exitHandler;
    private Activity currentActivity;
    /**
     * Verification and tips start on, while the limit and the shown-dialog marker start off; their
     * setters below only store the flags.
     */
    private boolean verifyEnabled = true;
    private boolean tipsEnabled = true;
    private boolean limitActive = false;
    private boolean dialogShown = false;

    /**
     * Default exit handler installed by getInstance: it logs a warning, then ends the whole app
     * process.
     */
    private final ExitHandler exitAction = () -> {
        LogUtil2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        AppUtils.exitApp();
    };

    /**
     * 获取单例实例
     * @return 实例对象
     */
    public static AddictionControl getInstance() {
        if (instance == null) {
            synchronized (AntiAddictionAPI.class) {
                if (instance == null) {
                    AntiAddictionAPI local = new AntiAddictionAPI();
                    // The handler is set before the instance is published, so callers of
                    // getInstance never get the default instance without its exit handler.
                    local.setExitHandler(local.exitAction);
                    instance = local;
                }
            }
        }
        return instance;
    }


    private AntiAddictionAPI() {
    }


    /**
     * True only at status 2; statuses 1 and 0 both count as not restricted.
     */
    private boolean isMinorRestricted() {
        return getUserStatus() == 2;
    }

    @Override
    public AddictionSession getSession() {
        return session;
    }

    @Override
    public void addSessionListener(StateListener onSupportListener) {
        // The session is created lazily here as well as in requestLogin, so a listener can be
        // attached before any login request.
        if (session == null) {
            session = new AntiAddictionDialogController();
        }
        session.setOnSupportListener(onSupportListener);
    }

    @Override
    public void init(Application application) {
        //防沉迷初始化
        setTimeLimitEnabled(AdCoreConfig.isTimeLimitEnabled());
        // 应用切到后台时暂停计时，回到前台时恢复
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            // These are process-wide events: ON_STOP fires only once the app as a whole leaves the
            // foreground, so moving between the app's own activities does not pause the timer.
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                pauseTimeLimit();
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                resumeTimeLimit();
            }
        });
        // 监听所有Activity生命周期，记录当前Activity
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // currentActivity ends up as the most recently created, started or resumed
                // Activity; the empty callbacks below leave it unchanged.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void setTimeLimitEnabled(boolean enabled) {
        AntiAddictionManager.setForced(enabled);
    }

    @Override
    public void setTipsEnabled(boolean enabled) {
        this.tipsEnabled = enabled;
    }

    /**
     * Each of the three user accessors returns a different PrefStore value, and only at status 2;
     * for example, with only a long record stored (status 1) all three return null.
     */
    @Override
    public String getUserId() {
        if (isMinorRestricted()){
            return PrefStore.getInstance().getDeviceId();
        }else {
            return null;
        }
    }

    /**
     * Returns true only when PrefStore already holds the stored string (status 2), and then
     * removes the callback from the session, since nothing is left to wait for.
     */
    @Override
    public boolean requestLogin(AccountSessionListener callback) {
        //未初始化
        if (session == null) {
            session = new AntiAddictionDialogController();
        }
        //已经登录
        if (session.isLoggedIn()) {
            LogUtil2.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        // Without the stored string the result is always false and the callback is only queued,
        // never invoked here; when the limit is active it is queued only after the dialog reports
        // the expected response, so a cancelled dialog leaves it unregistered.
        if (!PrefStore.getInstance().hasStringValue()) {
            //开防沉迷才显示弹框
            if (AntiAddictionAPI.getInstance().isLimitActive()){
                //弹框
                session.showLoginDialog(new DialogListener() {
                    @Override
                    public void onResult(String resp) {
                        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(resp)) {
                            //设置登录成功的监听
                            session.addCallback(callback);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                },DeviceInfo.getDeviceId(Utils.getApp()),DeviceInfo.getDeviceId(Utils.getApp()));
            }else{
                // With the limit inactive no dialog is shown, and the callback waits on the
                // session directly.
                session.addCallback(callback);
            }
            return false;
        }
        session.removeCallback(callback);
        return true;
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void setExitHandler(ExitHandler exitHandler) {
        this.exitHandler = exitHandler;
    }
    @Override
    public boolean isLimitActive() {
        return limitActive;
    }

    @Override
    public String getUserName() {
        if (isMinorRestricted()){
            return PrefStore.getInstance().getSessionKey();
        }else{
            return null;
        }
    }

    @Override
    public void setLimitActive(boolean limitActive) {
        this.limitActive = limitActive;
    }

    @Override
    public String getUserPhone() {
        if (isMinorRestricted()){
            return PrefStore.getInstance().getUserId();
        }else {
            return null;
        }
    }

    @Override
    public ExitHandler getExitHandler() {
        return exitHandler;
    }

    @Override
    public int getUserStatus() {
        // The checks run in order, so a stored string wins over a long record: both present gives
        // 2, only the long record gives 1, and neither gives 0.
        if (PrefStore.getInstance().hasStringValue()) {
            return 2;
        } else if (PrefStore.getInstance().hasLongRecord()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean isTipsEnabled() {
        return tipsEnabled;
    }

    @Override
    public void setVerifyEnabled(boolean verifyEnabled) {
        this.verifyEnabled = verifyEnabled;
    }

    @Override
    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    @Override
    public boolean isVerifyEnabled() {
        return verifyEnabled;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    /**
     * Called from the process ON_STOP observer; this method and resumeTimeLimit log first and then
     * delegate to the AntiAddictionManager singleton.
     */
    public void pauseTimeLimit() {
        LogUtil2.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        AntiAddictionManager.getInstance().pause();
    }

    public void resumeTimeLimit() {
        LogUtil2.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        AntiAddictionManager.getInstance().resume();
    }
}
