/*
 * Base fragment for the app's screens: in onCreate it fills its @Inject fields from the
 * application's component, and it sends most UI work to the hosting activity by casting it to
 * ZapperActivity or NavigationActivity. onResume applies inset spacing, hides the activity's scan
 * button on most screens and registers on the event bus; onPause dismisses the tracked
 * connectivity sheet and unregisters. A family of helpers builds BottomSheetFragment dialogs and
 * shows them in the child fragment manager under the tag "BottomSheetFragment", which their button
 * callbacks use to find and dismiss the sheet. Many activity calls sit in try/catch blocks that
 * only log, so a detached or differently typed activity turns them into no-ops. The rest are
 * navigation wrappers, network, location and device checks, and a voucher deep-link builder.
 */
package com.zenlaro.android.base.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.provider.Settings;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigator;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.R;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.activities.NavigationActivity;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.handlers.BackPressedHandler;
import com.zenlaro.android.base.interfaces.BaseBottomSheetListener;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.services.BroadcastRegistrationManager;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.camera.broker.ImageCaptureBroker;
import com.zenlaro.android.camera.interfaces.CameraManager;
import com.zenlaro.android.camera.views.BarcodeScanFragment;
import com.zenlaro.android.camera.views.ScanFragment;
import com.zenlaro.android.home.model.LandingLabelsModel;
import com.zenlaro.android.home.views.ActivityFeedFragment;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.inbox.broker.MessageBroker;
import com.zenlaro.android.inbox.views.InboxGeneralListFragment;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;
import com.zenlaro.android.merchant.MerchantViewManager;
import com.zenlaro.android.paymentmethods.bottomsheets.LinkBankBottomSheet;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodsApiBroker;
import com.zenlaro.store_card.presentation.callbacks.ConnectionLiveData;

import javax.inject.Inject;

import la.droid.lib.zapper.util.QrParserUtil;

/**
 * Subclasses must be hosted by an activity whose application is a ZapperApplication, since
 * onCreate casts it without a check. Subclasses inherit onBackPressed returning true and the
 * default hooks for the home animation.
 */
public abstract class BaseFragment extends Fragment implements BackPressedHandler {
    /**
     * Log tag for every log call in the class, including the static isLocationEnabled.
     */
    private static final String TAG = "BaseFragment";

    /**
     * ViewModelFactory for Fragments that extend BaseFragment
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public ZapperAnalyticsInterface analytics;

    @Inject
    public AccountBroker accountBroker;

    @Inject
    public SeededDataBroker seededDataBroker;

    @Inject
    public ConfigurationBroker configurationBroker;

    @Inject
    public MerchantViewManager reactManager;

    @Inject
    public SecurityBroker securityBroker;

    @Inject
    public SecurityValueProvider securityValueProvider;

    @Inject
    public TermsAndConditionsBroker termsAndConditionsBroker;

    @Inject
    public PaymentMethodsApiBroker paymentMethodsApiBroker;

    @Inject
    public CreditCardBroker creditCardBroker;

    @Inject
    public CacheRepository cacheRepository;

    @Inject
    public BroadcastRegistrationManager broadcastRegistrationManager;

    @Inject
    public MessageBroker messageBroker;

    /**
     * Used only through register and unregister, which tie event delivery to the resumed state.
     */
    @Inject
    public EventBus eventBus;

    @Inject
    public DateDeserializer dateDeserializer;

    @Inject
    public JobQueue jobQueue;

    @Inject
    public ImageCaptureBroker imageCaptureBroker;

    @Inject
    public QrParserUtil qrParserUtil;

    @Inject
    public CameraManager cameraManager;

    /**
     * Stays true until the first onResume finishes, then is false for good. A subclass that
     * overrides onResume must read it before calling super.onResume(), or it will already see
     * false on the first resume.
     */
    protected boolean firstLoad = true;
    /**
     * Subclasses set this to false before onResume to keep the bottom padding for the navigation
     * bar from being applied.
     */
    protected boolean shouldApplyNavigationBarMargin = true;
    private boolean goToContactEmail = false;
    /**
     * Holds the sheet from whichever of the internet, location-permission and location-disabled
     * helpers ran last, so only one of them is shown at a time. While it is visible, those helpers
     * and launchOnlinePaymentMethodBottomSheet do nothing, and onPause dismisses it.
     */
    private BottomSheetFragment bottomSheetFragmentConnectivity;
    /**
     * Replaced on each launchOnlinePaymentMethodBottomSheet call, and the earlier instance is
     * dismissed first.
     */
    private LinkBankBottomSheet linkBankBottomSheet;

    /**
     * Built in onCreate from the attached context, so subclasses can observe it from onCreateView
     * onward.
     */
    protected ConnectionLiveData connectionLiveData;
    /**
     * The provider last added by showActionBarButton, kept so that a later call or
     * clearActionBarButton can remove it from the activity.
     */
    public MenuProvider menuProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before injection because it needs only the context. requireContext cannot fail
        // here, since onCreate runs after the fragment is attached.
        connectionLiveData = new ConnectionLiveData(requireContext());
        ZapperApplication application = (ZapperApplication) getActivity().getApplication();
        // Fills every @Inject field declared above. Subclass fields marked @Inject are covered
        // only if the component has an inject method for that subclass type.
        application.component().inject(this);
        // The flag is read only when the key is present. Otherwise isQuadrantView keeps its
        // default of false, and onResume later passes it to showScanButton.
        if (getArguments() != null && getArguments().containsKey(InboxGeneralListFragment.HOME_SCREEN)) {
            isQuadrantView = getArguments().getBoolean(InboxGeneralListFragment.HOME_SCREEN, false);
        }
    }

    /**
     * Sizes the placeholder action bar to the activity's top bar height and pads the root view's
     * bottom by the navigation bar height. Any exception, such as a failed cast to
     * NavigationActivity, is logged and skips the remaining steps, leaving the layout as it was
     * inflated.
     */
    private void applyViewInsets() {
        try {
            // The landing screen and the two scan screens get no inset changes at all.
            if (MiscUtil.fragmentComparator(this, LandingFragment.class)
                    || MiscUtil.fragmentComparator(this, ScanFragment.class)
                    || MiscUtil.fragmentComparator(this, BarcodeScanFragment.class)) {
                return;
            }
            // add spacing to dummy action bar as drawn under status and notch area
            if (getView() != null && getView().findViewById(R.id.dummyActionBar) != null && getActivity() != null) {
                ViewGroup.LayoutParams lp = getView().findViewById(R.id.dummyActionBar).getLayoutParams();
                // The height is replaced, not added to, so calling this again on each resume gives
                // the same result.
                lp.height = ((NavigationActivity) getActivity()).getTopActionBarHeight();
                getView().findViewById(R.id.dummyActionBar).setLayoutParams(lp);
            }
            // add bottom spacing to offset navigation bar
            if (shouldApplyNavigationBarMargin && !MiscUtil.fragmentComparator(this, ActivityFeedFragment.class))
                getView().setPadding(0, 0, 0, ((NavigationActivity) getActivity()).getNavigationBarHeight());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the sizes follow any change the activity
        // reports for its bars.
        applyViewInsets();
        // On every screen other than the landing and scan fragments, the activity is told to hide
        // the scan button, and this fragment's isQuadrantView is passed along with it.
        if (!MiscUtil.fragmentComparator(this, LandingFragment.class)
                && !MiscUtil.fragmentComparator(this, LandingFragment.class)
                && !MiscUtil.fragmentComparator(this, ScanFragment.class)) {
            ((ZapperActivity) getActivity()).showScanButton(false, isQuadrantView);
        }
        firstLoad = false;
        // Paired with unregister in onPause, so this fragment receives bus events only between
        // resume and pause.
        register();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the tracked connectivity, location and location-disabled sheet is dismissed here.
        // Other sheets shown under the same tag stay open.
        if (bottomSheetFragmentConnectivity != null && bottomSheetFragmentConnectivity.isVisible()) {
            bottomSheetFragmentConnectivity.dismiss();
        }
        unregister();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // sets the menu icon on the hosting activity
    public void setMenuIcon(MenuIconEnum menuIconEnum) {
        ((ZapperActivity) getActivity()).setMenuIcon(menuIconEnum);
    }

    /**
     * Uses the activity's no-argument variant, and any failure, including no activity being
     * attached, is only logged.
     */
    public void showScanButton() {
        try {
            ((ZapperActivity) getActivity()).showScanButton();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Always passes false for the second argument as well, whereas onResume passes isQuadrantView.
     */
    public void hideScanButton() {
        try {
            ((ZapperActivity) getActivity()).showScanButton(false, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Unlike most wrappers here, this one has no try/catch, so a null or differently typed
     * activity sends the exception to the caller.
     */
    public void showActionBarWithBackArrow(String title, boolean isScan2Web, int color) {
        ((ZapperActivity) getActivity()).showActionBarWithBackArrow(title, isScan2Web, color);
    }

    public void setActionBarTitle(final String title, int delay) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread. With a delay of 300, the title is set 300 ms
        // later, and if the activity is gone by then, the inner overload's catch logs the failure.
        new Handler().postDelayed(() -> setActionBarTitle(title), delay);
    }

    public void setActionBarTitleGrey(String title, int delay) {
        // Same delayed pattern as setActionBarTitle(String, int), but ending in the grey-title
        // variant.
        new Handler().postDelayed(() -> setActionBarTitleGrey(title), delay);
    }

    public void setActionBarTitleGrey(String title) {
        try {
            ((ZapperActivity) getActivity()).setActionBarTitleGrey(title);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    public void setActionBarTitle(String title) {
        try {
            ((ZapperActivity) getActivity()).setActionBarTitle(title);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * Default hook: the base class never reports the home animation as started. Subclasses that
     * track it override this and the setter.
     */
    public boolean isHomeAnimationStarted() {
        return false;
    }

    /**
     * Empty in the base class, so the value is dropped unless a subclass overrides it.
     */
    public void setHomeAnimationStarted(boolean value) {
    }

    public void register() {
        // The isRegistered check makes this safe to call twice, for example from a subclass and
        // again from onResume, without a double registration.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    public void unregister() {
        eventBus.unregister(this);
    }

    public boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags. It throws if no activity is
        // attached.
        return (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    public boolean isDeviceEmulated() {
        // The optional underscores mean the first pattern matches any product name that contains
        // "sdk", such as "sdk_gphone_x86". The second matches any name containing "vbox".
        return Build.PRODUCT.matches(".*_?sdk_?.*") || Build.PRODUCT.matches(".*vbox.*");
    }

    /**
     * When the fragment is detached, the call is silently ignored.
     */
    public void setTitle(CharSequence title) {
        if (getActivity() == null)
            return;
        getActivity().setTitle(title);
    }

    /**
     * Same detached guard as the CharSequence overload, but it takes a string resource id.
     */
    public void setTitle(int titleId) {
        if (getActivity() == null)
            return;
        getActivity().setTitle(titleId);
    }

    /**
     * Passes a resource id through to the activity's toolbar color setter. Failures are logged.
     */
    public void setActionBarBackground(int resId) {
        try {
            ((ZapperActivity) getActivity()).setToolbarColor(resId);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Has no try/catch, so it throws if the activity is missing or of another type.
     */
    public LandingLabelsModel landingTexts() {
        return ((ZapperActivity) getActivity()).landingTexts();
    }

    public void resetLandingText() {
        ((ZapperActivity) getActivity()).resetLandingText();
    }

    public void setStatusAndNavigationBarLight(boolean statusBar, boolean navigationBar, int delay) {
        try {
            ((ZapperActivity) getActivity()).setStatusAndNavigationBarLight(statusBar, navigationBar, delay);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Tries the activity's getColorValue first. On any failure it resolves the resource through
     * the fragment's context and theme. If that fails too, it returns -1, which as an ARGB int is
     * the same as opaque white (0xFFFFFFFF), so callers cannot tell that fallback apart from a
     * real white.
     */
    public int getColor(int resId) {
        int color = -1;
        try {
            color = ((ZapperActivity) getActivity()).getColorValue(resId);
        } catch (Exception e) {
            try {
                color = getContext().getResources().getColor(resId, getContext().getTheme());
            } catch (Exception e1) {
                ZapperLog.e(TAG, e.getMessage(), e1);
            }
        }
        return color;
    }

    /**
     * Set from the HOME_SCREEN argument in onCreate and passed to the activity's scan-button call
     * on each resume.
     */
    protected boolean isQuadrantView = false;

    public void displayInternetConnectivityBottomSheet() {
        // With a null callback, the sheet's buttons still dismiss it and the positive button still
        // opens Settings, but nothing is reported back.
        displayInternetConnectivityBottomSheet(null);
    }

    /**
     * The boolean that NavController.popBackStack returns is discarded, and failures are logged.
     */
    public void popBackStack()
    {
        try {
            ((ZapperActivity) getActivity()).findNavController().popBackStack();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A null destinationId fails when it is unboxed, and that failure is caught and logged like
     * any other.
     */
    public void popBackStack(Integer destinationId, boolean inclusive)
    {
        try {
            ((ZapperActivity) getActivity()).findNavController().popBackStack(destinationId,inclusive);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns the activity's controller directly, so a missing activity throws here.
     */
    public NavController getZapperNavController()
    {
        return ((ZapperActivity) getActivity()).findNavController();
    }

    public void navigate(int id) {
        // Same as navigate(id, null): the activity's safeNavigate is called with no arguments
        // bundle.
        navigate(id, null);
    }

    /**
     * Every navigate overload goes through the activity's safeNavigate, and any exception is
     * logged instead of thrown.
     */
    public void navigate(int id, Bundle args, Navigator.Extras navExtras) {
        try {
            ((ZapperActivity) getActivity()).safeNavigate(id, args, navExtras);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    public void navigate(int id, Bundle args) {
        try {
            ((ZapperActivity) getActivity()).safeNavigate(id, args);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Single-button error sheet. Both button callbacks dismiss by tag, and cancelling does
     * nothing. The two Parcelable-style methods are declared by the listener type, and here
     * writeToParcel writes nothing.
     */
    public void displayRCSCardsErrorBottomSheet() {
        BottomSheetFragment.Builder dialog = new BottomSheetFragment.Builder();
        dialog.setTitle(getString(R.string.Zapper_General_React_SomethingWrong));
        dialog.setBody(getString(R.string.Zapper_Rcs_Cards_Error));
        dialog.setPositive(getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners);
        dialog.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {

            }

            @Override
            public void onPositiveBtnPressed() {
                // The sheet is looked up by tag rather than by reference, so the dismissed
                // fragment is whichever one currently holds "BottomSheetFragment" in the child
                // manager.
                BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (null != dialog) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNegativeBtnPressed() {
                BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (null != dialog) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onDialogCancelled() {

            }

            @Override
            public void onTileButtonPressed() {

            }
        });

        // show dialog
        dialog.build().show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Replaces any earlier action bar provider with one that inflates iconLayout. Only the action
     * view of R.id.action_settings gets onClickListener. Requires an attached activity and a
     * created view, since getViewLifecycleOwner throws before onCreateView or after onDestroyView.
     */
    public void showActionBarButton(final int iconLayout, final View.OnClickListener onClickListener) {
        MenuHost menuHost = getActivity();
        if (menuHost != null) {
            if (menuProvider != null) {
                menuHost.removeMenuProvider(menuProvider);
            }
        }

        menuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                // Add menu items here
                menuInflater.inflate(iconLayout, menu);
                // Only that item's action view receives the click. Other items in iconLayout get
                // no handler here, because onMenuItemSelected returns false and so handles no
                // selection.
                if (menu.findItem(R.id.action_settings) != null && menu.findItem(R.id.action_settings).getActionView() != null) {
                    menu.findItem(R.id.action_settings).getActionView().setOnClickListener(onClickListener);
                }
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                return false;
            }
        };

        // Binding to the view lifecycle at RESUMED means the item shows only while the view is
        // resumed and is removed when the view is destroyed. invalidateMenu then rebuilds the menu
        // immediately.
        menuHost.addMenuProvider(menuProvider, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        menuHost.invalidateMenu();
    }

    /**
     * Removes the provider from the activity but keeps the reference, so a later
     * showActionBarButton removes it again before adding its new one.
     */
    public void clearActionBarButton() {
        MenuHost menuHost = getActivity();
        if (menuHost != null) {
            if (menuProvider != null) {
                menuHost.removeMenuProvider(menuProvider);
            }
        }
    }

    public void displayInternetConnectivityBottomSheet(RefreshCallBack refreshCallBack) {

        // Does nothing while a sheet from this field is visible, so repeated connectivity failures
        // do not stack sheets.
        if (bottomSheetFragmentConnectivity != null && bottomSheetFragmentConnectivity.isVisible())
            return;

        // A sheet that exists but is not visible is dismissed before it is replaced.
        if (bottomSheetFragmentConnectivity != null)
            bottomSheetFragmentConnectivity.dismiss();

        // Positive: dismiss, open Settings, then onPositiveResult. Negative: dismiss, then
        // onNegativeResult. Cancel: onRefresh. The tile button does nothing.
        bottomSheetFragmentConnectivity = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Poor_Internet_Access))
                .setBody(getString(R.string.Zapper_Poor_Internet_Access_Description))
                .setPositive(getString(R.string.Zapper_Verify_Settings), R.drawable.yellow_background_bottom_round_corners)
                .setNegative(getString(R.string.Zapper_General_Dismiss), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {

                    }

                    @Override
                    public void onPositiveBtnPressed() {
                        BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        // ACTION_SETTINGS opens the main system Settings screen, not a specific
                        // network page.
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        getActivity().startActivity(intent);
                        if (refreshCallBack != null) {
                            refreshCallBack.onPositiveResult();
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        if (refreshCallBack != null) {
                            refreshCallBack.onNegativeResult();
                        }
                    }

                    @Override
                    public void onDialogCancelled() {
                        // Cancelling is the only path that asks the caller to refresh.
                        if (refreshCallBack != null) {
                            refreshCallBack.onRefresh();
                        }
                    }

                    @Override
                    public void onTileButtonPressed() {

                    }
                })
                .build();
        bottomSheetFragmentConnectivity.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Uses the same field and visibility guard as the internet sheet, so if that sheet is showing,
     * this call does nothing. Positive opens this app's details page in system settings. Negative
     * only dismisses.
     */
    public void displayLocationPermissionBottomSheet() {

        if (bottomSheetFragmentConnectivity != null && bottomSheetFragmentConnectivity.isVisible())
            return;

        if (bottomSheetFragmentConnectivity != null) {
            bottomSheetFragmentConnectivity.dismiss();
        }

        bottomSheetFragmentConnectivity = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_General_User_Permission_Required))
                .setBody(getString(R.string.Zapper_General_User_Location_Permission_Description))
                .setPositive(getString(R.string.Zapper_Open_Settings), R.drawable.yellow_background_bottom_round_corners)
                .setNegative(getString(R.string.Zapper_General_Dismiss), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {

                    }

                    @Override
                    public void onPositiveBtnPressed() {
                        BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // ACTION_APPLICATION_DETAILS_SETTINGS expects a URI of the form
                        // "package:<name>", which fromParts builds from the scheme and the package
                        // name.
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (null != dialog) {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }
                })
                .build();
        bottomSheetFragmentConnectivity.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Informational sheet with a single Okay button. It shares the tracked field with the other
     * connectivity sheets, so the same one-at-a-time rule applies.
     */
    public void displayLocationDisabledBottomSheet() {

        if (bottomSheetFragmentConnectivity != null && bottomSheetFragmentConnectivity.isVisible())
            return;

        if (bottomSheetFragmentConnectivity != null)
            bottomSheetFragmentConnectivity.dismiss();

        bottomSheetFragmentConnectivity = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_General_Location_Required))
                .setBody(getString(R.string.Zapper_General_Location_Required_Description))
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int i) {

                    }

                    @Override
                    public void onPositiveBtnPressed() {
                        BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (null != dialog) {
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }
                })
                .build();
        bottomSheetFragmentConnectivity.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * A connection that is still connecting counts as available. When the fragment is detached,
     * the result is false.
     */
    public boolean isNetworkAvailable() {
        if (getActivity() != null) {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            return isConnected;
        } else {
            return false;
        }
    }

    public void launchBrowser(int urlResId) {
        // The resource string is a prefix, and the device ID is appended with no separator, so the
        // resource must already end with any delimiter the target needs. startActivity is not
        // wrapped, so an exception from it, such as having no app to handle the URL, reaches the
        // caller.
        String launchUrl = getActivity().getString(urlResId) + securityBroker.getDeviceID();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(launchUrl));
        startActivity(browserIntent);
    }

    /**
     * Logs a single event with the provider under the resource-named key. Any failure, including a
     * detached fragment in getString, is logged rather than thrown.
     */
    public void logLinkAPMUserInteractionAnalytic(String provider) {
        try {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_payment_method_provider), provider);
        analytics.logEvent(getString(R.string.analytics_payment_method_user_interaction_apm), bundle, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    public void launchOnlinePaymentMethodBottomSheet(String url, String redirectUrl, String cancelledUrl, String errorUrl, String authorizationCallbackUrl, LinkBankBottomSheet.LinkBankListener listener) {
        try {
            // Does not open while the tracked connectivity or location sheet is visible, so those
            // sheets take priority over bank linking.
            if (bottomSheetFragmentConnectivity != null && bottomSheetFragmentConnectivity.isVisible())
                return;

            if (linkBankBottomSheet != null)
                linkBankBottomSheet.dismiss();

            // The screen height comes from the activity, and the listener is set before show so
            // that it is in place before the sheet is displayed.
            linkBankBottomSheet = LinkBankBottomSheet.newInstance(url, redirectUrl, cancelledUrl, errorUrl, authorizationCallbackUrl,
                    ((ZapperActivity) getActivity()).getScreenHeight());
            linkBankBottomSheet.setListener(listener);

            linkBankBottomSheet.show(getChildFragmentManager(),
                    "BottomSheetFragment");
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Callback for displayInternetConnectivityBottomSheet: onPositiveResult runs after Settings is
     * opened, onNegativeResult after Dismiss, and onRefresh when the sheet is cancelled.
     */
    public interface RefreshCallBack {

        void onPositiveResult();

        void onNegativeResult();

        void onRefresh();
    }

    /**
     * Returns false when the LOCATION_MODE setting cannot be found. Otherwise any mode other than
     * LOCATION_MODE_OFF counts as enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Derives the soft-key bar height as the real display height minus the usable height. For
     * example, real 2400 and usable 2232 give 168. It returns 0 when they are equal or on any
     * exception, such as a detached activity, and that case is logged at debug level only.
     */
    public int getSoftButtonbarHeight() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The usable height must be read now, because getRealMetrics on the next line
            // overwrites the same metrics object.
            int usableHeight = metrics.heightPixels;
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight) {
                return realHeight - usableHeight;
            }
            else {
                return 0;
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage());
            return 0;
        }
    }

    /**
     * The dismissal, build and show all share one try, so if the fragment under the tag is not a
     * BaseBottomSheetDialogFragment, the failed cast means no sheet is shown. The sheet has only a
     * negative button, styled with the yellow drawable. Pressing it dismisses the sheet and calls
     * listener.onNegative, while the positive and cancel callbacks do nothing.
     */
    protected void displayErrorBottomSheet(String errorTitle, String errorMsg, String openOtherOptionsButtonLabel, final BaseBottomSheetListener listener) {
        try {
            BaseBottomSheetDialogFragment dialog = (BaseBottomSheetDialogFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
            if (null != dialog) {
                dialog.dismiss();
            }

            BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
            builder.setTitle(errorTitle)
                    .setBody(errorMsg)
                    .setNegative(openOtherOptionsButtonLabel, R.drawable.yellow_background_bottom_round_corners);

            builder.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {

                }

                @Override
                public void onPositiveBtnPressed() {

                }

                @Override
                public void onNegativeBtnPressed() {
                    BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onNegative();
                    }

                }

                @Override
                public void onDialogCancelled() {

                }

                @Override
                public void onTileButtonPressed() {

                }
            });
            BottomSheetFragment sheetdialog = builder.build();
            sheetdialog.show(getChildFragmentManager(), "BottomSheetFragment");
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    protected void displaySpannableStringBottomSheet(String errorTitle, SpannableString spannableString, String primaryButtonLabel, int primaryDrawable,String secondaryButtonLabel, int secondaryDrawable, final BaseBottomSheetListener listener) {
        try {
            // Here the try covers only the dismissal, so a failed cast or dismiss is logged and
            // the new sheet is still shown.
            BaseBottomSheetDialogFragment dialog = (BaseBottomSheetDialogFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
            if (null != dialog) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        // The body gets the plain text of spannableString, and the spans are applied separately
        // through setSpannableTileString after build.
        builder.setTitle(errorTitle)
                .setBody(spannableString.toString())
                .setPositive(primaryButtonLabel, primaryDrawable);

        // A null or empty secondary label produces a sheet with the primary button only.
        if(null != secondaryButtonLabel && secondaryButtonLabel.length() > 0){
            builder.setNegative(secondaryButtonLabel, secondaryDrawable);
        }

        // Both buttons dismiss by tag and then notify the listener. Cancelling goes straight to
        // listener.onDialogCancelled. A null listener is allowed.
        builder.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {

            }

            @Override
            public void onPositiveBtnPressed() {
                BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onPositive();
                }
            }

            @Override
            public void onNegativeBtnPressed() {
                BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onNegative();
                }
            }

            @Override
            public void onDialogCancelled() {
                if (listener != null) {
                    listener.onDialogCancelled();
                }
            }

            @Override
            public void onTileButtonPressed() {

            }
        });
        // Set on the builder before build, whereas the spannable text itself is set on the built
        // fragment.
        builder.setSpannableGravity(Gravity.CENTER);
        BottomSheetFragment sheetdialog = builder.build();
        // Must come after build, because it targets the fragment instance and not the builder.
        sheetdialog.setSpannableTileString(spannableString);
        sheetdialog.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Same flow as displaySpannableStringBottomSheet, with a plain string body. The earlier tagged
     * sheet is dismissed first, and a failure there is logged without blocking the new sheet.
     */
    protected void displayBottomSheet(String errorTitle, String errorMsg,String primaryButtonLabel, int primaryDrawable, String secondaryButtonLabel, int secondaryDrawable, final BaseBottomSheetListener listener) {
        try {
            BaseBottomSheetDialogFragment dialog = (BaseBottomSheetDialogFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
            if (null != dialog) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        builder.setTitle(errorTitle)
                .setBody(errorMsg)
                .setPositive(primaryButtonLabel, primaryDrawable);

        // A null or empty secondary label leaves the sheet with only the primary button.
        if (null != secondaryButtonLabel && secondaryButtonLabel.length() > 0) {
            builder.setNegative(secondaryButtonLabel, secondaryDrawable);
        }

        builder.setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {

            }

            @Override
            public void onPositiveBtnPressed() {
                BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onPositive();
                }
            }

            @Override
            public void onNegativeBtnPressed() {
                BottomSheetFragment dialog = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onNegative();
                }
            }

            @Override
            public void onDialogCancelled() {
                if (listener != null) {
                    listener.onDialogCancelled();
                }
            }

            @Override
            public void onTileButtonPressed() {

            }
        });
        BottomSheetFragment sheetdialog = builder.build();
        sheetdialog.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Returns false for a null or empty input or for any exception. Otherwise it navigates to the
     * vouchers destination and returns true, even though navigate swallows its own errors, so true
     * does not confirm that navigation happened.
     */
    public boolean showVoucherDetails(final String voucherUrlValue) {
        try {
            if (voucherUrlValue == null || voucherUrlValue.isEmpty()) {
                ZapperLog.d(TAG, "showVoucherDetails voucherUrlValue is blank");
                return false;
            }

            Bundle bundle = new Bundle();
            // Stays empty when the input lacks the vouchers marker string, and in that case the
            // navigation below still runs with empty URL arguments.
            String value = "";
            String voucherUrl = voucherUrlValue;
            if (voucherUrlValue.contains(getString(R.string.zapper_vouchers))) {
                // replace removes every occurrence of the marker, not only a leading one.
                voucherUrl = voucherUrl.replace(getString(R.string.zapper_vouchers), "");
                // Append the voucher name as an already-encoded path segment
                value = Uri.parse(getString(R.string.settings_url_zapper_vouchers)).buildUpon().appendEncodedPath(Uri.encode(voucherUrl)).build().toString();
            }

            // The same value goes under the literal "voucher_url" key and the resource-named key,
            // and vas_enabled is always false.
            bundle.putString("voucher_url", value);
            bundle.putBoolean(getString(R.string.Zapper_showvoucherdetail), true);
            bundle.putString(getString(R.string.Zapper_voucherdetailurl), value);
            bundle.putBoolean("vas_enabled", false);
            navigate(R.id.vouchers_deeplink, bundle);
            return true;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    /**
     * The base implementation returns true for every fragment. Subclasses that need other back
     * handling override it.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }
}
