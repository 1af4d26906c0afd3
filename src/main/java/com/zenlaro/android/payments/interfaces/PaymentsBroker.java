/*
 * Contract for the payment back end that the jobs call: subscribing a card, authorising an order,
 * submitting a payment, polling its status and terminating it, each declared to throw IOException.
 */
package com.zenlaro.android.payments.interfaces;

import com.android.zapperpayments.Interface.SubscribeCallback;
import com.android.zapperpayments.Model.CardDetails;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.AuthoriseResponse;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.zenlaro.android.payments.model.payment.PaymentModel;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.io.IOException;
import java.util.List;

public interface PaymentsBroker {
	void subscribeCard(String verificationToken, String requestId, SubscribeCallback subscribeCallback) throws IOException;

	void subscribe(String authorisationToken, String clientOrderId, SubscribeCallback subscribeCallback) throws IOException;

	/**
	 * AuthoriseJob calls this with the zapper code already base64 encoded and with null voucher
	 * ids and version number, and treats a null or unsuccessful response as failure.
	 */
	AuthoriseResponse authorise(String clientOrderId,
								long merchantSiteId,
								int taskId,
								String base64ZapperCode,
								List<CardDetails> cardDetails,
								long originalAmount,
								List<Integer> voucherIds,
								Long voucherVersionNumber) throws IOException;

	PaymentResponse payment(final PaymentRequest paymentRequest,
							final TransactionPayment transactionPayment,
							boolean startPolling,
							boolean isPendingPayment) throws IOException;

	/**
	 * PaymentStatusPollJob passes its poll interval and its last-run time, and passes a null model
	 * when no payment is stored.
	 */
	PaymentResponse status(final String clientOrderID, final PaymentModel paymentModel, final int interval, long lastRun) throws IOException;

	boolean terminate(final String clientOrderID) throws IOException;
}
