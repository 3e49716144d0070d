/*
 * Routes each AdLoader to a shared AdPoolContract task picked by the loader's source type,
 * building each task lazily on first use and caching it in one of five fields so later loaders of
 * the same group reuse it. selectLoader compares the source type with four decoded strings in
 * order; the first match uses that group's factory, and no match falls through to the fallback
 * factory. All five factories extend BaseFactory, whose findEntry creates a ChannelAdTask and sets
 * its limit from the subclass's resolveId, which reads one field of the cached channel concurrency
 * config or keeps the default of 1. Because tasks are cached, the limit is read only when a
 * group's task is first built, so later config changes do not reach existing tasks.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

/**
 * AdLoader并发控制器，负责管理AdLoader的最大并行拉取数量。
 */
public class AdLoaderRouter {
    /**
     * Task shared by every source type that matches none of the four groups; created on the first
     * unmatched call and reused afterwards.
     */
    private AdPoolContract fallbackLoader;
    private AdPoolContract thirdLoader;
    /**
     * Task for the first group; its limit comes from config field a when it is built.
     */
    private AdPoolContract firstLoader;
    private AdPoolContract fourthLoader;
    /**
     * Task for the second group; its limit comes from config field b.
     */
    private AdPoolContract secondLoader;

    /**
     * 路由一个AdLoader到对应的  任务队列，即ChannelAdTask
     *
     * @param adLoader AdLoader
     * @return ChannelAdTask
     */
    public AdPoolContract selectLoader(AdLoader adLoader) {
        // Start time for the elapsed-time check that runs before each return; it does not affect
        // which task is returned.
        long s1 = System.currentTimeMillis();
        String sourceType = adLoader.getSource().getSourceType();
        // 根据SourceType 将广告进行分组

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            // Built once; because the branch is entered only when sourceType equals this group's
            // string, every caller passes the same key.
            if (firstLoader == null) {
                firstLoader = new FirstFactory().findEntry(sourceType);
            }

            long s = System.currentTimeMillis();
            AdPoolContract channelAdTask = firstLoader;
            // Prints the elapsed milliseconds plus a decoded suffix only when the difference
            // exceeds the constant; the returned task is the same either way.
            if (s - s1 > 1700818666811L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
            return channelAdTask;
        }


        // Checked only after the first group failed to match; order matters only if two decoded
        // strings were equal.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (secondLoader == null) {
                secondLoader = new SecondFactory().findEntry(sourceType);
            }
            long s = System.currentTimeMillis();
            AdPoolContract channelAdTask = secondLoader;
            if (s - s1 > 1700818666811L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return channelAdTask;
        }

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            // ThirdFactory reads config field d, not c.
            if (thirdLoader == null) {
                thirdLoader = new ThirdFactory().findEntry(sourceType);
            }
            long s = System.currentTimeMillis();
            AdPoolContract channelAdTask = thirdLoader;
            if (s - s1 > 1700818666811L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return channelAdTask;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            // FourthFactory reads config field c.
            if (fourthLoader == null) {
                fourthLoader = new FourthFactory().findEntry(sourceType);
            }
            long s = System.currentTimeMillis();
            AdPoolContract channelAdTask = fourthLoader;
            if (s - s1 > 1700818666811L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return channelAdTask;
        }
        // The fallback task is keyed by a fixed decoded string instead of the caller's source
        // type, so one task serves all unmatched types.
        if (fallbackLoader == null) {
            fallbackLoader = new FallbackFactory().findEntry(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        long s = System.currentTimeMillis();
        AdPoolContract channelAdTask = fallbackLoader;
        if (s - s1 > 1700818666811L) {
            System.out.println(s - s1 +
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
        }

        return
                channelAdTask;
    }

    /**
     * 通过factory模式实现ChannelAdTask的查找，进行并发量控制。
     */
    private static final class FallbackFactory extends BaseFactory {
        /**
         * Limit for unmatched types: config field e, or DEFAULT_CONCURRENCY when no config is
         * cached; for example e = 3 gives 3 and a missing config gives 1. The key argument is not
         * used, and zero or negative config values pass through unchanged.
         */
        @Override
        public int resolveId(String key) {
            long s1 = System.currentTimeMillis();
            int concurrent = DEFAULT_CONCURRENCY;
            // getChannelConfig is called again to read the field, so both reads go through
            // ServerConfigCache.
            if (getChannelConfig() != null) {
                concurrent = getChannelConfig().e;
            }
            long s = System.currentTimeMillis();
            if (s - s1 > 1700818666811L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return concurrent;
        }
    }

    private static final class FourthFactory extends BaseFactory {
        /**
         * Same scheme as the fallback factory but reads field c.
         */
        @Override
        public int resolveId(String key) {
            long s1 = System.currentTimeMillis();
            int concurrent = DEFAULT_CONCURRENCY;
            if (getChannelConfig() != null) {
                concurrent = getChannelConfig().c;
            }
            long s = System.currentTimeMillis();
            if (s - s1 > 1700818666810L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return concurrent;
        }
    }


    private static final class SecondFactory extends BaseFactory {
        /**
         * Same scheme, reading field b.
         */
        @Override
        public int resolveId(String key) {
            long s1 = System.currentTimeMillis();
            int concurrent = DEFAULT_CONCURRENCY;
            if (getChannelConfig() != null) {
                concurrent = getChannelConfig().b;
            }
            long s = System.currentTimeMillis();
            if (s - s1 > 1700818666811L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return concurrent;
        }
    }

    private static final class ThirdFactory extends BaseFactory {
        /**
         * Same scheme, reading field d.
         */
        @Override
        public int resolveId(String key) {
            long s1 = System.currentTimeMillis();
            int concurrent = DEFAULT_CONCURRENCY;
            if (getChannelConfig() != null) {
                concurrent = getChannelConfig().d;
            }
            long s = System.currentTimeMillis();
            if (s - s1 > 1700818666811L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return concurrent;
        }
    }

    private static final class FirstFactory extends BaseFactory {
        /**
         * Same scheme, reading field a.
         */
        @Override
        public int resolveId(String key) {
            long s1 = System.currentTimeMillis();
            int concurrent = DEFAULT_CONCURRENCY;
            if (getChannelConfig() != null) {
                concurrent = getChannelConfig().a;
            }
            long s = System.currentTimeMillis();
            if (s - s1 > 1700818666811L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return concurrent;
        }
    }


    /**
     * Template for the factories: findEntry builds the task and asks the subclass's resolveId for
     * its concurrency limit.
     */
    private abstract static class BaseFactory implements ValueLookup {
        /**
         * Limit used when no channel concurrency config is available.
         */
        protected static final int DEFAULT_CONCURRENCY = 1;

        /**
         * Creates a new ChannelAdTask on each call; selectLoader calls it at most once per group
         * because it caches the result.
         */
        @Override
        public AdPoolContract findEntry(String sourceType) {
            long s1 = System.currentTimeMillis();
            AdPoolContract channelAdTask = new ChannelAdTask(sourceType);
            // The limit is set before the task is returned, so the caller never receives a task
            // without one.
            int limit = resolveId(sourceType);
            channelAdTask.setLimit(limit);
            // Debug log pairing the source type with the limit that was applied.
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit);
            long s = System.currentTimeMillis();
            if (s - s1 > 1700818666810L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return channelAdTask;
        }

        /**
         * Returns the cached channel concurrency config only when both the global config and its
         * channelConcurrentConfig are non-null; otherwise returns null, which each resolveId turns
         * into DEFAULT_CONCURRENCY.
         */
        protected GlobalConfigBean.h getChannelConfig() {
            long s1 = System.currentTimeMillis();
            GlobalConfigBean globalConfig = com.telmeno.core.adcore.ad.loader.cache.ServerConfigCache.getGlobalConfig();
            if (globalConfig != null && globalConfig.channelConcurrentConfig != null) {
                long s = System.currentTimeMillis();
                if (s - s1 > 1700818666810L) {
                    System.out.println(s - s1 +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                }

                return globalConfig.channelConcurrentConfig;
            }
            long s = System.currentTimeMillis();
            if (s - s1 > 1700818666810L) {
                System.out.println(s - s1 +
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }

            return null;
        }
    }
}
