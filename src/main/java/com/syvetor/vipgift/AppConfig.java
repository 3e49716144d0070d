/*
 * Holds build settings as public static constants that other code reads directly: the build type,
 * version name and code, a debug switch, a primary and a fallback base URL, and many further
 * string, boolean and numeric values. Nothing here is computed at run time, and the class keeps no
 * state beyond these constants.
 */
package com.syvetor.vipgift;

/**
 * Every String and boolean field here is set from a literal, so Java treats it as a compile-time
 * constant and copies its value into each class that reads it; changing one means recompiling
 * those readers as well.
 */
public final class AppConfig {

    public static final String configUpperA = "";

    public static final String configUpperB = "";

    public static final String configUpperC = "";

    public static final String configUpperD = "";

    public static final String configUpperE = "";

    public static final String configUpperF = "";

    public static final String configUpperG = "20";

    public static final String configUpperH = "20000";

    public static final String configUpperI = "30085";

    public static final String configUpperJ = "";

    public static final String configUpperK = "20021";

    public static final String configUpperL = "";

    public static final String configUpperM = "";

    public static final String configUpperN = "";

    public static final String configUpperO = "";

    public static final String configUpperP = "";

    public static final String configUpperQ = "";

    public static final String configUpperR = "";

    public static final String configUpperS = "";

    public static final String configUpperT = "";

    public static final String configUpperU = "";

    public static final String configUpperV = "";

    public static final String configUpperW = "";

    public static final String configUpperX = "";

    public static final String configUpperY = "";

    public static final String configUpperZ = "";

    public static final boolean configLowerA = false;

    public static final String configLowerA0 = "";

    public static final String configLowerB = "";

    public static final String configLowerB0 = "";

    /**
     * 构建类型
     */
    public static final String buildType = "release";

    public static final String configLowerC0 = "";

    public static final String configLowerD = "";

    public static final String configLowerD0 = "";

    public static final int configLowerE = 100;

    public static final String configLowerE0 = "";

    /**
     * 版本号名称
     */
    public static final String versionName = "1.0.0";

    public static final String configLowerF0 = "";

    public static final String configLowerG = "";

    public static final String configLowerG0 = "";

    public static final String configLowerH = "";

    public static final String configLowerH0 = "";

    public static final String configLowerI = "";

    public static final String configLowerK = "";

    /**
     * 调试模式开关
     */
    public static final boolean debugEnabled = false;

    public static final String configLowerM = "";

    public static final String configLowerN = "";

    public static final String configLowerO = "";

    public static final String configLowerP = "";

    public static final String configLowerQ = "";

    public static final String configLowerR = "";

    /**
     * 基础URL配置
     */
    public static final String baseUrl = "https://api.example/";

    /**
     * 备用服务器基础URL地址
     */
    public static final String fallbackBaseUrl = "https://api.example/";

    public static final String configLowerU = "";

    public static final String configLowerV = "";

    public static final String configLowerW = "";

    public static final String configLowerX = "";

    public static final String configLowerY = "";

    /**
     * Declared as a boxed Integer rather than int, so unlike the literal fields above it is not a
     * compile-time constant: readers load it at run time and unbox it wherever an int is needed.
     */
    public static final Integer configLowerJ = 2500000;

    public static final Integer versionCode = 316;
}
