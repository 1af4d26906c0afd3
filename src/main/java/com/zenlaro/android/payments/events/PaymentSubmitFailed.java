package com.zenlaro.android.payments.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted when a payment could not be submitted; the throwable may be null.
 */
public class PaymentSubmitFailed extends EventBase {

    private Throwable throwable;
    /**
     * Kept apart from the throwable so that a message is still available when the throwable is
     * null.
     */
    private String message;

    public PaymentSubmitFailed(Throwable throwable, String message) {
        this.throwable = throwable;
        this.message = message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getMessage() {
        return message;
    }
}
