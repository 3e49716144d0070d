/*
 * Bid request that fastjson serializes. Each JSONField sets the wire key, so a Java field can be
 * renamed without changing the JSON. The top level holds the request id, the impressions (ad
 * slots), the device, the app, the allowed currencies and an extension block. Boxed and @Nullable
 * fields may stay null, and fastjson leaves null fields out of its output by default. Primitive
 * ints are always written, as 0 if never set.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import static com.syvetor.vipgift.StringDecoder.decode;

public class GdtBidRequest {
    /**
     * 竞价请求唯一ID
     */
    @JSONField(name = "id")
    public String requestId;

    /**
     * 广告请求详细的参数
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    /**
     * 终端设备信息
     */
    @JSONField(name = "device")
    public Device device;

    /**
     * 应用信息
     */
    @JSONField(name = "app")
    public App app;

    /**
     * 允许的币种
     */
    @JSONField(name = "cur")
    public @Nullable List<String> currencies;

    /**
     * 扩展字段
     */
    @JSONField(name = "ext")
    public BidRequestExt ext;


    /**
     * One ad slot in the request. impId identifies the slot within this request, tagId is the
     * slot's own id, and video may stay null for slots without video.
     */
    public static class Impression {

        /**
         * 广告位id唯一标识
         */
        @JSONField(name = "id")
        public String impId;
        /**
         * 广告位id
         */
        @JSONField(name = "tagid")
        public String tagId;
        /**
         * 竞价的底价币种
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
        /**
         * 视频相关的信息
         */
        @JSONField(name = "video")
        public @Nullable Video video;

        /**
         * Width and height are primitives and always sent. The duration bounds are boxed, so
         * either can be left out of the JSON when not set.
         */
        public static class Video {
            /**
             * 视频高
             */
            @JSONField(name = "h")
            public int height;
            /**
             * 视频宽
             */
            @JSONField(name = "w")
            public int width;
            /**
             * 支持的最短视频时长
             */
            @JSONField(name = "minduration")
            public @Nullable Integer minDuration;
            /**
             * 支持的最长视频时长
             */
            @JSONField(name = "maxduration")
            public @Nullable Integer maxDuration;
        }
    }

    /**
     * Identifies the app by id and bundle; the display name is optional.
     */
    public static class App {
        /**
         * APP应用ID
         */
        @JSONField(name = "id")
        public String appId;
        /**
         * APP应用包名
         */
        @JSONField(name = "bundle")
        public String bundle;
        /**
         * APP应用名称
         */
        @JSONField(name = "name")
        public @Nullable String appName;
    }

    /**
     * connectionType, height and width are primitives, so they go out as 0 when never set. The
     * nullable strings are simply dropped.
     */
    public static class Device {
        /**
         * 连接类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        /**
         * 终端操作系统
         */
        @JSONField(name = "os")
        public @Nullable String operatingSystem = decode(new byte[]{}, new byte[]{});
        /**
         * 浏览器UA
         */
        @JSONField(name = "ua")
        public String userAgent;
        /**
         * 请求IP地址
         */
        @JSONField(name = "ip")
        public String ip;

        /**
         * 请求IP地址(ipv6)
         */
        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * 广告标识符
         */
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * 生产厂商
         */
        @JSONField(name = "make")
        public @Nullable String make;
        /**
         * 设备型号
         */
        @JSONField(name = "model")
        public @Nullable String model;
        /**
         * 操作系统版本
         */
        @JSONField(name = "osv")
        public @Nullable String osVersion;
        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        public @Nullable String deviceType;
        /**
         * 终端语言
         */
        @JSONField(name = "language")
        public @Nullable String language;
        /**
         * 设备标识的MD5
         */
        @JSONField(name = "didmd5")
        public String didMd5;
        /**
         * 地理位置信息
         */
        @JSONField(name = "geo")
        public @Nullable Geo geo;
        /**
         * 屏幕高
         */
        @JSONField(name = "h")
        public int height;
        /**
         * 屏幕宽
         */
        @JSONField(name = "w")
        public int width;
        /**
         * 设备额外信息
         */
        @JSONField(name = "ext")
        public DeviceExt deviceExt;

        public static class Geo {
            @JSONField(name = "lat")
            public String lat;
            /**
             * The wire key is "long", a Java keyword, so the Java field is named lon.
             */
            @JSONField(name = "long")
            public String lon;
            /**
             * 国家
             */
            @JSONField(name = "country")
            public String country;
        }

        /**
         * Identifiers written under device.ext; only the time zone is marked optional.
         */
        public static class DeviceExt {

            /**
             * Android ID
             */
            @JSONField(name = "android_id")
            public String androidId;

            /**
             * oaid唯一标识
             */
            @JSONField(name = "oaid")
            public String oaid;

            /**
             * 时区
             */
            @JSONField(name = "time_zone")
            public @Nullable String timeZone;
        }
    }

    /**
     * 扩展相关信息
     */
    public static class BidRequestExt {
        /**
         * 买家id
         */
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * 是否安装了微信APP
         */
        @JSONField(name = "wx_installed")
        public @Nullable Boolean wxInstalled;

        /**
         * OpenSDK版本号
         */
        @JSONField(name = "opensdk_ver")
        public @Nullable String opensdkVersion;

        /**
         * 当前环境是否支持video h265
         */
        @JSONField(name = "support_h265")
        public @Nullable Boolean supportH265;

        /**
         * 是否支持开屏缩放
         */
        @JSONField(name = "support_splash_zoomout")
        public @Nullable Boolean supportSplashZoomout;

    }
}
