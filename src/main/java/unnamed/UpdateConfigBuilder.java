/*
 * Holds the pluggable parts of an app-update flow (request entity, checker, parser, processor,
 * downloader, installer, dialogs, notifier, listeners and a thread pool) and exposes them through
 * chainable setters and getters. Most getters create a default from the library's impl package on
 * first call and keep it, and a later setter call replaces whatever is stored. getCheckEntity and
 * getUpdateParser throw when their part is missing, while getUpdateCallback, getUpdateStep and
 * getUpdateListener simply return null. getInstance shares one builder; create returns independent
 * ones.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UpdateConfigBuilder {

    /**
     * Set on the first getInstance call; builders from create() never touch it.
     */
    private static UpdateConfigBuilder instance;

    private HttpRequestBuilder checkEntity;
    private UpdateDialogHelper checkCallback;
    /**
     * Holds a class, not an instance; no method of this builder instantiates it.
     */
    private Class<? extends Task> downloaderClass;
    private PresenterBase downloader;
    private DownloadProgressListener updateCallback;
    /**
     * Holds a class; getInstaller instantiates it afresh on every call.
     */
    private Class<? extends BidTask> installerClass;

    private UpdateChecker updateChecker;
    private UpdateFileCreator fileCreator;
    private UpdateStep updateStep;
    private UpdateInstaller promptCreator;
    private AdFetcher dialogCreator;
    private UpdateProcessor updateProcessor;
    private UpdateParser updateParser;
    private AdCondition notifier;

    private AdLifecycleListener updateListener;
    /**
     * Created on the first getExecutorService call; there is no setter, so it cannot be swapped.
     */
    private ExecutorService executorService;


    /**
     * 设置是否是debug模式
     *
     * @param isDebug true为debug模式
     */
    public static void setDebug(boolean isDebug) {
        // Writes a static flag in the library's util class, so it applies to every builder, not
        // just one.
        org.lzh.framework.updatepluginlib.util.b.b = isDebug;
    }

    /**
     * 创建一个UpdateConfig
     *
     * @return 当前建造者对象
     */
    public static UpdateConfigBuilder create() {
        // Returns a separate builder each time, independent of the shared one from getInstance.
        return new UpdateConfigBuilder();
    }

    public static UpdateConfigBuilder getInstance() {
        // The first call creates the shared builder, and later calls return that same object.
        if (instance == null) {
            instance = new UpdateConfigBuilder();
        }
        return instance;
    }

    /**
     * 设置更新检查器
     *
     * @param updateChecker 更新检查器
     * @return 当前建造者对象
     */
    public UpdateConfigBuilder setUpdateChecker(UpdateChecker updateChecker) {
        // Each setter stores its argument and returns this so calls can be chained. Passing null
        // makes a lazy getter build its default again on its next call.
        this.updateChecker = updateChecker;
        return this;
    }

    /**
     * 设置安装器生成器
     *
     * @param promptCreator 安装器生成器
     * @return 当前建造者对象
     */
    public UpdateConfigBuilder setPromptCreator(UpdateInstaller promptCreator) {
        this.promptCreator = promptCreator;
        return this;
    }

    /**
     * 设置弹窗提示生成器
     *
     * @param dialogCreator 弹窗提示生成器
     * @return 当前建造者对象
     */
    public UpdateConfigBuilder setDialogCreator(AdFetcher dialogCreator) {
        this.dialogCreator = dialogCreator;
        return this;
    }

    /**
     * 设置服务器信息处理器
     *
     * @param updateProcessor 服务器信息处理器
     * @return 当前建造者对象
     */
    public UpdateConfigBuilder setUpdateProcessor(UpdateProcessor updateProcessor) {
        this.updateProcessor = updateProcessor;
        return this;
    }

    /**
     * 设置数据解析器
     *
     * @param updateParser 解析器实例
     * @return 当前建造者对象
     */
    public UpdateConfigBuilder setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateConfigBuilder setNotifier(AdCondition notifier) {
        this.notifier = notifier;
        return this;
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     * @return 当前建造者对象
     */
    public UpdateConfigBuilder setUpdateListener(AdLifecycleListener listener) {
        this.updateListener = listener;
        return this;
    }

    /**
     * 获取监听器
     *
     * @return 监听器
     */
    public AdLifecycleListener getUpdateListener() {
        return updateListener;
    }

    /**
     * 设置请求中请求体的实体
     *
     * @param checkEntity 设置后台请求实体
     * @return 当前建造者对象
     */
    public UpdateConfigBuilder setCheckEntity(HttpRequestBuilder checkEntity) {
        this.checkEntity = checkEntity;
        return this;
    }

    public UpdateConfigBuilder setUrl(String url) {
        // Replaces any entity set earlier with a new one holding only the url; nothing from a
        // previous setCheckEntity is kept.
        this.checkEntity = new HttpRequestBuilder().setUrl(url);
        return this;
    }

    /**
     * 获取请求体实体
     *
     * @return 更新请求实体
     */
    public HttpRequestBuilder getCheckEntity() {
        // A missing entity and an empty url both fail here with IllegalArgumentException.
        if (checkEntity == null || TextUtils.isEmpty(checkEntity.getUrl())) {
            throw new IllegalArgumentException("Do not set url in CheckEntity");
        }
        return checkEntity;
    }

    public UpdateDialogHelper getCheckCallback() {
        if (checkCallback == null) {
            // Created once and kept until setCheckCallback replaces it.
            checkCallback = new org.lzh.framework.updatepluginlib.impl.j();
        }
        return checkCallback;
    }

    /**
     * 设置请求回调监听器
     *
     * @param checkCallback 请求回调监听器
     * @return 当前构建实例
     */
    public UpdateConfigBuilder setCheckCallback(UpdateDialogHelper checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    /**
     * 获取下载任务实例的Class
     *
     * @return 下载任务Class实例
     */
    public Class<? extends Task> getDownloaderClass() {
        if (downloaderClass == null) {
            downloaderClass = org.lzh.framework.updatepluginlib.impl.a.class;
        }
        return downloaderClass;
    }

    /**
     * 设置获取下载任务的Class
     *
     * @return 当前建造者实例
     */
    public UpdateConfigBuilder setDownloaderClass(Class<? extends Task> downloaderClass) {
        this.downloaderClass = downloaderClass;
        return this;
    }

    /**
     * 获取下载进度回调监听器
     *
     * @return 下载进度回调实例
     */
    public DownloadProgressListener getUpdateCallback() {
        // Has no default, so it returns null until setUpdateCallback is called.
        return updateCallback;
    }

    /**
     * 设置下载进度回调监听器
     *
     * @param updateCallback 下载进度回调实例
     * @return 当前建造者实例
     */
    public UpdateConfigBuilder setUpdateCallback(DownloadProgressListener updateCallback) {
        this.updateCallback = updateCallback;
        return this;
    }

    /**
     * 获取下载器
     *
     * @return 下载器
     */
    public PresenterBase getDownloader() {
        if (downloader == null) {
            downloader = new org.lzh.framework.updatepluginlib.impl.b();
        }
        return downloader;
    }

    /**
     * 设置下载器
     *
     * @param downloader 下载器
     * @return 当前建造者实例
     */
    public UpdateConfigBuilder setDownloader(PresenterBase downloader) {
        this.downloader = downloader;
        return this;
    }

    /**
     * 获取安装任务的Class实例
     *
     * @return 安装任务的Class实例
     */
    public Class<? extends BidTask> getInstallerClass() {
        if (installerClass == null) {
            installerClass = org.lzh.framework.updatepluginlib.impl.c.class;
        }
        return installerClass;
    }

    /**
     * 设置安装任务的Class实例
     *
     * @param installerClass 安裝任務的Class
     * @return 当前建造者实例
     */
    public UpdateConfigBuilder setInstallerClass(Class<? extends BidTask> installerClass) {
        this.installerClass = installerClass;
        return this;
    }

    /**
     * 获取线程池
     *
     * @return 线程池
     */
    public ExecutorService getExecutorService() {
        if (executorService == null) {
            // With two threads, at most two submitted tasks run at once and the rest wait in the
            // pool's queue.
            executorService = Executors.newFixedThreadPool(2);
        }
        return executorService;
    }

    /**
     * 获取下载文件创建器
     *
     * @return 下载文件创建器
     */
    public UpdateFileCreator getFileCreator() {
        if (fileCreator == null) {
            fileCreator = new org.lzh.framework.updatepluginlib.impl.d();
        }
        return fileCreator;
    }

    /**
     * 设置下载文件创建器
     *
     * @param fileCreator 下载文件创建器
     * @return 当前建造者实例
     */
    public UpdateConfigBuilder setFileCreator(UpdateFileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    /**
     * 获取更新检查器
     *
     * @return 更新检查器
     */
    public UpdateChecker getUpdateChecker() {
        if (updateChecker == null) {
            updateChecker = new org.lzh.framework.updatepluginlib.impl.e();
        }
        return updateChecker;
    }

    /**
     * 设置下载前执行的步骤
     *
     * @param updateStep 下载前执行的步骤
     * @return 当前建造者实例
     */
    public UpdateConfigBuilder setUpdateStep(UpdateStep updateStep) {
        this.updateStep = updateStep;
        return this;
    }

    public UpdateStep getUpdateStep() {
        // Has no default, so it returns null until setUpdateStep is called.
        return updateStep;
    }

    /**
     * 获取安装任务：安装任务Class的一个实例
     *
     * @return 安装任务
     */
    public BidTask getInstaller() {
        try {
            // newInstance needs an accessible no-arg constructor. Any reflective failure is
            // wrapped in IllegalStateException.
            return getInstallerClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 获取安装器的创建器
     *
     * @return 安装器的创建器
     */
    public UpdateInstaller getPromptCreator() {
        if (promptCreator == null) {
            promptCreator = new org.lzh.framework.updatepluginlib.impl.f();
        }
        return promptCreator;
    }

    public AdFetcher getDialogCreator() {
        if (dialogCreator == null) {
            dialogCreator = new org.lzh.framework.updatepluginlib.impl.g();
        }
        return dialogCreator;
    }

    public UpdateProcessor getUpdateProcessor() {
        if (updateProcessor == null) {
            updateProcessor = new org.lzh.framework.updatepluginlib.impl.i();
        }
        return updateProcessor;
    }

    public UpdateParser getUpdateParser() {
        if (updateParser == null) {
            // Unlike most parts there is no default parser, so setUpdateParser must be called
            // before anything asks for it.
            throw new IllegalStateException("update parser is null");
        }
        return updateParser;
    }

    /**
     * 获取弹窗的处理器
     *
     * @return 弹窗的处理器
     */
    public AdCondition getNotifier() {
        if (notifier == null) {
            // Like the other lazy getters, the default is built once and reused until setNotifier
            // replaces it.
            notifier = new org.lzh.framework.updatepluginlib.impl.l();
        }
        return notifier;
    }

}
