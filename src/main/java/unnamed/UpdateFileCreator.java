package unnamed;

import java.io.File;

/**
 * Names the files of a download: the finished file and the temporary file it is written to first.
 */
public abstract class UpdateFileCreator {

    public abstract File createFile(UpdateInfo updateInfo);

    public abstract File createTempFile(UpdateInfo updateInfo);
}
