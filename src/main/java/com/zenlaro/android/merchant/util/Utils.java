/*
 * Static helpers for voucher and loyalty screens. They turn integer amounts, stored in hundredths,
 * into display strings, build merchant location filter lists, order and filter cards and vouchers
 * by date and userState, pull share ids out of URLs, and turn terms text split on "&&" markers
 * into lines. Most methods catch any exception, log it, and return an empty string, an empty or
 * partial list, or null. A caller therefore gets a blank value, not a crash, when a voucher has no
 * merchant or an input is null.
 */
package com.zenlaro.android.merchant.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.merchant.model.LocationInfo;
import com.zenlaro.android.merchant.model.VoucherAmountType;
import com.zenlaro.android.merchant.services.model.Loyalty;
import com.zenlaro.android.merchant.services.model.Merchant;
import com.zenlaro.android.merchant.services.model.Voucher;
import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * Picks the label for a voucher row from userState. States 1 and 4 show the amount, 2 shows
     * the Redeemed string, 3 shows the Expired string, and any other state gives an empty string.
     */
    public static String getVoucherDisplayAmountForList(Context context, Voucher voucher) {
        try {
            if (voucher.userState == 1|| voucher.userState == 4) {
                return getVoucherDisplayAmount(context,voucher);
            } else if (voucher.userState == 2) {
                return context.getResources().getString(R.string.Zapper_Redeemed);
            } else if (voucher.userState == 3) {
                return context.getResources().getString(R.string.Zapper_Expired);
            } else {
                return "";
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return "";
    }

    /**
     * Builds one location per distinct merchant name found on the vouchers, then appends the given
     * extra locations. Both parts are filtered by the search text.
     */
    public static List<LocationInfo> getVoucherLocationInfoFromLists(List<Voucher> voucherList, List<LocationInfo> locationInfos, String search) {
        List<LocationInfo> locationInfoList = new ArrayList<>();
        try {
            if (voucherList != null && voucherList.size() > 0) {
                for (Voucher voucher : voucherList) {
                    if (voucher.merchant != null) {
                        // Drops a merchant whose name lacks the trimmed-non-empty search text,
                        // comparing case-insensitively; a null name passes this check.
                        if (search != null && search.trim().length() > 0 && voucher.merchant.name != null && !voucher.merchant.name.toLowerCase().contains(search.toLowerCase())) {
                            continue;
                        }
                        // Skips a merchant whose name matches an entry already added, ignoring
                        // case. So two vouchers from "Cafe" and "CAFE" give one entry, keyed by
                        // the first voucher's merchant id.
                        if (locationInfoList.size() > 0) {
                            boolean skipLocationInfo = false;
                            for (LocationInfo info : locationInfoList) {
                                if (info.getName().toLowerCase().equals(voucher.merchant.name.toLowerCase())) {
                                    skipLocationInfo = true;
                                    break;
                                }
                            }
                            if (skipLocationInfo)
                                continue;
                        }
                        locationInfoList.add(new LocationInfo(String.valueOf(voucher.merchant.id), voucher.merchant.name, false));
                    }
                }
            }
            // The extra locations are not deduplicated against the merchant entries. Any exception
            // stops the build, is logged, and the entries added so far are returned.
            if (locationInfos != null && locationInfos.size() > 0) {
                for (LocationInfo info : locationInfos) {
                    if (search == null || info.getName().toLowerCase().contains(search)) {
                        locationInfoList.add(info);
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return locationInfoList;
    }

    /**
     * Same build as the voucher version but reads the merchant off each loyalty card.
     * Deduplication by name ignoring case, search filtering and appending the extra locations all
     * work the same way.
     */
    public static List<LocationInfo> getLoyaltyLocationInfoFromLists(List<Loyalty> loyaltyList, List<LocationInfo> locationInfos, String search) {
        List<LocationInfo> locationInfoList = new ArrayList<>();
        try {
            if (loyaltyList != null && loyaltyList.size() > 0) {
                for (Loyalty loyalty : loyaltyList) {
                    if (loyalty.merchant != null) {
                        if (search != null && search.trim().length() > 0 && loyalty.merchant.name != null && !loyalty.merchant.name.toLowerCase().contains(search.toLowerCase()))
                            continue;

                        if (locationInfoList.size() > 0) {
                            boolean skipLocationInfo = false;
                            for (LocationInfo info : locationInfoList) {
                                if (info.getName().toLowerCase().equals(loyalty.merchant.name.toLowerCase())) {
                                    skipLocationInfo = true;
                                    break;

                                }
                            }
                            if (skipLocationInfo)
                                continue;

                        }
                        locationInfoList.add(new LocationInfo(String.valueOf(loyalty.merchant.id), loyalty.merchant.name, false));
                    }
                }
            }
            if (locationInfos != null && locationInfos.size() > 0) {
                for (LocationInfo info : locationInfos) {
                    if (search == null || info.getName().toLowerCase().contains(search)) {
                        locationInfoList.add(info);
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return locationInfoList;
    }

    /**
     * Same build as the voucher version but takes merchants directly, skipping null list entries
     * instead of entries without a merchant.
     */
    public static List<LocationInfo> getMerchantLocationInfoFromLists(List<Merchant> merchantList, List<LocationInfo> locationInfos, String search) {
        List<LocationInfo> locationInfoList = new ArrayList<>();
        try {
            if (merchantList != null && merchantList.size() > 0) {
                for (Merchant merchant : merchantList) {
                    if (merchant != null) {
                        if (search != null && search.trim().length() > 0 && merchant.name != null && !merchant.name.toLowerCase().contains(search.toLowerCase()))
                            continue;
                        if (locationInfoList.size() > 0) {

                            boolean skipLocationInfo = false;
                            for (LocationInfo info : locationInfoList) {
                                if (info.getName().toLowerCase().equals(merchant.name.toLowerCase())) {
                                    skipLocationInfo = true;
                                    break;

                                }
                            }
                            if (skipLocationInfo)
                                continue;

                        }
                        locationInfoList.add(new LocationInfo(String.valueOf(merchant.id), merchant.name, false));
                    }
                }
            }
            if (locationInfos != null && locationInfos.size() > 0) {
                for (LocationInfo info : locationInfos) {
                    if (search == null || info.getName().toLowerCase().contains(search)) {
                        locationInfoList.add(info);
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return locationInfoList;
    }

    /**
     * Percentage vouchers show their current amount, but fixed vouchers show the initial amount,
     * formatted like getVoucherDisplayCurrencyAmount.
     */
    public static String getVoucherDisplayCurrencyAmountTwo(Voucher voucher) {
        if (voucher.amountType == VoucherAmountType.PERCENTAGE.getId()) {
            return getDecimalValueOrInt((voucher.amount / 100.0)) + "%";
        } else {
            // The UK currency format gives grouping and two decimals. For example, 123450 becomes
            // 1234.5, then "£1,234.50".
            String amountString = NumberFormat.getCurrencyInstance(Locale.UK).format((voucher.initialAmount / 100.0));
            // Cutting the first character drops the pound sign, so the example shows as the
            // merchant currency, a space, then "1,234.50". A null merchant throws, since this
            // method does not catch.
            return voucher.merchant.currency.concat(" ").concat(amountString.substring(1, amountString.length()));
        }
    }

    /**
     * Percentage vouchers show amount/100 with "%" (1500 gives "15%"). Fixed vouchers show the
     * current amount with the merchant currency in front.
     */
    public static String getVoucherDisplayCurrencyAmount(Voucher voucher) {
        if (voucher.amountType == VoucherAmountType.PERCENTAGE.getId()) {
            return getDecimalValueOrInt((voucher.amount / 100.0)) + "%";
        } else {
            String amountString = NumberFormat.getCurrencyInstance(Locale.UK).format((voucher.amount / 100.0));
            return voucher.merchant.currency.concat(" ").concat(amountString.substring(1, amountString.length()));
        }
    }

    /**
     * Fixed vouchers that are partly used show current and initial amounts joined by the localized
     * "of" string. Otherwise only one value is shown.
     */
    public static String getVoucherDisplayAmount(Context context, Voucher voucher) {
        try {
            // Divides by 100.0 so the division is done in floating point, keeping fractions: 2550
            // gives 25.5.
            double mCurrentAmount = (voucher.amount / 100.0);
            if (voucher.amountType == VoucherAmountType.PERCENTAGE.getId()) {
                return getDecimalValueOrInt(mCurrentAmount) + "%";
            } else if (voucher.amount < voucher.initialAmount) {
                double mTotalAmount = (voucher.initialAmount / 100.0);
                return voucher.merchant.currency + " " + getDecimalValueOrInt(mCurrentAmount) + " " + context.getResources().getString(R.string.Zapper_Of) + " " + voucher.merchant.currency + " " + getDecimalValueOrInt(mTotalAmount);
            } else {
                return voucher.merchant.currency + " " + getDecimalValueOrInt(mCurrentAmount);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return "";
    }

    /**
     * Returns only userState 1 vouchers, newest first, keeping the first (newest) voucher for each
     * id. It sorts the caller's list in place, so the input order changes too.
     */
    public static List<Voucher> sortVouchers(List<Voucher> vouchers) {
        if (vouchers == null || vouchers.size() == 0) {
            return new ArrayList<>();
        }
        // Sorting ascending by date time and then reversing gives newest first. For example, dates
        // 1, 3, 2 end up as 3, 2, 1.
        vouchers.sort(Comparator.comparing(Voucher::getDateTime));
        Collections.reverse(vouchers);
        List<Voucher> vouchersList = new ArrayList<>();
        // Holds ids already taken, so a later, older voucher with the same id is skipped.
        ArrayList<Long> uniqueVoucherId = new ArrayList<>();

        for (Voucher voucher : vouchers) {
            if (voucher.userState == 1) {
                boolean skipVoucher = false;
                if (!uniqueVoucherId.isEmpty()) {
                    for (Long voucherId : uniqueVoucherId) {
                        if (voucherId == voucher.id) {
                            skipVoucher = true;
                            break;
                        }
                    }
                }

                if (skipVoucher) {
                    continue;
                }
                uniqueVoucherId.add(voucher.id);
                vouchersList.add(voucher);
            }
        }
        return vouchersList;
    }

    /**
     * Orders cards newest first within groups by userState: 4, then 1, then 2, then 3. Cards with
     * any other state are dropped. Like sortVouchers, it reorders the caller's list in place.
     */
    public static List<Loyalty> sortLoyaltyCards(List<Loyalty> loyaltyCards) {
        if (loyaltyCards == null || loyaltyCards.size() == 0) {
            return new ArrayList<>();
        }
        loyaltyCards.sort(Comparator.comparing(Loyalty::getDateTime));
        Collections.reverse(loyaltyCards);
        List<Loyalty> loyaltyCardList = new ArrayList<>();
        // Pass 1 hits the default branch (state 4) and passes 2 to 4 take states 1, 2 and 3. Each
        // pass scans the whole newest-first list, so date order is kept within each group.
        for (int i = 1; i <= 4; i++) {
            for (Loyalty loyalty : loyaltyCards) {
                switch (i) {
                    case 4:
                        if (loyalty.userState == 3) {
                            loyaltyCardList.add(loyalty);
                        }
                        break;
                    case 3:
                        if (loyalty.userState == 2) {
                            loyaltyCardList.add(loyalty);
                        }
                        break;
                    case 2:
                        if (loyalty.userState == 1) {
                            loyaltyCardList.add(loyalty);
                        }
                        break;

                    default:
                        if (loyalty.userState == 4) {
                            loyaltyCardList.add(loyalty);
                        }
                        break;
                }
            }
        }
        return loyaltyCardList;

    }

    /**
     * Shows whole values with no decimals and others with exactly two. For example, 15.0 gives
     * "15" and 12.5 gives "12.50".
     */
    private static String getDecimalValueOrInt(double value) {
        ZapperLog.d(TAG, "getDecimalValueOrInt - " + value);
        // A remainder of 0 when dividing by 1 means the double has no fraction. The int cast then
        // drops the ".0".
        if (value % 1 == 0) {
            return String.valueOf((int) value);
        } else {
            ZapperLog.d(TAG, "return decimal");
            // Uses the device's default locale, so the decimal separator can be a comma on some
            // devices.
            return String.format("%.2f", value);
        }
    }

    /**
     * Returns the value of a vouchersharingid query parameter, or of a guid parameter when the
     * whole URL contains "voucher". Names match ignoring case, the first match in name order wins,
     * and null is returned if none match.
     */
    public static String getVoucherIdFromShareUrl(String mUrl) {
        ZapperLog.d("MOO", "getVOucherIdFromShareUrl = " + mUrl);
        try {
            Uri url = Uri.parse(mUrl);
            if (url == null) {
                return null;
            }
            // Non-hierarchical URIs make this call throw on Android. The catch below logs it and
            // the method returns null.
            Set<String> pArr = url.getQueryParameterNames();
            for (String str : pArr) {
                if ((str != null) && (str.trim().isEmpty() == false)) {
                    if (str.equalsIgnoreCase("vouchersharingid")) {
                        return url.getQueryParameter(str);
                    } else if (mUrl.toLowerCase().contains("voucher") && (str.equalsIgnoreCase("guid"))) {
                        return url.getQueryParameter(str);
                    }
                }
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }
    /**
     * Reads the share token from a loyaltycardsharingid or loyaltyId query parameter, ignoring
     * case, and wraps it in an AssignLoyaltyRequest with merchantId left unset. Returns null when
     * no such parameter is found.
     */
    public static AssignLoyaltyRequest getLoyaltyIdFromShareUrl(String mUrl) {
        String loyaltyId = null;
        try {
            Uri url = Uri.parse(mUrl);
            if (url == null) {
                return null;
            }
            Set<String> pArr = url.getQueryParameterNames();
            // Unlike the voucher version, the loop does not stop at a match. When both names are
            // present, the one met last in iteration order wins.
            for (String str : pArr) {
                if ((str != null) && (!str.trim().isEmpty())) {
                    if (str.equalsIgnoreCase("loyaltycardsharingid")) {
                        loyaltyId =  url.getQueryParameter(str);
                    } else if (str.equalsIgnoreCase("loyaltyId")) {
                        loyaltyId =  url.getQueryParameter(str);
                    }
                }
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // The request is built even when parsing failed. It is returned only if a token was found.
        AssignLoyaltyRequest assignLoyaltyRequest = new AssignLoyaltyRequest();
        if (loyaltyId != null) {
            assignLoyaltyRequest.shareToken = loyaltyId;
            return assignLoyaltyRequest;
        }
        return null;
    }

    /**
     * Splits terms text on "&&" and keeps only entries that contain "BR: ", "UL: " or "LI: ", with
     * that marker removed. For example, "UL: Valid once&&LI: No cash&&plain" gives ["Valid once",
     * "No cash"].
     */
    public static List<String> renderTermsAndConditionsList(String mDetails) {
        List<String> termsList = new ArrayList<>();
        try {
            // A null input throws here, is logged, and gives an empty list.
            String[] arr = mDetails.split("&&");
            for (String strval : arr) {
                strval = strval.trim();

                @SuppressLint("StringFormatMatches")
                String BR = "BR: ";

                @SuppressLint("StringFormatMatches")
                String UL = "UL: ";

                @SuppressLint("StringFormatMatches")
                String LI = "LI: ";

                // Markers are checked in the order BR, UL, LI, and only the first found is
                // removed, though it is removed everywhere it occurs in the entry.
                if (strval.contains(BR)) {
                    termsList.add(strval.replace(BR, ""));
                } else if (strval.contains(UL)) {
                    termsList.add(strval.replace(UL, ""));
                } else if (strval.contains(LI)) {
                    termsList.add(strval.replace(LI, ""));
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return termsList;
    }

    /**
     * Turns terms text into one newline-ended line per "&&" entry, with BR:, UL: and LI: markers
     * shown as bullets. Null or blank input gives an empty string.
     */
    public static String renderTermsAndConditions(String mDetails) {
        try {
            if (mDetails != null && (!mDetails.trim().isEmpty())) {
                String[] arr = mDetails.split("&&");
                StringBuilder sb = new StringBuilder();
                for (String strval : arr) {
                    strval = strval.trim();
                    @SuppressLint("StringFormatMatches") String BR = "BR:";
                    @SuppressLint("StringFormatMatches") String UL = "UL:";
                    @SuppressLint("StringFormatMatches") String LI = "LI:";

                    if (strval.contains(BR)) {
                        // The marker becomes a bullet and two spaces. The space that followed the
                        // marker makes three, which the second replace brings back to two: "LI: No
                        // cash" becomes "•  No cash".
                        strval = strval.replace(BR, "\u2022  ").replace("   ", "  ");
                        sb.append(strval);
                        sb.append("\n");
                    } else if (strval.contains(UL)) {
                        strval = strval.replace(UL, "\u2022  ").replace("   ", "  ");
                        sb.append(strval);
                        sb.append("\n");
                    } else if (strval.contains(LI)) {
                        strval = strval.replace(LI, "\u2022  ").replace("   ", "  ");
                        sb.append(strval);
                        sb.append("\n");
                    } else {
                        // After trim an entry cannot be a single space, so this branch only ever
                        // skips empty entries, such as the one left by a trailing "&&".
                        if (strval.equalsIgnoreCase("") || strval.equalsIgnoreCase(" ")) {
                            // blank entries are skipped
                        } else {
                            // An entry without a marker is kept with the fixed prefix written
                            // here, followed by a newline.
                            sb.append("\u00822");
                            sb.append(strval);
                            sb.append("\n");
                        }
                    }
                }
                return sb.toString();
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return "";
    }
}
