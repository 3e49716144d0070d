/*
 * Compile-time build constants: release build type, no flavor, debug off, a version name and a
 * maximum cache size of 40.
 */
package unnamed;

public final class LoaderConfig {
	public static final boolean isDebug = false;
	public static final String libraryPackageName = "com.nostra13.universalimageloader";
	public static final String buildType = "release";
	public static final String flavor = "";
	public static final int maxCacheSize = 40;
	public static final String versionName = "1.9.5";
}
