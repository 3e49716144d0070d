/*
 * Builds JSON analytics events for an app's startup funnel and sends each one through
 * SensorsAnalyticsHelper.trackEvent under the same eventKey. Every event carries a name, a numeric
 * stage id and a VIP flag, and some also carry popup fields or elapsed times. Each report also
 * records a float in currentStage; reportAppQuit reads it to drop quits that come after stage 6.
 * Atomic flags let some groups of reports send only their first call per process. reportAppStart
 * and reportAppLaunch set the clocks that later duration fields measure from.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syvetor.business.utils.AppConfigManager;
import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The whole part of each stage constant matches the stage id sent to buildEvent, except for the
 * stage 2 sub-steps, which send id 50 or 51. For example, reportAppLaunch sends 3 and stores 3.0,
 * while reportAgreementChoice sends 51 and stores 2.21 or 2.22.
 */
public class StatisticsReporter {
    private static final float STAGE_1_0 = 1.0f;
    private static final float STAGE_2_0 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6.0f;
    private static final float STAGE_7_0 = 7.0f;

    /**
     * The same key goes to every trackEvent call, so the kind of event is told apart by the fields
     * inside the JSON.
     */
    private static final String eventKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Only reportAppQuit reads this value; every report method overwrites it.
     */
    private static float currentStage;
    /**
     * Null means the VIP state has not been looked up yet.
     */
    private static Boolean cachedVipState;

    /**
     * Wall-clock milliseconds. Both values stay 0 until their mark methods run.
     */
    private static long sessionStartTime;
    private static long resumeStartTime;

    /**
     * reportSplashShow and reportHomeShown share this flag, so only the first of the two ever
     * sends.
     */
    private static final AtomicBoolean stageSixFired = new AtomicBoolean(false);
    private static final AtomicBoolean quitReported = new AtomicBoolean(false);
    /**
     * Shared by reportPageEnter, reportPageLeave and reportPageResume, so only one stage-4 event
     * is ever sent.
     */
    private static final AtomicBoolean pageStageFired = new AtomicBoolean(false);
    /**
     * Shared by reportAdRequest and reportAdLoadResult, so only the first of the two sends.
     */
    private static final AtomicBoolean loadStageFired = new AtomicBoolean(false);

    /**
     * A JSONException partway through is caught, and the partly filled object is still returned.
     * Callers therefore always get a non-null object to add fields to.
     */
    @NonNull private static JSONObject buildEvent(@NonNull String eventName, int stageId) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventName);
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stageId);
            result.put(StringDecoder.decode(new byte[] {}, new byte[] {}), isVipUser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The result is looked up once and then cached for the life of the process, so later changes
     * from AppConfigManager are not seen.
     */
    private static boolean isVipUser() {
        if (cachedVipState == null) {
            cachedVipState = AppConfigManager.getInstance().isDefaultChannel();
        }
        return cachedVipState;
    }
/** 记录启动时间 */
public static  void markSessionStart(){
StringDecoder.decode(new byte[] {},new byte[] {});
String name=StringDecoder.decode(new byte[] {}, new byte[] {})+System.currentTimeMillis();
        sessionStartTime= System.currentTimeMillis();
}
   /** 记录回显时间 */
    public static   void  markResumeStart(){
        StringDecoder.decode(new byte[] {},new byte[] {});
        String name=StringDecoder.decode(new byte[] {}, new byte[] {})+System.currentTimeMillis();
        resumeStartTime= System.currentTimeMillis();
    }


    /**
     * Empty or null values are skipped, so callers that pass "" for the click element send only
     * the title.
     */
    private static void putPopInfo(@NonNull JSONObject obj, @NonNull String popTitle, String popClickElement) {
      if (obj==null){
          return;
      }
        try {
            if (!TextUtils.isEmpty(popTitle)) {
                obj.put(StringDecoder.decode(new byte[] {}, new byte[] {}), popTitle);
            }
            if (!TextUtils.isEmpty(popClickElement)) {
                obj.put(StringDecoder.decode(new byte[] {}, new byte[] {}), popClickElement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
     /**
      * Adds the time since session start and, once reportAppLaunch has run, the time since resume
      * start. For example, with the session at 1000, the resume at 4000 and now at 6500, the two
      * fields are 5500 and 2500.
      */
     private static void putDurations(@NonNull JSONObject obj){
        if (obj==null){
            return;
        }
         try {
             long currentTimeMillis = System.currentTimeMillis();
             obj.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentTimeMillis - sessionStartTime);
             // resumeStartTime is still 0 before reportAppLaunch, so the second field is left out.
             if (resumeStartTime>0){
                 obj.put(StringDecoder.decode(new byte[] {}, new byte[] {}), currentTimeMillis - resumeStartTime);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
     }
    /**
     * Sent as stage id 51. Accept stores 2.21 and decline stores 2.22.
     */
    public static void reportAgreementChoice(boolean accept) {
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 51);
        putPopInfo(obj, StringDecoder.decode(new byte[] {}, new byte[] {}), accept ? StringDecoder.decode(new byte[] { -37, -87, -78, -33, -70, -74
        }, new byte[] {}) : StringDecoder.decode(new byte[] { -40, 104, -84, 4, -123, 126
        }, new byte[] {}));
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = accept ? STAGE_2_21 : STAGE_2_22;
    }

    /**
     * Same shape as the agreement choice. Allow stores 2.31 and deny stores 2.32.
     */
    public static void reportPermissionChoice(boolean allow) {
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 51);
        putPopInfo(obj, StringDecoder.decode(new byte[] {}, new byte[] {}), allow ? StringDecoder.decode(new byte[] { -83, -115, -60, -5, -52, -110
        }, new byte[] {}) : StringDecoder.decode(new byte[] { 9, -59, 125, -87, 84, -45
        }, new byte[] {}));
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = allow ? STAGE_2_31 : STAGE_2_32;
    }

    /**
     * Accept stores 2.11 and decline stores 2.12.
     */
    public static void reportNotificationChoice(boolean accept) {
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 51);
        putPopInfo(obj, StringDecoder.decode(new byte[] {}, new byte[] {}), accept ? StringDecoder.decode(new byte[] { -40, -120, -79, -2, -71, -105
        }, new byte[] {}) : StringDecoder.decode(new byte[] { -12, 127, -128, 19, -87, 105
        }, new byte[] {}));
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = accept ? STAGE_2_11 : STAGE_2_12;
    }

    /**
     * The resume clock restarts only after this event is sent, so later durations count from this
     * launch.
     */
    public static void reportAppLaunch() {
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 3);
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_3_0;
        markResumeStart();
    }

    /**
     * Reports whether a cached result was reused. If reportAdLoadResult already fired, this call
     * sends nothing.
     */
    public static void reportAdRequest(boolean reusedCache) {
        if (!loadStageFired.compareAndSet(false, true)) {
            return;
        }
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 5);
        putDurations(obj);
        try {
            obj.put(StringDecoder.decode(new byte[] {}, new byte[] {}), reusedCache);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_5_1;
    }

    /**
     * Uses the same gate as reportAdRequest, so a load result after a request is dropped.
     */
    public static void reportAdLoadResult(boolean success) {
        if (!loadStageFired.compareAndSet(false, true)) {
            return;
        }
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 5);
        putDurations(obj);
        try {
            obj.put(StringDecoder.decode(new byte[] {}, new byte[] {}), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_5_2;
    }

    /**
     * Carries no duration fields, unlike reportHomeShown.
     */
    public static void reportSplashShow() {
        if (!stageSixFired.compareAndSet(false, true)) {
            return;
        }
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 6);
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_6_0;
    }


/**
 * The session clock starts after sending, so this event carries no durations and later ones
 * measure from here.
 */
public static void reportAppStart(){
    JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 1);
    SensorsAnalyticsHelper.trackEvent(eventKey, obj);
    currentStage = STAGE_1_0;
markSessionStart();
}

    public static void reportAppQuit(@NonNull String quitReason) {

        // A stage of 6.0 or above means the splash or home screen was shown, or a quit was already
        // stored. In that case no quit is reported.
        if (currentStage >= STAGE_6_0) {
            return;
        }
        // This check comes after the stage check, so a skipped early return does not use up the
        // one-time flag.
        if (!quitReported.compareAndSet(false, true)) {
            return;
        }
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 7);
        putDurations(obj);
        try {
            obj.put(StringDecoder.decode(new byte[] {}, new byte[] {}), quitReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_7_0;
    }

    /**
     * If reportPageLeave or reportPageResume fired first, this call sends nothing and currentStage
     * keeps its value.
     */
    public static void reportPageEnter() {
        if (!pageStageFired.compareAndSet(false, true)) {
            return;
        }
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 4);
        putDurations(obj);
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_4_1;
    }

    /**
     * Sent as stage id 50 with only the popup title, because the empty click element is skipped.
     */
    public static void reportClickEvent() {
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 50);
        putPopInfo(obj, StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_2_2;
    }

    /**
     * Same payload shape as reportClickEvent, but stores 2.3.
     */
    public static void reportExposure() {
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 50);
        putPopInfo(obj, StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_2_3;
    }

    /**
     * Same payload shape as reportClickEvent, but stores 2.1.
     */
    public static void reportView() {
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 50);
        putPopInfo(obj, StringDecoder.decode(new byte[] {}, new byte[] {}), "");
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_2_1;
    }

    /**
     * Sends stage id 2 with no extra fields.
     */
    public static void reportAppOpen() {
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 2);
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_2_0;
    }

    /**
     * Stores 4.3 only when it is the first stage-4 report.
     */
    public static void reportPageLeave() {
        if (!pageStageFired.compareAndSet(false, true)) {
            return;
        }
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 4);
        putDurations(obj);
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_4_3;
    }

    /**
     * Stores 4.2 only when it is the first stage-4 report.
     */
    public static void reportPageResume() {
        if (!pageStageFired.compareAndSet(false, true)) {
            return;
        }
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 4);
        putDurations(obj);
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_4_2;
    }

    /**
     * Shares its gate with reportSplashShow. Reaching stage 6.0 by either path blocks any later
     * reportAppQuit.
     */
    public static void reportHomeShown() {
        if (!stageSixFired.compareAndSet(false, true)) {
            return;
        }
        JSONObject obj = buildEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), 6);
        putDurations(obj);
        SensorsAnalyticsHelper.trackEvent(eventKey, obj);
        currentStage = STAGE_6_0;
    }
}
