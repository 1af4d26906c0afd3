/*
 * Declares the payment flow calls: authorise a payment, make and poll a payment, terminate it,
 * submit a card PIN, and subscribe to topics with a callback. Every method declares IOException,
 * so each caller must handle transport failure.
 */
package com.zenlaro.android.broker.interfaces;

import com.android.zapperpayments.Interface.SubscribeCallback;
import com.android.zapperpayments.Model.CardDetails;
import com.android.zapperpayments.Model.request.AmtRequest;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.AuthoriseResponse;
import com.android.zapperpayments.Model.response.BasePaymentResponse;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.model.Payment.PaymentModel;
import com.zenlaro.android.model.Payment.TransactionPayment;

import java.io.IOException;
import java.util.List;

public interface PaymentsBroker {
    /**
     * The split count is a boxed Long, so unlike the primitive arguments it may be passed as null.
     */
    AuthoriseResponse authorise(String pMPK, long pExpiryTimeStamp,int pSession,
                                String pAmount, List<CardDetails> pCardDetails,
                                long pDeviceId,List<Integer> pWalletTypes,
                                Long pSplitCount) throws IOException;


    /**
     * Takes a retry count and a transaction ID alongside the reference string that terminate and
     * amtSubmitCardPin also take.
     */
    PaymentResponse status(String pTransactionRef, PaymentModel paymentModel,
                                                int pRetryCount, long pTransactionID) throws IOException;

    PaymentResponse payment(PaymentRequest pPaymentRequest,
                              TransactionPayment pTransaction,
                              boolean pRequestFromPinPopup,boolean checkSettleAmountForFX) throws IOException;

    boolean terminate(String pTransactionRef) throws IOException;

    /**
     * Both subscribe methods return nothing; results arrive through the SubscribeCallback for the
     * given topic and key.
     */
    void subscribe(String pTopic, String pPrivateKey, SubscribeCallback pCallback) throws IOException;

    BasePaymentResponse amtSubmitCardPin(String pTransactionRef, AmtRequest pAmtRequest) throws IOException;

    void subscribeCard(String topic, String privateKey, SubscribeCallback subscribeCallback) throws IOException;
}
