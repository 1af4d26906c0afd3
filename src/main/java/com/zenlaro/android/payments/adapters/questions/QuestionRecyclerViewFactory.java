/*
 * Builds the question list for a payment screen by walking the payment's question models, skipping
 * some ids, filling empty text from seeded data and turning each relevant question into a
 * view-holder provider. Merchant text questions and quantity go into a preferred list shown first.
 * Tip, voucher, fee, service charge and recurring rows are collected and appended afterwards in a
 * fixed order. Editable merchant-question holders are then chained for focus, and the combined
 * list goes to a QuestionsAdapter. The flags and the voucher provider are instance state shared
 * with setVouchers and are only ever set, so they carry over between calls on one factory.
 */
package com.zenlaro.android.payments.adapters.questions;

import android.content.Context;
import android.text.TextUtils;

import com.android.zappercode.internal.QuestionModel;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.payments.adapters.questions.core.Enums;
import com.zenlaro.android.payments.adapters.questions.core.Interfaces;
import com.zenlaro.android.payments.adapters.questions.view_holder.BaseQuestionViewHolder;
import com.zenlaro.android.payments.adapters.questions.view_holder.ViewHolders;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import la.droid.lib.zapper.constant.QuestionEnum;
import la.droid.lib.zapper.constant.QuestionGroupEnum;
import la.droid.lib.zapper.constant.QuestionTypeEnum;
import la.droid.lib.zapper.constant.TaskType;

public class QuestionRecyclerViewFactory {

	/**
	 * Each flag stays true once set; nothing in this class clears them, so a second
	 * createDefaultAdapter call on the same instance sees earlier values.
	 */
	private boolean isRecurringAdded, isAdditionalFeeAdded, isVoucherAdded;

	/**
	 * Built once per factory by setVouchers and appended right after the tip row.
	 */
	Interfaces.Provider<? extends BaseQuestionViewHolder> vouchers = null;

	public QuestionsAdapter createDefaultAdapter(Context context, TransactionPayment transactionPayment, SeededDataBroker seededDataBroker,
												 ConfigurationBroker configurationBroker, Observer observer) {
		List<Interfaces.Provider<? extends BaseQuestionViewHolder>> preferredOrderProviders = new ArrayList<>();
		List<Interfaces.Provider<? extends BaseQuestionViewHolder>> normalOrderProviders = new ArrayList<>();
		List<Interfaces.Provider<? extends BaseQuestionViewHolder>> totalOrderProviders = new ArrayList<>();

		List<QuestionModel> questionList = transactionPayment.getZapperCode().getQuestionModels();
		// A payment without question models yields no adapter at all, so callers must handle a
		// null return.
		if(questionList == null) {
			return null;
		}
		// These single-slot providers keep only the last matching question and are added after the
		// loop, so their order on screen does not depend on the order of questions.
		Interfaces.Provider<? extends BaseQuestionViewHolder> tipProvider = null, additionalFeeProvider = null, serviceInfoProvider = null, recurringProvider = null;
		for(QuestionModel questionModel : questionList) {
			// these question ids are never shown
			if(questionModel.getId() == 57
					|| questionModel.getId() == 58
					|| questionModel.getId() == 88
					|| questionModel.getId() == 77) {
				continue;
			}
			// Questions arriving without text take it from seeded data looked up by the same id;
			// if nothing is found, the text stays empty.
			if(TextUtils.isEmpty(questionModel.getText())) {
				com.zenlaro.android.base.model.QuestionModel seededQuestion = seededDataBroker.getQuestionById(questionModel.getId());
				if(seededQuestion != null && seededQuestion.getText() != null) {
					questionModel.setText(seededQuestion.getText());
				}
			}
			//text questions
			if(questionModel.getId() == QuestionEnum.MERCHANT_CUSTOM.getId()
					|| questionModel.getId() == QuestionEnum.NON_DISCOUNTABLE_AMOUNT.getId()
					|| questionModel.getId() == QuestionEnum.REFERENCE.getId()
					|| questionModel.getId() == QuestionEnum.TABLE.getId()
					|| questionModel.getId() == QuestionEnum.INVOICE.getId()
					|| questionModel.getId() == QuestionEnum.DESCRIPTION.getId()
					|| questionModel.getId() == QuestionEnum.NUMBER_PLATE.getId()) {
				// Hidden text questions get no row; every other one is appended to the preferred
				// list in question order.
				if(questionModel.getType() != QuestionTypeEnum.HIDDEN.getId()) {
					if(!TextUtils.isEmpty(questionModel.getText())
							&& questionModel.getText().replace(" ", "").toLowerCase().trim().equals("waitername")) {

					} else if(questionModel.getId() == QuestionEnum.WEB_PAYMENT.getId()) {

					}
					preferredOrderProviders.add(Enums.MiscQuestionEnum.MERCHANT_QUESTION.provide(questionModel));
				}
			}
			// Charity tasks with multiple amounts get one donation-increment row per
			// donation-amount question, built from the payment's AMOUNT question rather than the
			// current one.
			if(transactionPayment.getZapperCode().getType() == TaskType.CHARITY.getId() && questionModel.getType() == QuestionTypeEnum.DONATION_AMOUNT.getId() && transactionPayment.getMultipleAmounts() != null) {
				normalOrderProviders.add(Enums.MiscQuestionEnum.DONATION_INCREMENT_QUESTION.provide(com.zenlaro.android.payments.util.QuestionUtil.getQuestionByEnum(transactionPayment, QuestionEnum.AMOUNT)));
			}
			//Questionaire
			if(questionModel.getId() == QuestionEnum.RESTAURANT_TIP.getId()) {
				tipProvider = Enums.QuestionGroupTypeEnum.TIP_QUESTION.provide(questionModel);
				setVouchers();
			}
			// By operator precedence the flag only guards RECURRING_PAYMENT; a RECURRING_DONATION
			// question always passes and replaces recurringProvider.
			if((!isRecurringAdded && questionModel.getId() == QuestionEnum.RECURRING_PAYMENT.getId())
					|| questionModel.getId() == QuestionEnum.RECURRING_DONATION.getId()) {
				setVouchers();
				recurringProvider = Enums.MiscQuestionEnum.RECURRING_PAYMENT.provide(questionModel);
				isRecurringAdded = true;
			}
			if(questionModel.getId() == QuestionEnum.QUANTITY.getId() && !transactionPayment.isNonDiscountableAmount) {
				// Index 0 puts quantity ahead of every merchant text question; the row is skipped
				// for non-discountable amounts.
				preferredOrderProviders.add(0, Enums.MiscQuestionEnum.QUANTITY_QUESTION.provide(questionModel));
				setVouchers();
			}
			// As with recurring, the flag only guards FEE_FIXED. A fee row is made only when the
			// answer parses to a positive number: "2.5" makes one, "0" or empty makes none, and
			// "abc" is logged and skipped.
			if((!isAdditionalFeeAdded && questionModel.getId() == QuestionEnum.FEE_FIXED.getId())
					|| questionModel.getId() == QuestionEnum.FEE_PERCENTAGE.getId()) {
				setVouchers();
				try {
					if(!TextUtils.isEmpty(questionModel.getAnswer()) && Double.parseDouble(questionModel.getAnswer()) > 0.0) {
						isAdditionalFeeAdded = true;
						additionalFeeProvider = Enums.MiscQuestionEnum.ADDITIONAL_FEE_DISPLAY.provide(questionModel);
					}
				} catch(NumberFormatException e) {
					ZapperLog.d("QUESTION ERROR", "Question answer is not a number");
				}
			}
			// A service charge row needs a non-empty answer above zero, such as "10"; answers that
			// don't parse are only logged.
			if(questionModel.getId() == QuestionEnum.RESTAURANT_SERVICE_CHARGE.getId() && !TextUtils.isEmpty(questionModel.getAnswer())) {
				setVouchers();
				try {
					if(Double.parseDouble(questionModel.getAnswer()) > 0.0) {
						serviceInfoProvider = Enums.MiscQuestionEnum.INFORMATION_FEE_DISPLAY.provide(questionModel);
					}
				} catch(NumberFormatException e) {
					ZapperLog.d("QUESTION ERROR", "Question answer is not a number");
				}
			}
		}

		if(tipProvider != null) {
			normalOrderProviders.add(tipProvider);
		}
		// Called unconditionally, so the voucher provider is created even when no tip, fee,
		// quantity or recurring question triggered it.
		setVouchers();
		if(vouchers != null) {
			normalOrderProviders.add(vouchers);
		}
		if(additionalFeeProvider != null) {
			normalOrderProviders.add(additionalFeeProvider);
		}
		if(serviceInfoProvider != null) {
			normalOrderProviders.add(serviceInfoProvider);
		}
		if(recurringProvider != null) {
			normalOrderProviders.add(recurringProvider);
		}

		// Final order: quantity, then merchant text questions, then donation increments, tip,
		// vouchers, additional fee, service charge and recurring.
		totalOrderProviders.addAll(preferredOrderProviders);
		totalOrderProviders.addAll(normalOrderProviders);

		normalOrderProviders.clear();
		preferredOrderProviders.clear();

		// chain editable merchant questions so each one moves focus to the next
		ViewHolders.Misc.MerchantQuestionViewHolder prev = null;
		// Focus ids start from the truncated current time and rise by one per editable merchant
		// holder, e.g. T, T+1, T+2.
		int maxId = (int) System.currentTimeMillis();
		for(Interfaces.Provider<? extends BaseQuestionViewHolder> provider : totalOrderProviders) {
			BaseQuestionViewHolder questionItem = provider.provide();
			// Only editable merchant-question holders take part in the chain; every other provider
			// is passed over.
			if(!(questionItem instanceof ViewHolders.Misc.MerchantQuestionViewHolder)) {
				continue;
			}

			ViewHolders.Misc.MerchantQuestionViewHolder current = (ViewHolders.Misc.MerchantQuestionViewHolder) questionItem;
			if(!current.isEditable()) {
				continue;
			}

			final int focusId = maxId++;
			current.setEditTextFocusId(focusId);

			// Each holder points its next-focus id at the following editable one, so the last
			// holder in the chain gets no next id here.
			if(prev != null) {
				prev.setNextFocusEditTextId(focusId);
			}
			prev = current;
		}
		// Animation is on only when the intro has not been shown, and item ids are the positions.
		return new QuestionsAdapter(context, totalOrderProviders, observer, transactionPayment, !transactionPayment.isIntroShown) {
			@Override
			public long getItemId(int position) {
				return position;
			}
		};
	}

	/**
	 * Creates the voucher provider on the first call only; later calls leave it unchanged.
	 */
	private void setVouchers() {
		if(!isVoucherAdded) {
			vouchers = Enums.QuestionGroupTypeEnum.VOUCHER_QUESTION.provide(new QuestionModel(QuestionEnum.VOUCHER.getId(), QuestionGroupEnum.TRANSACTION.getId(), true));
			vouchers = Enums.QuestionGroupTypeEnum.VOUCHER_QUESTION.provide(new QuestionModel(QuestionEnum.VOUCHER.getId(), QuestionGroupEnum.TRANSACTION.getId(), true));
		}
		isVoucherAdded = true;
	}
}
