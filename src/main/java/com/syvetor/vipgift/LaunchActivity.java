/*
 * Runs the app's launch sequence. onCreate reads a push scheme and shows the privacy agreement,
 * and accepting it leads to requestPermission. Depending on channel and package, requestPermission
 * either opens MustCheckPermissionActivity for a result or goes straight to handleActivityResult.
 * That method activates the device, stores the returned account data, may poll for an ECPM value
 * in the background, and opens MainActivity. The scheme field carries state from onCreate through
 * to gotoMainActivity.
 */
package com.syvetor.vipgift;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.StatisticsStage;
import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.syvetor.vipgift.application.MainAppInitializer;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementListener;

import java.util.Objects;

import unnamed.RewardAdManager;
import unnamed.ServiceRouter;
import unnamed.TaskRunner;
import unnamed.LaunchTracker;

@Route(path = "/app/LaunchActivity")
public class LaunchActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; only a result for this code with RESULT_OK
     * continues the launch.
     */
    private static final int REQUEST_PERMISSTION = 1;

    /**
     * ARouter may inject this from the push_key_scheme extra, but onCreate later assigns it from
     * NotificationIntentParser, replacing any earlier value with the parsed scheme or an empty
     * string.
     */
    @Autowired(name = "push_key_scheme")
    protected String scheme;

    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Click values 0, 1 and 2 are forwarded unchanged to upLoadActionRecord, and any other value
     * is ignored; only onAccepted moves the launch forward.
     */
    private void checkPrivacyAgreement(){
        AdCoreConfig.showPrivacyAgreement(this, new PrivacyAgreementListener() {

            @Override
            public void onChoice(int click) {
                switch (click) {
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                }
            }

            @Override
            public void onAccepted() {
                StatisticsReporter.reportAppStart();
                StatisticsStage.instance.setStage(-4);
                requestPermission();
            }

        });
    }

    /**
     * isPermissionOpen is 1 when the checked permission is granted and 2 otherwise, and it is sent
     * with the activation request. On status 200 the account id, natural-channel flag and
     * attribution count are stored before onSuccess runs, so whatever the callback starts can read
     * them. Any other status calls onFailure, and a null callback skips both.
     */
    private void deviceActivate(ActivateCallback activateCallback) {

        int isPermissionOpen = permissions.dispatcher.PermissionUtils.hasSelfPermissions(this, StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : 2;
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + (isPermissionOpen == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

        MainAppInitializer mainAppInitializer = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (mainAppInitializer != null) {
            mainAppInitializer.startDataCollection();
        }
        AdCoreConfig.activateDevice(isPermissionOpen, response -> {
            if (response.statusCode == 200) {
                // 激活成功
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String successMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        response.isNatural() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        response.accountId +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        response.attributionCount;
                
                ServiceRouter.getInstance().getAccountService().setAccountId(response.accountId);
                AppConfigManager.getInstance().setNaturalChannel(response.isNatural());
                AppConfigManager.getInstance().setAttributionCount(response.attributionCount);
                
                if (activateCallback != null) {
                    activateCallback.onSuccess();
                }
            } else {
                if (activateCallback != null) {
                    activateCallback.onFailure();
                }
            }
        });

        // This check runs right after activateDevice is called, not inside its response callback.
        if (isNatureChannel()) {
            LaunchTracker.getInstance().reportLaunch();
        }
    }

    /**
     * The scheme is attached only when it is non-empty. finish removes this activity, so Back from
     * MainActivity does not return here.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Every branch of requestPermission, and a successful permission result, ends here. If an ad
     * has already been shown and no date refresh is due, activation starts without a callback and
     * MainActivity opens at once. Otherwise MainActivity opens only from onSuccess, and onFailure
     * shows the relaunch dialog.
     */
    private void handleActivityResult() {
        if (AppConfigManager.getInstance().hasShownAd() && !AppConfigManager.getInstance().shouldRefreshDate()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            deviceActivate(null);
            gotoMainActivity();
            return;
        }
        
        deviceActivate(new ActivateCallback() {
            @Override
            public void onSuccess() {
                // With ads disabled, the ECPM poll is handed to TaskRunner.runInBackground because
                // upLoadEcpm sleeps for up to five seconds. With ads enabled, a preference flag is
                // committed as true before the upload event is posted.
                if (!AppConfigManager.getInstance().isAdEnabled()) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    TaskRunner.runInBackground(() -> upLoadEcpmTask());
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    com.syvetor.business.utils.PrefsHelper prefsHelper = PrefsHelper.getConfigPreferences(AppHelper.getApplication());
                    prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    prefsHelper.commit2();

                    RewardAdManager.getInstance().postUploadEvent(false);
                }
                gotoMainActivity();
            }

            private void showLaunchFailDialog() {
                Dialog dialog = new LaunchAppFailDialog(LaunchActivity.this, () -> AppUtils.relaunchApp(true));
                if (!LaunchActivity.this.isFinishing()) {
                    dialog.show();
                }
            }

            private void upLoadEcpmTask() {
                LaunchActivity.this.upLoadEcpm();
            }

            @Override
            public void onFailure() {
                TaskRunner.runOnMainThread(() -> showLaunchFailDialog());
            }
        });
    }


    private boolean isNatureChannel() {
        return DeviceActivateManager.getInstance().isNaturalChannel();
    }

    /**
     * Non-natural channels and preinstalled builds skip permission handling. Otherwise the
     * permission screen is considered when an ad should load or the package is in no skip group.
     * For example, a natural-channel package where skipPermission is true and shouldLoadAd is
     * false goes straight to handleActivityResult.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            handleActivityResult();
            return;
        }

        if (ChannelChecker.isPreinstalled(this)) {
            handleActivityResult();
            return;
        }

        // 检查是否需要加载广告或跳过权限
        if (AppConfigManager.getInstance().shouldLoadAd() || !skipPermission()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (MustCheckPermissionActivity.needRequestPermission(this)) {
                Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                // The flow resumes in onActivityResult; if the permission screen returns anything
                // other than RESULT_OK, nothing further happens.
                startActivityForResult(intent, REQUEST_PERMISSTION);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                handleActivityResult();
            }
            return;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        handleActivityResult();
    }

    /**
     * 检查是否应该跳过权限检查
     */
    private boolean skipPermission() {
        if (ChannelChecker.isPackageGroupA(this)) {
            return true;
        }

        if (ChannelChecker.isPackageGroupB(this)) {
            return true;
        }

        if (ChannelChecker.isKnownPackage(this)) {
            return true;
        }

        if (ChannelChecker.isTargetPackage(this)) {
            return true;
        }

        return false;
    }

    private void upLoadActionRecord(int i) {
        ServiceRouter.getInstance().getMainService().requestByType(i);
    }


    /**
     * Polls the config preferences every 50 ms until a non-empty ECPM string appears or 100 reads
     * have passed, about 5 seconds at most, so it must not run on the main thread.
     */
    private void upLoadEcpm() {
        com.syvetor.business.utils.PrefsHelper prefsHelper = PrefsHelper.getConfigPreferences(AppHelper.getApplication());

        int loopNum = 0;
        String ecpm_str = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        while (TextUtils.isEmpty(ecpm_str) && loopNum < 100) {
            try {
                Thread.sleep(50);
                ecpm_str = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String log2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + loopNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm_str;
                loopNum++;
            } catch (Exception e) {
                e.printStackTrace();
                prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                prefsHelper.commit2();
                RewardAdManager.getInstance().reportEcpmResult(false, false);
            }
        }

        boolean ecpmEmpty = TextUtils.isEmpty(ecpm_str);
        boolean ecpmEqualsPreset = ecpm_str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty result and the preset value both set the flag and skip the reward ad; any other
        // value is passed to loadRewardAd.
        if (ecpmEmpty || ecpmEqualsPreset) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String ecpm_str_tips = StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm_str;
            prefsHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            prefsHelper.commit2();
        } else {
            RewardAdManager.getInstance().loadRewardAd(ecpm_str);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String ecpm_str_tips = StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm_str;
        }

        // Reporting is separate from the branch above: an empty value reports a load failure, the
        // preset value reports (false, false), and any other value reports (true, false).
        if (ecpmEmpty) {
            RewardAdManager.getInstance().reportLoadFailure();
        } else {
            RewardAdManager.getInstance().reportEcpmResult(!ecpmEqualsPreset, false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭Activity的过渡动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatisticsReporter.reportAppQuit(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 不是任务根且意图的类别与动作匹配时
        if (!isTaskRoot() && getIntent().hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(getIntent().getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 结束当前Activity
            finish();
            return;
        }




        // The ad SDK app id is set before the agreement is shown, so it is in place for the
        // activation and ad calls that follow acceptance.
        AdCoreConfig.setAppId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        //从推送跳转过来
        scheme = NotificationIntentParser.getInstance().getSchemeFromIntent(getIntent());
        checkPrivacyAgreement();
    }
}
