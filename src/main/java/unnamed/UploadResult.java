/*
 * Carries one immutable flag telling whether an upload succeeded, set only through the
 * constructor.
 */
package unnamed;

public class UploadResult {

    /**
     * 上传结果
     */
    private final boolean uploadSuccess;

    public UploadResult(boolean upLoadSuccess) {
        this.uploadSuccess = upLoadSuccess;
    }

    public boolean getUploadSuccess() {
        return uploadSuccess;
    }
}
