package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;

/**
 * Asks for all payment methods. requestedBy is echoed in the reply; a selected method is listed
 * first, and merchantId limits the types to that merchant.
 */
public class GetAllPaymentMethodStarted extends EventBase {

    /**
     * Lets each screen ignore replies meant for another.
     */
    private String requestedBy;
    private String merchantId;
    private boolean cached;
    private StoredPaymentMethodBaseModel selectedPaymentMethod;

    /**
     * No merchant filter and no selected method; both are passed as null.
     */
    public GetAllPaymentMethodStarted(String requestedBy, boolean cached) {
        this(requestedBy, null, cached, null);
    }

    /**
     * requestedBy is echoed in the reply. merchantId and selectedPaymentMethod may be null.
     */
    public GetAllPaymentMethodStarted(String requestedBy, String merchantId, boolean cached, StoredPaymentMethodBaseModel selectedPaymentMethod) {
        this.requestedBy = requestedBy;
        this.merchantId = merchantId;
        this.cached = cached;
        this.selectedPaymentMethod = selectedPaymentMethod;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public boolean isCached() {
        return cached;
    }

    public StoredPaymentMethodBaseModel getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }
}
