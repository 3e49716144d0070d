package unnamed;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class FileCache extends com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache {
	
	/**
	 * @param cacheDir directory for cached files
	 */
	public FileCache(File cacheDir) {
		super(cacheDir);
	}

	/**
	 * @param cacheDir directory for cached files
	 * @param reserveCacheDir reserve directory for cached files
	 */
	public FileCache(File cacheDir, File reserveCacheDir) {
		super(cacheDir, reserveCacheDir);
	}

	public FileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
		super(cacheDir, reserveCacheDir, fileNameGenerator);
	}

}
