/*
 * Background job that reads the stored response for a transaction's order and reports through
 * GetLatestPaymentResponseFinished whether it is newer than the response the transaction already
 * holds. The flag is true when the transaction has no response yet or the stored last-modified
 * time is strictly later. It is false when the stored response has no status or is not newer.
 */
package com.zenlaro.android.payments.jobs;

import android.content.Context;
import android.text.TextUtils;

import com.android.zapperpayments.Model.response.PaymentResponse;
import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.R;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.payments.events.GetLatestPaymentResponseFinished;
import com.zenlaro.android.payments.model.payment.PaymentModel;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetLatestPaymentResponseJob extends BaseInjectorJob {

	private TransactionPayment transactionPayment;
	private Context context;

	public GetLatestPaymentResponseJob(TransactionPayment transactionPayment, Context context) {
		super(new Params(Priority.MEDIUM.getId()));
		this.transactionPayment = transactionPayment;
		this.context = context;
	}

	@Override
	public void onRun() throws Throwable {
		PaymentModel paymentModel = paymentRepository.getPaymentRequest(transactionPayment.getClientOrderID());

		PaymentResponse paymentResponse = new PaymentResponse(paymentModel.getPaymentResponse());

		if (paymentResponse.paymentStatus != null) {
			if (transactionPayment.getPaymentResponse() == null) {
				eventBus.post(new GetLatestPaymentResponseFinished(paymentResponse, true));
			} else {
				// If the stored status has no last-modified date, nothing is posted at all.
				if (paymentResponse.paymentStatus != null && paymentResponse.paymentStatus.getLastModifiedUTCDate() != null) {
					// The job's Context is used only here, to read the date pattern from
					// resources.
					DateFormat format = new SimpleDateFormat(context.getString(R.string.alt_long_server_date_millisecondsZ_formatV2), Locale.ENGLISH);
					// A missing or empty date on either side is parsed from one fixed fallback
					// string instead.
					Date oldDate = !TextUtils.isEmpty(transactionPayment.getPaymentResponse().paymentStatus.getLastModifiedUTCDate()) ? format.parse(transactionPayment.getPaymentResponse().paymentStatus.getLastModifiedUTCDate()) : format.parse("1985-02-25T00:00:00.000Z");
					Date newDate = !TextUtils.isEmpty(paymentResponse.paymentStatus.getLastModifiedUTCDate()) ? format.parse(paymentResponse.paymentStatus.getLastModifiedUTCDate()) : format.parse("1985-02-25T00:00:00.000Z");
					// before is strict: equal timestamps post false, and a stored time one
					// millisecond later posts true.
					if (oldDate.before(newDate)) {
						eventBus.post(new GetLatestPaymentResponseFinished(paymentResponse, true));
					} else {
						eventBus.post(new GetLatestPaymentResponseFinished(paymentResponse, false));
					}

				}
			}
		} else {
			eventBus.post(new GetLatestPaymentResponseFinished(paymentResponse, false));
		}
	}

	/**
	 * Empty, so a failed run posts no result event.
	 */
	@Override
	protected void onCancel(int cancelReason, Throwable throwable) {

	}
}
