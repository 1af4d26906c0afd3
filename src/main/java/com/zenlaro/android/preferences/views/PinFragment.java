/*
 * Runs a four-digit security PIN screen that either sets a new PIN (entered, then confirmed),
 * checks it, or checks and then clears it, and afterwards navigates to a destination picked from
 * the caller name passed in the arguments. Keystrokes reach handlePinEntered through the
 * TextWatcher callbacks. It fills the four dot images and, once four digits are present, waits 400
 * ms and dispatches on pinStatus to the confirm or verify step. setDisplayBasedOnState changes
 * pinStatus and the texts, while pinFragmentContext keeps the mode the screen was opened in.
 * Success leads to goBack, and repeated failures lead to a bottom sheet that routes elsewhere.
 */
package com.zenlaro.android.preferences.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.views.BasePaymentFragment;
import com.zenlaro.android.preferences.enums.PinEnum;
import com.zenlaro.android.preferences.repository.PreferenceRepository;

@SuppressLint("ClickableViewAccessibility")
public class PinFragment extends BaseFragment implements
        TextWatcher, View.OnClickListener {

    private static final String TAG = PinFragment.class.getSimpleName();

    private View rootView;
    private AppCompatImageView ivFirstDigit, ivSecondDigit, ivThirdDigit, ivFourthDigit, ivBackButton;
    private AppCompatEditText securityPin;
    private AppCompatTextView tvPinTitle, tvPinDescription, tvPinFragmentTitle;
    /**
     * Counts wrong attempts in verify or remove mode; verifyPin shows the bottom sheet once this
     * has reached 2.
     */
    public int retryCounter = 0;
    public int confirmRetryCounter = 0;
    /**
     * onBackPressed is set when the keyboard is reported open or back is pressed, and is never
     * cleared here. Once it is true, the delayed keyboard re-show posted in onResume returns
     * early.
     */
    private boolean isScan2Pay, firstLoad = true, pinAdded, pinError, dialogCancelled, onBackPressed, isOnboarding;
    private String pinEntered;
    /**
     * Static, so the caller name read in onResume is shared by every instance of this fragment and
     * outlives any single one. goBack and the dialog handlers branch on it.
     */
    private static String callingFragment = "";
    private static String pinFragmentTitle = "";
    /**
     * Current screen state, used by handlePinEntered to choose the next step; it differs from
     * pinFragmentContext after an error or when moving on to confirmation.
     */
    private PinEnum pinStatus = null;
    private PinEnum pinFragmentContext = null;
    private int attemps = 0;
    private TransactionPayment transactionPayment;

    /**
     * Writes the status, caller and title into the given bundle itself, so a caller can pass a
     * bundle that already holds other keys such as the payment model or the onboarding flag, and
     * they travel along.
     */
    public static PinFragment newInstance(Bundle args,
                                          PinEnum status, String caller, String title) {
        args.putSerializable("pin_status", status);
        args.putString("calling_fragment", caller);
        args.putString("pin_fragment_title", title);

        PinFragment f = new PinFragment();
        f.setArguments(args);

        return f;
    }

    public static PinFragment newInstance(PinEnum status, String caller, String title) {
        return newInstance(new Bundle(), status, caller, title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The onboarding flag is read only when no payment model is present, so a bundle
            // carrying both is treated as a payment flow.
            if (getArguments().containsKey("TRANSACTION_PAYMENT_MODEL_KEY")) {
                isScan2Pay = true;
                transactionPayment = (TransactionPayment) getArguments().
                        getSerializable("TRANSACTION_PAYMENT_MODEL_KEY");
                clearActionBarButton();
            } else if (getArguments().containsKey("onboarding"))
                isOnboarding = getArguments().getBoolean("onboarding", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin,
                container, false);

        ivFirstDigit = view.findViewById(R.id.firstDigitImageView);
        ivSecondDigit = view.findViewById(R.id.secondDigitImageView);
        ivThirdDigit = view.findViewById(R.id.thirdDigitImageView);
        ivFourthDigit = view.findViewById(R.id.fourthDigitImageView);
        securityPin = view.findViewById(R.id.four_digit_pin);
        tvPinTitle = view.findViewById(R.id.tvPinTitle);
        tvPinDescription = view.findViewById(R.id.tvPinDescription);
        tvPinFragmentTitle = view.findViewById(R.id.merchantName);
        ivBackButton = view.findViewById(R.id.backButton);
        ivBackButton.setOnClickListener(this);

        securityPin.addTextChangedListener(this);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MiscUtil.showKeyboard(securityPin);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        try {
            // The cast to ZapperActivity, or a missing view, throws here; the exception is only
            // logged, and the spacer keeps its layout height.
            View dummyStatusBar = view.findViewById(R.id.dummyStatusBar);
            dummyStatusBar.setMinimumHeight((
                    (ZapperActivity) getActivity()).getStatusBarHeight());
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // Fires on every layout pass, so the first pass that finds the keyboard open sets
        // onBackPressed for the rest of this fragment's life.
        view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        boolean isOpen = MiscUtil.isSoftKeyboardShown(getActivity(), rootView.getRootView());
                        if (isOpen) {
                            onBackPressed = true;
                        }
                    }
                });

    }

    @Override
    public void register() {
    }

    @Override
    public void unregister() {
    }

    @Override
    public void onResume() {
        super.onResume();

        setMenuIcon(MenuIconEnum.NONE);
        setStatusAndNavigationBarLight(true, true , 0);

        // Arguments are applied only on the first resume of this instance, so coming back to the
        // fragment later does not reset the state machine or the texts.
        if (firstLoad) {
            firstLoad = false;
            try {
                callingFragment = getArguments().getString("calling_fragment");

                ZapperLog.d("MOO", callingFragment);

                pinFragmentTitle = getArguments().getString("pin_fragment_title");

                pinFragmentContext = (PinEnum) getArguments().getSerializable("pin_status");

                setDisplayBasedOnState(pinFragmentContext);

                tvPinFragmentTitle.setText(pinFragmentTitle);

            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        // Coming from BasePaymentFragment, the second keyboard request waits 1000 ms instead of
        // running at once, on top of the immediate request below.
        int delay = 0;
        if (callingFragment != null) {
            if (callingFragment.equals("BasePaymentFragment"))
                delay = 1000;
        }

        MiscUtil.showKeyboard(securityPin);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (onBackPressed) return;
                        MiscUtil.showKeyboard(securityPin);
                    }
                });

            }
        }, delay);
    }

    @Override
    public boolean onBackPressed() {
        onBackPressed = true;

        // Leaving while adding a PIN clears whatever is stored, so a half-finished setup is not
        // kept; verify and remove leave the stored PIN alone.
        switch (pinFragmentContext) {
            case ADD_PIN:
                PreferenceRepository.clearPin(getContext());
                break;
            case VERIFY_PIN:
                break;
            case REMOVE_PIN:
                break;
        }

        goBack(false);
        return true;

    }

    @Override
    public void onDestroy() {
        try {
            showKeyboard(false);
            // A PIN written during setup stays only if verifyConfirmationPin succeeded (pinAdded).
            // Otherwise destroying the fragment in add mode clears it, covering exits other than
            // onBackPressed. Failures here are logged at debug level.
            if (pinFragmentContext != null && pinFragmentContext.getId() == PinEnum.ADD_PIN.getId() && !pinAdded) {
                PreferenceRepository.clearPin(getContext());
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.backButton:
                // The back button is hidden before navigating, so it cannot be tapped again while
                // the transition runs.
                ivBackButton.setVisibility(View.INVISIBLE);
                MiscUtil.hideSoftKeyboard(getActivity());
                goBack(false);
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence,
                                  int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence,
                              int start, int before, int count) {
        // Matches deleting the single character at position 0, so the field becomes empty.
        // afterTextChanged also fires for that edit, which makes handlePinEntered("") run twice:
        // the first call may only clear pinError, and the second resets the dots.
        if (count == 0 && start == 0 && before == 1) {
            handlePinEntered("");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Passes the whole current text on every change, so the dot display always follows the
        // field's contents rather than single keystrokes.
        if (editable == null) return;

        handlePinEntered(editable.toString());
    }

    /**
     * Also the only place pinStatus changes. The next four-digit entry is routed by whatever state
     * was set last.
     */
    private void setDisplayBasedOnState(PinEnum status) {
        if (status == null) {
            ZapperLog.d(TAG, "pinStatus is null - you have to specify a status using PinEnum");
            return;
        }
        pinStatus = status;

        ZapperLog.d(TAG, status.getStatus());

        switch (status) {

            case ADD_PIN:

                setPinHoldersToColor(R.drawable.ic_ellipse_disabled, 4);
                setTitleAndDescription(R.string.Zapper_Enter_Security_Pin,
                        R.string.Zapper_Choose_4_Digit_Pin);
                setTitleAndDescriptionColour(getResources().getColor(R.color.dark_grey));
                break;

            // Verify and remove share the same screen and differ only later, in the removePin
            // argument handlePinEntered passes to verifyPin.
            case VERIFY_PIN:
            case REMOVE_PIN:

                setPinHoldersToColor(R.drawable.ic_ellipse_disabled, 4);
                setTitleAndDescription(R.string.Zapper_Enter_Security_Pin,
                        R.string.Zapper_Enter_4_Digit_Pin);
                setTitleAndDescriptionColour(getResources().getColor(R.color.dark_grey));
                showKeyboard(true);
                break;

            case CONFIRM_PIN:

                setPinHoldersToColor(R.drawable.ic_ellipse_disabled, 4);
                setTitleAndDescription(R.string.Zapper_Confirm_Pin,
                        R.string.Zapper_Enter_The_Same_Pin);
                setTitleAndDescriptionColour(getResources().getColor(R.color.dark_grey));
                // Clearing the field re-enters handlePinEntered with an empty string, which resets
                // the dots, because pinError is false in this state.
                securityPin.setText("");

                break;

            case RE_ENTER_PIN:

                // pinError is set before the field is cleared. The empty-text callback then
                // consumes the flag instead of resetting the dots, so the red dots set just before
                // stay visible.
                pinError = true;
                setPinHoldersToColor(R.drawable.ic_ellipse_unsuccessful, 4);
                setTitleAndDescription(R.string.Zapper_Enter_Security_Pin,
                        R.string.Zapper_Re_Enter_Your_Security_Pin);
                setTitleAndDescriptionColour(getResources().getColor(R.color.primary_red));
                securityPin.setText("");
                securityPin.requestFocus();

                break;

            case CONFIRM_ERROR:

                pinError = true;
                // Here the field is cleared first: the callback clears pinError, and the red dots
                // and pinError=true are applied afterwards. The next empty-text event therefore
                // also leaves them red.
                securityPin.setText("");
                setPinHoldersToColor(R.drawable.ic_ellipse_unsuccessful, 4);
                setTitleAndDescription(R.string.Zapper_Confirm_Pin,
                        R.string.Zapper_Enter_The_Same_Pin);
                setTitleAndDescriptionColour(getResources().getColor(R.color.primary_red));
                securityPin.requestFocus();

                break;
        }

    }

    /**
     * Routes on the static caller name. A caller that matches no branch here, such as PayFragment,
     * causes no navigation at all. pinValidated separates a successful check from backing out.
     */
    private void goBack(boolean pinValidated) {
        MiscUtil.hideSoftKeyboard(getActivity());

        ZapperLog.d("MOO", "pinValidated " + String.valueOf(pinValidated));
        ZapperLog.d("MOO", "callingFragment " + callingFragment);
        if (callingFragment.equals("PreferencesFragment")) {
            navigate(R.id.pin_added);
        } else if (callingFragment.equals("PersonalDetailsFragment")) {
            Bundle bundle = new Bundle();
            // Tells the account screen whether to show its delete dialog: true only when reached
            // from a successful verification.
            bundle.putBoolean("show_del_diag", pinValidated);
            navigate(R.id.account, bundle);
        } else if (callingFragment.equals("PaymentMethodsFragment")) {
            // Reuses the fragment's own arguments, so keys passed in at creation, including the
            // status and caller, are forwarded to the payment methods screen.
            Bundle bundle = getArguments();
            if (bundle == null)
                bundle = new Bundle();

            if (isOnboarding) {
                bundle.putInt("ARGUMENT_CALLING_FRAGMENT", 3);
                bundle.putBoolean("onboarding", true);

            } else if (transactionPayment != null)
                bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);

            navigate(R.id.back_payment_methods, bundle);
        } else if (callingFragment.equals("BasePaymentFragment") || callingFragment.equals("Scan2WebFragment")) {

            // This branch expects the arguments to hold a TransactionPayment under this key. On
            // success, its flags are set and it is stored back before navigating; otherwise the
            // flow goes home.
            Bundle bundle = getArguments();
            TransactionPayment transactionPayment = (TransactionPayment) bundle.
                    getSerializable("TRANSACTION_PAYMENT_MODEL_KEY");
            bundle.putBoolean("PIN_FRAGMENT", true);
            bundle.putBoolean("BACKPRESS_EXPAND_PAYMENT_METHODS", false);

            if (pinValidated) {
                transactionPayment.startPaymentOnPinValidation = true;
                transactionPayment.isPinEntered = true;
                bundle.putSerializable("TRANSACTION_PAYMENT_MODEL_KEY", transactionPayment);

                Fragment paymentFragment = new BasePaymentFragment();
                navigate(R.id.back_to_scan2pay, bundle);
                paymentFragment.setArguments(bundle);

            } else {
                navigate(R.id.slide_out_to_home);
            }
        }
    }

    /**
     * Correct PIN: in remove mode the stored PIN is cleared first, then the dots turn green and
     * goBack(true) runs after 50 ms. Wrong PIN: the counter goes 0→1→2 on the first two failures,
     * each showing the re-enter state. The third and every later failure also opens the bottom
     * sheet, since the counter stays at 2.
     */
    private void verifyPin(String pinEntered, boolean removePin) {
        boolean status = PreferenceRepository.verifyCorrectPinEntered(getContext(), pinEntered);
        if (status) {

            if (removePin)
                PreferenceRepository.clearPin(getContext());

            setPinHoldersToColor(R.drawable.ic_ellipse_successful, 4);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goBack(true);
                }
            }, 50);

        } else {
            if (retryCounter < 2) {
                retryCounter++;

                setDisplayBasedOnState(PinEnum.RE_ENTER_PIN);

            } else {
                setDisplayBasedOnState(PinEnum.RE_ENTER_PIN);

                displayBottomSheetDialog();
            }
        }
    }

    /**
     * Compares against the PIN kept from the ADD_PIN step in pinEntered. A match writes it to
     * preferences and sets pinAdded so onDestroy keeps it; a mismatch shows CONFIRM_ERROR, whose
     * next four digits come back here.
     */
    private void verifyConfirmationPin(String confirmationPin) {
        confirmRetryCounter++;

        if (pinEntered.equals(confirmationPin)) {
            PreferenceRepository.writePinToPreference(getActivity(), pinEntered, true);
            setPinHoldersToColor(R.drawable.ic_ellipse_successful, 4);
            pinAdded = true;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goBack(true);
                }
            }, 50);

        } else {
            setDisplayBasedOnState(PinEnum.CONFIRM_ERROR);
        }
    }

    private void displayBottomSheetDialog() {

        // Reset for each dialog, so the positive or cancel path can act exactly once for this
        // dialog.
        dialogCancelled = false;

        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment.Builder().
                setTitle(getString(R.string.Zapper_Settings_Maximum_Attempts_Reached)).
                setBody(getString(R.string.Zapper_Settings_Please_Try_Again_Later)).
                setPositive(getString(R.string.Zapper_General_Okay), R.drawable.red_background_round_corners).
                setNegative(getString(R.string.Zapper_Settings_Forgot_My_Pin), R.drawable.white_background_with_border_and_round_corners).
                setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public void onPositiveBtnPressed() {
                        handlePositiveDialogClosed();
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        // Set before dismissing, so a later onDialogCancelled caused by the
                        // dismissal finds the flag set and does not navigate a second time.
                        dialogCancelled = true;

                        BottomSheetFragment bottomSheetFragment =
                                (BottomSheetFragment) getChildFragmentManager()
                                        .findFragmentByTag("BottomSheetFragment");

                        if (bottomSheetFragment != null)
                            bottomSheetFragment.dismiss();

                        Bundle navigateBundle = getArguments();

                        if (navigateBundle == null) {
                            navigateBundle = new Bundle();
                        }

                        // Passes the caller name on, so the reset flow can know where the user
                        // came from.
                        navigateBundle.putSerializable("reset_navigate_to_fragment", callingFragment);

                        FragmentKt.findNavController(PinFragment.this).
                                navigate(R.id.reset_account, navigateBundle);
                    }

                    @Override
                    public void onDialogCancelled() {
                        handlePositiveDialogClosed();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }

                }).build();

        // The tag must match the one used by findFragmentByTag in the dismiss paths; otherwise the
        // sheet would not be found and dismissed.
        bottomSheetFragment.show(this.getChildFragmentManager(),
                "BottomSheetFragment");

    }

    /**
     * Shared by the positive button and cancellation. The dialogCancelled guard makes only the
     * first of them dismiss and navigate. Callers other than those listed only get the sheet
     * dismissed.
     */
    private void handlePositiveDialogClosed() {
        try {
            if (!dialogCancelled) {
                dialogCancelled = true;

                BottomSheetFragment bottomSheetFragment =
                        (BottomSheetFragment) getChildFragmentManager()
                                .findFragmentByTag("BottomSheetFragment");

                if (bottomSheetFragment != null)
                    bottomSheetFragment.dismiss();

                if (callingFragment.equals("PreferencesFragment")) {
                    FragmentKt.findNavController(this).navigate(R.id.preferences);
                } else if (callingFragment.equals("BasePaymentFragment")
                        || callingFragment.equals("PayFragment")
                        || callingFragment.equals("Scan2WebFragment")) {
                    FragmentKt.findNavController(this).navigate(R.id.slide_out_to_home);
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    private void setTitleAndDescriptionColour(int colour) {
        if (tvPinTitle != null)
            tvPinTitle.setTextColor(colour);
        if (tvPinTitle != null)
            tvPinDescription.setTextColor(colour);
    }

    private void setTitleAndDescription(int title, int description) {
        tvPinTitle.setText(title);
        tvPinDescription.setText(description);
    }

    /**
     * With true, the keyboard request waits 400 ms, which the verify and remove states use; with
     * false, MiscUtil.showKeyboard is called immediately.
     */
    private void showKeyboard(boolean requestFocus) {
        if (requestFocus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MiscUtil.showKeyboard(securityPin);
                }
            }, 400);
        } else {
            MiscUtil.showKeyboard(securityPin);
        }
    }

    /**
     * colorFill counts dots from the first. For example, 3 enters at case 3 and sets the third,
     * second and first dots; a value outside 1 to 4 matches no case and changes nothing.
     */
    private void setPinHoldersToColor(int drawable, int colorFill) {
        // Falls through so that the first colorFill holders are all set
        switch (colorFill) {
            case 4:
                ivFourthDigit.setImageResource(drawable);
            case 3:
                ivThirdDigit.setImageResource(drawable);
            case 2:
                ivSecondDigit.setImageResource(drawable);
            case 1:
                ivFirstDigit.setImageResource(drawable);
        }
    }

    private void handlePinEntered(final String pin) {
        int pinLength = pin.length();

        // Every dot is first reset to disabled, then the first pinLength dots are enabled. For
        // example, "12" gives two enabled and two disabled dots. A length above four enables none,
        // because setPinHoldersToColor ignores it.
        if (pinLength > 0) {
            setTitleAndDescriptionColour(getResources().getColor(R.color.dark_grey));
            setPinHoldersToColor(R.drawable.ic_ellipse_disabled, 4);
            setPinHoldersToColor(R.drawable.ic_ellipse_enabled, pinLength);

        } else if (pinError) {
            pinError = false;

        } else {
            setPinHoldersToColor(R.drawable.ic_ellipse_disabled, 4);
        }

        if (pinLength < 4) return;

        // The 400 ms delay lets the fourth dot appear before the check runs. The pin value is
        // captured, so later edits do not change what is checked. pinStatus is read when the
        // runnable runs, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (pinStatus) {
                    case ADD_PIN:

                        pinEntered = pin;
                        setDisplayBasedOnState(PinEnum.CONFIRM_PIN);

                        break;

                    case VERIFY_PIN:

                        verifyPin(pin, false);

                        break;

                    case REMOVE_PIN:

                        verifyPin(pin, true);

                        break;

                    case CONFIRM_PIN:

                        verifyConfirmationPin(pin);

                        break;

                    case CONFIRM_ERROR:

                        verifyConfirmationPin(pin);

                        break;

                    // After a wrong entry the state is RE_ENTER_PIN in every mode, so the retry is
                    // routed by the mode the screen was opened with: add goes back to
                    // confirmation, verify checks, and remove checks and clears.
                    case RE_ENTER_PIN:
                        if (pinFragmentContext.getId() == PinEnum.ADD_PIN.getId()) {
                            pinEntered = pin;
                            setDisplayBasedOnState(PinEnum.CONFIRM_PIN);
                        }

                        if (pinFragmentContext.getId() == PinEnum.VERIFY_PIN.getId()) {
                            verifyPin(pin, false);
                        }

                        if (pinFragmentContext.getId() == PinEnum.REMOVE_PIN.getId()) {
                            verifyPin(pin, true);
                        }

                        break;

                }
            }
        }, 400);
    }
}
