package com.syvetor.business.cocos.bridge_interface;

import androidx.annotation.Keep;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 约定JS与原生的交互
 */
@Keep
public interface ICocosBridgeHandle {

    /**
     * 结束Activity
     *
     * @param obj Object
     */
    void close(JSONObject obj);

    /**
     * 应用下载
     *
     * @param obj Object
     */
    void downloadApk(JSONObject obj);

    /**
     * ApK 文件下载
     *
     * @param obj     Object
     * @param handler 回调
     */
    void downloadApkByProgressRate(JSONObject obj, final CompletionHandler handler);

    /**
     * 已下载Apk文件列表
     *
     * @param obj     Object
     * @param handler 回调
     */
    void downloadedApkFileList(JSONObject obj, final CompletionHandler handler);

    /**
     * 是否支持BACK事件
     *
     * @param obj Object
     */
    void enableOnBackpressed(JSONObject obj);

    /**
     * 是否在恢复与暂停时回调
     *
     * @param obj Object
     */
    void enableOnResumeOnPause(JSONObject obj);

    /**
     * 读取缓存内容
     *
     * @param obj Object
     * @return String
     */
    String getItem(JSONObject obj);

    /**
     * 获取启动状态
     *
     * @param obj     Object
     * @param handler 回调
     */
    void getLaunchStatus(JSONObject obj, final CompletionHandler handler);

    /**
     * 返回原生网络状况
     *
     * @return String
     */
    String getNetworkState(JSONObject obj);

    /**
     * 通过回调返回原生网络状况
     *
     * @param obj     Object
     * @param handler 回调
     */
    void getNetworkStateCompletionHandler(JSONObject obj, CompletionHandler handler);

    /**
     * 直接获取json string
     * @return String
     */
    String getPheadString(JSONObject obj);

    /**
     * 隐藏广告
     *
     * @param obj Object
     */
    void hideAdView(JSONObject obj);

    /**
     * 隐藏Loading
     *
     * @param obj obj
     */
    void hideLoading(JSONObject obj);

    /**
     * 检测APP是否安装
     *
     * @param obj Object
     * @return boolean
     */
    boolean isAppInstall(JSONObject obj);

    /**
     * 是否关闭广告
     *
     * @param obj Object
     * @return boolean
     */
    boolean isCloseAd(JSONObject obj);

    /**
     * 跳转逻辑
     *
     * @param obj Object
     */
    void launch(JSONObject obj);

    /**
     * 加载视频广告
     *
     * @param obj     Object
     * @param handler 回调
     */
    void loadAdSdk(JSONObject obj, CompletionHandler handler);

    /**
     * 加载广告
     *
     * @param obj Object
     */
    void loadAdView(JSONObject obj);

    /**
     * 获取屏幕比例
     *
     * @param obj Object
     * @return double
     */
    double notchHeight(JSONObject obj);

    /**
     * 打开链接
     *
     * @param obj     Object
     * @param handler 回调
     */
    void openByBrowser(JSONObject obj, CompletionHandler handler);

    /**
     * 删除缓存内容
     *
     * @param obj Object
     */
    void removeItem(JSONObject obj);

    /**
     * 压缩数据
     *
     * @param obj Object
     * @return String
     */
    String saveDateForCompress(JSONObject obj);

    /**
     * 存放数据到对于的缓存区
     *
     * @param obj Object
     * @return boolean
     */
    boolean setItem(JSONObject obj);

    /**
     * 显示广告
     *
     * @param obj Object
     */
    void showAd(JSONObject obj);

    /**
     * 显示广告
     *
     * @param obj Object
     */
    void showAdView(JSONObject obj);

    /**
     * 显示Loading
     *
     * @param obj obj
     */
    void showLoading(JSONObject obj);

    /**
     * 提示无网络
     *
     * @param obj     Object
     * @param handler 回调
     */
    void showNoNetworkDialog(JSONObject obj, CompletionHandler handler);

    /**
     * Toast提示
     *
     * @param obj Object
     */
    void toast(JSONObject obj);

    /**
     * 返回原生用户信息
     *
     * @param obj Object
     * @return String
     */
    String userInfo(JSONObject obj);

    /**
     * 震动
     *
     * @param obj           Object
     */
    void vibrate(JSONObject obj);
}
