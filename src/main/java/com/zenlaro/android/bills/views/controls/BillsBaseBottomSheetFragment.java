/*
 * Shared helpers for the bills and fines sheets: a network check and four analytics events. Each
 * event builds a bundle of its own values and goes through logEvent, which adds the context string
 * and sends it. Any exception while sending is caught and logged at debug level.
 */
package com.zenlaro.android.bills.views.controls;

import android.os.Bundle;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;

/**
 * Base of the bills and fines sheets: connectivity check and their analytics. Analytics failures
 * never interrupt the flow.
 */
public abstract class BillsBaseBottomSheetFragment extends BaseBottomSheetDialogFragment {

    private static final String TAG = "BillsBaseBottomSheet";

    /**
     * requireContext throws when the sheet is not attached, so call this only while it is shown.
     */
    public boolean isNetworkAvailable() {
        return MiscUtil.isActiveNetworkAvailable(requireContext());
    }

    /**
     * isFine picks the fine event name over the biller one; the error code and action go in the
     * bundle.
     */
    protected void logBillsFinesInfoRequired(String context, boolean isFine, int errorCode, String action) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action), action);
        bundle.putInt(getString(R.string.analytics_error), errorCode);
        logEvent(isFine ? R.string.analytics_bills_and_fines_fine_info_required : R.string.analytics_bills_and_fines_biller_info_required, context, bundle);
    }

    protected void logBillerSelectedAnalytic(int billerId, String context) {
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.analytics_biller_id), billerId);
        logEvent(R.string.analytics_bills_and_fines_biller_selected, context, bundle);
    }

    protected void logBillsFinesOfflineAnalytic(String context) {
        logEvent(R.string.analytics_bills_and_fines_offline, context, new Bundle());
    }

    protected void logNotSupportedAnalytic(int billerId, String context) {
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.analytics_biller_id), billerId);
        logEvent(R.string.analytics_bills_and_fines_not_supported, context, bundle);
    }

    /**
     * The context is put into the bundle the caller passed, so callers should not reuse that
     * bundle.
     */
    private void logEvent(int eventId, String context, Bundle bundle) {
        try {
            bundle.putString(getString(R.string.analytics_context), context);
            analytics.logEvent(getString(eventId), bundle, false);
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
    }
}
