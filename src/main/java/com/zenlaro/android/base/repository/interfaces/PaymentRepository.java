/*
 * Declares storage for payment requests keyed by a String reference: save, fetch, existence check,
 * status update and a list of pending payments.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.payments.model.payment.PaymentModel;

import java.text.ParseException;
import java.util.List;

public interface PaymentRepository extends Repository {

    // CRUD on PaymentModel
    boolean savePaymentRequest(PaymentModel paymentModel);
    PaymentModel getPaymentRequest(String ref);
    boolean updatePayment(String ref, PaymentStatusEnum status, String error, boolean isCancel);
    boolean exists(String ref);
    List<PaymentModel> getAllPendingPayments();
    /**
     * The only method here that declares ParseException, so callers must handle a parsing failure
     * while it checks the response against the transaction id.
     */
    boolean queryLastModifiedDate(PaymentResponse response, String txnId) throws ParseException;
}
