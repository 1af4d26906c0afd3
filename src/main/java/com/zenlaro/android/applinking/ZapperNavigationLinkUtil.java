package com.zenlaro.android.applinking;

import android.net.Uri;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps "zapper://<host>" app links to the navigation destination of the screen they open.
 */
public class ZapperNavigationLinkUtil {

    private static final String TAG = "ZapperNavigationLinkUtil";
    /**
     * Keyed by URI host only; path and query are not read.
     */
    private static final Map<String, Integer> mapping = new HashMap<>();

    static {
        // Keys are matched exactly against the URI host.
        mapping.put("digitalgoodsandservices", R.id.payments_dgs_quadrant);
        mapping.put("billers", R.id.show_bills);
        mapping.put("trafficfines", R.id.show_fines);
        mapping.put("vehiclelicence", R.id.show_disky);
        mapping.put("vouchers", R.id.vouchers);
        mapping.put("loyaltycards", R.id.loyalty);
        mapping.put("messages", R.id.inbox_messages);
        mapping.put("paymentmethods", R.id.payment_methods_list);
        mapping.put("paymenthistorylist", R.id.history);
        mapping.put("merchants", R.id.merchants);
        mapping.put("settings", R.id.preferences);
        mapping.put("legal", R.id.legal);
        mapping.put("account", R.id.account);
    }

    /**
     * Returns false for a non-"zapper" scheme, an unknown host, or any exception while checking;
     * it never throws.
     */
    public static boolean hasAppLink(final String url) {
        try {
            final Uri uri = Uri.parse(url);
            if (shouldIgnoreUrl(uri)) return false;
            // A null host finds no entry, since no null key is stored.
            return mapping.containsKey(uri.getHost());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    private static boolean shouldIgnoreUrl(final Uri uri) {
        // The scheme is compared to "zapper" with equals(), so it must match exactly.
        return !"zapper".equals(uri.getScheme());
    }

    /**
     * Returns -1 when the scheme is not "zapper", the host is null or empty, or no destination is
     * registered.
     */
    public static int getFragmentFromAppLink(final String url) {
        // There is no try/catch here, unlike hasAppLink.
        final Uri uri = Uri.parse(url);
        if (shouldIgnoreUrl(uri)) return -1;
        final String host = uri.getHost();
        // A URI such as "zapper:foo" has no host, so getHost() returns null here.
        if (host == null || host.isEmpty()) return -1;
        Integer destination = mapping.get(host);
        // Generated resource ids are positive, so -1 cannot be confused with a destination.
        return destination == null ? -1 : destination;
    }
}
