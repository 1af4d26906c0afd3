package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to delete every stored card.
 */
public class DeleteAllCreditCardsStarted extends EventBase {
}
