/*
 * Asks the feed service to delete the ticket with the given reference and posts the service's
 * response in DeleteParkingTicketFinished.
 */
package com.zenlaro.android.home.jobs

import com.android.zcore.logcat.ZapperLog
import com.birbit.android.jobqueue.Params
import com.zenlaro.android.base.jobs.BaseInjectorJob
import com.zenlaro.android.base.jobs.Priority
import com.zenlaro.android.home.events.DeleteParkingTicketFinished

open class DeleteParkingTicketJob(val ticketReference: String) : BaseInjectorJob(Params(Priority.HIGH.id)) {

    private val tag: String = "GetActivityFeedDataJob"

    override fun onRun() {
        try {
            val response = activityFeedGrpcService.deleteParkingTicket(ticketReference)
            eventBus.post(DeleteParkingTicketFinished(response))

        } catch (e: java.lang.Exception) {
            // On an exception the failure is only logged and no finished event is posted.
            ZapperLog.e(tag, e.message, e)
        }
    }
}
