/*
 * First startup step. Sets the process-wide debug flag, pre-initializes Umeng with the app key
 * from manifest meta-data and the app's channel, turns on automatic page collection, and registers
 * a logger adapter. Subclasses call this before their own setup.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.ChannelUtils;
import unnamed.DebugFlags;
import unnamed.LogAdapter;
import unnamed.LogFormatStrategy;
import unnamed.LoggerFacade;

public class UmengAppInitializer extends BaseAppInitializer {

    private final boolean debugLog = false;

    public UmengAppInitializer(Application application) {
        super(application);
    }

    @Override
    public void init() {
        // Every later DebugFlags.isDebug() check reads the value set here, including the Umeng log
        // switch on the next line, so this must come first.
        DebugFlags.setDebug(debugLog);
        UMConfigure.setLogEnabled(DebugFlags.isDebug());
        String s = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String i = String.valueOf(ChannelUtils.getChannel(application));
        UMConfigure.preInit(application, s, i);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        LogFormatStrategy formatStrategy = LogFormatStrategy.newBuilder().showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        // The adapter is registered but never lets a message through
        LoggerFacade.addAdapter(new LogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                // Returns the constant debugLog for every priority and tag.
                return debugLog;
            }
        });
    }


}
