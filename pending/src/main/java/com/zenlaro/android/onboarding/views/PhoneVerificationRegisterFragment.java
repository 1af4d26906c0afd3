/*
 * Runs a four-box SMS code entry screen that checks a phone number during onboarding and then
 * hands control to whichever screen asked for the check. Each box's text watcher and delete-key
 * listener moves focus between boxes and calls validateAndSubmitOtp, which posts an
 * OtpVerifyStarted event once all four boxes hold one character. Replies come back as event bus
 * events on the main thread, and each one is turned into a call to setVerificationState, which
 * repaints the labels, colours and enabled state. That method also records previousState, which
 * the resend and request-finished handlers read to decide which screen state to restore. On
 * success a delayed host callback receives a fragment built from the CALLING_FRAGMENT argument.
 */
package com.zenlaro.android.onboarding.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.eventbus.event.OTPSMSPinReceived;
import com.zenlaro.android.eventbus.event.OtpRequestFailed;
import com.zenlaro.android.eventbus.event.OtpRequestFinished;
import com.zenlaro.android.eventbus.event.OtpRequestStarted;
import com.zenlaro.android.eventbus.event.OtpVerifyFailed;
import com.zenlaro.android.eventbus.event.OtpVerifyStarted;
import com.zenlaro.android.eventbus.event.PhoneNumberVerificationFinished;
import com.zenlaro.android.eventbus.event.PhoneNumberVerificationIncorrect;
import com.zenlaro.android.eventbus.event.PhoneNumberVerified;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;
import com.zenlaro.android.security.enums.BaseResponseAction;
import com.zenlaro.android.ui.activities.BaseNavActivity;
import com.zenlaro.android.ui.fragment.LandingFragment;
import com.zenlaro.android.ui.fragment.PayFragment;
import com.zenlaro.android.ui.fragment.VehiclesFragment;
import com.zenlaro.android.util.MiscUtil;

import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the resend button and focus changes of the four code boxes itself; the host
 * activity supplies Callbacks through onAttach.
 */
public class PhoneVerificationRegisterFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * UI states painted by setVerificationState; RESENDING_OTP is not a state of its own but
     * repaints from previousState.
     */
    private enum VerificationState {
        ENTER_OTP,
        VERIFICATION_PROCESSING,
        INCORRECT_OTP,
        CORRECT_OTP,
        MAX_OTP,
        RESENDING_OTP
    }

    /**
     * Implemented by the host activity, which receives the screen to show next once the number is
     * verified.
     */
    public interface Callbacks {
        void phoneVerified(Fragment callbackFragment);
    }

    private static final String TAG = "PhoneVerificationRegisterFragment";
    /**
     * Bundle key for an int naming the screen that opened this one, read in onCreate and mapped
     * back to a fragment in callingFragment(int).
     */
    public static final String CALLING_FRAGMENT = "CALLING_FRAGMENT";

    /**
     * The four values accepted under CALLING_FRAGMENT; callingFragment(int) maps each to a
     * fragment, and any other value, including the -1 default, maps to LandingFragment.
     */
    public static final int PAYMENT_METHOD_FRAGMENT = 0;
    public static final int VEHICLES_FRAGMENT = 1;
    public static final int PAY_FRAGMENT = 3;
    public static final int PERSONAL_DETAIL_FRAGMENT = 4;

    private View view;

    private AppCompatTextView tvDescriptionLabel;
    private AppCompatEditText otpEditText1;
    private AppCompatEditText otpEditText2;
    private AppCompatEditText otpEditText3;
    private AppCompatEditText otpEditText4;
    private AppCompatTextView layoutTitle;
    private LinearLayoutCompat layoutResendButton;
    private LinearLayoutCompat layoutResendProgress;
    private ProgressBar pbResendPin;

    private BottomSheetFragment maxAttemptsBottomSheet;
    private BottomSheetFragment otpLimitBottomSheet;

    private int callingFragment;
    /**
     * Last state applied by setVerificationState; onCreateView's first call sets it to ENTER_OTP,
     * and the resend and OtpRequestFinished paths switch on it.
     */
    VerificationState previousState;

    private Callbacks callbacks;

    /**
     * One flag per box, set in beforeTextChanged: false when a character is being replaced or
     * removed (count 1), true when text is added to an empty box (count 0); afterTextChanged only
     * moves focus forward when it is true.
     */
    boolean shouldFirstFieldShift = true;
    boolean shouldSecondFieldShift = true;
    boolean shouldThirdFieldShift = true;
    boolean shouldFourthFieldShift = true;

    /**
     * Makes the keyboard opening and the first OTP request in onResume happen once per fragment
     * instance rather than on every resume.
     */
    private boolean firstLoad = true;
    /**
     * When true, resetFields leaves focus and the underline drawable alone.
     */
    private boolean isMaxOtpReached = false;

    /**
     * The bundle is kept as the fragment arguments, so CALLING_FRAGMENT and anything passed on to
     * PayFragment or PersonalDetailsFragment must be put in it here.
     */
    public static PhoneVerificationRegisterFragment newInstance(Bundle bundle) {
        PhoneVerificationRegisterFragment fragment = new PhoneVerificationRegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Empty arguments give callingFragment -1, so success leads to LandingFragment and back is not
     * handled here.
     */
    public static PhoneVerificationRegisterFragment newInstance() {
        return newInstance(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_phone_verification_register, container, false);
        tvDescriptionLabel = view.findViewById(R.id.tvDescriptionLabel);
        layoutResendButton = view.findViewById(R.id.layoutResendButton);
        layoutResendProgress = view.findViewById(R.id.layoutResendProgress);
        pbResendPin = view.findViewById(R.id.pbResendPin);
        otpEditText1 = view.findViewById(R.id.otp1);
        otpEditText2 = view.findViewById(R.id.otp2);
        otpEditText3 = view.findViewById(R.id.otp3);
        otpEditText4 = view.findViewById(R.id.otp4);
        layoutTitle = view.findViewById(R.id.layoutTitle);

        // Listeners are attached before the first state is set, so the focus listener already
        // reacts when later steps focus the first box.
        setupListeners();

        setVerificationState(VerificationState.ENTER_OTP);
        // Starts the timed analytics event that logVerificationEnterOTPTimeEvent later logs again
        // with an action string.
        analytics.startTimedEvent(getString(R.string.analytics_verification_enterOTP));
        
        return view;
    }

    /**
     * Applies one colour resource to the text of all four boxes; setInputTextUnderline does the
     * same for the underline tint.
     */
    private void setInputTextColor(final int colorId){
        otpEditText1.setTextColor(getColor(colorId));
        otpEditText2.setTextColor(getColor(colorId));
        otpEditText3.setTextColor(getColor(colorId));
        otpEditText4.setTextColor(getColor(colorId));
    }

    private void setInputTextUnderline(final int colorId){
        otpEditText1.setBackgroundTintList(ColorStateList.valueOf(getColor(colorId)));
        otpEditText2.setBackgroundTintList(ColorStateList.valueOf(getColor(colorId)));
        otpEditText3.setBackgroundTintList(ColorStateList.valueOf(getColor(colorId)));
        otpEditText4.setBackgroundTintList(ColorStateList.valueOf(getColor(colorId)));
    }

        /**
         * Single place that repaints the screen for a state; every branch reads the phone number
         * from accountBroker, so account info must be loaded before any call. Most branches store
         * the state in previousState, except the ENTER_OTP path of RESENDING_OTP, which keeps it
         * unchanged.
         */
        private void setVerificationState(VerificationState state){
            switch (state){
                case ENTER_OTP:
                    setInputTextColor(R.color.primary_blue);
                    // The stored number is shown with a leading plus, so it is expected without
                    // one.
                    tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_SentTo), "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                    tvDescriptionLabel.setTextColor(getColor(R.color.primary_blue));

                    layoutTitle.setText(getString(R.string.Zapper_Registration_VerifyAccount));
                    layoutTitle.setTextColor(getColor(R.color.primary_blue));
                    setEnableFields(true);
                    previousState = state;
                    break;
                case VERIFICATION_PROCESSING:
                    // Hides the cursor while the code is checked; INCORRECT_OTP turns it back on.
                    if(otpEditText1.isCursorVisible())
                        otpEditText1.setCursorVisible(false);
                    setInputTextColor(R.color.light_grey);
                    setInputTextUnderline(R.color.light_grey);
                    tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_SentTo), "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                    tvDescriptionLabel.setTextColor(getColor(R.color.light_grey));

                    layoutTitle.setText(getString(R.string.Zapper_Registration_VerifyingAccount));
                    layoutTitle.setTextColor(getColor(R.color.primary_blue));
                    // Disables the boxes and hides the resend button so no further edits or
                    // resends can be made while the check runs.
                    setEnableFields(false);

                    previousState = state;
                    break;
                case INCORRECT_OTP:
                    if(!otpEditText1.isCursorVisible())
                        otpEditText1.setCursorVisible(true);
                    tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_Unsuccessful), "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                    tvDescriptionLabel.setTextColor(getColor(R.color.primary_red));

                    layoutTitle.setText(getString(R.string.Zapper_General_TryAgain));
                    layoutTitle.setTextColor(getColor(R.color.primary_red));
                    setInputTextColor(R.color.primary_blue);
                    setInputTextUnderline(R.color.light_grey);

                    // Clearing the boxes fires their text watchers, but with fewer than four
                    // characters validateAndSubmitOtp posts nothing.
                    resetFields();

                    setEnableFields(true);
                    // Reopens the keyboard on the first box so the user can type a new code at
                    // once.
                    MiscUtil.showKeyboard(otpEditText1);
                    previousState = state;
                    break;
                case CORRECT_OTP:
                    // Logs the timed event with the auto-complete action whenever this state is
                    // entered, including each onResume while the account is already verified.
                    logVerificationEnterOTPTimeEvent(getString(R.string.analytics_auto_complete));
                    tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_SentTo), "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                    tvDescriptionLabel.setTextColor(getColor(R.color.primary_green));

                    layoutTitle.setText(getString(R.string.Zapper_OTP_Verified));
                    layoutTitle.setTextColor(getColor(R.color.primary_green));
                    setInputTextColor(R.color.primary_green);
                    setInputTextUnderline(R.color.primary_green);

                    // Waits one second so the green verified state is visible before the host
                    // switches screens; callbacks is read when the runnable runs, so nothing
                    // happens if onDetach cleared it during the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (callbacks != null) {
                                callbacks.phoneVerified(callingFragment(callingFragment));
                            }
                        }
                    },1000);


                    previousState = state;
                    // Posted at once, before the delayed host callback runs.
                    eventBus.post(new PhoneNumberVerified());
                    break;
                case MAX_OTP:
                    tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_Unsuccessful), "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                    tvDescriptionLabel.setTextColor(getColor(R.color.primary_red));

                    layoutTitle.setText(getString(R.string.Zapper_General_TryAgain));
                    layoutTitle.setTextColor(getColor(R.color.primary_red));
                    setInputTextColor(R.color.primary_red);
                    setInputTextUnderline(R.color.primary_red);
                    resetFields();
                    // Passing false also turns the description label light grey, replacing the red
                    // set a few lines above, and hides the resend button, so only the bottom sheet
                    // offers a way forward.
                    setEnableFields(false);
                    MiscUtil.showKeyboard(otpEditText1);
                    previousState = state;
                    showMaxAttemptsBottomSheet();
                    break;
                // Repaints for the state before the resend: from ENTER_OTP the fields stay enabled
                // and previousState stays ENTER_OTP; from INCORRECT_OTP or MAX_OTP previousState
                // becomes RESENDING_OTP, so a later OtpRequestFinished falls to its default branch
                // and shows ENTER_OTP. Other previous states match no inner case.
                case RESENDING_OTP:
                    switch (previousState){
                        case ENTER_OTP:
                            tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_SentTo), "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                            tvDescriptionLabel.setTextColor(getColor(R.color.primary_blue));

                            layoutTitle.setText(getString(R.string.Zapper_Registration_VerifyAccount));
                            layoutTitle.setTextColor(getColor(R.color.primary_blue));


                            setEnableFields(true);
                            break;
                        case INCORRECT_OTP:
                            if(!otpEditText1.isCursorVisible())
                                otpEditText1.setCursorVisible(true);

                            tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_Unsuccessful), "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                            tvDescriptionLabel.setTextColor(getColor(R.color.primary_red));

                            layoutTitle.setText(getString(R.string.Zapper_General_TryAgain));
                            layoutTitle.setTextColor(getColor(R.color.primary_red));
                            setInputTextColor(R.color.primary_blue);
                            setInputTextUnderline(R.color.light_grey);

                            resetFields();

                            setEnableFields(true);
                            MiscUtil.showKeyboard(otpEditText1);
                            previousState = state;
                            break;
                        case MAX_OTP:
                            tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_Unsuccessful), "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                            tvDescriptionLabel.setTextColor(getColor(R.color.primary_red));

                            layoutTitle.setText(getString(R.string.Zapper_General_TryAgain));
                            layoutTitle.setTextColor(getColor(R.color.primary_red));
                            setInputTextColor(R.color.primary_red);
                            setInputTextUnderline(R.color.primary_green);
                            resetFields();
                            setEnableFields(false);
                            MiscUtil.showKeyboard(otpEditText1);
                            previousState = state;
                            showMaxAttemptsBottomSheet();
                            break;
                    }
                    // Runs for every previous state, so the boxes are always empty after a resend
                    // is started.
                    resetFields();
                    break;
                default:
                    //do nothing
                    break;
            }
        }
    
    /**
     * Builds a fresh sheet on each call and keeps it in maxAttemptsBottomSheet so the positive
     * button can dismiss it; cancelling the sheet finishes the whole activity.
     */
    private void showMaxAttemptsBottomSheet(){
        maxAttemptsBottomSheet = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Settings_Maximum_Attempts_Reached))
                .setBody(getString(R.string.Zapper_General_PleaseTryAgain))
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.red_background_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        try {
                            // Dismiss failures are only logged, so pressing the button on a sheet
                            // that can no longer be dismissed does not crash.
                            maxAttemptsBottomSheet.dismiss();
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }

                    @Override
                    public void onDialogCancelled() {
                        getActivity().finish();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }

                    @Override
                    public void onNegativeBtnPressed() {
                    }

                    @Override
                    public void onTileButtonPressed() {
                        // The tile button opens the terms-of-use page in a browser.
                        launchBrowser(R.string.zapper_terms_of_use);
                    }
                })
                .build();

        maxAttemptsBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");

    }

    /**
     * Logs the enter-OTP analytics event under its own name, with the given action string in the
     * bundle under the action key.
     */
    private void logVerificationEnterOTPTimeEvent(String action) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.analytics_action), action);
        analytics.logEvent(getString(R.string.analytics_verification_enterOTP), bundle, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the calling screen once per instance; without the key it falls back to -1, which
        // leads to LandingFragment on success and to no back handling.
        if (getArguments().containsKey(CALLING_FRAGMENT)) {
            callingFragment = getArguments().getInt(CALLING_FRAGMENT);
        } else {
            callingFragment = -1;
        }
    }

    /**
     * Returns true when it shows the back screen itself: PersonalDetailsFragment rebuilt from the
     * same arguments, or LandingFragment when opened from the pay flow. For every other caller it
     * returns false and leaves back handling to the caller of this method.
     */
    @Override
    public boolean onBackPressed() {
        if (callingFragment == PERSONAL_DETAIL_FRAGMENT) {
            showBackFragment(PersonalDetailsFragment.newInstance(getArguments()));
            return true;
        }

        if (callingFragment == PAY_FRAGMENT) {
            showBackFragment(LandingFragment.newInstance());
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repaints the action and status bars each resume, since another screen may have changed
        // them.
        setActionBarBackground(R.color.off_white);
        setStatusBarColor(R.color.off_white);
        setStatusAndNavigationBarLight(true, true, 0);
        if(firstLoad){
            MiscUtil.showKeyboard(otpEditText1);
            // The first OTP is requested only when the device is already registered; otherwise
            // nothing is sent until the user presses resend.
            if(securityBroker.deviceIsRegistered()){
                eventBus.post(new OtpRequestStarted());
            }
            firstLoad = false;
        }

        // If the account is already marked verified, for example after verifying and coming back,
        // the success path runs again, including the delayed host callback.
        if(accountBroker.getAccountInfo().isPhoneNumberVerified()){
            setVerificationState(VerificationState.CORRECT_OTP);
        } else {
            if (!isNetworkAvailable()) {
                displayInternetConnectivityBottomSheet();
            }

            // The menu icon is set only when hosted by a BaseNavActivity.
            if (getActivity() != null && getActivity() instanceof BaseNavActivity) {
                setMenuIcon(PhoneVerificationRegisterFragment.class);
            }
        }
    }

    /**
     * Fills the boxes from an SMS pin. The pin must have at least four characters, since charAt
     * throws otherwise, and only the first four are used. Each setText goes through that box's
     * watcher, so focus moves along and the fourth box submits the code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OTPSMSPinReceived event) {

        char c1 = event.getPin().charAt(0);
        char c2 = event.getPin().charAt(1);
        char c3 = event.getPin().charAt(2);
        char c4 = event.getPin().charAt(3);

        otpEditText1.setText(String.valueOf(c1));
        otpEditText2.setText(String.valueOf(c2));
        otpEditText3.setText(String.valueOf(c3));
        otpEditText4.setText(String.valueOf(c4));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneNumberVerificationFinished event) {
        setVerificationState(VerificationState.CORRECT_OTP);
    }

    /**
     * Maps the server's action code: UNDEFINED or NO_ACTION means a wrong code that may be
     * retried, REQUEST_NEW_OTP means the attempt limit was hit, and any other action leaves the
     * screen as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneNumberVerificationIncorrect event) {
        BaseResponseAction baseResponseAction = BaseResponseAction.fromInt(event.getAction());
        switch (baseResponseAction) {
            case UNDEFINED:
            case NO_ACTION:
                setVerificationState(VerificationState.INCORRECT_OTP);
                break;
            case REQUEST_NEW_OTP:
                setVerificationState(VerificationState.MAX_OTP);
                break;
            default:
                break;
        }
    }

    /**
     * Verification did not complete, so the boxes are re-enabled with ENTER_OTP and a status of 0
     * is passed, which selects the connectivity sheet in showFailureDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OtpVerifyFailed event) {
        setVerificationState(VerificationState.ENTER_OTP);
        showFailureDialog(0);
    }

    /**
     * Stops the resend spinner and shows a sheet chosen by the failure status; this also handles
     * the failure that onClick posts for an unregistered device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OtpRequestFailed event) {
        hideResentPinLoader();
        showFailureDialog(event.getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OtpRequestFinished event) {
        // After a new code arrives, the wrong-code state is kept only if it was the last applied
        // state; otherwise, including after RESENDING_OTP, the plain entry state is shown.
        switch (previousState) {
            case INCORRECT_OTP:
                setVerificationState(VerificationState.INCORRECT_OTP);
                break;
            default:
                setVerificationState(VerificationState.ENTER_OTP);
                break;
        }
        hideResentPinLoader();
    }

    /**
     * Status 0 shows the general connectivity sheet; any other status shows the OTP
     * allocation-limit sheet. The visibility check stops a second limit sheet from stacking on one
     * already shown, and its OK button returns to ENTER_OTP with cleared boxes.
     */
    private void showFailureDialog(int status) {
        if (status == 0) {
            displayInternetConnectivityBottomSheet();
        } else {
            if (otpLimitBottomSheet == null || !otpLimitBottomSheet.isVisible()) {
                otpLimitBottomSheet = new BottomSheetFragment.Builder()
                        .setTitle(getString(R.string.msg_verification_failure))
                        .setBody(getString(R.string.Zapper_OTP_AllocationLimit))
                        .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners)
                        .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                            @Override
                            public void onPositiveBtnPressed() {
                                setVerificationState(VerificationState.ENTER_OTP);
                                resetFields();
                                if (otpLimitBottomSheet != null)
                                    otpLimitBottomSheet.dismiss();
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {

                            }

                            @Override
                            public void onDialogCancelled() {

                            }

                            @Override
                            public void onNegativeBtnPressed() {

                            }

                            @Override
                            public void onTileButtonPressed() {

                            }
                        })
                        .build();

                otpLimitBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
            }
        }
    }

    /**
     * Clears all four boxes, then puts focus on the first one and restores its blue underline
     * drawable. Focus is requested after clearing because clearing an empty box fires its watcher,
     * which moves focus forward.
     */
    private void resetFields(){
        otpEditText1.setText("");
        otpEditText2.setText("");
        otpEditText3.setText("");
        otpEditText4.setText("");

        if(!isMaxOtpReached) {
            otpEditText1.requestFocus();
            otpEditText1.setBackgroundResource(R.drawable.img_textfield_blue_underline);
        }
    }

    private void setFocusChangeListeners() {
        otpEditText1.setOnFocusChangeListener(this);
        otpEditText2.setOnFocusChangeListener(this);
        otpEditText3.setOnFocusChangeListener(this);
        otpEditText4.setOnFocusChangeListener(this);
    }

    /**
     * Toggles input as a whole: the four boxes and the resend button's visibility follow the flag,
     * and disabling also greys the description label.
     */
    private void setEnableFields(boolean state){
        if(!state){
            tvDescriptionLabel.setTextColor(getColor(R.color.light_grey));
        }
        layoutResendButton.setVisibility(state ? View.VISIBLE : View.GONE);
        otpEditText1.setEnabled(state);
        otpEditText2.setEnabled(state);
        otpEditText3.setEnabled(state);
        otpEditText4.setEnabled(state);
    }


    @Override
    public void onClick(View v) {
        // Only the resend button is registered with this listener, so the default branch is not
        // reached by the shown code.
        switch (v.getId()) {
            case R.id.layoutResendButton:
                logVerificationEnterOTPTimeEvent(getString(R.string.analytics_verification_enterOTP_resend));
                // A registered device moves the screen to RESENDING_OTP and requests a new code.
                // An unregistered device gets a failure event with status 4, which
                // showFailureDialog treats as non-zero and so shows the limit sheet, and device
                // registration is started.
                if(securityBroker.deviceIsRegistered()) {
                    setVerificationState(VerificationState.RESENDING_OTP);
                    eventBus.post(new OtpRequestStarted());
                } else {
                    eventBus.post(new OtpRequestFailed(4));
                    securityBroker.initialiseDeviceRegistration(true);
                }
                // The spinner is shown on both paths and is hidden by the OtpRequestFailed or
                // OtpRequestFinished handler.
                showResentPinLoader();
                break;
            default:
                break;
        }
    }

    private void showResentPinLoader() {
        // The views are only assigned in onCreateView, so the null check skips the spinner change
        // if an event arrives before the layout exists.
        if (layoutResendProgress != null && pbResendPin != null) {
            layoutResendProgress.setVisibility(View.VISIBLE);
            pbResendPin.setEnabled(true);
        }
    }

    private void hideResentPinLoader() {
        if (layoutResendProgress != null && pbResendPin != null) {
            layoutResendProgress.setVisibility(View.GONE);
            pbResendPin.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupListeners() {
        setFocusChangeListeners();

        layoutResendButton.setOnClickListener(this);

        // The first box only moves forward; the watchers of boxes 2 and 3 also step back when a
        // character is removed, and deletes in an empty box are handled by the key listeners
        // further down.
        otpEditText1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                // count is how many existing characters are about to be replaced: 1 when the
                // single digit is deleted or overwritten, 0 when typing into an empty box.
                shouldFirstFieldShift = (count == 1) ? false : true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldFirstFieldShift == true) {
                    otpEditText2.requestFocus();
                }

                // Called on every change, so whichever box is filled last triggers the submit once
                // all four hold one character.
                validateAndSubmitOtp();
            }
        });

        otpEditText2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // During a deletion or replacement in this box, focus steps back to the previous
                // box.
                if (shouldSecondFieldShift == false) {
                    otpEditText1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                shouldSecondFieldShift = (count == 1) ? false : true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldSecondFieldShift == true) {
                    otpEditText3.requestFocus();
                }

                validateAndSubmitOtp();
            }
        });

        otpEditText3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (shouldThirdFieldShift == false) {
                    otpEditText2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                shouldThirdFieldShift = (count == 1) ? false : true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldThirdFieldShift == true) {
                    otpEditText4.requestFocus();
                }

                validateAndSubmitOtp();
            }
        });

        otpEditText4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                shouldFourthFieldShift = (count == 1) ? false : true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldFourthFieldShift == true) {
                    // A filled last box has no next box to move to, so focus is cleared and the
                    // keyboard hidden before the code is checked.
                    otpEditText4.clearFocus();
                    MiscUtil.hideSoftKeyboard(getActivity(), otpEditText4);
                }

                validateAndSubmitOtp();
            }
        });

        // Backspace in an empty box clears the previous box and moves focus there; returning false
        // lets the key event go on to the box's own handling.
        otpEditText2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL)) {
                    // The length is checked on key down, before the box handles the delete, so a
                    // box holding one digit just loses that digit through its own handling and its
                    // watcher moves focus back.
                    if (otpEditText2.getText().toString().trim().length() == 0) {
                        otpEditText1.setText("");
                        otpEditText1.requestFocus();
                    }

                    validateAndSubmitOtp();
                }

                return false;
            }
        });

        otpEditText3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (otpEditText3.getText().toString().trim().length() == 0) {
                        otpEditText2.setText("");
                        otpEditText2.requestFocus();
                    }

                    validateAndSubmitOtp();
                }

                return false;
            }
        });

        otpEditText4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DEL)) {
                    if (otpEditText4.getText().toString().trim().length() == 0) {
                        otpEditText3.setText("");
                        otpEditText3.requestFocus();
                    }

                    validateAndSubmitOtp();
                }

                return false;
            }
        });
    }

    /**
     * Submits only when every box holds exactly one character; with fewer it does nothing. Without
     * a network it shows the connectivity sheet and sends nothing, leaving the boxes filled so a
     * later edit retries.
     */
    private void validateAndSubmitOtp() {
        if ((otpEditText1.getText().length() == 1)
                && (otpEditText2.getText().length() == 1)
                && (otpEditText3.getText().length() == 1)
                && (otpEditText4.getText().length() == 1)) {

            if (!isNetworkAvailable()) {
                displayInternetConnectivityBottomSheet();
                return;
            }

            // Joins the boxes in order, for example 1, 2, 3 and 4 become the code 1234.
            String otp = String.format("%1$s%2$s%3$s%4$s",
                    otpEditText1.getText().toString().trim(),
                    otpEditText2.getText().toString().trim(),
                    otpEditText3.getText().toString().trim(),
                    otpEditText4.getText().toString().trim());

            // The code is sent with the account's phone number, country code, names and email read
            // from accountBroker at this moment.
            eventBus.post(new OtpVerifyStarted(
                    accountBroker.getAccountInfo().getPhoneNumber(),
                    otp,
                    accountBroker.getAccountInfo().getIsoCountryCode(),
                    accountBroker.getAccountInfo().getFirstName(),
                    accountBroker.getAccountInfo().getLastName(),
                    accountBroker.getAccountInfo().getEmail()));

            // The screen moves to the processing state after the event is posted; the reply events
            // then move it to the correct, incorrect or max state.
            setVerificationState(VerificationState.VERIFICATION_PROCESSING);
        }
    }

    /**
     * Hides the 0 placeholder while a box has focus and shows it again when focus leaves; focus
     * also tints the underline blue, and losing focus leaves the tint as it was.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.otp1:
                otpEditText1.setHint(hasFocus ? "" : "0");
                if(hasFocus)
                    otpEditText1.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
                break;
            case R.id.otp2:
                otpEditText2.setHint(hasFocus ? "" : "0");
                if(hasFocus)
                    otpEditText2.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
                break;
            case R.id.otp3:
                otpEditText3.setHint(hasFocus ? "" : "0");
                if(hasFocus)
                    otpEditText3.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
                break;
            case R.id.otp4:
                otpEditText4.setHint(hasFocus ? "" : "0");
                if(hasFocus)
                    otpEditText4.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the screen passed to the host on success. The pay and personal-details screens
     * receive this fragment's arguments, payment methods gets an empty bundle, and anything
     * unmatched, including -1, gets LandingFragment.
     */
    private Fragment callingFragment(int callingFragment) {
        switch (callingFragment) {
            case VEHICLES_FRAGMENT:
                return VehiclesFragment.newInstance();
            case PAY_FRAGMENT:
                return PayFragment.newInstance(getArguments());
            case PAYMENT_METHOD_FRAGMENT:
                return PaymentMethodsFragment.newInstance(new Bundle());
            case PERSONAL_DETAIL_FRAGMENT:
                return PersonalDetailsFragment.newInstance(getArguments());
            default:
                return LandingFragment.newInstance();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Callbacks are taken only from a host activity that implements the interface; otherwise
        // success never notifies the host.
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference lets the delayed success runnable skip the callback once the
        // fragment has left its activity.
        callbacks = null;
    }
}
