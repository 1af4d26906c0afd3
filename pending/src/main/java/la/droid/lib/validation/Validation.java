/*
 * Checks form input with an enum of validators: each constant tests a string through
 * isValid(String) or isValid(String, int) and names an Android string resource for its error
 * through getErrorMessage. Nine of the thirteen constants implement only one overload and return
 * false from the other, while GENERIC accepts everything. Expiry checks compare against the
 * current Calendar and then defer to CreditCardUtil.validateYear, and card-number checks run the
 * Luhn sum. GENERIC_REQUIRED and GENERIC keep a label set through setLabel that switches their
 * error resource; since each enum constant is a single instance, every caller shares that label.
 */
package la.droid.lib.validation;

import android.text.TextUtils;

import com.zenlaro.android.R;
import com.zenlaro.android.util.CalculationUtil;

import java.util.Calendar;

import la.droid.lib.zapper.constant.CreditCardTypesEnum;
import la.droid.lib.zapper.util.CreditCardUtil;

public enum Validation {

	NAME {
		@Override
		public boolean isValid(String data) {
			// Accepts any non-empty string, whitespace-only included; a null input throws here, as
			// in most constants that call length() first.
			return data.length() > 0 && !TextUtils.isEmpty(data);
		}

		@Override
		public boolean isValid(String data, int params) {
			return false;
		}

		@Override
		public int getErrorMessage() {
			return 0;
		}

	},
	EXISTS {
		@Override
		public boolean isValid(String data) {
			return data.length() > 0;
		}

		@Override
		public boolean isValid(String data, int params) {
			return false;
		}

		@Override
		public int getErrorMessage() {
			return R.string.exists_error;
		}

	},
	CREDIT_CARD_CVC_LENGTH {
		@Override
		public boolean isValid(String data) {
			// Accepts 3 to 5 characters of any kind; digits are not checked.
			return data.length() > 2 && data.length() < 6;
		}

		@Override
		public boolean isValid(String data, int params) {
			return false;
		}

		@Override
		public int getErrorMessage() {
			return R.string.credit_card_cvv_length_error;
		}

	},
	CREDIT_CARD_DATE {
		@Override
		public boolean isValid(String data) {
			// Removes the underscore mask from partly typed input, so "12/2_" becomes "12/2" and
			// then fails the two-digit year check.
			data = data.replaceAll(Validation.PLACEHOLDER_CHAR, "");
			if (data.length() == 0) {
				return false;
			}
			// Input without a slash, such as "1227", gives one part and is rejected.
			String[] parts = data.split("\\/");
			if (parts.length != 2) {
				return false;
			}
			String mes = parts[0];
			String ano = parts[1];

			if (mes.length() != 2 || ano.length() != 2 || !mes.matches("[0-9]+") || !ano.matches("[0-9]+")) {
				return false;
			}
			// Both parts are two digits at this point, so parsing cannot fail.
			int month = Integer.parseInt(mes);
			if (month > 12 || month < 1) {
				return false;
			}
			Calendar current = Calendar.getInstance();
			Calendar calendarDate = Calendar.getInstance();
			calendarDate.set(Calendar.MONTH, month-1);
			// Two-digit years are read in the 2000s, so "27" becomes 2027.
			int year = Integer.parseInt("20"+ano);
			calendarDate.set(Calendar.YEAR, year);
			
			// Moves to the last day of the expiry month, so a card expiring this month still
			// passes until that day; "02/24" becomes 29 February 2024.
			final int lastDay = calendarDate.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendarDate.set(Calendar.DAY_OF_MONTH, lastDay);

			if (calendarDate.before(current)) {
				return false;
			}
			
			// A date that is not yet past must also pass CreditCardUtil.validateYear.
			return CreditCardUtil.validateYear(year);
		}

		@Override
		public boolean isValid(String data, int params) {
			return false;
		}

		@Override
		public int getErrorMessage() {
			return R.string.credit_card_date_error;
		}

	},
	CREDIT_CARD_MONTH {
		@Override
		public boolean isValid(String value) {
			if (value.length() == 0) {
				return false;
			}
			// Requires exactly two digits from "01" to "12"; "1" and "13" are rejected.
			if (value.length() != 2 || !value.matches("[0-9]+")) {
				return false;
			}
			int month = Integer.parseInt(value);
			if (month > 12 || month < 1) {
				return false;
			}
			return true;
		}

		@Override
		public boolean isValid(String data, int params) {
			return false;
		}

		@Override
		public int getErrorMessage() {
			return R.string.credit_card_date_error;
		}
	},
	CREDIT_CARD_YEAR {
		@Override
		public boolean isValid(String value) {
			if (value.length() == 0) {
				return false;
			}
			if (value.length() != 4) {
				return false;
			}
			Calendar current = Calendar.getInstance();
			Calendar calendarDate = Calendar.getInstance();
			
			int year = Integer.parseInt(value);
			calendarDate.set(Calendar.YEAR, year);
			
			// Keeps today's month, so the current year and later ones pass this comparison and
			// earlier years fail.
			final int lastDay = calendarDate.getActualMaximum(Calendar.DAY_OF_MONTH);
			calendarDate.set(Calendar.DAY_OF_MONTH, lastDay);

			if (calendarDate.before(current)) {
				return false;
			}
			
			return CreditCardUtil.validateYear(year);
		}

		@Override
		public boolean isValid(String data, int params) {
			return false;
		}

		@Override
		public int getErrorMessage() {
			return R.string.credit_card_date_error;
		}
	},
	CREDIT_CARD_VALID {
		@Override
		public boolean isValid(String data) {

			// Removes inner spaces, so "4111 1111 1111 1111" is checked as sixteen digits.
			data = data.replace(" ", "").trim();

			try {
				// An all-zero number is rejected here because its Luhn sum of 0 would pass;
				// numbers too long for a long throw, are caught, and go on to the digit check.
				long nCard = Long.valueOf(data);
				if (nCard == 0)
					return false;
			} catch (NumberFormatException e) {
				// It's OK
			}

			if (!data.matches("[0-9]+"))
				return false;
			CreditCardTypesEnum ccType = CreditCardTypesEnum.UNKNOWN;

			boolean controlFail = false;
			int currentLength = 0;
			for (CreditCardTypesEnum creditCardType : CreditCardTypesEnum
					.values()) {

				// Check the sizes
				boolean sizeMatched = false;
				for (int sz : creditCardType.getCardLengths()) {
					if (data.length() == sz) {
						sizeMatched = true;
						break;
					}
				}

				// If the size matches, then find the best bin value
				if (sizeMatched) {
					for (String range : creditCardType.getBinRanges()) {
						if (data.startsWith(range)) {
							if (range.length() >= currentLength) {
								currentLength = range.length();
								if (data.length() >= 4) {
									int prefix = Integer.parseInt(data
											.substring(0, 4));
									if (prefix >= 2221 && prefix <= 2720) {
										ccType = CreditCardTypesEnum.MASTERCARD;
										break;
									}
								}
							}
						}
					}
				}
			}
			// Now validate the card
			int sum = 0;
			// Luhn check from the rightmost digit, doubling every second one: "79927398713" gives
			// 3+2+7+7+9+6+7+4+9+9+7 = 70, so it passes.
			boolean alternate = false;
			for (int i = data.length() - 1; i >= 0; i--) {
				int n = Integer.parseInt(data.substring(i, i + 1));
				if (alternate) {
					n *= 2;
					if (n > 9) {
						// For doubled values 10 to 18 this equals the digit sum, e.g. 14 becomes
						// 5.
						n = (n % 10) + 1;
					}
				}
				sum += n;
				alternate = !alternate;
			}
			// Holds true when the checksum passes.
			controlFail = (sum % 10 == 0);

			return controlFail;

		}

		@Override
		public boolean isValid(String data, int params) {

			data = data.replace(" ", "").trim();

			// params is the exact length required after spaces are removed, so with 16 a 15- or
			// 17-digit number fails.
			if (data.length() < params || data.length() > params) {
				return false;
			}

			if (!data.matches("[0-9]+"))
				return false;

			CreditCardTypesEnum ccType = CreditCardTypesEnum.UNKNOWN;
			
			boolean controlFail = false;

			int currentLength = 0;
			for (CreditCardTypesEnum creditCardType : CreditCardTypesEnum
					.values()) {

				// Check the sizes
				boolean sizeMatched = false;
				for (int sz : creditCardType.getCardLengths()) {
					if (data.length() == sz) {
						sizeMatched = true;
						break;
					}
				}

				// If the size matches, then find the best bin value
				if (sizeMatched) {
					for (String range : creditCardType.getBinRanges()) {

						if (data.startsWith(range)) {
							if (range.length() >= currentLength) {
								currentLength = range.length();
							}
						}
					}

				}
			}

			// Now validate the card
			int sum = 0;
			boolean alternate = false;
			// Only digits reach this point, since non-digit input was rejected above.
			for (int i = data.length() - 1; i >= 0; i--) {
				int n = Integer.parseInt(data.substring(i, i + 1));
				if (alternate) {
					n *= 2;
					if (n > 9) {
						n = (n % 10) + 1;
					}
				}
				sum += n;
				alternate = !alternate;
			}
			controlFail = (sum % 10 == 0);

			return controlFail;
		}

		@Override
		public int getErrorMessage() {
			return R.string.exists_error;
		}

	},
	CREDIT_CARD_LENGTH {
		@Override
		public boolean isValid(String data) {
			return false;
		}

		@Override
		public boolean isValid(String data, int params) {
			// Exact-length test on the raw string, with spaces counted.
			return data.length() >= params && data.length() <= params;
		}

		@Override
		public int getErrorMessage() {
			return R.string.credit_card_list_error;
		}
	},
	CREDIT_CARD_NAME_LENGTH {
		// Each constant has its own field; the one-argument overload uses this limit of 50.
		private int maxCardNameLength = 50;
		
		@Override
		public boolean isValid(String data) {
			return isValid(data, maxCardNameLength);
		}

		@Override
		public boolean isValid(String data, int params) {
			if(data == null || data.length() < 1 || data.length() > params){
				return false;
			}
			
			for(char c : data.toCharArray()){
				// Only letters and space characters pass, so hyphens, apostrophes and digits
				// reject the name, while accented letters pass.
				if(!(Character.isLetter(c) || Character.isSpaceChar(c))){
					return false;
				}
			}
			
			return true;
		}

		@Override
		public int getErrorMessage() {
			return R.string.credit_card_list_error;
		}
	},
	GENERIC_REQUIRED {
		private String label = null;
		
		@Override
		public int getErrorMessage() {
			// Only whether a label was set matters; its text never reaches the message.
			if ((this.label == null)) {
				return R.string.generic_error;
			} 
			return R.string.invoice_error;
		}

		@Override
		public boolean isValid(String data) {

			return data.length() > 0;
		}

		@Override
		public boolean isValid(String data, int extras) {
			// Here params is a minimum length, not an exact one.
			return data.length() >= extras;
		}

		@Override
		public void setLabel(String label) {
			this.label = label;
		}
	},
	AMOUNT {
		@Override
		public boolean isValid(String data) {
			data = CalculationUtil.stripSymbolComma(data);
			// After CalculationUtil.stripSymbolComma the value must be digits, a dot and digits,
			// like "12.50"; "12" fails, and zero amounts such as "0.00" are rejected.
			return (data.matches("\\d+[\\.]\\d+") && !data.matches("0[\\.,]00*"));
		}

		@Override
		public boolean isValid(String data, int params) {
			return false;
		}

		@Override
		public int getErrorMessage() {
			return R.string.amount_error;
		}

	},
	RESTAURANT_SERVICE_FEE {
		@Override
		public boolean isValid(String data) {
			// Strips a leading non-numeric prefix such as a currency symbol, so "$ 3,50" becomes
			// "3,50", which passes because a comma is allowed here too.
			if(data.matches("[^0-9\\.,]+\\s*.*")){
				data = data.replaceAll("[^0-9\\.,]+\\s*", "").trim();
			}
			
			return data.matches("\\d+[\\.,]\\d+") && !data.matches("0[\\.,]00*");
		}

		@Override
		public boolean isValid(String data, int params) {
			return false;
		}

		@Override
		public int getErrorMessage() {
			return R.string.amount_error;
		}

	},
	GENERIC {
		private String label = null;

		@Override
		public int getErrorMessage() {
			if ((this.label == null)) {
				return R.string.generic_error;
			} 
			return R.string.invoice_error;
		}

		@Override
		public boolean isValid(String data) {
			// Accepts any input, including null.
			return true;
		}

		@Override
		public boolean isValid(String data, int params) {
			return true;
		}
		
		@Override
		public void setLabel(String label) {
			this.label = label;
		}
	};
	
	/**
	 * Mask character removed by CREDIT_CARD_DATE before parsing.
	 */
	private static final String PLACEHOLDER_CHAR = "_";
	
	public abstract boolean isValid(String string);

	public abstract boolean isValid(String string, int params);

	public abstract int getErrorMessage();

	/**
	 * Does nothing by default; only GENERIC_REQUIRED and GENERIC store the label.
	 */
	public void setLabel(String label) {
	}

}
