/*
 * Holds one count set at construction; there is no setter, so it stays as posted.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Number of payment methods the user has.
 */
public class GetPaymentMethodSizeFinished extends EventBase {

    private int size;

    public GetPaymentMethodSizeFinished(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
