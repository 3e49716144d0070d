/*
 * Reports an app activity state as one analytics event: reportStateEvent packs a state string and
 * the fixed order 26 into a JSON object and passes it to SensorsAnalyticsHelper.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsAnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * app 活跃的上报
 */
object ActivityStateReporter {

    /**
     * Decoded once, when the object is first initialized, and reused for every report.
     */
    private val eventName = StringDecoder.decode(byteArrayOf(),byteArrayOf())

    /**
     * 封装状态信息
     */
    private fun buildStateJson(activityState: String, activityStateOrder: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()),activityState)
            json.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()),activityStateOrder)
        } catch (e: JSONException) {
            // A failed put is only logged, and the partly filled object is still returned and
            // tracked.
            e.printStackTrace()
        }
        return json
    }

    fun reportStateEvent() {
         val json = buildStateJson(StringDecoder.decode(byteArrayOf(),byteArrayOf()),26)
        SensorsAnalyticsHelper.trackEvent(eventName, json)
    }

}
