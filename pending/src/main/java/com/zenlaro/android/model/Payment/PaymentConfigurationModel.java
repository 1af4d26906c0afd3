/*
 * Holds payment timeout values and version-check settings, all set once through the constructor
 * and read back through getters, since the class has no setters.
 */
package com.zenlaro.android.model.Payment;

import java.util.Date;

public class PaymentConfigurationModel {

    int paymentTimeout;
    private int paymentCommunicationTimeout;
    private boolean checkVersionFrs;
    private boolean checkVersionSyncPaymentsEnabled;
    private Date checkVersionLastSucceededTime;
    private int checkVersionVersionStatus;

    /**
     * The parameter order differs from the field order: the sync-payments flag comes third and
     * checkVersionFrs comes last, so callers must follow this signature rather than the field
     * list.
     */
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

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes the time
     * this model reports.
     */
    public Date getCheckVersionLastSucceededTime() {
        return checkVersionLastSucceededTime;
    }

    public int getCheckVersionVersionStatus() {
        return checkVersionVersionStatus;
    }

    public boolean getCheckVersionFrs() {
        return checkVersionFrs;
    }
    public boolean getCheckVersionSyncPaymentsEnabled() {
        // Always enabled, regardless of the stored flag
        return true;
    }
}
