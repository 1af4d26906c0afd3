/*
 * Pairs a parking ticket with its timer and derives the payment state and paid time from the
 * ticket's timestamps, which are in seconds.
 */
package com.zenlaro.android.home.views.viewmodels

import androidx.lifecycle.ViewModel

import com.android.zcore_ui.compose.viewmodels.TimerViewModel
import com.zenlaro.android.home.enums.ParkingTicketStateEnum
import com.zenlaro.android.home.model.ParkingTicketModel

import java.text.SimpleDateFormat
import java.util.Date

data class ParkingStateViewModel(
    var parkingTicketModel: ParkingTicketModel,
    var timerViewModel: TimerViewModel,
) : ViewModel() {
    val state: ParkingTicketStateEnum
        get() {
            val now = System.currentTimeMillis() / 1000
            // A ticket with lastPaidDateUtc 1000 and rateEndDateUtc 2000 is PAID at now 1500 and
            // PAY_AGAIN at 2500; a zero lastPaidDateUtc is always UNPAID.
            return if (parkingTicketModel.lastPaidDateUtc > 0) {
                if (parkingTicketModel.rateEndDateUtc < now) {
                    ParkingTicketStateEnum.PAY_AGAIN
                } else {
                    ParkingTicketStateEnum.PAID
                }
            } else {
                ParkingTicketStateEnum.UNPAID
            }
        }
    val paidTimeStamp: String
        get() {
            var timeStamp = ""
            if (parkingTicketModel.lastPaidDateUtc > 0) {
                // Seconds become milliseconds, formatted in the device's default time zone; the
                // result is empty if the ticket was never paid.
                timeStamp = SimpleDateFormat("HH:mm").format(
                    Date(
                        parkingTicketModel.lastPaidDateUtc * 1000
                    )
                )
            }
            return timeStamp
        }
}
