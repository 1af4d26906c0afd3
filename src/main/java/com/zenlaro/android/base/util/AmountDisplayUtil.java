package com.zenlaro.android.base.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats amounts given in cents for display, e.g. "123450" with "R" gives "R 1,234.50".
 */
public final class AmountDisplayUtil {

    private AmountDisplayUtil() {
    }

    public static String displayAmountWithCurrency(String amount, String currencySymbol, boolean isNegative) {
        return display(amount, currencySymbol, " ", isNegative, "#,##0.00");
    }

    public static String displayAmountWithCurrencyNoSpace(String amount, String currencySymbol, boolean isNegative) {
        return display(amount, currencySymbol, "", isNegative, "#,##0.00");
    }

    public static String displayNoDecimalAmountWithCurrency(String amount, String currencySymbol, boolean isNegative) {
        return display(amount, currencySymbol, " ", isNegative, "#,##0");
    }

    // The sign comes from isNegative and goes before the symbol; without a symbol there is no gap
    private static String display(String amount, String currencySymbol, String separator, boolean isNegative, String pattern) {
        // The sign of amount is dropped and taken from isNegative; movePointLeft(2) turns cents
        // into units, e.g. "-123450" gives 1234.50. A blank or non-numeric amount throws
        // NumberFormatException.
        BigDecimal value = new BigDecimal(amount.trim()).abs().movePointLeft(2);
        // US symbols fix the comma and point whatever the device locale. With "#,##0" cents round
        // half-even, so 150 and 250 both give "2".
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        String prefix = currencySymbol == null || currencySymbol.isEmpty() ? "" : currencySymbol + separator;
        return (isNegative ? "-" : "") + prefix + format.format(value);
    }
}
