/*
 * Sends statistics requests to the server: createRequest builds a JSON envelope carrying a state
 * number, wraps it, adds it to the inherited Volley request queue and returns a NetModelCall
 * handle.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.BaseNetModel
import com.syvetor.business.net.NetModelCall
import com.syvetor.business.net.RequestBuilder
import com.syvetor.business.net.ServerJsonRequest
import com.syvetor.business.utils.AppHelper
import com.syvetor.vipgift.StringDecoder
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import unnamed.DebugFlags

/**
 * 统计相关的网络请求
 */
class StatisticNetModel : BaseNetModel(AppHelper.getApplication()) {

    companion object {
        /**
         * One shared instance, built the first time instance is read, under a lock.
         */
        private val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { StatisticNetModel() }

        val instance: StatisticNetModel
            get() {
                return instanceLazy.value
            }
    }

    override fun getModelName(): String = StringDecoder.decode(byteArrayOf(),byteArrayOf())

    /**
     * Exceptions from building or filling the envelope are not caught here and reach the caller.
     */
    @Throws(Exception::class)
    fun createRequest(state: Int, listener: Response.Listener<JSONObject?>?, errorListener: Response.ErrorListener?): NetModelCall {
        // Both the host variant and the payload wrapping depend on DebugFlags.isDebug().
        val buildPathUrlWithHost = RequestBuilder.buildPathUrlWithHost(StringDecoder.decode(byteArrayOf(),byteArrayOf()), getModelName(), DebugFlags.isDebug())
        val jsonObject = RequestBuilder.buildEnvelope(context)
        jsonObject.put(StringDecoder.decode(byteArrayOf(),byteArrayOf()), state)
        val request = ServerJsonRequest(buildPathUrlWithHost, RequestBuilder.wrapJsonPayload(jsonObject, DebugFlags.isDebug()), listener, errorListener)
        request.setJsonMode(true)
        // The request is already queued before the handle is created and returned.
        requestQueue.add(request)
        val netModelCall = NetModelCall.wrap(request)
        return netModelCall
    }
}
