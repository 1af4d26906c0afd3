/*
 * Fetches the payment code for a parking ticket reference from the feed service and posts it in
 * GetParkingPaymentCodeFinished.
 */
package com.zenlaro.android.home.jobs

import com.android.zcore.logcat.ZapperLog
import com.birbit.android.jobqueue.Params
import com.zenlaro.android.base.jobs.BaseInjectorJob
import com.zenlaro.android.base.jobs.Priority
import com.zenlaro.android.home.events.GetParkingPaymentCodeFinished

class GetParkingPaymentCodeJob(val ticketReference: String) : BaseInjectorJob(Params(Priority.HIGH.id)) {

    private val tag: String = "GetActivityFeedDataJob"

    override fun onRun() {
        try {
            val code = activityFeedGrpcService.getParkingPaymentCode(ticketReference)

            // Reached only when the service call returns without throwing; otherwise the error is
            // logged and subscribers get no event.
            eventBus.post(GetParkingPaymentCodeFinished(code))
        } catch (e: java.lang.Exception) {
            ZapperLog.e(tag, e.message, e)
        }
    }
}
