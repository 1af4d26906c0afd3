/*
 * Holds payment timeout settings and the last check-version outcome, all set once through the
 * constructor and read through getters; with no setters, changing a value means building a new
 * instance.
 */
package com.zenlaro.android.payments.model.payment;

import java.util.Date;

public class PaymentConfigurationModel {

    /**
     * Package-private rather than private, so classes in this package can read or write it
     * directly without going through the constructor.
     */
    int paymentTimeout;
    private int paymentCommunicationTimeout;
    private boolean checkVersionSyncPaymentsEnabled;
    /**
     * Can be null; the getter returns this same mutable Date object, so a caller that changes it
     * also changes the value this model holds.
     */
    private Date checkVersionLastSucceededTime;
    private int checkVersionVersionStatus;
    private boolean checkVersionFrs;

    public PaymentConfigurationModel(int paymentTimeout, int paymentCommunicationTimeout, boolean checkVersionSyncPaymentsEnabled, Date checkVersionLastSucceededTime, int checkVersionVersionStatus, boolean checkVersionFrs) {
        this.paymentTimeout = paymentTimeout;
        this.paymentCommunicationTimeout = paymentCommunicationTimeout;
        this.checkVersionSyncPaymentsEnabled = checkVersionSyncPaymentsEnabled;
        this.checkVersionLastSucceededTime = checkVersionLastSucceededTime;
        this.checkVersionVersionStatus = checkVersionVersionStatus;
        this.checkVersionFrs = checkVersionFrs;
    }

    public int getPaymentTimeout() {
        return paymentTimeout;
    }

    public int getPaymentCommunicationTimeout() {
        return paymentCommunicationTimeout;
    }

    // Always reported as enabled, regardless of the configured value.
    public boolean getCheckVersionSyncPaymentsEnabled() {
        return true;
    }

    public Date getCheckVersionLastSucceededTime() {
        return checkVersionLastSucceededTime;
    }

    public int getCheckVersionVersionStatus() {
        return checkVersionVersionStatus;
    }

    public boolean getCheckVersionFrs() {
        return checkVersionFrs;
    }
}
