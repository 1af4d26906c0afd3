/*
 * Request event for a store card: the chosen type id, the card number, a user alias, the default
 * flag and a jobId for matching the reply. Each value is a plain field set once in the constructor
 * and only read back through getters.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to tokenize a store card of the given type.
 */
public class TokenizeStoreCardStarted extends EventBase {

    private String cardTypeId;
    private String cardNumber;
    private String alias;
    private boolean setAsDefault;
    private String jobId;

    public TokenizeStoreCardStarted(String cardTypeId, String cardNumber, String alias, boolean setAsDefault, String jobId) {
        this.cardTypeId = cardTypeId;
        this.cardNumber = cardNumber;
        this.alias = alias;
        this.setAsDefault = setAsDefault;
        this.jobId = jobId;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isSetAsDefault() {
        return setAsDefault;
    }

    public String getJobId() {
        return jobId;
    }
}
