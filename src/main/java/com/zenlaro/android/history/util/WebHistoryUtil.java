/*
 * Maps an integer payment status to display resources: a colour, a status string and whether to
 * show a failure icon. Each method is a static switch over the same status codes.
 */
package com.zenlaro.android.history.util;

import com.zenlaro.android.R;

public class WebHistoryUtil {

    // Status 2 is an approved payment; statuses 3 to 6 are failures.

    public static int getColorId(int webHistoryStatus) {

        // Every status outside 3 to 6, including the approved status 2, keeps the grey colour.
        int color = R.color.dark_grey;
        switch (webHistoryStatus) {
            case 3:
            case 4:
            case 5:
            case 6:
                color = R.color.primary_red;
                break;
        }

        return color;
    }

    public static int getPaymentStatusString(int paymentStatus) {

        // Any status other than 2 to 6, for example 0 or 7, shows as processing.
        int index = R.string.Zapper_Payment_Status_Processing;

        switch (paymentStatus) {
            case 2:
                index = R.string.Zapper_Payment_Approved;
                break;

            case 3:
            case 4:
            case 5:
            case 6:
                index = R.string.Zapper_Payment_Declined;
                break;
        }
        return index;
    }

    /**
     * True for exactly the statuses that getColorId paints red and getPaymentStatusString marks
     * declined.
     */
    public static boolean showFailedIcon(int paymentStatus) {
        switch (paymentStatus) {
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
        }

        return false;
    }

}
