/*
 * Models a JSON request body serialized with fastjson, where each @JSONField name sets the key
 * written in place of the Java field name. The top-level object holds one App, one Device with a
 * nested Geo, and lists of Impression entries, plus request-wide id, token and flag values. Every
 * field is public and mutable, so callers fill them directly before serializing. By fastjson's
 * default, a null reference field leaves its key out of the output, while an unset int field is
 * still written as 0.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {

    /**
     * One requested ad slot; every field is a String, so an unset one is simply left out of the
     * JSON.
     */
    public static class Impression{
        @JSONField(name="id")
        public String impressionId;
        @JSONField(name="placementid")
        public String placementId;
        @JSONField(name="displaymanager")
        public String displayManager;
        @JSONField(name="displaymanagerver")
        public String displayManagerVersion;
        @JSONField(name="bidfloorcur")
        public String bidFloorCurrency;
        // fields DeviceInfoReporter fills
        @JSONField(name = "adtype")
        public String adType;
        @JSONField(name = "adstyle")
        public String adStyle;
        @JSONField(name = "adsize")
        public String adSize;
    }

    /**
     * Identity of the requesting app; orientation and appType are ints and are always written, as
     * 0 when the caller never sets them.
     */
    public static class App{
        @JSONField(name="id")
        public String appId;
        @JSONField(name="bundle")
        public String bundle;
        @JSONField(name="ver")
        public String version;
        @JSONField(name="orientation")
        public int orientation;
        @JSONField(name = "name")
        @Nullable
        public String name;
        // fields DeviceInfoReporter fills
        @JSONField(name = "mediaid")
        public String mediaId;
        @JSONField(name = "vername")
        public String versionName;
        @JSONField(name = "pkgname")
        public String packageName;
        @JSONField(name = "apptype")
        public int appType;
        @JSONField(name = "appname")
        public String appName;
    }

    /**
     * Hardware, network and identifier data for the request; each identifier appears as a raw
     * field and an md5 field, both plain strings, and nothing here derives one from the other.
     */
    public static class Device{
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "brand")
        @Nullable
        public String brand;
        @JSONField(name = "make")
        @Nullable
        public String make;
        @JSONField(name = "model")
        @Nullable
        public String model;
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "language")
        @Nullable
        public String language;
        @JSONField(name = "mccmnc")
        @Nullable
        public String mccmnc;
        @JSONField(name = "devicetype")
        public int deviceType;
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String advertisingId;
        @JSONField(name = "imei")
        public String imei;
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;
        @JSONField(name = "dpid")
        public String dpid;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        /**
         * Stays null unless a Geo is attached, in which case the whole geo object is left out of
         * the output.
         */
        @JSONField(name = "geo")
        public Geo geo;
        @JSONField(name = "timezone")
        public String timezone;
        @JSONField(name = "screenheight")
        public int screenHeight;
        @JSONField(name = "scrennwidth")
        public int screenWidth;
        /**
         * w and h are separate from the screen and device size fields; nothing in this class keeps
         * them consistent.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        // fields DeviceInfoReporter fills
        @JSONField(name = "manufacturer")
        public String manufacturer;
        @JSONField(name = "appscreenwidth")
        public int appScreenWidth;
        @JSONField(name = "carrier")
        public String carrier;
        @JSONField(name = "deviceid")
        public String deviceId;
        @JSONField(name = "deviceidmd5")
        public String deviceIdMd5;
        @JSONField(name = "deviceheight")
        public int deviceHeight;
        @JSONField(name = "devicewidth")
        public int deviceWidth;

        /**
         * Coordinates and accuracy are held as strings, so their number formatting is set by
         * whoever fills them.
         */
        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;
            @JSONField(name = "lon")
            public String longitude;
            @JSONField(name = "accuracy")
            public String accuracy;
        }
    }
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;
    @JSONField(name = "id")
    public String id;
    /**
     * at and test are ints, so both keys are always present and default to 0.
     */
    @JSONField(name = "at")
    public int at;
    @JSONField(name = "sdktoken")
    public String sdkToken;
    /**
     * imp and impressions are independent lists under different keys; filling one leaves the other
     * null.
     */
    @JSONField(name = "imp")
    public List<Impression> imp;
    @JSONField(name = "test")
    public int test;
    // fields DeviceInfoReporter fills
    @JSONField(name = "impressions")
    public List<Impression> impressions;
    @JSONField(name = "accesstoken")
    public String accessToken;
}
