/*
 * Counts reward video ad displays and reports ad events for analytics. countVideoShow and
 * countRewardShow keep two counters in companion fields and persist them in an MMKV store.
 * reportAdShow and reportDelayedShow send the ad's ecpm, position and source id together with both
 * counters. Every public method ignores workers whose ad type is not REWARD_VIDEO. The video
 * counter is tied to a stored date and restarts at zero on a new day, while the reward counter is
 * not reset here; the delayed report is built 45 seconds after the call and adds the name of the
 * page in front at that time.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateTimeUtils
import com.syvetor.business.utils.SensorsAnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject
import unnamed.TaskRunner

/**
 * 活跃度统计
 */
class SensorsMustangAD {

    companion object {

        @JvmField
        val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        private val adEventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //key
        private val lastDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val videoCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val rewardCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        //count
        private var videoCount = 0
        /**
         * Together with videoCount, this lives in the companion, so every instance shares it; zero
         * means the value has not been loaded from storage yet.
         */
        private var rewardCount = 0

        /**
         * Single shared instance, created on first access under a lock.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SensorsMustangAD() }
    }

    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        adWorker?.run {
            // A worker without ad info yields a null type and counts as not a reward video; a null
            // worker skips the block and returns false.
            return this.getAdInfo()?.getAdType() == AdSourceType.REWARD_VIDEO
        }
        return false
    }

    /**
     * 封装状态信息
     */
    private fun buildStateJson(activityState: String, activityStateOrder: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activityState)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),activityStateOrder)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    /* 同一天内读取已保存的次数，日期变化时记录新日期并清零次数 */
    private fun loadVideoCount(): Int {
        // Storage is read only while the in-memory count is zero; once it is nonzero, the cached
        // value is returned as is, so a zero saved for today is reread on every call.
        if(videoCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            mmkv?.run {
                val lastDate = this.decodeString(lastDateKey,"")
                // Example: if the stored date equals today's formatted date and 3 is stored,
                // videoCount becomes 3; for any other date, including the empty default on first
                // run, today's date and 0 are saved and videoCount stays 0.
                if(lastDate == DateTimeUtils.formatCurrentDate()) {
                    videoCount = this.decodeInt(videoCountKey,0)
                } else {
                    this.encode(lastDateKey, DateTimeUtils.formatCurrentDate())
                    this.encode(videoCountKey, 0)
                }
                val logMessage = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + videoCount + StringDecoder.decode(byteArrayOf(),byteArrayOf()) + lastDate
            }
        }
        return videoCount
    }
    /* 累计奖励广告展示次数 */
    private fun loadRewardCount(): Int {
        // No date is checked here, so this total carries over across days.
        if(rewardCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            if (mmkv != null) {
                rewardCount = mmkv.decodeInt(rewardCountKey,0)
            }
        }
        return rewardCount
    }

    /* 当前activity name */
    private fun currentPageName(): String {
        // Returns one of two labels, chosen by whether the top activity's class name contains a
        // marker; a background app or a missing top activity gives a third value.
        if (AppUtils.isAppForeground()) {
            ActivityUtils.getTopActivity()?.run {
                return if (this.localClassName.contains(StringDecoder.decode(byteArrayOf(),byteArrayOf()))) {
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                }
            }
        }
        return StringDecoder.decode(byteArrayOf(),byteArrayOf())
    }

    /**
     * 广告上报
     */
    private fun reportAdEcpm(adEcpmMumber: Double,adposId: Int, sourceId: String) {
        val json = buildStateJson(StringDecoder.decode(byteArrayOf(),byteArrayOf()), 1)
        try {
            // Counters still at zero may be read from storage here; the catch swallows any
            // failure, so the event is still tracked with the fields added before it.
            json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), loadVideoCount())
            json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), loadRewardCount())
            json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adEcpmMumber)
            json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()) ,adposId)
            json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), sourceId)
        }catch (e: Exception) {

        }
        SensorsAnalyticsHelper.trackEvent(adEventName, json)
    }

   /**
    * 累加展示广告次数
    * */
    fun countVideoShow(adWorker: AdWorker?) {
        if(!isRewardVideo(adWorker)) {
            return
        }
        // Loading first makes the increment continue from today's saved total instead of
        // restarting at 1 after a process restart.
        if(videoCount == 0) {
            loadVideoCount()
        }
        videoCount += 1
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        // If the store cannot be opened, the new count is kept only in memory.
        mmkv?.encode(videoCountKey,videoCount)
        val logMessage = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + videoCount
    }

    fun countRewardShow(adWorker: AdWorker?) {
        if(!isRewardVideo(adWorker)) {
            return
        }
        if(rewardCount == 0) {
            loadRewardCount()
        }
        // Same zero-means-unloaded rule as countVideoShow, but for the cumulative reward total.
        rewardCount += 1
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        mmkv?.encode(rewardCountKey,rewardCount)
        val logMessage = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + rewardCount
    }
    /**
     * 广告上报
     **/
    fun reportAdShow(adWorker: AdWorker?, position: String) {
        if(!isRewardVideo(adWorker)) {
            return
        }
        var ecpmNumber = 0.0
        var sourceId = ""
        var adpositionId = 0
        //广告上报
        adWorker?.run {
            try {
                // A position that is not an integer string leaves adpositionId at 0, e.g. "12"
                // gives 12 but "abc" gives 0.
                adpositionId = position.toInt()
            }catch (e:Exception){}
            // Without ad info the event is still sent, with ecpm 0.0 and an empty source id.
            this.getAdInfo()?.run {
                ecpmNumber = this.getEcpm()
                sourceId = this.getSourceId()
            }
        }
        reportAdEcpm(ecpmNumber, adpositionId, sourceId)
    }

    fun reportDelayedShow(adWorker: AdWorker?, position: String) {
        if(!isRewardVideo(adWorker)) {
            return
        }
        TimeUtils.getNowString()?.run {
            val logMessage = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + this
        }
        // Runs after 45 * 1000 = 45000 ms; adWorker and position are captured, so the ad info and
        // counters read are those current when the task runs, not at call time.
        TaskRunner.postDelayed({
            TimeUtils.getNowString()?.run {
                StringDecoder.decode(byteArrayOf(),byteArrayOf())
                val logMessage = StringDecoder.decode(byteArrayOf(),byteArrayOf()) + this
            }
            var adpositionId = 0
            adWorker?.run {
                try {
                    adpositionId = position.toInt()
                }catch (e:Exception){}
            }
            //广告上报
            var ecpmNumber = 0.0
            var sourceId = ""
            adWorker?.run {
                this.getAdInfo()?.run {
                    ecpmNumber = this.getEcpm()
                    sourceId = this.getSourceId()
                }
            }
            // Uses order 2 where reportAdEcpm uses 1, and adds the current page name, which the
            // immediate report does not send.
            val json = buildStateJson(StringDecoder.decode(byteArrayOf(),byteArrayOf()), 2)
            try {
                json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), loadVideoCount())
                json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), loadRewardCount())
                json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), ecpmNumber)
                json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adpositionId)
                json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), sourceId)
                json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), currentPageName())
            }catch (e:Exception) {}
            SensorsAnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()), json)
        }, 45 * 1000L)
    }

}
