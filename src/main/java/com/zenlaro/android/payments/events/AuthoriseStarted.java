/*
 * Event carrying what an authorisation needs to begin: the order and merchant site ids, a task id,
 * the code string, card details, the original amount, the chosen stored payment method and an
 * action string. The constructor stores all eight values unchanged, and they are read back only
 * through getters.
 */
package com.zenlaro.android.payments.events;

import com.android.zapperpayments.Model.CardDetails;
import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;

import java.util.List;

public class AuthoriseStarted extends EventBase {

    private String clientOrderId;
    private long merchantSiteId;
    private int taskId;
    private String zapperCode;
    private List<CardDetails> cardDetailsList;
    private long originalAmount;
    private StoredPaymentMethodBaseModel paymentMethod;
    private String action;

    /**
     * No argument is checked, so null references and any amount pass straight through. The card
     * list is kept by reference, not copied.
     */
    public AuthoriseStarted (String clientOrderID, long merchantSiteID, int taskId, String zapperCode, List<CardDetails> cardDetailsList, long originalAmount, StoredPaymentMethodBaseModel aPaymentMethod, String action){
        clientOrderId = clientOrderID;
        merchantSiteId = merchantSiteID;
        this.taskId = taskId;
        this.zapperCode = zapperCode;
        this.cardDetailsList = cardDetailsList;
        this.originalAmount = originalAmount;
        this.paymentMethod = aPaymentMethod;
        this.action = action;
    }

    public String getZapperCode() {
        return zapperCode;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public long getMerchantSiteId() {
        return merchantSiteId;
    }

    public int getTaskId() {
        return taskId;
    }

    public List<CardDetails> getCardDetailsList() {
        return cardDetailsList;
    }

    public long getOriginalAmount() {
        return originalAmount;
    }

    public StoredPaymentMethodBaseModel getPaymentMethod() {
        return paymentMethod;
    }

    public String getAction() {
        return action;
    }
}
