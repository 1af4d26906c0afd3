/*
 * Lists the parking ticket states, each with a numeric id, a text key and two display steps; step
 * 2 uses the same resources in every state.
 */
package com.zenlaro.android.home.enums

import com.zenlaro.android.R

/**
 * Ids do not follow declaration order: PAID has ordinal 0 but id 3, so ordinal and id must not be
 * mixed.
 */
enum class ParkingTicketStateEnum(val id: Int, val description: String, val stepList: Array<Step>) {
    PAID(
        3, "paid", arrayOf(
            Step(1, R.string.Zapper_Parking_Pay_Paid_At, R.drawable.complete),
            Step(2, R.string.Zapper_Parking_Pay_QR_Scan_Exit, R.drawable.count_two)
        )
    ),
    PAY_AGAIN(
        2,
        "payagain",
        arrayOf(
            Step(1, R.string.Zapper_Parking_Pay_Paid_Again, R.drawable.ic_exclamation_yellow),
            Step(2, R.string.Zapper_Parking_Pay_QR_Scan_Exit, R.drawable.count_two)
        )
    ),
    UNPAID(
        1, "unpaid", arrayOf(
            Step(1, R.string.Zapper_Parking_Pay_Before_Leaving, R.drawable.count_one),
            Step(2, R.string.Zapper_Parking_Pay_QR_Scan_Exit, R.drawable.count_two)
        )
    )
}
