/*
 * Shows a licence-renewal screen whose button logs an analytics event and then opens a prefilled
 * WhatsApp chat link through an ACTION_VIEW intent. The layout is inflated in onCreateView and the
 * button is wired in onViewCreated. On each resume the screen reapplies its back icon, title and
 * bar styling through BaseFragment helpers. A back press pops the fragment off the back stack.
 */
package com.zenlaro.android.digitalgoods.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.views.BaseFragment;

public class DiskyLicenseFragment extends BaseFragment {

    private static final String TAG = DiskyLicenseFragment.class.getSimpleName();

    public static final String CALLING_FRAGMENT = "callingfragment";

    private AppCompatButton btnRenewLicence;

    /**
     * A null callingFragment leaves the key out of the bundle instead of storing null, so any
     * reader must cope with a missing CALLING_FRAGMENT entry. This class never reads the argument
     * itself.
     */
    public static DiskyLicenseFragment newInstance(String callingFragment) {
        Bundle bundle = new Bundle();
        if (callingFragment != null) {
            bundle.putString(CALLING_FRAGMENT, callingFragment);
        }
        DiskyLicenseFragment fragment = new DiskyLicenseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_digital_goods_and_services, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Change actionbar colour
        view.findViewById(R.id.dummyActionBar).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_blue));

        btnRenewLicence = view.findViewById(R.id.renew_licence);
        btnRenewLicence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The event is logged before startActivity, so it is recorded even if launching
                // the link fails.
                logDiskyDeeplinkAnalytic();

                Intent sendIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://wa.me/15550000000?text=Welcome%20to%20Examplepay%E2%80%99s%20vehicle%20licence%20renewals.%20Tap%20SEND%20to%20get%20started%20%283500%29"));
                startActivity(sendIntent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // These run on every resume, not once at view creation, so the shared action bar is set up
        // again whenever this screen comes back to the foreground, for example after the chat app
        // is closed.
        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE);
        setActionBarTitle(getString(R.string.Zapper_Disky_Title_Bar_Text));
        setStatusAndNavigationBarLight(false, true, 350);
    }

    /**
     * This screen subscribes to no events, so register and unregister have nothing to do.
     */
    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the back press was handled here, after this fragment has
        // been popped.
        popBackStack();
        return true;
    }

    /**
     * Logs an analytic event when the WhatsApp deeplink is opened
     */
    private void logDiskyDeeplinkAnalytic() {
        try {

            //Creating default bundle
            Bundle bundle = new Bundle();

            //Add analytic event
            analytics.logEvent(getString(R.string.Zapper_Analytic_Disky_Deeplink), bundle, false);

        } catch (Exception e) {
            // Any failure while logging is caught and logged, so an analytics error cannot stop
            // the link from opening.
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
