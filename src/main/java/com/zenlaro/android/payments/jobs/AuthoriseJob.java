/*
 * Background job that authorises an order with the payments broker and reports the outcome as a
 * sticky AuthoriseFinished or AuthoriseFailed event tagged with the order id and the action
 * string. onRun encodes the zapper code, builds card details from the chosen stored payment
 * method, calls authorise and maps the returned vouchers into view-holder models. Thrown errors
 * are never retried: the job is cancelled, and onCancel posts AuthoriseFailed as well.
 */
package com.zenlaro.android.payments.jobs;

import com.android.zapperpayments.Model.CardDetails;
import com.android.zapperpayments.Model.response.AuthoriseResponse;
import com.android.zapperpayments.Model.response.OnlineVoucherModel;
import com.android.zcore.logcat.ZapperLog;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.zenlaro.android.base.enums.EncryptionLevelEnum;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.Priority;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;
import com.zenlaro.android.payments.events.AuthoriseFailed;
import com.zenlaro.android.payments.events.AuthoriseFinished;

import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;

public class AuthoriseJob extends BaseInjectorJob {

	private static final String TAG = "AuthoriseJob";
	/**
	 * Copied unchanged into every result event this job posts.
	 */
	private final String action;
	private String clientOrderId;
	private long merchantSiteId;
	private int taskId;
	private String zapperCode;
	private long originalAmount;
	private List<Integer> voucherIds;
	private StoredPaymentMethodBaseModel paymentMethod;

	public AuthoriseJob(String clientOrderID, long merchantSiteID, int taskId, String zapperCode, long originalAmount, StoredPaymentMethodBaseModel paymentMethod, String action) {
		super(new Params(Priority.HIGH.getId()));
		this.clientOrderId = clientOrderID;
		this.merchantSiteId = merchantSiteID;
		this.taskId = taskId;
		this.zapperCode = zapperCode;
		this.originalAmount = originalAmount;
		this.paymentMethod = paymentMethod;
		this.action = action;
	}

	@Override
	public void onRun() throws Throwable {
		ZapperLog.d(TAG, "AuthoriseJournal", "-- AuthoriseJob started --");

		String encodedZapperCode = MiscUtil.base64Encode(zapperCode);

		// Card details can be an empty list when the method is not a usable Zapper credit card.
		AuthoriseResponse authoriseResponse = paymentsBroker.authorise(clientOrderId, merchantSiteId, taskId, encodedZapperCode, buildCardDetails(paymentMethod), originalAmount, null, null);

		if (authoriseResponse != null && authoriseResponse.isSuccess) {
			ZapperLog.d(TAG, "AuthoriseJournal", "-- AuthoriseResponse --");
			ZapperLog.d(TAG, "AuthoriseJournal", "-- " + new Gson().toJson(authoriseResponse));

			// The success flag alone is not enough: a positive errorId still counts as failure,
			// and the id and server message are combined into the failure text.
			if (authoriseResponse.errorId > 0) {
				eventBus.postSticky(new AuthoriseFailed("ErrorID : " + authoriseResponse.errorId + " - Message : " + authoriseResponse.message, clientOrderId, action));
				return;
			}

			// Vouchers are converted only on the full success path.
			List<VoucherViewHolderModel> vouchers = assembleOfflineToVHVoucherList(authoriseResponse.vouchers);

			eventBus.postSticky(new AuthoriseFinished(authoriseResponse, clientOrderId, action, vouchers));
		} else {
			eventBus.postSticky(new AuthoriseFailed("Authorise not successful or null response", clientOrderId, action));
		}
	}

	@Override
	protected void onCancel(int cancelReason, Throwable throwable) {
		String message = throwable != null ? throwable.getMessage() : null;
		eventBus.postSticky(new AuthoriseFailed(message, clientOrderId, action));
		if (throwable != null) {
			ZapperLog.e(TAG, message, throwable);
		}
	}

	@Override
	protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		// CANCEL on any throwable means the job queue does not retry and goes straight to
		// onCancel.
		return RetryConstraint.CANCEL;
	}

	/**
	 * Returns at most one CardDetails, and only for ZAPPER_CREDIT_CARD methods; a null method or
	 * any other type gives an empty list. Errors while loading or reading the card are logged and
	 * swallowed, so authorise still runs without card details.
	 */
	private List<CardDetails> buildCardDetails(final StoredPaymentMethodBaseModel paymentMethodBaseModel) {
		List<CardDetails> cardDetails = new ArrayList<>();
		if (paymentMethodBaseModel != null) {
			switch (PaymentMethodTypeEnum.get(paymentMethodBaseModel.getPaymentMethodType())) {
				case ZAPPER_CREDIT_CARD:
					try {
						CreditCardModel creditCardModel = creditCardBroker.getCard(paymentMethodBaseModel.getId());
						// When the card number is server-encrypted and the server key is null or
						// empty, the card is skipped and the list stays empty.
						if (creditCardModel.getCardNumberEncryptionLevel() == EncryptionLevelEnum.SERVER && (creditCardBroker.getEncryptionKeyFromServer() == null || creditCardBroker.getEncryptionKeyFromServer().equals(""))) {
							break;
						} else {
							try {
								// If decryption throws, the error is logged and the model loaded
								// above is used unchanged.
								creditCardModel = creditCardBroker.decryptCreditCardForPayment(creditCardModel);
							} catch (Exception e) {
								ZapperLog.e(TAG, e.getMessage(), e);
							}
							// The expiry is split on the slash: the first part is the month, and
							// the second part gets "20" in front, so a part of 29 becomes 2029. An
							// expiry without a slash throws here and is caught below.
							cardDetails.add(new CardDetails(
							creditCardModel.getCardNumber(), "", creditCardModel.getName(),
							String.valueOf(creditCardModel.getExpiryDate().split("/")[0]), "20" + creditCardModel.getExpiryDate().split("/")[1],
							"", 0, "", String.valueOf(creditCardModel.getId()),
							"", false));
						}
					} catch (Exception e) {
						ZapperLog.e(TAG, e.getMessage(), e);
					}
					break;
			}
		}
		return cardDetails;
	}

	/**
	 * Copies each voucher field by field into a new view-holder model, keeping the input order;
	 * null or empty input gives an empty list.
	 */
	private List<VoucherViewHolderModel> assembleOfflineToVHVoucherList(List<OnlineVoucherModel> onlineVoucher) {
		List<VoucherViewHolderModel> voucherModelList = new ArrayList<>();
		VoucherViewHolderModel voucherViewHolderModel;
		if (onlineVoucher != null && onlineVoucher.size() > 0) {
			for (OnlineVoucherModel voucherModel : onlineVoucher) {
				voucherViewHolderModel = new VoucherViewHolderModel();

				voucherViewHolderModel.voucherId = voucherModel.voucherId;
				voucherViewHolderModel.imageUrl = voucherModel.imageUrl;
				voucherViewHolderModel.amountType = voucherModel.amountType;
				voucherViewHolderModel.amount = voucherModel.amount;
				voucherViewHolderModel.capAmount = voucherModel.capAmount;
				voucherViewHolderModel.minAmount = voucherModel.minAmount;
				voucherViewHolderModel.isRedeemMultiple = voucherModel.isRedeemMultiple;
				voucherViewHolderModel.displayType = voucherModel.displayType;
				voucherViewHolderModel.orderIndex = voucherModel.orderIndex;
				voucherViewHolderModel.status = voucherModel.status;
				voucherViewHolderModel.isEligibleOnSplit = voucherModel.isEligibleOnSplit;
				voucherViewHolderModel.disabledMessage = voucherModel.disabledMessage;
				voucherViewHolderModel.landscapeImageUrl = voucherModel.landscapeImageUrl;


				voucherModelList.add(voucherViewHolderModel);
			}
		}
		return voucherModelList;
	}
}
