package com.telmeno.core.adcore.ad.loader.config;

/** The global ad settings the config server sends (fastjson fills the public fields). */
public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;
    public h channelConcurrentConfig;

    /** Ad frequency control: {@code l == 1} switches it on. */
    public static class AdFrequencyConfig {
        public int l;
    }

    /** How many loaders of each network group may load at the same time. */
    public static class h {
        public int a;
        public int b;
        public int c;
        public int d;
        public int e;
    }
}
