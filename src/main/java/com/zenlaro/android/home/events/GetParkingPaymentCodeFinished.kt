/*
 * Event carrying the parking payment response returned for a ticket.
 */
package com.zenlaro.android.home.events

import com.zenlaro.android.base.eventbus.event.EventBase
import com.zenlaro.android.home.model.ParkingPaymentResponse

class GetParkingPaymentCodeFinished(val paymentCode: ParkingPaymentResponse): EventBase()
