package com.android.zcore.stringutil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats an amount string for display with its currency symbol, e.g. "R 1,234.50"; a negative
 * display puts "-" before the symbol.
 */
public class AmountDisplayUtil {

    public static String displayAmountWithCurrency(String amount, String currencySymbol, boolean negative) {
        return format(amount, currencySymbol, negative, "#,##0.00", " ");
    }

    public static String displayAmountWithCurrencyNoSpace(String amount, String currencySymbol, boolean negative) {
        return format(amount, currencySymbol, negative, "#,##0.00", "");
    }

    public static String displayNoDecimalAmountWithCurrency(String amount, String currencySymbol, boolean negative) {
        return format(amount, currencySymbol, negative, "#,##0", " ");
    }

    private static String format(String amount, String currencySymbol, boolean negative, String pattern, String separator) {
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim()).abs();
        } catch (NumberFormatException | NullPointerException e) {
            value = BigDecimal.ZERO;
        }
        String number = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        String prefix = currencySymbol == null || currencySymbol.isEmpty() ? "" : currencySymbol + separator;
        return (negative ? "-" : "") + prefix + number;
    }
}
