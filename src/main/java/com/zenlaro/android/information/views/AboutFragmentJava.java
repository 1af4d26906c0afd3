/*
 * Builds the about screen: it inflates its layout, tints the placeholder action bar, wires the
 * legal information row to navigation and hides the client and environment debug labels. On each
 * resume it restyles the system bars and shows the app version as a grey title with a grey back
 * icon. Back presses are consumed and routed through the navigation controller instead of the
 * default handling.
 */
package com.zenlaro.android.information.views;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.views.BaseFragment;

/**
 * Fragment being the entry view to the info part of the app. Serves as an entry point to other
 * information steps such as legal information.
 */

public class AboutFragmentJava extends BaseFragment {

    public AboutFragmentJava() {
    }

    public static AboutFragmentJava newInstance() {
        return new AboutFragmentJava();
    }

    private static final String TAG = AboutFragmentJava.class.getSimpleName();

    private View rootView;

    @Override
    public void onResume() {
        super.onResume();
        setStatusAndNavigationBarLight(true, true, 0);
        setActionBarTitleGrey(getVersion());
        setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
    }

    @Override
    public void register() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the press has been handled here.
        FragmentKt.findNavController(this).navigate(R.id.slide_out_to_home);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The view returned by the base class is ignored; the layout inflated below is the one
        // this method returns.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_about, container, false);
        rootView.findViewById(R.id.dummyActionBar).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.off_white));
        // The same id names both the clicked view and the destination or action passed to
        // navigate.
        rootView.findViewById(R.id.legal_info).setOnClickListener(v -> {
            FragmentKt.findNavController(this).navigate(R.id.legal_info);
        });
        view = rootView;
        checkToShowDebugInfo(view);
        return view;
    }

    /**
     * Hides the debug info views showing the client and the environment.
     *
     * @param pRootView {@link View} Reference to the root view of the fragment used in order to inflate findViewById search.
     */
    private void checkToShowDebugInfo(View pRootView) {
        try {
            // If either view is absent, findViewById returns null, the setVisibility call throws,
            // and the catch only logs it instead of failing view creation.
            final View lTextViewClient = pRootView.findViewById(R.id.tvClient);
            final View lTextViewEnvironment = pRootView.findViewById(R.id.tvEnvironment);
            lTextViewClient.setVisibility(View.GONE);
            lTextViewEnvironment.setVisibility(View.GONE);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Needs an attached activity, since both branches go through getActivity(); onResume calls it
     * while the fragment is attached.
     */
    public String getVersion() {
        String pVersion = "";
        // A non-empty environment name gives "Zapper v" plus the package's versionName, for
        // example "Zapper v5.1.0" for version name 5.1.0; an empty one formats the version string
        // resource with the application's own version and an empty second argument.
        if (!TextUtils.isEmpty(getString(R.string.settings_env_name))) {
            try {
                pVersion = "Zapper v" + getActivity().getPackageManager().
                        getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        } else {
            pVersion = String.format(getString(R.string.version),
                    ((ZapperApplication) getActivity().getApplication()).getVersion(getContext()), "");
        }
        return pVersion;
    }
}
