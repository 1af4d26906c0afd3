/*
 * Runs a settings screen that lists preference switches for a PIN and biometrics alongside a tip
 * selector. The preference list is wrapped inside a custom layout that also holds the tip control
 * and a forgot-PIN link. Each resume registers on the event bus, syncs the switches from
 * PreferenceRepository, starts biometric initialization, attaches the switch listeners and posts
 * GetTipListStarted; the GetTipListFinished reply then fills the tip control. Toggling the PIN
 * switch navigates to PIN verification, while toggling biometrics opens either a system-settings
 * prompt or a biometric check whose result flips the stored authorisation. onPause unregisters and
 * drops the biometric handler, so this setup is rebuilt on every resume.
 */
package com.zenlaro.android.preferences.views;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.biometrics.BiometricHandler;
import com.zenlaro.android.base.biometrics.interfaces.AuthenticationCallback;
import com.zenlaro.android.base.biometrics.interfaces.BiometricInitializationCallback;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BasePreferenceFragment;
import com.zenlaro.android.base.views.controls.QuantityControlView;
import com.zenlaro.android.preferences.enums.PinEnum;
import com.zenlaro.android.preferences.events.GetTipListFinished;
import com.zenlaro.android.preferences.events.GetTipListStarted;
import com.zenlaro.android.preferences.repository.PreferenceRepository;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreferencesFragment extends BasePreferenceFragment {
    /**
     * Both switches are looked up in onViewCreated; the null checks elsewhere guard calls made
     * before that lookup has run.
     */
    private CustomSwitchPreference prefPin;
    private CustomSwitchPreference prefBiometrics;

    private BiometricHandler biometricHandler;

    /**
     * Only the biometric initialization callbacks in onResume write this flag, and
     * enableBiometricsPreference reads it; it stays false until a callback reports support.
     */
    private boolean biometricsSupported = false;

    private FrameLayout settingsContent;

    private static final String TAG = "PreferencesFragment";
    private TextView tvResetAccount;
    private QuantityControlView qcvTip;

    /**
     * Held in a field so the positive-button callback can dismiss the sheet it belongs to.
     */
    BottomSheetFragment bottomSheetFragment;

    public static PreferencesFragment newInstance() {
        Bundle args = new Bundle();
        PreferencesFragment fragment = new PreferencesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        RecyclerView recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        // Turns off the overscroll effect on the preference list that the base class creates.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ZapperActivity) getActivity()).showScanButton(false, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.dummyActionBar).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.off_white));

        // These keys must match entries in R.xml.preferences; an unknown key yields null, and the
        // setSelectable call that follows then throws.
        prefPin = findPreference("security_pin_preference");
        prefPin.setSelectable(false);
        prefBiometrics = findPreference("security_biometrics_preference");
        prefBiometrics.setSelectable(false);
        // Below API level 28 the switch is titled for fingerprint, and from 28 on it is titled for
        // biometrics.
        if (Build.VERSION.SDK_INT < 28) {
            prefBiometrics.setTitle(getString(R.string.Zapper_Enable_Fingerprint));
        } else {
            prefBiometrics.setTitle(getString(R.string.Zapper_Enable_Biometrics));
        }
    }

    /**
     * Shows the biometric switch only when a PIN is required and biometrics are supported; then
     * requiresTouch decides. For example, with requiresPin false the switch is hidden whatever
     * requiresTouch is.
     */
    private void enableBiometricsPreference(boolean requiresTouch) {
        if (null != prefBiometrics) {
            if (PreferenceRepository.requiresPin(getContext()) && biometricsSupported) {
                prefBiometrics.setVisible(requiresTouch);
            } else {
                prefBiometrics.setVisible(false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The wrapper layout is inflated without a parent, and the preference list from super is
        // placed inside its settings_contents frame at the addView step; the wrapper, not the
        // list, is what this method returns.
        View preferencesFragmentView = inflater.inflate(R.layout.fragment_preferences, null);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setBackgroundColor(getColor(R.color.off_white));
        // The tip control, content frame and forgot-PIN link are looked up in the wrapper layout,
        // not in the preference list.
        qcvTip = preferencesFragmentView.findViewById(R.id.quantity_control_view);
        settingsContent = preferencesFragmentView.findViewById(R.id.settings_contents);
        tvResetAccount = preferencesFragmentView.findViewById(R.id.forgot_pin);
        tvResetAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate(R.id.forgot_pin);
            }
        });
        settingsContent.addView(view);
        return preferencesFragmentView;
    }

    /**
     * Delivered on the main thread and only while registered, which is between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetTipListFinished event) {
        ZapperLog.d(TAG, "GetTipListFinished");
        if (event != null && event.getPercentageList() != null) {
            qcvTip.setSequence(false);
            // The listener stores the chosen index as a string through setUserTip; setSequence is
            // off while the values and listener are installed and is switched back on afterwards.
            qcvTip.setValues(event.getPercentageList(), new QuantityControlView.QuantityChangeListener() {
                @Override
                public void onQuantityChange(long tipValue, double calculatedTipValue) {
                    PreferenceRepository.setUserTip(getContext(), String.valueOf(tipValue));
                }
            }, null);
            qcvTip.setSequence(true);

            // The stored tip is parsed as a double here and as an int below, so it must hold a
            // plain integer string, or a NumberFormatException results.
            qcvTip.setValue(Double.parseDouble(PreferenceRepository.getUserTip(getContext())), "", 0);

            // Example: with five percentages, a stored tip of "4" equals size - 1 and calls
            // disableButton(true, false), while "0" calls disableButton(false, true); any other
            // index leaves the buttons unchanged.
            if (event.getPercentageList() != null && event.getPercentageList().size() > 0) {
                if (Integer.parseInt(PreferenceRepository.getUserTip(getContext())) == event.getPercentageList().size() - 1) {
                    qcvTip.disableButton(true, false);
                } else if (Integer.parseInt(PreferenceRepository.getUserTip(getContext())) == 0) {
                    qcvTip.disableButton(false, true);
                }
            }
        }
        else {
            ZapperLog.d(TAG, "Tip list is null or empty");
        }
    }

    /**
     * Copies repository state onto the switches. It runs on resume and after every biometric
     * failure, cancel or dialog dismissal, so a switch the user toggled snaps back to the stored
     * state.
     */
    private void validatePreferences() {

        if (!PreferenceRepository.requiresPin(getContext())) {

            // With no PIN, the forgot-PIN link is hidden and the biometric switch is unchecked,
            // hidden and disabled.
            if (null != prefPin) {
                prefPin.setChecked(false);
                showForgotYourPinQuestion(false);
            }
            if (null != prefBiometrics) {
                prefBiometrics.setChecked(false);
                prefBiometrics.setVisible(false);
                prefBiometrics.setEnabled(false);
            }
        } else {
            if (null != prefPin) {
                prefPin.setChecked(true);
                showForgotYourPinQuestion(true);
            }

            if (null != prefBiometrics) {
                prefBiometrics.setVisible(true);
                prefBiometrics.setEnabled(true);
            }

        }

        // This block runs in both PIN branches, so with no PIN but requiresBiometrics true the
        // hidden biometric switch ends up checked.
        if (!(PreferenceRepository.requiresBiometrics(getContext()))) {
            if (null != prefBiometrics) {
                prefBiometrics.setChecked(false);
            }
        } else {
            if (null != prefBiometrics) {
                prefBiometrics.setChecked(true);
            }
        }

    }

    private void showForgotYourPinQuestion(boolean visible) {
        if (visible) {
            if (null != tvResetAccount) {
                tvResetAccount.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != tvResetAccount) {
                tvResetAccount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering before GetTipListStarted is posted at the end of this method lets the
        // finished event reach this fragment.
        register();
        validatePreferences();
        setStatusAndNavigationBarLight(true, true, 0);
        MiscUtil.hideSoftKeyboard(getActivity());
        // The grey back icon is applied 400 ms after resume, posted on a Handler bound to the main
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
            }

        }, 400);

        try {

            // Initialization reports through one of these callbacks; each one records whether
            // biometrics are supported and then recomputes the switch's visibility. If
            // initialization throws, the switch is hidden instead.
            biometricHandler = BiometricHandler.initializeBiometrics(getContext(), getFragmentManager(), new BiometricInitializationCallback() {
                @Override
                public void onHardwareNotSupported() {

                    biometricsSupported = false;
                    enableBiometricsPreference(false);
                }

                @Override
                public void onFingerprintNotEnrolled() {
                    // The hardware is usable but nothing is enrolled, so any stored authorisation
                    // is cleared and the switch unchecked, while the switch stays visible.
                    biometricsSupported = true;
                    enableBiometricsPreference(true);
                    PreferenceRepository.setBiometricAuthorised(getContext(), false);
                    if (null != prefBiometrics) {
                        prefBiometrics.setChecked(false);
                    }
                }

                @Override
                public void onAPILevelTooLow() {
                    biometricsSupported = false;
                    enableBiometricsPreference(false);
                }

                @Override
                public void onInitialized() {
                    biometricsSupported = true;
                    enableBiometricsPreference(true);
                }


                @Override
                public void onInitializationError() {
                    biometricsSupported = false;
                    enableBiometricsPreference(false);
                }

            });

        } catch (Exception e) {
            if (null != prefBiometrics) {
                prefBiometrics.setVisible(false);
            }
            ZapperLog.e(TAG, e.getMessage(), e);
        }


        if (null != prefPin) {
            // The listener reads prefPin.isChecked() rather than the checked argument: checked
            // sends ADD_PIN, unchecked sends REMOVE_PIN, and the verify_pin destination gets this
            // fragment's TAG as the caller.
            prefPin.setSwitchCheckedChangeListener(new CustomSwitchPreference.SwitchCheckChangeListener() {
                @Override
                public void onChange(boolean checked) {

                    ZapperLog.d(TAG, "isChecked - " + prefPin.isChecked() + " Control value = " + checked);
                    Bundle args = new Bundle();
                    if (prefPin.isChecked()) {
                        args.putSerializable("pin_status", PinEnum.ADD_PIN);
                    } else {
                        args.putSerializable("pin_status", PinEnum.REMOVE_PIN);
                    }
                    args.putString("calling_fragment", TAG);
                    args.putString("pin_fragment_title", null);
                    navigate(R.id.verify_pin, args);

                }
            });
        }

        // The listener is attached only if the switch is visible when this line runs; visibility
        // set later by an initialization callback does not attach it.
        if (null != prefBiometrics && prefBiometrics.isVisible()) {
            prefBiometrics.setSwitchCheckedChangeListener(new CustomSwitchPreference.SwitchCheckChangeListener() {
                @Override
                public void onChange(boolean checked) {

                    // With no enrolled biometrics the user gets the settings prompt; otherwise the
                    // biometric check starts.
                    if (!biometricHandler.isFingerprintEnrolled()) {
                        biometricsNotEnrolledDialog();
                        return;
                    } else {
                        promptBiometrics();
                    }

                }
            });
        }

        eventBus.post(new GetTipListStarted());

    }

    /**
     * Does nothing when biometricHandler is null, as it is after onPause.
     */
    private void promptBiometrics() {
        if (null != biometricHandler) {
            try {
                biometricHandler.promptForBiometrics(getString(R.string.Zapper_Biometrics_Verification_Required), getString(R.string.Zapper_Please_Verify_Identity), "", "Cancel", new AuthenticationCallback() {
                    @Override
                    public void AuthenticationSuccess() {
                        // Success flips the setting: if requiresBiometrics is currently true, the
                        // authorisation is stored as false and the switch unchecked; otherwise it
                        // is stored as true and the switch checked. These UI updates are posted to
                        // the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (PreferenceRepository.requiresBiometrics(getContext())) {
                                    PreferenceRepository.setBiometricAuthorised(getContext(), false);
                                    if (null != prefBiometrics) {
                                        prefBiometrics.setChecked(false);
                                    }
                                } else {
                                    PreferenceRepository.setBiometricAuthorised(getContext(), true);
                                    if (null != prefBiometrics) {
                                        prefBiometrics.setChecked(true);
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void AuthenticationFailed(String error) {
                        ZapperLog.d("Biometrics", error);
                        // Failure, user cancel and the failed fallback each restore both switches
                        // from stored state through validatePreferences.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                validatePreferences();
                            }
                        });
                    }

                    @Override
                    public void AuthenticationHelp(String help) {
                        ZapperLog.d("Biometrics", help);
                    }

                    @Override
                    public void InitializationError() {
                    }

                    @Override
                    public void onUserCancelled() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                validatePreferences();
                            }
                        });

                    }

                    @Override
                    public void onAuthenticationFailedFallback() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                validatePreferences();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Builds and shows a bottom sheet whose positive button leads to system security settings and
     * whose negative or cancel path re-syncs the switches.
     */
    private void biometricsNotEnrolledDialog() {

        bottomSheetFragment = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Biometrics_not_enabled_header))
                .setBody(getString(R.string.Zapper_Biometrics_not_enabled))
                .setPositive(getString(R.string.pref_title), R.drawable.green_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onPositiveBtnPressed() {
                        if (null != bottomSheetFragment) {
                            bottomSheetFragment.dismiss();
                        }
                        // Opens the system security settings screen; after returning, onResume
                        // reruns validation and biometric initialization.
                        Intent intentSettings = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                        startActivity(intentSettings);
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        validatePreferences();
                    }

                    @Override
                    public void onDialogCancelled() {
                        validatePreferences();
                    }

                    // The listener has to implement Parcelable's methods, and it writes no state
                    // to the parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();

        bottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");


    }

    /**
     * Unregistering stops tip events, and clearing the handler turns promptBiometrics into a no-op
     * until the next onResume.
     */
    @Override
    public void onPause() {

        unregister();

        biometricHandler = null;
        super.onPause();
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setUpFeaturePreferences();
    }

    /**
     * The isRegistered check is needed because EventBus throws if the same subscriber registers
     * twice.
     */
    public void register() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * Called only from onPause, which follows the onResume that registered this fragment.
     */
    public void unregister() {
        eventBus.unregister(this);
    }

    /**
     * Loads R.xml.preferences, which supplies the keys that onViewCreated looks up.
     */
    private void setUpFeaturePreferences() {
        addPreferencesFromResource(R.xml.preferences);
    }


}
