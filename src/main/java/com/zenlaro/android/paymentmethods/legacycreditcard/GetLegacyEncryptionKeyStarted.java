package com.zenlaro.android.paymentmethods.legacycreditcard;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to fetch the server key of the stored cards.
 */
public class GetLegacyEncryptionKeyStarted extends EventBase {
}
