package com.zenlaro.android.base.util;

import android.text.TextUtils;

import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.model.pickers.TipPercentagePickerModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Amount arithmetic for payments. Amounts are in cents, percentages are whole-number strings or
 * doubles such as "12.5".
 */
public final class CalculationUtil {

    private CalculationUtil() {
    }

    public static String formatPercent(double value) {
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + "%";
    }

    // percentage of amount, rounded to the nearest cent
    public static int getCalculatedPercentageAmount(long amount, long percentage) {
        // The product is taken in long before dividing, e.g. 1250 cents at 15 gives 187.5, rounded
        // to 188.
        return (int) Math.round(amount * percentage / 100.0);
    }

    // value as a percentage of amount; "0" when amount is zero
    public static String calculatePercentage(String value, long amount) {
        if (amount == 0) {
            return "0";
        }
        // Not rounded: 250 of 1000 gives "25.0"; a value that does not parse throws
        // NumberFormatException.
        return String.valueOf(Double.parseDouble(value) * 100 / amount);
    }

    public static long dividePerPerson(long amount, int people) {
        // Rounds half up, e.g. 1000 among 3 gives 333.
        return Math.round((double) amount / people);
    }

    // a null or empty percentage gives 0
    public static int percentMultipliedByValueRoundOff(String percentage, long value) {
        if (TextUtils.isEmpty(percentage)) {
            return 0;
        }
        // e.g. "12.5" of 1999 cents gives 249.875, rounded to 250.
        return (int) Math.round(Double.parseDouble(percentage) * value / 100);
    }

    public static long percentMultipliedByValueWithFixedFeeAdded(String percentage, long value, int fixedFee) {
        // The fee is added after rounding, so it is never scaled.
        return percentMultipliedByValueRoundOff(percentage, value) + fixedFee;
    }

    // scales the non-discountable part of the original bill to the amount being paid
    public static long calculateAdjustedNonDiscountableAmount(long originalBillAmount, long amount, long nonDiscountableAmount) {
        // e.g. 500 non-discountable on a 2000 bill, paying 1000, gives 250.
        return Math.round((double) nonDiscountableAmount * amount / originalBillAmount);
    }

    public static int convertDoubleValueToCents(double value) {
        // Rounds rather than truncates because 0.29 * 100 is 28.999999999999996, which would
        // truncate to 28.
        return (int) Math.round(value * 100);
    }

    // "12.50" or "R12.50" gives 1250
    public static long getCentsValueFromQRCodeAmount(String amount) {
        // Grouping commas and the minus sign are stripped, and longValue truncates, so "1.005"
        // gives 100.
        return new BigDecimal(stripSymbolComma(amount)).movePointRight(2).longValue();
    }

    // 0 when the value is not a number
    public static int getIntFromStringValue(String value) {
        try {
            // Truncates toward zero, e.g. "12.9" gives 12.
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // keeps digits and the decimal point
    public static String stripSymbolComma(String value) {
        return value.replaceAll("[^\\d.]", "");
    }

    public static String stripAllNonNumeric(String value) {
        return value.replaceAll("\\D", "");
    }

    // the currency symbol of an amount such as "R12.50"
    public static String getSymbol(String amount) {
        // Drops digits, points, commas, whitespace and minus, e.g. "R 1,234.50" gives "R".
        return amount.replaceAll("[\\d.,\\s-]", "");
    }

    public static ArrayList<String> getTipValues(SeededDataBroker seededDataBroker) {
        ArrayList<String> values = new ArrayList<>();
        for (TipPercentagePickerModel tip : seededDataBroker.getTipPercentageList()) {
            values.add(tip.pickerValue);
        }
        return values;
    }
}
