package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to link a bank account with the given provider.
 */
public class LinkBankStarted extends EventBase {

    private String provider;

    /**
     * provider names the bank linking provider to onboard with.
     */
    public LinkBankStarted(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
