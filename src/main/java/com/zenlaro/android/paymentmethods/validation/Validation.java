/*
 * Defines a fixed set of input rules for payment forms, and each constant supplies both isValid
 * overloads plus a string resource id for its error message. Callers pick a constant and pass
 * either the text alone or the text with a required length; where an overload means nothing for a
 * constant, it returns a fixed answer. The expiry-date and expiry-year rules share validateYear to
 * cap how far ahead a year may be, and the card-number rule applies the Luhn checksum.
 * GENERIC_REQUIRED and GENERIC keep a mutable label that switches their error message. Each enum
 * constant is one shared instance, so a label set by one caller stays for every later caller.
 */
package com.zenlaro.android.paymentmethods.validation;

import android.text.TextUtils;

import com.zenlaro.android.R;
import com.zenlaro.android.base.util.CalculationUtil;

import java.util.Calendar;

import la.droid.lib.zapper.constant.CreditCardTypesEnum;

/**
 * Enum for validation
 *
 */
public enum Validation {
    NAME {
        @Override
        public boolean isValid(String value) {
            // Accepts any string of one or more characters, so a lone space passes.
            return value.length() > 0 && !TextUtils.isEmpty(value);
        }

        @Override
        public int getErrorMessage() {
            return 0;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return false;
        }
    },
    EXISTS {
        @Override
        public boolean isValid(String value) {
            // Checks length only, so a string of spaces passes and a null value throws
            // NullPointerException.
            return value.length() > 0;
        }

        @Override
        public int getErrorMessage() {
            return R.string.exists_error;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return false;
        }
    },
    CREDIT_CARD_CVC_LENGTH {
        @Override
        public boolean isValid(String value) {
            // Accepts 3 to 5 characters of any kind and does not check for digits; "12" fails and
            // "1234" passes.
            return value.length() > 2 && value.length() < 6;
        }

        @Override
        public int getErrorMessage() {
            return R.string.credit_card_cvv_length_error;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return false;
        }
    },
    CREDIT_CARD_DATE {
        @Override
        public boolean isValid(String value) {
            // Every "_" placeholder is stripped first, so a partly typed mask such as "12/__"
            // becomes "12/".
            value = value.replaceAll(Validation.PLACEHOLDER_CHAR, "");
            if (value.length() == 0) {
                return false;
            }
            // String.split drops trailing empty strings, so "12/" yields one part and is rejected
            // here, and "1/2/3" yields three parts and is rejected too.
            String[] dates = value.split("\\/");
            if (dates.length != 2) {
                return false;
            }
            String monthStr = dates[0];
            String yearStr = dates[1];
            // A one-digit month or a four-digit year fails this pattern before anything is parsed.
            if (!monthStr.matches("[0-9]{2}") || !yearStr.matches("[0-9]{2}")) {
                return false;
            }

            // Both parts are known to be exactly two digits long, so parsing cannot fail here.
            int month = Integer.parseInt(monthStr);
            if (month > 12 || month < 1) {
                return false;
            }

            Calendar today = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            // Both calendars start at the current moment. The expiry month and year are then
            // applied, and the day is moved to that month's actual last day, so the card counts as
            // valid through the final day of its expiry month.
            calendar.set(Calendar.MONTH, month - 1);

            // Prefixing "20" maps any two-digit year into the range 2000 to 2099.
            int year = Integer.parseInt("20" + yearStr);
            calendar.set(Calendar.YEAR, year);

            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

            // The time of day is kept, and this calendar is created after today, so an expiry in
            // the current month still passes on that month's last day.
            if (calendar.before(today)) {
                return false;
            }

            // A date that is not in the past still fails if its year is more than 15 years ahead.
            return validateYear(year);
        }

        @Override
        public int getErrorMessage() {
            return R.string.credit_card_date_error;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return false;
        }
    },
    /**
     * Accepts exactly two digits from "01" to "12".
     */
    CREDIT_CARD_MONTH {
        @Override
        public boolean isValid(String value) {
            if (value.matches("[0-9]{2}")) {
                int month = Integer.parseInt(value);
                return month <= 12 && month >= 1;
            } else {
                return false;
            }
        }

        @Override
        public int getErrorMessage() {
            return R.string.credit_card_date_error;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return false;
        }
    },
    CREDIT_CARD_YEAR {
        @Override
        public boolean isValid(String value) {
            if (value.matches("[0-9]{4}")) {
                Calendar today = Calendar.getInstance();
                Calendar calendar = Calendar.getInstance();
                int year = Integer.parseInt(value);
                // Only YEAR and DAY_OF_MONTH are set, so the month stays the current one; the
                // current year passes until the end of this month, and any earlier year fails.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                if (calendar.before(today)) {
                    return false;
                }

                return validateYear(year);
            } else {
                return false;
            }
        }

        @Override
        public int getErrorMessage() {
            return R.string.credit_card_date_error;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return false;
        }
    },
    CREDIT_CARD_VALID {
        @Override
        public boolean isValid(String value, int valueLength) {
            // Spaces are removed first, so grouped input such as "1234 5678" counts as 8 digits.
            value = value.replace(" ", "").trim();
            // Together the two comparisons require the length to equal valueLength exactly. With a
            // valueLength of 0, an empty string gets through, because "[0-9]*" matches it and a
            // checksum over no digits is 0.
            if (value.length() < valueLength || value.length() > valueLength) {
                return false;
            }
            if (!value.matches("[0-9]*")) {
                return false;
            }

            CreditCardTypesEnum cardType = CreditCardTypesEnum.UNKNOWN;
            int currentBinMinLength = 0;
            // For each type whose card lengths include this length, the loop records the longest
            // BIN prefix that the number starts with. The break stops at the first matching length
            // of each type.
            for (CreditCardTypesEnum type : CreditCardTypesEnum.values()) {
                for (int length : type.getCardLengths()) {
                    if (value.length() == length) {
                        for (String binRange : type.getBinRanges()) {
                            if (value.startsWith(binRange) && binRange.length() >= currentBinMinLength) {
                                currentBinMinLength = binRange.length();
                            }
                        }
                        break;
                    }
                }
            }

            // Luhn checksum
            int sum = 0;
            boolean alternate = false;
            // Walks from the rightmost digit and doubles every second one. For 79927398713, the
            // undoubled digits 3, 7, 9, 7, 9, 7 sum to 42, and the doubled 1, 8, 3, 2, 9 give 2,
            // 7, 6, 4, 9 for 28; the total of 70 is a multiple of 10, so the number is valid.
            for (int i = value.length() - 1; i >= 0; i--) {
                // The value is known to contain only digits here, so each character parses.
                int n = Integer.parseInt(value.substring(i, i + 1));
                if (alternate) {
                    n *= 2;
                    if (n > 9) {
                        // A doubled digit lies in 10..18 here, and (n % 10) + 1 equals the sum of
                        // its two digits; for example 16 becomes 7.
                        n = (n % 10) + 1;
                    }
                }
                sum += n;
                alternate = !alternate;
            }
            return (sum % 10 == 0);
        }

        @Override
        public boolean isValid(String value) {
            value = value.replace(" ", "").trim();
            try {
                // An all-zero input such as "0000" would pass the checksum with a sum of 0, so
                // anything that parses to zero is rejected first. A NumberFormatException, thrown
                // for non-digits, empty input or values beyond the Long range, is ignored and left
                // to the pattern check below.
                if (Long.valueOf(value) == 0) {
                    return false;
                }
            } catch (NumberFormatException nfe) {
            }
            // Unlike the two-argument form, "+" requires at least one digit, and no length is
            // enforced.
            if (!value.matches("[0-9]+")) {
                return false;
            }
            CreditCardTypesEnum cardType = CreditCardTypesEnum.UNKNOWN;
            int currentBinMinLength = 0;
            for (CreditCardTypesEnum type : CreditCardTypesEnum.values()) {
                for (int length : type.getCardLengths()) {
                    if (value.length() == length) {
                        for (String binRange : type.getBinRanges()) {
                            if (value.startsWith(binRange) && binRange.length() >= currentBinMinLength) {
                                currentBinMinLength = binRange.length();
                                // When the first four digits lie between 2221 and 2720, cardType
                                // is set for that range and the BIN loop for the current type
                                // stops.
                                if (value.length() >= 4) {
                                    int mcBin = Integer.parseInt(value.substring(0, 4));
                                    if (mcBin >= 2221 && mcBin <= 2720) {
                                        cardType = CreditCardTypesEnum.MASTERCARD;
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // Luhn checksum
            int sum = 0;
            boolean alternate = false;
            for (int i = value.length() - 1; i >= 0; i--) {
                int n = Integer.parseInt(value.substring(i, i + 1));
                if (alternate) {
                    n *= 2;
                    if (n > 9) {
                        n = (n % 10) + 1;
                    }
                }
                sum += n;
                alternate = !alternate;
            }
            return (sum % 10 == 0);
        }

        @Override
        public int getErrorMessage() {
            return R.string.exists_error;
        }
    },
    CREDIT_CARD_LENGTH {
        @Override
        public boolean isValid(String value, int valueLength) {
            // Both bounds use valueLength, so only that exact length passes; characters are not
            // checked.
            return (value.length() >= valueLength && value.length() <= valueLength);
        }

        @Override
        public int getErrorMessage() {
            return R.string.credit_card_list_error;
        }

        @Override
        public boolean isValid(String value) {
            return false;
        }
    },
    CREDIT_CARD_NAME_LENGTH {
        // The length cap that the one-argument isValid applies.
        private int maxCardNameLength = 50;

        @Override
        public boolean isValid(String value, int valueLength) {
            // Null, empty and over-length values fail before any character is examined.
            if (value == null || value.length() < 1 || value.length() > valueLength) {
                return false;
            }
            // Only letters and Unicode space separators are allowed, so digits, hyphens and
            // apostrophes make the name fail.
            for (char currentCharacter : value.toCharArray())
                if (!Character.isLetter(currentCharacter) && !Character.isSpaceChar(currentCharacter))
                    return false;
            return true;
        }

        @Override
        public boolean isValid(String value) {
            return isValid(value, maxCardNameLength);
        }

        @Override
        public int getErrorMessage() {
            return R.string.credit_card_list_error;
        }
    },
    GENERIC_REQUIRED {
        // Stored on the single shared enum instance, so setting it changes the error message for
        // all later callers until it is set back to null.
        private String label = null;

        @Override
        public boolean isValid(String value, int valueLength) {
            // Enforces a minimum length only; longer values pass.
            return value.length() >= valueLength;
        }

        @Override
        public boolean isValid(String value) {
            return value.length() > 0;
        }

        @Override
        public int getErrorMessage() {
            // Any non-null label, even an empty one, switches to the invoice message; the label
            // text itself is never read.
            if (this.label == null) {
                return R.string.generic_error;
            } else {
                return R.string.invoice_error;
            }
        }

        @Override
        public void setLabel(String label) {
            this.label = label;
        }
    },
    AMOUNT {
        @Override
        public boolean isValid(String value) {
            value = CalculationUtil.stripSymbolComma(value);
            // After CalculationUtil.stripSymbolComma, the text needs digits, a dot and more
            // digits, so "12.50" passes while "12" and "12." fail. The second pattern rejects zero
            // amounts such as "0.0" and "0.00".
            return value.matches("\\d+[\\.]\\d+") && !value.matches("0[\\.,]00*");
        }

        @Override
        public int getErrorMessage() {
            return R.string.amount_error;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return false;
        }
    },
    RESTAURANT_SERVICE_FEE {
        @Override
        public boolean isValid(String value) {
            // Text that starts with non-numeric characters is treated as symbol-prefixed, and
            // replaceAll removes every such run with its trailing spaces, not only the first; "$
            // 12,50" becomes "12,50".
            if (value.matches("[^0-9\\.,]+\\s*.*")) {
                // Symbols are prefixed in value, we need to strip away the
                // symbol and any additional spaces
                value = value.replaceAll("[^0-9\\.,]+\\s*", "").trim();
            }
            // Either a dot or a comma may separate the decimals here, unlike AMOUNT; "0,00" and
            // "0.0" are rejected as zero.
            return value.matches("\\d+[\\.,]\\d+") && !value.matches("0[\\.,]00*");
        }

        @Override
        public int getErrorMessage() {
            return R.string.amount_error;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return false;
        }
    },
    GENERIC {
        private String label = null;

        @Override
        public boolean isValid(String value) {
            // Both overloads accept any input without reading it, so GENERIC never fails
            // validation.
            return true;
        }

        @Override
        public boolean isValid(String value, int valueLength) {
            return true;
        }

        @Override
        public int getErrorMessage() {
            if (this.label == null) {
                return R.string.generic_error;
            } else {
                return R.string.invoice_error;
            }
        }

        @Override
        public void setLabel(String label) {
            this.label = label;
        }
    };

    /**
     * Used as a regex by replaceAll; "_" has no special meaning in a pattern, so it matches
     * literally.
     */
    private static final String PLACEHOLDER_CHAR = "_";

    /**
     * The contract that each type should implement for validation
     *
     * @param value to be validated
     * @return True for valid, false for invalid
     */
    public abstract boolean isValid(String value);

    /**
     * Another overloaded validation method that allows to check the length of the value
     *
     * @param value       to be validated
     * @param valueLength to be validated against
     * @return True for valid, false for invalid
     */
    public abstract boolean isValid(String value, int valueLength);

    /**
     * Gets the error message that each validation should return for its specific validations
     *
     * @return The error message
     */
    public abstract int getErrorMessage();

    /**
     * Validates that the year provided is at most 15 years from now
     *
     * @param value year to be validated
     * @return True for valid and false otherwise
     */
    public boolean validateYear(int value) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Only an upper bound is checked; past years pass here and are rejected by each caller's
        // own before-today test.
        return value <= (currentYear + 15);
    }

    /**
     * Does nothing by default; only GENERIC_REQUIRED and GENERIC keep the label.
     */
    public void setLabel(String label) {
    }
}
