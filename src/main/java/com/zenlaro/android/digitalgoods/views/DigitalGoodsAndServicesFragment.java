/*
 * Shows the payments landing list. onViewCreated builds the bills and traffic fines rows, adds a
 * vehicle licence renewal row only when the feature configuration enables it, and hands the list
 * to a ServicesAdapter. Taps are routed by list position to navigation actions and analytics
 * events. onResume sets up the action bar and status bar, deferring that work by 400 ms on the
 * first resume, and then sets loaded. Until loaded is true, onBackPressed swallows back presses
 * without navigating.
 */
package com.zenlaro.android.digitalgoods.views;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.cache.repository.DefaultCacheRepository;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.digitalgoods.adapters.ServicesAdapter;
import com.zenlaro.android.digitalgoods.constants.Constants;
import com.zenlaro.android.digitalgoods.models.ServiceViewModel;
import com.zenlaro.android.home.views.LandingFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DigitalGoodsAndServicesFragment extends BaseFragment {
    private static final String ANIMATE_LIST = "ANIMATE_LIST";
    private static final String TAG = DigitalGoodsAndServicesFragment.class.getSimpleName();

    private List<ServiceViewModel> goodsAndServicesDTOList;
    private RecyclerView rvListItems;
    /**
     * True only until the first onResume, which is the one that defers the action bar setup.
     */
    private boolean firstLoad = true;
    ServiceViewModel licenseItem;
    ServiceViewModel finesItem;
    ServiceViewModel billsItem;
    /**
     * Set once the action bar is configured; onBackPressed consumes back presses while it is
     * false.
     */
    boolean loaded = false;
    /**
     * Set by onBackPressed so that a delayed first-resume task running after navigation away skips
     * its action bar changes.
     */
    boolean backPressed = false;

    @Inject
    CacheRepository cacheRepository;
    private ServicesAdapter servicesAdapter;

    public static DigitalGoodsAndServicesFragment newInstance() {
        return new DigitalGoodsAndServicesFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_digital_goods_and_services_landing, container, false);
    }

    /**
     * Sends one event under the payments name with the tapped card's name and the first-time flag;
     * the bundle keys come from string resources.
     */
    private void logEvent(String cardSelect, boolean isFirstTime) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.Zapper_Disky_Card_Select), cardSelect);
        bundle.putBoolean(getString(R.string.Zapper_Disky_Is_First_Time), isFirstTime);
        analytics.logEvent(getString(R.string.Zapper_Payments), bundle, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstLoad) {
            firstLoad = false;
            // The delayed task checks backPressed and isVisible because the fragment may have been
            // left during the 400 ms wait.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!backPressed && isVisible()) {
                        setActionBarTitle(getString(R.string.Zapper_Payments));
                        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE);
                        loaded = true;
                        setStatusAndNavigationBarLight(false, true, 0);
                    }
                }
            }, 400);
        } else {
            setActionBarTitle(getString(R.string.Zapper_Payments));
            setMenuIcon(MenuIconEnum.BACK_ICON_WHITE);
            loaded = true;
            setStatusAndNavigationBarLight(false, true, 0);

        }

        // onViewCreated runs before onResume, so rvListItems is already set here; each resume
        // shows the list and fades it in over 100 ms.
        rvListItems.setVisibility(View.VISIBLE);
        ZapperAnimationUtil.fade_in_animation(rvListItems, 100);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View dummyActionBar = view.findViewById(R.id.dummyActionBar);
        dummyActionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_blue));
        goodsAndServicesDTOList = new ArrayList<>();
        //Bills
        billsItem = new ServiceViewModel(
                R.drawable.ic_receipt_qr,
                getString(R.string.Zapper_Bills),
                getString(R.string.Zapper_Bills_Description),
                false
        );

        //Fines
        finesItem = new ServiceViewModel(
                R.drawable.ic_fine,
                getString(R.string.Zapper_Traffic_Fines),
                getString(R.string.Zapper_Traffic_Fines_Description),
                false
        );
        goodsAndServicesDTOList.add(billsItem);
        goodsAndServicesDTOList.add(finesItem);

        // When the feature is off the list has two rows, so position 2 never exists and neither
        // the adapter's highlight nor the case 2 branch below can trigger.
        if (configurationBroker.getFeatureConfigurationSettings().isVehicleLicenseRenewalEnabled()) {
            //Vehicle Licence Renewal
            licenseItem = new ServiceViewModel(
                    R.drawable.ic_car,
                    getString(R.string.Zapper_Vehicle_License_Renewal),
                    getString(R.string.Zapper_License_Renewal_Description),
                    !DefaultCacheRepository.getPreferenceBoolean(getContext(), Constants.DISKY_PREF_KEY)
            );
            // The row starts unread while the preference has not been stored as true, that is,
            // before the service is first opened from this screen.
            goodsAndServicesDTOList.add(licenseItem);
        }


        rvListItems = view.findViewById(R.id.landing_digital_goods_list);

        // Hidden until onResume so it can fade in.
        rvListItems.setVisibility(View.INVISIBLE);
        servicesAdapter = new ServicesAdapter(goodsAndServicesDTOList, getContext());
        servicesAdapter.setOnItemClickListener((position, type) -> {
            // Cases follow the insertion order above: 0 bills, 1 fines, 2 vehicle licence renewal;
            // any other position does nothing.
            switch (position) {
                case 0:
                    Bundle bills_bundle = new Bundle();
                    // Each destination receives this fragment's class name under callingfragment.
                    bills_bundle.putString("callingfragment", TAG);
                    navigate(R.id.show_bills, bills_bundle);
                    logEvent(Constants.BILLS, false);
                    break;
                case 1:
                    Bundle fines_bundle = new Bundle();
                    fines_bundle.putString("callingfragment", TAG);
                    navigate(R.id.show_fines, fines_bundle);
                    logEvent(Constants.TRAFFIC_FINES, false);
                    break;
                case 2:
                    // The preference is read before it is saved as true, so the logged flag is the
                    // stored state before this tap; markAsRead then clears the row's unread flag
                    // and redraws it before navigating.
                    logEvent(Constants.VEHICLE_LICENCE_RENEWAL, DefaultCacheRepository.getPreferenceBoolean(getContext(), Constants.DISKY_PREF_KEY));
                    DefaultCacheRepository.savePreference(getContext(), Constants.DISKY_PREF_KEY, true);
                    servicesAdapter.markAsRead(position);
                    Bundle disky_bundle = new Bundle();
                    disky_bundle.putString("callingfragment", TAG);
                    navigate(R.id.show_disky, disky_bundle);
                    break;
            }
        });

        rvListItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListItems.setAdapter(servicesAdapter);

    }

    @Override
    public void register() {

    }

    @Override
    public void unregister() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true without navigating keeps the user here until the action bar setup has
        // run.
        if (!loaded) {
            return true;
        }
        backPressed = true;
        Bundle bundle = new Bundle();
        // Passes the top-left quadrant value under LandingFragment.QUADRANT_ID along with the back
        // navigation.
        bundle.putInt(LandingFragment.QUADRANT_ID, LandingFragment.TOP_LEFT_QUADRANT_VIEW);
        navigate(R.id.dgs_quadrant_back, bundle);
        return true;
    }
}
