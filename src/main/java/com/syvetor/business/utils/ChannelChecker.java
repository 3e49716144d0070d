/*
 * Answers the app's channel questions, both yes/no and name lookups, by comparing two inputs with
 * decoded string constants: the build-time value AppBuildValues.settingBigN and the runtime
 * channel from ChannelUtils.getChannel. Some checks also read AppConfigManager flags, the account
 * service's channel name or Build.MANUFACTURER. All methods are static, and the only shared state
 * is knownNames, which the static initializer fills once before any method can run. The composite
 * checks (isWhitelisted, isReady and isFullyEnabled) call the simpler predicates and join their
 * results with short-circuit logic, so the first part that decides the outcome also decides which
 * later parts are evaluated.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ServiceRouter;
import unnamed.ChannelUtils;
import unnamed.AppBuildValues;

/**
 * 渠道判断工具类
 */
public class ChannelChecker {
    /** 默认渠道名称 */
    public static final String fallbackName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 已知渠道列表
     */
    private static final List<String> knownNames = new ArrayList<>();

    static {
        // The list is filled during class initialization, so it is complete before any static
        // method reads it. A duplicate entry would do no harm because isWhitelisted only calls
        // contains on it.
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 检查是否启用
     *
     * <p>对某一渠道类型由配置决定，其他渠道类型均启用
     *
     * @return 如果启用返回 true，否则返回 false
     */
    public static boolean isEnabled() {
        // For exactly one build setting the answer comes from the remote config flag. Every other
        // setting, including one that is not recognised, yields true.
        String settingBigN = AppBuildValues.settingBigN;
        // The constant is the receiver of equals, so a null settingBigN just fails this match
        // instead of throwing.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return AppConfigManager.getInstance().shouldLoadAd() ? true : false;
        }
        return true;
    }

    /**
     * 获取目标名称列表
     *
     * @return 包含对应渠道名称和默认渠道名称的列表
     */
    public static List<String> getTargetNames() {
        // The result always has two elements in this order: the name for the current build
        // setting, then fallbackName. If getTypeName returns the same string as fallbackName, the
        // list holds that value twice.
        List<String> result = new ArrayList<>();
        result.add(getTypeName(AppHelper.getApplication()));
        result.add(fallbackName);
        return result;
    }

    /**
     * 根据渠道类型返回对应的名称
     *
     * @param context 上下文对象
     * @return 对应的名称
     */
    public static String getTypeName(Context context) {
        // Chooses a name by comparing settingBigN with seven constants in turn, and the first
        // equal one wins. If two constants were the same, only the earlier branch could ever be
        // reached. For example, a setting equal to the third constant returns the third name
        // without checking the rest.
        String settingBigN = AppBuildValues.settingBigN;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // This is the default name for any setting not listed above, including null, because every
        // comparison uses the constant as receiver.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 获取当前渠道类型的分类标识
     *
     * @return 分类名称
     */
    public static String getCategory() {
        // Uses the same first-match chain as getTypeName, but maps the build setting to a category
        // string. The two chains are separate, so adding a setting to one leaves the other
        // unchanged.
        String settingBigN = AppBuildValues.settingBigN;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // This is the default category for any setting that none of the seven branches above
        // matched.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 检查是否为目标渠道
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果是目标渠道返回 true，否则返回 false
     */
    public static boolean isTargetPackage(Context context) {
        // Compares the channel with a single constant. Because the constant is the receiver, a
        // null channel returns false rather than throwing.
        String channel = ChannelUtils.getChannel(context);
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    /**
     * 检查是否合格的渠道
     *
     * <p>根据当前渠道类型和渠道名称判断是否满足条件
     *
     * @return 如果是合格的渠道返回 true，否则返回 false
     */
    public static boolean isEligible() {
        // Without the new-user flag the method returns false at once, before it reads the build
        // setting or the channel.
        boolean newUserChan = AppConfigManager.getInstance().isNewUserChannel();
        if(newUserChan) {

            String settingBigN = AppBuildValues.settingBigN;

            // The prefix test runs first, so any setting that starts with this prefix is eligible
            // for every channel, even if it would also equal one of the exact settings below.
            // Unlike the comparisons that follow, startsWith is called on settingBigN, so a null
            // setting throws NullPointerException here.
            if (settingBigN.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return true;
            }
            // Each remaining branch pairs one or more exact build settings with the channels
            // allowed for them. Some accept a specific channel or fallbackName; others accept only
            // their specific channel. For example, with this setting and a channel equal to
            // fallbackName, the first comparison fails and the second returns true.
            if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // getChannel is called again for each comparison rather than being read once, so
                // the answer assumes it returns the same value on every call.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                } else if (fallbackName.equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch accepts only its one specific channel. A channel equal to
                // fallbackName is not eligible here.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                } else if (fallbackName.equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Reached for any of the eleven settings in the condition above. All of them share
                // one rule: the specific channel or fallbackName is eligible.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                } else if (fallbackName.equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            } else if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Three more settings share that same rule, accepting their specific channel or
                // fallbackName.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                } else if (fallbackName.equals(ChannelUtils.getChannel(AppHelper.getApplication()))) {
                    return true;
                }
                return false;
            }
        }else{
            return false;
        }
        // A new-user build whose setting matches none of the branches also ends up not eligible.
        return false;
    }

    /**
     * 检查是否被阻止
     *
     * <p>根据当前渠道类型和渠道名称判断
     *
     * @return 如果被阻止返回 true，否则返回 false
     */
    public static boolean isBlocked() {
        String settingBigN = AppBuildValues.settingBigN;
        // The exception for this exact setting plus this channel is checked first. It returns
        // false even when the same setting would also match the block list below. Here the result
        // of getChannel is the receiver of equals, so a null channel throws, but only when the
        // setting matches, because && short-circuits.
        if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && ChannelUtils.getChannel(AppHelper.getApplication()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        } else if (settingBigN.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN) ||
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            // A setting is blocked when it starts with the prefix or equals one of four constants,
            // whatever the channel.
            return true;
        }
        // Any other setting is not blocked, including one that starts with neither prefix.
        return false;
    }

    /**
     * 检查是否为白名单渠道
     *
     * <p>检查当前渠道是否在已知列表或任一渠道分组中
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果是白名单渠道返回 true，否则返回 false
     */
    public static boolean isWhitelisted(Context context) {
        // The channel is read here only for the knownNames lookup. Each helper below reads it
        // again for itself.
        String channel = ChannelUtils.getChannel(context);

        // 检查是否在已知渠道列表中
        if (knownNames.contains(channel)) {
            return true;
        }

        // The checks act as a logical OR in a fixed order, and the first true one returns, so
        // later group checks and their getChannel calls are skipped. For example, a channel found
        // only in group B fails knownNames, isKnownPackage, isSpecialPackage and isPackageGroupA,
        // then returns true at isPackageGroupB without calling isPackageGroupC.
        if (isKnownPackage(context)) {
            return true;
        }

        if (isSpecialPackage(context)) {
            return true;
        }

        // 检查渠道分组
        if (isPackageGroupA(context)) {
            return true;
        }

        if (isPackageGroupB(context)) {
            return true;
        }

        if (isPackageGroupC(context)) {
            return true;
        }

        // Reached only when the channel matched none of the six sources above.
        return false;
    }

    /**
     * 检查是否为特权模式
     *
     * <p>根据当前渠道类型判断是否处于特权模式
     *
     * @return 如果处于特权模式返回 true，否则返回 false
     */
    public static boolean isPrivilegedMode() {
        // Six separate exact comparisons. Their order changes only which one returns first, not
        // the result. A null or unlisted setting gives false.
        String settingBigN = AppBuildValues.settingBigN;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(settingBigN)) {
            return true;
        }
        return false;
    }

    /**
     * 检查是否为指定厂商设备
     *
     * <p>通过设备制造商信息判断
     *
     * @return 如果是指定厂商设备返回 true，否则返回 false
     */
    public static boolean isVendorDevice() {
        // An exact, case-sensitive comparison with Build.MANUFACTURER. A device that reports the
        // same maker in different letter case does not match.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(android.os.Build.MANUFACTURER);
    }

    /**
     * 检查是否为特殊渠道
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果是特殊渠道返回 true，否则返回 false
     */
    public static boolean isSpecialPackage(Context context) {
        // In each comparison below the channel is the receiver of equals, so this method needs a
        // non-null channel from getChannel; a null one throws NullPointerException instead of
        // returning false. The same holds for isDefaultPackage, isKnownPackage and the three group
        // methods.
        String channel = ChannelUtils.getChannel(context);
        // Matches if the channel equals any of eight constants, whatever the build setting.
        // isFullyEnabled requires this to be true, and isWhitelisted counts it as one of the
        // sources that accept a channel.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        // The channel equals none of the eight constants.
        return false;
    }

    /**
     * 检查是否为默认渠道
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果是默认渠道返回 true，否则返回 false
     */
    public static boolean isDefaultPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // Only an exact match with fallbackName counts. isPreinstalled and isGranted run the same
        // test on fallbackName before their setting-specific lists.
        return channel.equals(fallbackName);
    }

    /**
     * 检查是否已知的渠道
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果是已知渠道返回 true，否则返回 false
     */
    public static boolean isKnownPackage(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // Eight exact constants, compared whatever the build setting, unlike the setting-dependent
        // rules in isEligible.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || 
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || 
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || 
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || 
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || 
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || 
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || 
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * 渠道 A 组
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果属于该组返回 true，否则返回 false
     */
    public static boolean isPackageGroupA(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // Group membership does not depend on the build setting. A channel can be in several
        // groups, and isWhitelisted accepts it at the first group that matches.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        // Returned for any channel outside group A's eight constants.
        return false;
    }

    /**
     * 渠道 B 组
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果属于该组返回 true，否则返回 false
     */
    public static boolean isPackageGroupB(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // Group B: eight exact constants. isWhitelisted checks this group only after group A has
        // failed.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * 渠道 C 组
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果属于该组返回 true，否则返回 false
     */
    public static boolean isPackageGroupC(Context context) {
        String channel = ChannelUtils.getChannel(context);
        // Group C is the last source isWhitelisted consults, so false here makes the whole
        // whitelist check false.
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
            channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * 检查是否预安装包
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果是预安装包返回 true，否则返回 false
     */
    public static boolean isPreinstalled(Context context) {
        // The fallback channel counts as preinstalled under every build setting, and it is checked
        // before settingBigN is read.
        String channel = ChannelUtils.getChannel(context);
        if (fallbackName.equals(channel)) {
            return true;
        }
        String settingBigN = AppBuildValues.settingBigN;
        // Five more channels count only under these two build settings. Under any other setting
        // those channels give false. For example, a listed channel with a third setting skips this
        // block and reaches the false at the end.
        if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The constant is the receiver here, so a null channel gives false in this block
            // rather than throwing.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否允许访问
     *
     * <p>根据渠道名称和账号服务返回的名称判断，部分组合不允许访问
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果允许访问返回 true，否则返回 false
     */
    public static boolean allowsAccess(Context context) {
        // Both the app channel and the account service's channel name are read before any test, so
        // the account service is queried even when the build setting makes the answer true anyway.
        String channel = ChannelUtils.getChannel(context);
        String accountPkgName = ServiceRouter.getInstance().getAccountService().getChannelName();
        String settingBigN = AppBuildValues.settingBigN;
        // Only these two settings can deny access. For every other setting the method returns true
        // without comparing anything.
        if (settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Each rule denies access only when the channel and the account name both match their
            // pair of constants; matching just one side does not deny. For example, the right
            // channel with a different account name passes all five rules and reaches true.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                return false;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                return false;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                return false;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                return false;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                return false;
            }
        }
        // Access is allowed by default when no rule denied it.
        return true;
    }

    /**
     * 检查是否授权
     *
     * <p>根据渠道名称和账号服务返回的名称判断，满足任一指定组合即授权
     *
     * @param context 上下文对象，用于获取渠道信息
     * @return 如果满足任一条件返回 true，否则返回 false
     */
    public static boolean isGranted(Context context) {
        // Takes the same two inputs as allowsAccess, but here a match grants access instead of
        // denying it, and the default is false.
        String channel = ChannelUtils.getChannel(context);
        String accountPkgName = ServiceRouter.getInstance().getAccountService().getChannelName();
        // When the channel and the account name both equal fallbackName, access is granted under
        // every build setting, before settingBigN is consulted. A null from either source just
        // fails this test.
        if (fallbackName.equals(channel) && fallbackName.equals(accountPkgName)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        } else if (AppBuildValues.settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                AppBuildValues.settingBigN.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Five pairs of channel and account name, checked only under two build settings. Both
            // parts of a pair must match.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(accountPkgName)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        // Any other combination of channel, account name and build setting is not granted.
        return false;
    }

    /**
     * 检查是否准备就绪
     *
     * <p>需要渠道被阻止且配置标志开启
     *
     * @return 如果两个条件都满足返回 true，否则返回 false
     */
    public static boolean isReady() {
        // The config flag is read before isBlocked runs, so AppConfigManager is consulted on every
        // call. The result is true only when the build setting is blocked and ads are enabled.
        boolean showAd = AppConfigManager.getInstance().isAdEnabled();
        return isBlocked() && showAd;
    }

    /**
     * 检查是否完全启用
     *
     * <p>综合判断多个条件来决定是否完全启用
     *
     * @return 如果所有条件都满足返回 true，否则返回 false
     */
    public static boolean isFullyEnabled(Context context) {
        // The new-user flag is read once here and reused in the final condition.
        boolean newUserChannel = AppConfigManager.getInstance().isNewUserChannel();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{})
            + isPrivilegedMode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + newUserChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + isSpecialPackage(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVendorDevice();
        
        // All four conditions must hold, and evaluation stops at the first false one. For example,
        // if privileged mode and the new-user flag are true but the channel is not special, the
        // result is false without this expression reading Build.MANUFACTURER.
        return isPrivilegedMode() && newUserChannel && isSpecialPackage(context) && isVendorDevice();
    }

    /**
     * 检查是否为前缀模式
     *
     * <p>根据当前渠道类型的前缀判断
     *
     * @return 如果处于前缀模式返回 true，否则返回 false
     */
    public static boolean isPrefixedMode() {
        String settingBigN = AppBuildValues.settingBigN;
        // True for any setting that starts with the prefix constant. A null setting throws
        // NullPointerException because startsWith is called on it; isEligible and isBlocked use
        // the same kind of startsWith test on the setting.
        return settingBigN.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
