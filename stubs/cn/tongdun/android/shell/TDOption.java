package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

/**
 * Stand-in for the Tongdun SDK's options (not served by the registry here): the callback and switches
 * collected by {@link FMAgent.Builder}.
 */
public class TDOption {
    final boolean production;
    final boolean installPackageList;
    final boolean sensor;
    final FMCallback callback;

    TDOption(boolean production, boolean installPackageList, boolean sensor, FMCallback callback) {
        this.production = production;
        this.installPackageList = installPackageList;
        this.sensor = sensor;
        this.callback = callback;
    }
}
