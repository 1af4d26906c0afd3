/*
 * Runs the four-box code-entry screen for confirming the account's phone number during
 * registration. Typing, key presses and SMS auto-fill move focus between the boxes, and once all
 * four hold one character the joined pin is posted for verification. Results come back as
 * event-bus events, and each is turned into a VerificationState that setVerificationState paints
 * onto the title, description, box colours and enabled state. previousState records the last
 * screen state so that resend and request-finished events can restore it. After a confirmed
 * number, a delayed step either fetches payment methods or opens the referral code screen, and the
 * fetch result picks the next destination.
 */
package com.zenlaro.android.account.views;

import android.annotation.SuppressLint;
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

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore_network.retrofit.security.enums.BaseResponseAction;
import com.zenlaro.android.R;
import com.zenlaro.android.account.events.OTPSMSPinReceived;
import com.zenlaro.android.account.events.OtpRequestFailed;
import com.zenlaro.android.account.events.OtpRequestFinished;
import com.zenlaro.android.account.events.OtpRequestStarted;
import com.zenlaro.android.account.events.OtpVerifyFailed;
import com.zenlaro.android.account.events.OtpVerifyStarted;
import com.zenlaro.android.account.events.PhoneNumberVerificationFinished;
import com.zenlaro.android.account.events.PhoneNumberVerificationIncorrect;
import com.zenlaro.android.account.events.PhoneNumberVerified;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodStarted;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFailed;
import com.zenlaro.android.paymentmethods.events.GetAllPaymentMethodsFinished;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneVerificationRegisterFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = PhoneVerificationRegisterFragment.class.getSimpleName();

    /**
     * Argument key read in onCreate; its int value is compared against the caller constants below
     * to choose back and post-verification destinations.
     */
    public static final String CALLING_FRAGMENT = "CALLING_FRAGMENT";

    /**
     * Caller identifiers; in this class only PAY_FRAGMENT and PERSONAL_DETAIL_FRAGMENT are
     * compared, and any other value, including the -1 default from onCreate, takes the fallback
     * branches.
     */
    public static final int PAYMENT_METHOD_FRAGMENT = 0;
    public static final int VEHICLES_FRAGMENT = 1;
    public static final int PAY_FRAGMENT = 3;
    public static final int PERSONAL_DETAIL_FRAGMENT = 4;

    private View view;
    /**
     * One flag per box, written in beforeTextChanged as "the old text did not have exactly one
     * character". True means a character went into an empty box and focus should advance; false
     * means an existing character is being replaced or deleted.
     */
    boolean shouldFirstFieldShift = true;
    boolean shouldSecondFieldShift = true;
    boolean shouldThirdFieldShift = true;
    boolean shouldFourthFieldShift = true;

    private AppCompatEditText otpEditText1;
    private AppCompatEditText otpEditText2;
    private AppCompatEditText otpEditText3;
    private AppCompatEditText otpEditText4;

    private AppCompatTextView tvDescriptionLabel;
    private AppCompatTextView layoutTitle;
    private LinearLayoutCompat layoutResendButton;
    private LinearLayoutCompat layoutResendProgress;
    private ProgressBar pbResendPin;
    /**
     * Limits the initial keyboard display and OTP request in onResume to the first resume of this
     * instance.
     */
    private boolean firstLoad = true;
    private int callingFragment;

    /**
     * Factory that attaches the given bundle as fragment arguments so onCreate can read
     * CALLING_FRAGMENT from it.
     */
    public static PhoneVerificationRegisterFragment newInstance(Bundle args) {
        PhoneVerificationRegisterFragment fragment = new PhoneVerificationRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Convenience factory with an empty bundle, which leaves callingFragment at -1.
     */
    public static PhoneVerificationRegisterFragment newInstance() {
        return newInstance(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout and caches the views that every state change and listener use; these
        // lookups must come before setupListeners and setVerificationState, which touch them at
        // once.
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

        setupListeners();
        // Starts in ENTER_OTP, which also seeds previousState so later switches on it are never
        // given null.
        setVerificationState(VerificationState.ENTER_OTP);

        // Starts the timed analytics event that logVerificationEnterOTPTimeEvent ends with a
        // reason such as auto-complete or resend.
        analytics.startTimedEvent(getString(R.string.analytics_verification_enterOTP));

        return view;
    }

    /**
     * Applies one colour resource to the text of all four boxes.
     */
    private void setInputTextColor(@ColorRes int mColor) {
        otpEditText1.setTextColor(getColor(mColor));
        otpEditText2.setTextColor(getColor(mColor));
        otpEditText3.setTextColor(getColor(mColor));
        otpEditText4.setTextColor(getColor(mColor));
    }

    /**
     * Tints the underline background of all four boxes; onFocusChange overrides it with blue for
     * whichever box gains focus.
     */
    private void setInputTextUnderline(@ColorRes int mColor) {
        otpEditText1.setBackgroundTintList(ColorStateList.valueOf(getColor(mColor)));
        otpEditText2.setBackgroundTintList(ColorStateList.valueOf(getColor(mColor)));
        otpEditText3.setBackgroundTintList(ColorStateList.valueOf(getColor(mColor)));
        otpEditText4.setBackgroundTintList(ColorStateList.valueOf(getColor(mColor)));
    }

    /**
     * Screen states painted by setVerificationState; all but RESENDING_OTP store themselves in
     * previousState, while RESENDING_OTP repaints from the stored value.
     */
    private enum VerificationState {
        ENTER_OTP,
        VERIFICATION_PROCESSING,
        INCORRECT_OTP,
        CORRECT_OTP,
        MAX_OTP,
        RESENDING_OTP,
    }

    private boolean isMaxOtpReached = false;
    /**
     * Last state shown; read by the RESENDING_OTP branch and by the OtpRequestFinished handler to
     * decide what to return to.
     */
    VerificationState previousState;
    private BottomSheetFragment maxAttemptsBottomSheet;

    /**
     * Central renderer: each case sets title and description text and colours, box colours and
     * enablement, and records previousState. The phone number is shown with a leading plus sign
     * added here, so the stored number is formatted without it.
     */
    private void setVerificationState(VerificationState currentState) {

        switch (currentState) {
            case ENTER_OTP:
                setInputTextColor(R.color.primary_blue);
                tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_SentTo),
                        "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                tvDescriptionLabel.setTextColor(getColor(R.color.primary_blue));

                layoutTitle.setText(getString(R.string.Zapper_Registration_VerifyAccount));
                layoutTitle.setTextColor(getColor(R.color.primary_blue));

                setEnableFields(true);
                previousState = currentState;
                break;

            // Shown after a wrong code: red title and description, boxes cleared and re-enabled,
            // cursor and keyboard restored on the first box. Showing the keyboard comes after
            // resetFields because clearing an empty fourth box runs its watcher, which hides the
            // keyboard.
            case INCORRECT_OTP:
                if (!otpEditText1.isCursorVisible()) {
                    otpEditText1.setCursorVisible(true);
                }

                tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_Unsuccessful),
                        "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                tvDescriptionLabel.setTextColor(getColor(R.color.primary_red));

                layoutTitle.setText(getString(R.string.Zapper_General_TryAgain));
                layoutTitle.setTextColor(getColor(R.color.primary_red));

                setInputTextColor(R.color.primary_blue);
                setInputTextUnderline(R.color.light_grey);

                resetFields();
                setEnableFields(true);

                MiscUtil.showKeyboard(otpEditText1);
                previousState = currentState;
                break;

            // Shown while a submitted pin is checked: everything greyed, cursor hidden and boxes
            // disabled so no second pin can be submitted. setEnableFields(false) also hides the
            // resend button.
            case VERIFICATION_PROCESSING:
                if (otpEditText1.isCursorVisible()) {
                    otpEditText1.setCursorVisible(false);
                }

                setInputTextColor(R.color.light_grey);
                setInputTextUnderline(R.color.light_grey);
                tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_SentTo),
                        "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                tvDescriptionLabel.setTextColor(getColor(R.color.light_grey));

                layoutTitle.setText(getString(R.string.Zapper_Registration_VerifyingAccount));
                layoutTitle.setTextColor(getColor(R.color.primary_blue));

                setEnableFields(false);
                previousState = currentState;
                break;

            case CORRECT_OTP:
                // Closes the timed entry event with the auto-complete reason before the success
                // colours are applied.
                logVerificationEnterOTPTimeEvent(getString(R.string.analytics_auto_complete));
                // Set indicators for correct code entered
                tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_SentTo),
                        "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                tvDescriptionLabel.setTextColor(getColor(R.color.primary_green));

                layoutTitle.setText(getString(R.string.Zapper_OTP_Verified));
                layoutTitle.setTextColor(getColor(R.color.primary_green));

                setInputTextColor(R.color.primary_green);
                setInputTextUnderline(R.color.primary_green);

                // Delays hiding the keyboard and fetching payment methods by one second, so the
                // green confirmation stays visible first. When the onboarding referral code
                // feature is enabled, onboarding shows the referral code screen instead of the fetch.
                // Nothing is done if the user has left the screen in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        MiscUtil.hideSoftKeyboard(getActivity());

                        // The payment-method fetch runs when the referral feature is off or the
                        // user came from personal details; otherwise the referral code screen
                        // opens. The fetch is tagged with TAG so only this fragment's finished
                        // handler acts on the result.
                        if(!configurationBroker.getFeatureConfigurationSettings().isOnboardingReferralCodeEnabled()
                                || callingFragment == PERSONAL_DETAIL_FRAGMENT) {
                            eventBus.post(new GetAllPaymentMethodStarted(TAG, true));
                        } else {
                            navigate(R.id.referral_code);
                        }
                    }
                }, 1000);
                previousState = currentState;

                // Posted at once, a second before the delayed navigation runs.
                eventBus.post(new PhoneNumberVerified());

                break;

            // Shown when the server asks for a new code: red text and underlines, boxes cleared
            // and disabled, and the maximum-attempts sheet opened.
            case MAX_OTP:
                tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_Unsuccessful),
                        "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                tvDescriptionLabel.setTextColor(getColor(R.color.primary_red));

                layoutTitle.setText(getString(R.string.Zapper_General_TryAgain));
                layoutTitle.setTextColor(getColor(R.color.primary_red));

                setInputTextColor(R.color.primary_red);

                setInputTextUnderline(R.color.primary_red);
                resetFields();
                setEnableFields(false);
                MiscUtil.showKeyboard(otpEditText1);

                previousState = currentState;

                showMaxAttemptsBottomSheet();
                break;

            // Repaints the stored previous state while a new code is requested; it does not change
            // the boxes' colours when previousState is ENTER_OTP.
            case RESENDING_OTP:

                // When previousState is VERIFICATION_PROCESSING, CORRECT_OTP or RESENDING_OTP, no
                // inner case matches and only the trailing resetFields runs.
                switch (previousState) {

                    case ENTER_OTP:
                        tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_SentTo),
                                "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                        tvDescriptionLabel.setTextColor(getColor(R.color.primary_blue));

                        layoutTitle.setText(getString(R.string.Zapper_Registration_VerifyAccount));
                        layoutTitle.setTextColor(getColor(R.color.primary_blue));
                        setEnableFields(true);
                        break;
                    case INCORRECT_OTP:
                        if (!otpEditText1.isCursorVisible()) {
                            otpEditText1.setCursorVisible(true);
                        }
                        tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_Unsuccessful),
                                "+" + accountBroker.getAccountInfo().getPhoneNumber()));
                        tvDescriptionLabel.setTextColor(getColor(R.color.primary_red));

                        layoutTitle.setText(getString(R.string.Zapper_General_TryAgain));
                        layoutTitle.setTextColor(getColor(R.color.primary_red));

                        setInputTextColor(R.color.primary_blue);
                        setInputTextUnderline(R.color.light_grey);
                        resetFields();
                        setEnableFields(true);
                        MiscUtil.showKeyboard(otpEditText1);
                        previousState = currentState;

                        break;

                    case MAX_OTP:
                        tvDescriptionLabel.setText(String.format(getString(R.string.Zapper_OTP_Unsuccessful),
                                "+" + accountBroker.getAccountInfo().getPhoneNumber()));

                        tvDescriptionLabel.setTextColor(getColor(R.color.primary_red));

                        layoutTitle.setText(getString(R.string.Zapper_General_TryAgain));
                        layoutTitle.setTextColor(getColor(R.color.primary_red));

                        setInputTextColor(R.color.primary_red);
                        setInputTextUnderline(R.color.primary_green);

                        resetFields();
                        setEnableFields(false);
                        MiscUtil.showKeyboard(otpEditText1);
                        previousState = currentState;
                        showMaxAttemptsBottomSheet();
                        break;
                }
                // Clears the boxes in every resend case, including the cases that already cleared
                // them.
                resetFields();
                break;
            default:
                break;
        }
    }

    private BottomSheetFragment otpLimitBottomSheet;

    /**
     * Continues after the tagged fetch from CORRECT_OTP: a personal-details caller goes back there
     * with the original arguments, and every other caller goes to the payment methods list in
     * onboarding mode with PAY_FRAGMENT as the caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetAllPaymentMethodsFinished event) {
        // Results requested by other screens carry a different tag or none and are ignored.
        if(event.getRequestedBy() != null && event.getRequestedBy().equals(TAG)){
            if(callingFragment == PERSONAL_DETAIL_FRAGMENT) {
                navigate(R.id.go_to_personal_details, getArguments());
            } else {

                Bundle bundle = new Bundle();
                bundle.putInt("ARGUMENT_CALLING_FRAGMENT", PAY_FRAGMENT);
                bundle.putBoolean("onboarding", true);
                navigate(R.id.go_to_paymentMethods, bundle);
            }
        }
    }

    /**
     * Opens the add-card screen in onboarding mode whenever a fetch failure arrives, without
     * checking which screen requested the fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetAllPaymentMethodsFailed event) {

        Bundle bundle = new Bundle();
        bundle.putInt("ARGUMENT_CALLING_FRAGMENT", PAY_FRAGMENT);
        bundle.putBoolean("onboarding", true);
        navigate(R.id.action_add_card, bundle);
    }

    /**
     * Builds and shows the maximum-attempts sheet, keeping a reference so the positive button can
     * dismiss it.
     */
    private void showMaxAttemptsBottomSheet(){
        maxAttemptsBottomSheet =  new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Settings_Maximum_Attempts_Reached))
                .setBody(getString(R.string.Zapper_General_PleaseTryAgain))
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.red_background_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    // OnBottomSheetListener also declares the Parcelable methods; nothing is
                    // written and the contents flag is 0.
                    @Override
                    public void writeToParcel(Parcel parcel, int i) {

                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void onPositiveBtnPressed() {
                        // A dismiss failure, for example after the fragment state has changed, is
                        // caught and logged rather than thrown.
                        try {
                            maxAttemptsBottomSheet.dismiss();
                        } catch (Exception e) {
                            ZapperLog.e(TAG,e.getMessage(),e);
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onDialogCancelled() {
                        // Cancelling this sheet finishes the whole hosting activity instead of
                        // just closing the sheet.
                        getActivity().finish();
                    }

                    @Override
                    public void onTileButtonPressed() {
                        // The sheet's tile button opens the terms-of-use page through
                        // launchBrowser.
                        launchBrowser(R.string.zapper_terms_of_use);
                    }
                })
                .build();
        maxAttemptsBottomSheet.show(getChildFragmentManager(),"BottomSheetFragment");
    }

    /**
     * Logs the verification entry event under the same name started in onCreateView, with the
     * given reason as the action parameter.
     */
    private void logVerificationEnterOTPTimeEvent(String reason) {
        Bundle eventParams = new Bundle();
        eventParams.putString(getString(R.string.analytics_action), reason);
        analytics.logEvent(getString(R.string.analytics_verification_enterOTP),
                eventParams, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or no CALLING_FRAGMENT key, callingFragment becomes -1, so every
        // caller comparison fails and fallback routes are used.
        if (getArguments() == null || !getArguments().containsKey(CALLING_FRAGMENT)) {
            callingFragment = -1;
        } else {
            callingFragment = getArguments().getInt(CALLING_FRAGMENT);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first back press only closes an open keyboard; both branches return true, so the
        // event is always consumed here.
        if (MiscUtil.isSoftKeyboardShown(getActivity(), view)) {
            MiscUtil.hideSoftKeyboard(getActivity());
            return true;
        } else {
            // Routes back by caller: personal details with the original arguments, home for the
            // pay flow, otherwise the onboarding personal details screen.
            if (callingFragment == PERSONAL_DETAIL_FRAGMENT) {
                navigate(R.id.go_to_personal_details, getArguments());
            } else if (callingFragment == PAY_FRAGMENT) {
                navigate(R.id.home);
            } else {
                navigate(R.id.back_personal_details_onboarding);
            }
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusAndNavigationBarLight(true, true, 0);

        // The keyboard and the initial OTP request happen only on the first resume; the request is
        // only posted once the device is registered, since onClick shows that an unregistered
        // device cannot request a code.
        if (firstLoad) {
            MiscUtil.showKeyboard(otpEditText1);
            if (securityBroker.deviceIsRegistered()) {
                eventBus.post(new OtpRequestStarted());
            }
            firstLoad = false;
        }

        // A number already marked verified skips straight to CORRECT_OTP on every resume, which
        // posts PhoneNumberVerified again and schedules the delayed navigation again.
        if (accountBroker.getAccountInfo().isPhoneNumberVerified()) {
            setVerificationState(VerificationState.CORRECT_OTP);
        } else {
            // Without a network only the connectivity sheet is shown; the back icon is set either
            // way while unverified.
            if (!isNetworkAvailable()) {
                displayInternetConnectivityBottomSheet();
            }
            setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
        }
    }

    /**
     * Fills the boxes from an auto-read SMS pin, which must be at least four characters or charAt
     * throws. Each setText goes into an empty box, so count is 0 and focus moves forward; after
     * the fourth digit all boxes hold one character, so validateAndSubmitOtp submits. Example: pin
     * "4821" fills 4, 8, 2, 1 and posts OtpVerifyStarted with "4821".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OTPSMSPinReceived event) {
        char digit1 = event.getPin().charAt(0);
        char digit2 = event.getPin().charAt(1);
        char digit3 = event.getPin().charAt(2);
        char digit4 = event.getPin().charAt(3);

        otpEditText1.setText(String.valueOf(digit1));
        otpEditText2.setText(String.valueOf(digit2));
        otpEditText3.setText(String.valueOf(digit3));
        otpEditText4.setText(String.valueOf(digit4));
    }

    /**
     * A successful verification response switches to the green confirmed state and starts the
     * delayed navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PhoneNumberVerificationFinished event) {
        setVerificationState(VerificationState.CORRECT_OTP);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PhoneNumberVerificationIncorrect event) {

        // Maps the server's action code: UNDEFINED and NO_ACTION allow another try,
        // REQUEST_NEW_OTP means attempts are exhausted, and any other action leaves the processing
        // state on screen.
        BaseResponseAction action = BaseResponseAction.fromInt(event.getAction());

        switch (action) {
            case UNDEFINED:
            case NO_ACTION:
                setVerificationState(VerificationState.INCORRECT_OTP);
                break;

            case REQUEST_NEW_OTP:
                setVerificationState(VerificationState.MAX_OTP);
                break;

            default:
                // do nothing
                break;

        }
    }

    /**
     * A failed verification call re-enables entry and passes 0 to showFailureDialog, which shows
     * the connectivity sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OtpVerifyFailed event) {
        setVerificationState(VerificationState.ENTER_OTP);
        showFailureDialog(0);
    }

    /**
     * Stops the resend spinner and picks the dialog from the status: 0 gives the connectivity
     * sheet and any other value the allocation-limit sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OtpRequestFailed event) {
        hideResentPinLoader();
        showFailureDialog(event.getStatus());
    }

    /**
     * After a new code is issued, the wrong-code screen is kept if that was showing and every
     * other previous state returns to ENTER_OTP; the spinner is hidden either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OtpRequestFinished event) {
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
     * Chooses between the connectivity sheet for errorType 0 and the code-limit sheet for every
     * other value.
     */
    private void showFailureDialog(final int errorType) {

        if (errorType == 0) {
            // No internet connection
            displayInternetConnectivityBottomSheet();
        } else {
            // Returns early if a limit sheet is already visible, so repeated failures do not stack
            // copies.
            if (otpLimitBottomSheet != null && otpLimitBottomSheet.isVisible()) {
                return;
            }

            otpLimitBottomSheet = new BottomSheetFragment.Builder()
                    .setTitle(getString(R.string.msg_verification_failure))
                    .setBody(getString(R.string.Zapper_OTP_AllocationLimit))
                    .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.yellow_background_bottom_round_corners)
                    .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                        @Override
                        public void writeToParcel(Parcel parcel, int i) {

                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void onPositiveBtnPressed() {
                            // Confirming the limit sheet returns to ENTER_OTP and clears the boxes
                            // before dismissing.
                            setVerificationState(VerificationState.ENTER_OTP);
                            resetFields();
                            if (otpLimitBottomSheet != null) {
                                otpLimitBottomSheet.dismiss();
                            }
                        }

                        @Override
                        public void onNegativeBtnPressed() {

                        }

                        @Override
                        public void onDialogCancelled() {

                        }

                        @Override
                        public void onTileButtonPressed() {

                        }
                    })
                    .build();
            otpLimitBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
        }

    }

    /**
     * Clears all four boxes, then while isMaxOtpReached is false puts focus and the blue underline
     * back on the first box. The focus request must follow the setText calls, since clearing an
     * empty box counts as count 0 in its watcher and moves focus forward.
     */
    private void resetFields() {
        otpEditText1.setText("");
        otpEditText2.setText("");
        otpEditText3.setText("");
        otpEditText4.setText("");

        if(!isMaxOtpReached) {
            otpEditText1.requestFocus();
            otpEditText1.setBackgroundResource(R.drawable.img_textfield_blue_underline);
        }
    }

    /**
     * Sends focus changes of all four boxes to onFocusChange, which tells them apart by view id.
     */
    private void setFocusChangeListeners() {
        otpEditText1.setOnFocusChangeListener(this);
        otpEditText2.setOnFocusChangeListener(this);
        otpEditText3.setOnFocusChangeListener(this);
        otpEditText4.setOnFocusChangeListener(this);
    }

    /**
     * Enables or disables all four boxes and shows or hides the resend button to match. Disabling
     * also greys the description; enabling leaves its colour to the caller.
     */
    private void setEnableFields(boolean enable) {
        if (!enable) {
            tvDescriptionLabel.setTextColor(getColor(R.color.light_grey));
        }

        layoutResendButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        otpEditText1.setEnabled(enable);
        otpEditText2.setEnabled(enable);
        otpEditText3.setEnabled(enable);
        otpEditText4.setEnabled(enable);
    }

    @Override
    public void onClick(View view) {
        // Resend tap: logs the resend reason and, for a registered device, repaints via
        // RESENDING_OTP and requests a new code. For an unregistered device it posts a failure
        // with status 4, which is nonzero, so the limit-sheet branch of showFailureDialog applies,
        // and it starts device registration.
        if (view.getId() == R.id.layoutResendButton) {
            logVerificationEnterOTPTimeEvent(getString(R.string.analytics_verification_enterOTP_resend));
            if (securityBroker.deviceIsRegistered()) {
                setVerificationState(VerificationState.RESENDING_OTP);
                eventBus.post(new OtpRequestStarted());
            } else {
                eventBus.post(new OtpRequestFailed(4));
                // initiate device registration
                securityBroker.initialiseDeviceRegistration(true);
            }
            // The spinner is shown on both paths; the OtpRequestFailed and OtpRequestFinished
            // handlers hide it.
            showResentPinLoader();
        }
    }

    /**
     * Null checks cover the case where the views are not bound, so calls before onCreateView or
     * after the view is gone do nothing.
     */
    private void showResentPinLoader() {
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

    /**
     * Wires auto-advance and backspace handling for the boxes. Each watcher decides in
     * beforeTextChanged whether the edit filled an empty box, moves focus in onTextChanged or
     * afterTextChanged, and then tries to submit.
     */
    private void setupListeners() {
        setFocusChangeListeners();
        layoutResendButton.setOnClickListener(this);
        otpEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count is the number of old characters being replaced: 0 for typing into an empty
                // first box, which advances to box 2, and 1 for deleting its digit, which keeps
                // focus here.
                shouldFirstFieldShift = count != 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldFirstFieldShift) {
                    otpEditText2.requestFocus();
                }
                validateAndSubmitOtp();
            }
        });
        otpEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting box 2's digit gives count 1, so the flag is false and focus goes back
                // to box 1. Typing into empty box 2 gives count 0 and afterTextChanged moves on to
                // box 3.
                if (!shouldSecondFieldShift) {
                    otpEditText1.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                shouldSecondFieldShift = count != 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldSecondFieldShift) {
                    otpEditText3.requestFocus();
                }
                validateAndSubmitOtp();
            }
        });
        otpEditText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same backward step as box 2: removing box 3's digit returns focus to box 2.
                if (!shouldThirdFieldShift) {
                    otpEditText2.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                shouldThirdFieldShift = count != 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shouldThirdFieldShift) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                shouldFourthFieldShift = count != 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A character entered into the empty last box ends entry: focus is cleared and the
                // keyboard hidden before the submit check.
                if (shouldFourthFieldShift) {
                    otpEditText4.clearFocus();
                    MiscUtil.hideSoftKeyboard(getActivity(), otpEditText4);
                }
                validateAndSubmitOtp();
            }
        });

        // Backspace on an already empty box 2 clears box 1 and focuses it, so one press steps back
        // across boxes. Returning false lets the normal key handling still run.
        otpEditText2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Only an empty box triggers the step back; with a digit present the text
                        // watcher handles the deletion and focus move instead.
                        if (otpEditText2.getText().toString().trim().length() == 0) {
                            otpEditText1.setText("");
                            otpEditText1.requestFocus();
                        }
                        validateAndSubmitOtp();
                    }
                }
                return false;
            }
        });

        // Same backward delete for box 3, clearing and focusing box 2.
        otpEditText3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (otpEditText3.getText().toString().trim().length() == 0) {
                            otpEditText2.setText("");
                            otpEditText2.requestFocus();
                        }
                        validateAndSubmitOtp();
                    }
                }
                return false;
            }
        });

        // Same backward delete for box 4, clearing and focusing box 3.
        otpEditText4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (otpEditText4.getText().toString().trim().length() == 0) {
                            otpEditText3.setText("");
                            otpEditText3.requestFocus();
                        }
                        validateAndSubmitOtp();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Submits only when every box holds exactly one character, so partial entry or an extra
     * character returns silently. With no network it shows the connectivity sheet and submits
     * nothing.
     */
    private void validateAndSubmitOtp() {
        if (otpEditText1.getText().length() != 1
                || otpEditText2.getText().length() != 1
                || otpEditText3.getText().length() != 1
                || otpEditText4.getText().length() != 1) {
            return;
        }

        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            return;
        }

        // Joins the four boxes in order; for example "7", "0", "3", "9" gives the pin "7039".
        String pin = String.format("%1$s%2$s%3$s%4$s",
                otpEditText1.getText().toString().trim(),
                otpEditText2.getText().toString().trim(),
                otpEditText3.getText().toString().trim(),
                otpEditText4.getText().toString().trim());

        // The verification request carries the pin together with the account's phone number,
        // country code, names and email.
        eventBus.post(new OtpVerifyStarted(
                accountBroker.getAccountInfo().getPhoneNumber(),
                pin,
                accountBroker.getAccountInfo().getIsoCountryCode(),
                accountBroker.getAccountInfo().getFirstName(),
                accountBroker.getAccountInfo().getLastName(),
                accountBroker.getAccountInfo().getEmail()));
        // Switches to processing after posting; the disabled boxes then prevent a second
        // submission until a result event changes the state.
        setVerificationState(VerificationState.VERIFICATION_PROCESSING);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @SuppressLint("NewApi")
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.otp1:
                otpEditText1.setHint(hasFocus ? "" : "0");
                if (hasFocus) {
                    otpEditText1.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
                }
                break;
            case R.id.otp2:
                otpEditText2.setHint(hasFocus ? "" : "0");
                if (hasFocus) {
                    otpEditText2.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
                }
                break;
            case R.id.otp3:
                otpEditText3.setHint(hasFocus ? "" : "0");
                if (hasFocus) {
                    otpEditText3.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
                }
                break;
            case R.id.otp4:
                otpEditText4.setHint(hasFocus ? "" : "0");
                if (hasFocus) {
                    otpEditText4.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.primary_blue)));
                }
                break;
        }
    }
}
