package com.zenlaro.android.applinks;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenlaro.android.bills.views.BillsFragment;
import com.zenlaro.android.bills.views.FinesIdFragment;
import com.zenlaro.android.digitalgoods.views.DigitalGoodsAndServicesFragment;
import com.zenlaro.android.digitalgoods.views.DiskyLicenseFragment;
import com.zenlaro.android.history.views.HistoryFragment;
import com.zenlaro.android.information.views.LegalInfoFragment;
import com.zenlaro.android.merchant.views.LoyaltyFragment;
import com.zenlaro.android.merchant.views.MerchantFragment;
import com.zenlaro.android.merchant.views.VouchersFragment;
import com.zenlaro.android.onboarding.views.PersonalDetailsFragment;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;
import com.zenlaro.android.preferences.views.PreferencesFragment;
import com.zenlaro.android.ui.fragment.InboxGeneralListFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import la.droid.lib.zapper.util.ZapperLog;

public class AppLinkUtil {

    private static final String TAG = "AppLinkUtil";
    /**
     * Keyed by URI host only; path and query are passed to the factory, and only the vouchers
     * entry reads them.
     */
    private static final Map<String, Function<Uri, Fragment>> mapping = new HashMap<>();

    static {
        mapping.put("digitalgoodsandservices", uri -> DigitalGoodsAndServicesFragment.newInstance());
        mapping.put("billers", uri -> BillsFragment.newInstance(null));
        mapping.put("trafficfines", uri -> FinesIdFragment.newInstance(null));
        mapping.put("vehiclelicence", uri -> DiskyLicenseFragment.newInstance(null));
        mapping.put("vouchers", VouchersFragment::newInstance);
        mapping.put("loyaltycards", uri -> LoyaltyFragment.newInstance());
        mapping.put("messages", uri -> InboxGeneralListFragment.newInstance(false));
        mapping.put("paymentmethods", uri -> PaymentMethodsFragment.newInstance(new Bundle()));
        mapping.put("paymenthistorylist", uri -> HistoryFragment.newInstance());
        mapping.put("merchants", uri -> MerchantFragment.newInstance());
        mapping.put("settings", uri -> PreferencesFragment.newInstance());
        mapping.put("legal", uri -> LegalInfoFragment.newInstance());
        mapping.put("account", uri -> PersonalDetailsFragment.newInstance());
    }

    /**
     * Returns false for a non-"zapper" scheme, an unknown host, or any exception while checking;
     * it never throws.
     */
    public static boolean hasAppLink(final String url) {
        final Uri uri = Uri.parse(url);
        try {
            if (shouldIgnoreUrl(uri)) return false;
            return mapping.containsKey(uri.getHost());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    private static boolean shouldIgnoreUrl(final Uri uri) {
        return !"zapper".equals(uri.getScheme());
    }

    /**
     * Returns null when the scheme is not "zapper", the host is null or empty, no factory is
     * registered, or the factory throws.
     */
    public static Fragment getFragmentFromAppLink(final String url) {
        final Uri uri = Uri.parse(url);
        if (shouldIgnoreUrl(uri)) return null;
        final String host = uri.getHost();
        // A URI such as "zapper:foo" has no host, so getHost() returns null here.
        if (host == null || host.isEmpty()) return null;
        Function<Uri, Fragment> fn = mapping.get(host);
        if (fn == null) return null;
        try {
            return fn.apply(uri);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }
}
