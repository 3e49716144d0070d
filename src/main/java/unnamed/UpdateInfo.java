/*
 * Plain holder for an app update: flags, description, download links and the target version, set
 * and read through getters and setters with no checks.
 */
package unnamed;

/**
 * Until set, strings are null, both flags false and versionCode 0, and the setters accept any
 * value, including null.
 */
public class UpdateInfo {
    /**
     * 是否强制更新
     */
    private boolean forced;
    /**
     * 是否不再提示更新
     */
    private boolean ignore;
    /**
     * 升级文本描述信息
     */
    private String updateContent;
    /**
     * 升级URL
     */
    private String updateUrl;
    /**
     * 版本号
     */
    private int versionCode;
    /**
     * 版本名
     */
    private String  versionName;
    /**
     * 增量更新下载地址
     */
    private String patchUrl;

    public String getPatchUrl() {
        return patchUrl;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    /**
     * forced and ignore are set independently, so nothing here stops both being true at once.
     */
    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    @Override
    public String toString() {
        // The text covers forced, content, update URL, version code and name, and ignore, and
        // patchUrl is not included.
        return "Update{" +
               ", forced=" + forced +
               ", updateContent='" + updateContent + '\'' +
               ", updateUrl='" + updateUrl + '\'' +
               ", versionCode=" + versionCode +
               ", versionName='" + versionName + '\'' +
               ", ignore=" + ignore +
               '}';
    }
}
