/*
 * Lists payment method kinds, each with an integer type code and a string resource id for its
 * display name. get maps a type code back to its constant and falls back to NONE instead of null.
 */
package la.droid.lib.zapper.constant;

import com.zenlaro.android.R;

import java.io.Serializable;

/**
 * The possible payment methods.
 *
 */
@SuppressWarnings("unused")
public enum PaymentMethodTypeEnum implements Serializable {

	/**
	 * NONE uses -1 for both type and name id, so its name id is not a resource; check for NONE
	 * before resolving getPaymentNameId.
	 */
	NONE(-1, -1),
	ZAPPER_CREDIT_CARD(0, R.string.card),
	ALTERNATIVE_PAYMENTS(1, R.string.additional_payment_method),
	NO_PAYMENT_METHOD(3, R.string.no_payment_methods);

	private int mPaymentType;
	private int mPaymentNameId;
	private int mAnalyticsId;
    
	public static final int PAYPAL_ACCOUNT = 3;

	PaymentMethodTypeEnum(int type, int paymentNameId) {
		mPaymentType = type;
		mPaymentNameId = paymentNameId;
	}

	public int getPaymentType() {
		return mPaymentType;
	}

	public int getAnalyticsValue() {
		return mAnalyticsId;
	}

	/**
	 * Type codes skip 2, so get(2) ends the scan unmatched and returns NONE, as does any negative
	 * code other than -1.
	 */
	public static PaymentMethodTypeEnum get(int paymentType) {
		for (PaymentMethodTypeEnum pmte : PaymentMethodTypeEnum.values()) {
			if (pmte.getPaymentType() == paymentType) {
				return pmte;
			}
		}
		return PaymentMethodTypeEnum.NONE;
	}

	public int getPaymentNameId() {
		return mPaymentNameId;
	}

}
