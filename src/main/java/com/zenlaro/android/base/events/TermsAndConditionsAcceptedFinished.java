package com.zenlaro.android.base.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Signals the outcome of the Terms and Conditions acceptance.
 */
public class TermsAndConditionsAcceptedFinished extends EventBase {
    private boolean accepted;

    /**
     * False means the terms were not accepted; cancelling is posted as its own separate event.
     */
    public boolean isAccepted() {
        return accepted;
    }

    /**
     * @param accepted if the T&C is accepted
     */
    public TermsAndConditionsAcceptedFinished(final boolean accepted) {
        this.accepted = accepted;
    }
}
