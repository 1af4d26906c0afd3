/*
 * Collects first name, last name, email and a mobile number with a country dialing code during
 * onboarding, then saves them once the user accepts the terms. onResume keeps posting
 * GetAccountInfoStarted until the GetAccountInfoFinished handler supplies accountModel, fills the
 * fields and sets fieldDataLoaded. From then on, the text watchers and focus changes revalidate
 * the fields and enable or dim the continue button. Continue, or the keyboard action on the number
 * field, opens a terms bottom sheet. Accepting it binds the fields into accountModel, sends it
 * through accountBroker and posts SaveAccountDetailsStarted. The SaveAccountDetailsFinished
 * handler then calls startOtp on the host activity, which must implement Callbacks.
 */
package com.zenlaro.android.onboarding.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.enums.ValidationContextEnum;
import com.zenlaro.android.eventbus.event.DateOfBirthSelectedStarted;
import com.zenlaro.android.eventbus.event.SaveAccountDetailsFinished;
import com.zenlaro.android.eventbus.event.SaveAccountDetailsStarted;
import com.zenlaro.android.eventbus.event.SaveAccountDetailsValidationFailed;
import com.zenlaro.android.information.views.LegalInfoFragment;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.model.ValidationResult;
import com.zenlaro.android.onboarding.events.GetAccountInfoFinished;
import com.zenlaro.android.onboarding.events.GetAccountInfoStarted;
import com.zenlaro.android.onboarding.views.adapters.CountryPhoneAdapter;
import com.zenlaro.android.util.MiscUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import la.droid.lib.zapper.remote.objects.Country;
import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the continue button and the focus listener for all four text
 * fields, so onClick and onFocusChange tell the views apart by reference comparison.
 */
public class PersonalDetailsOnboardingFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "PersonalDetailsOnboardingFragment";

    /**
     * Root of the inflated layout, kept from onCreateView.
     */
    private View view;

    private Button btnContinue;

    private AppCompatEditText etFirstName;
    private AppCompatEditText etLastName;
    private AppCompatEditText etEmailAddress;
    private AppCompatEditText etMobileNumber;

    private AppCompatTextView tvFirstNameLabel;
    private AppCompatTextView tvLastNameLabel;
    private AppCompatTextView tvEmailLabel;
    private AppCompatTextView tvMobileNumber;

    private AppCompatTextView tvTitle;
    private AppCompatSpinner spinnerCountry;

    /**
     * The button that enableButton enables or dims, and that onClick compares against by identity.
     */
    private Button continueButton;

    /**
     * Tracks whether the action bar currently shows the create-account title, so scroll events
     * only change it when the scroll position crosses the threshold.
     */
    boolean isTitleVisible = false;

    /**
     * Stays true until the user edits the email after loading; while it is true, isEmailValid
     * reports failure without painting the email field red.
     */
    private boolean firstLoadEmail = true;
    /**
     * Null until the GetAccountInfoFinished event arrives; isEmailValid returns false while it is
     * null, so the continue button cannot be enabled before the account data loads.
     */
    private AccountModel accountModel;

    /**
     * Set by the date-of-birth event; bindModel copies it into the model only when it is non-null.
     */
    private Date dateOfBirth;

    private BottomSheetFragment termsBottomSheet;
    private NestedScrollView svCreateAccount;
    /**
     * Cached on the first scroll event; zero means not yet measured, so the height is re-read
     * until the view reports a non-zero value.
     */
    int titleHeight;
    /**
     * False until account info has been handled. While false, the text watchers ignore changes, so
     * the setText calls in setFieldData do not validate per character, and onResume requests the
     * account info again.
     */
    private boolean fieldDataLoaded = false;
    /**
     * Updated by the spinner listener; saveInformationAndOtp reads its phone code and ISO code
     * when saving the number.
     */
    public Country selectedCountry;

    /**
     * Host activity, assigned in onAttach and cleared in onDetach; startOtp is invoked through it
     * after a save finishes.
     */
    private Callbacks callbacks;

    public PersonalDetailsOnboardingFragment() {
        // Empty constructor required for fragment subclasses
    }

    /**
     * Attaches the caller's bundle as the fragment arguments.
     */
    public static PersonalDetailsOnboardingFragment newInstance(Bundle args) {
        PersonalDetailsOnboardingFragment frag = new PersonalDetailsOnboardingFragment();
        frag.setArguments(args);
        return frag;
    }

    /**
     * Uses an empty bundle so getArguments is non-null for this fragment.
     */
    public static PersonalDetailsOnboardingFragment newInstance() {
        PersonalDetailsOnboardingFragment frag = new PersonalDetailsOnboardingFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts a timed analytics event; logCreateAccountTimeEvent later logs under the same
        // event name when the details are saved.
        analytics.startTimedEvent(getString(R.string.analytics_create_account));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_personal_details_onboarding, container, false);
        continueButton = (Button) view.findViewById(R.id.person_details_onboarding_continue);
        etFirstName = view.findViewById(R.id.etFirstName);
        tvFirstNameLabel = view.findViewById(R.id.tvFirstNameLabel);
        etLastName = view.findViewById(R.id.etLastName);
        tvLastNameLabel = view.findViewById(R.id.tvLastNameLabel);
        etEmailAddress = view.findViewById(R.id.etEmail);
        tvEmailLabel = view.findViewById(R.id.tvEmailLabel);
        continueButton.setOnClickListener(this);
        spinnerCountry = view.findViewById(R.id.spinnerCountry);


        // onNothingSelected is left empty, so selectedCountry keeps its previous value when the
        // selection is cleared.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parentView, View selectedItemView, int position, long id) {
                // The cast relies on the spinner's adapter holding Country items, as set in
                // loadCountriesSpinner.
                selectedCountry = (Country) parentView.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView parentView) {
            }

        });

        etFirstName.setOnFocusChangeListener(this);
        etMobileNumber = view.findViewById(R.id.etMobileNumber);
        // The label and action id set here are overridden below by the Done IME option and the
        // "Next" label; the listener accepts both Next and Done.
        etMobileNumber.setImeActionLabel("Done", KeyEvent.KEYCODE_ENTER);
        etMobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either action hides the keyboard and runs the full field check, which may open
                // the terms sheet; any other action returns false so the default handling still
                // applies.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    MiscUtil.hideSoftKeyboard(getActivity());

                    checkFieldsAndProceedToTerms();
                    return true;
                }
                return false;
            }
        });
        etMobileNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etMobileNumber.setImeActionLabel("Next", EditorInfo.IME_ACTION_NEXT);
        etMobileNumber.setOnFocusChangeListener(this);
        tvMobileNumber = view.findViewById(R.id.tvMobileNumber);


        // Each of the four watchers revalidates the whole form on every change once the data has
        // loaded, so the button state always reflects all fields together.
        etFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips validation while setFieldData is filling the fields programmatically.
                if (!fieldDataLoaded) {
                    return;
                }
                validateToEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etLastName.setOnFocusChangeListener(this);
        etLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!fieldDataLoaded) {
                    return;
                }
                validateToEnableButton();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!fieldDataLoaded) {
                    return;
                }
                validateToEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etEmailAddress.setOnFocusChangeListener(this);
        etEmailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!fieldDataLoaded) {
                    return;
                }
                // The first real edit ends the first-load state and resets the label to the plain
                // email text, dropping any required or invalid suffix.
                firstLoadEmail = false;
                tvEmailLabel.setText(getString(R.string.Zapper_User_Email));
                validateToEnableButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        continueButton = (Button) view.findViewById(R.id.person_details_onboarding_continue);

        etEmailAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action is handled here; Done and others return false and fall
                // through to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Jump to the mobile number while it is still incomplete, otherwise close the keyboard
                    if (etMobileNumber != null && !isPhoneNumberValidLength(false)) {

                        etMobileNumber.requestFocus();

                    } else {
                        // Reached when the number already has a valid length, so there is nothing
                        // left to jump to and the keyboard is closed instead.
                        MiscUtil.hideSoftKeyboard(getContext(), etEmailAddress);
                        etEmailAddress.clearFocus();
                    }

                    return true;
                }
                return false;
            }
        });

        tvTitle = (AppCompatTextView) view.findViewById(R.id.tvTitle);

        svCreateAccount = view.findViewById(R.id.svCreateAccount);

        // Shows the create-account title in the action bar once the in-layout title has scrolled
        // out of view.
        svCreateAccount.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    if (titleHeight == 0) {
                        titleHeight = tvTitle.getHeight();
                    }

                    // Example: with a measured title height of 120, scrollY 150 sets the title
                    // once, and later events at or above 120 return early; scrolling back to 80
                    // clears the title once.
                    if (scrollY >= titleHeight) {
                        if (isTitleVisible) {
                            return;
                        }
                        setActionBarTitleGrey(getString(R.string.Zapper_Create_account));
                        isTitleVisible = true;
                    } else {
                        if (isTitleVisible) {
                            setActionBarTitleGrey("");
                            isTitleVisible = false;
                        }
                    }
                } catch (Exception ex) {
                    // Any failure here is only logged, so a scroll event never crashes the
                    // fragment.
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                }
            }
        });

        return view;
    }


    /**
     * Returns true only when the email, both names and the mobile number length all pass, and sets
     * the button to match. The conditions short-circuit: if the email check fails, the name checks
     * do not run and their labels are not repainted. The non-strict phone check never touches the
     * UI.
     */
    private boolean validateToEnableButton() {
        if (isEmailValid("ZAPPER_ERROR_EMAIL") && !(checkFirstNameInValid() || checkLastNameInValid()) && isPhoneNumberValidLength(false)) {
            enableButton(true);
            return true;
        } else {
            enableButton(false);
            return false;
        }
    }

    /**
     * A disabled button is drawn at half opacity, and an enabled one at full opacity.
     */
    private void enableButton(boolean enable) {

        continueButton.setEnabled(enable);

        if (enable) {
            continueButton.setAlpha(1);
        } else {
            continueButton.setAlpha(0.5f);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the title and applies light bars each time the fragment resumes, because the
        // scroll listener may have changed the title.
        setTitle("");
        setActionBarBackground(R.color.off_white);
        setStatusBarColor(R.color.off_white);
        setStatusAndNavigationBarLight(true, true, 0);

        // Countries are loaded only when the spinner has no adapter, so resuming keeps the user's
        // chosen country.
        if (spinnerCountry.getAdapter() == null) {
            loadCountriesSpinner();
        }
        // Resize mode lets the keyboard shrink the scroll view, so the lower fields can still be
        // scrolled into view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
        // Keeps requesting account info on every resume until the result has been handled once.
        if (!fieldDataLoaded) {
            eventBus.post(new GetAccountInfoStarted());
        }
    }


    /**
     * Copies only the non-empty model values into the fields and then re-evaluates the button. The
     * stored phone number has as many leading characters removed as the selected country's code
     * has. For example, "27821234567" with code "27" shows as "821234567". This assumes the stored
     * number starts with the code of the country currently selected.
     */
    public void setFieldData() {


        if (accountModel.getFirstName().length() > 0) {
            etFirstName.setText(accountModel.getFirstName());
        }
        if (accountModel.getLastName().length() > 0) {
            etLastName.setText(accountModel.getLastName());
        }
        if (accountModel.getEmail().length() > 0) {
            etEmailAddress.setText(accountModel.getEmail());
        }

        if (accountModel.getPhoneNumber().length() > 0) {
            etMobileNumber.setText(accountModel.getPhoneNumber().substring(((Country) spinnerCountry.getItemAtPosition(spinnerCountry.getSelectedItemPosition())).getPhoneCode().length()));
        }

        validateToEnableButton();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onClick(View v) {


        // Returns early when any field fails. The strict phone check paints the number field red
        // when its length is out of range.
        if (v == continueButton) {

            // Checks run in field order and stop at the first failure, so only the fields up to
            // and including the failing one get their labels updated.
            if (checkFirstNameInValid() || checkLastNameInValid() || !isEmailValid("ZAPPER_ERROR_EMAIL") || !isPhoneNumberValidLength(true)) {
                return;
            }

            checkFieldsAndProceedToTerms();
        }
    }

    /**
     * Shared by the continue button and the keyboard action on the number field. It opens the
     * terms sheet only when all fields pass, using the strict phone check so a bad number is
     * marked.
     */
    private void checkFieldsAndProceedToTerms() {
        if (!checkFirstNameInValid() && !checkLastNameInValid() && isEmailValid("ZAPPER_ERROR_EMAIL") && isPhoneNumberValidLength(true)) {
            showTermsAndConditionsBottomSheet();
        }
    }

    private void showTermsAndConditionsBottomSheet() {

        // Prevents stacking a second sheet while one is already showing.
        if (termsBottomSheet != null && termsBottomSheet.isVisible()) {
            return;
        }

        // Accept saves and dismisses, decline only dismisses, the tile opens the legal information
        // screen sliding in from the right, and cancelling does nothing. The listener's Parcelable
        // methods are empty stubs.
        termsBottomSheet = new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Accept_Terms))
                .setBody(getString(R.string.Zapper_Accept_Terms_Description))
                .setTileButton(true)
                .setPositive(getString(R.string.btn_accept_cap), R.drawable.green_button_round_corners)
                .setNegative(getString(R.string.btn_decline_cap), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        try {
                            // saveInformationAndOtp catches its own exceptions, so the sheet is
                            // dismissed even when saving fails; only an error from dismiss reaches
                            // this catch.
                            saveInformationAndOtp();
                            termsBottomSheet.dismiss();
                        } catch (Exception ex) {
                            ZapperLog.e(TAG, ex.getMessage(), ex);
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        termsBottomSheet.dismiss();
                    }

                    @Override
                    public void onTileButtonPressed() {
                        showFragment(LegalInfoFragment.newInstance(), R.anim.slide_in_from_right, R.anim.nothing, true);
                    }

                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                })
                .build();

        SpannableString termsAndConditions = new SpannableString(getString(R.string.Zapper_Accept_Terms_Description));
        // The bold ranges are fixed character offsets into the localized description; setSpan
        // throws IndexOutOfBoundsException if a translation is shorter than the end offset.
        termsAndConditions.setSpan(new StyleSpan(Typeface.BOLD), 56, 68, 33); // set style
        termsAndConditions.setSpan(new StyleSpan(Typeface.BOLD), 73, 87, 33); // set style

        termsBottomSheet.setSpannableTileString(termsAndConditions);
        termsBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Binds the fields into accountModel and sends three updates in turn: personal details,
     * accepted terms, then the phone number. It then posts SaveAccountDetailsStarted for the
     * personal details. Any failure is logged and the event is not posted, so OTP is never started
     * for that attempt.
     */
    private void saveInformationAndOtp() {
        try {
            bindModel();

            // update account information
            accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.PERSONAL_DETAILS);
            accountModel.setAcceptedTermsAndConditions(true);
            accountModel.setResetTermsAndCondition(true);
            accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.TERMS_AND_CONDITIONS);
            accountModel.setAcceptedTermsAndConditions(true);
            accountModel.setResetTermsAndCondition(true);
            // update phone number
            logCreateAccountTimeEvent(getString(R.string.analytics_create_account_input_method_manual));
            // Integer.valueOf throws NumberFormatException on a non-numeric code, and a null
            // selectedCountry throws here too. Both are caught below, after the first two updates
            // have already been sent.
            accountModel.setPhonePrefix(Integer.valueOf(selectedCountry.getPhoneCode()));
            accountModel.setIsoCountryCode(selectedCountry.getIsoCode());
            String mobileNumberWithoutPhonePrefix = etMobileNumber.getText().toString().trim();
            // Removes one leading zero before the dialing code is prepended. For example,
            // "0821234567" with code "27" becomes "27821234567", while "00821" becomes "270821".
            if (mobileNumberWithoutPhonePrefix.startsWith("0")) {
                mobileNumberWithoutPhonePrefix = mobileNumberWithoutPhonePrefix.replaceFirst("^0", "");
            }
            accountModel.setPhoneNumber(selectedCountry.getPhoneCode() + mobileNumberWithoutPhonePrefix);
            accountModel.setPhoneNumberVerified("");
            accountBroker.updateAccountInfo(accountModel, ValidationContextEnum.PHONE_NUMBER);

            // Completion arrives as SaveAccountDetailsFinished, whose handler starts OTP through
            // the host callbacks.
            eventBus.post(new SaveAccountDetailsStarted(accountModel, ValidationContextEnum.PERSONAL_DETAILS));
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Logs the create-account event with the "next" action and the given input method, under the
     * same name as the timed event started in onCreate.
     */
    private void logCreateAccountTimeEvent(String inputMethod) {
        Bundle params = new Bundle();
        params.putString(getString(R.string.analytics_action), getString(R.string.analytics_next));
        params.putString(getString(R.string.analytics_create_account_input_method), inputMethod);
        analytics.logEvent(getString(R.string.analytics_create_account), params, true);
    }

    /**
     * Resets the email field to its valid appearance, then copies the trimmed names and email into
     * the shared model. The date of birth is copied only when one has been chosen. Returns the
     * same accountModel instance.
     */
    private AccountModel bindModel() {

        setEmailInvalid(false);

        this.accountModel.setFirstName(etFirstName.getText().toString().trim());
        this.accountModel.setLastName(etLastName.getText().toString().trim());

        if (dateOfBirth != null) {
            this.accountModel.setDateOfBirth(getDateOfBirth());
        }

        this.accountModel.setEmail(etEmailAddress.getText().toString().trim());

        return this.accountModel;
    }

    /**
     * When a field loses focus, the model is refreshed and the field is repainted grey before its
     * own check runs, which may turn it red. When a field gains focus, the field and its label
     * turn blue.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            // loose focus

            // remove all trailing space
            if (fieldDataLoaded) {
                // Binding waits until the data has loaded, so the model is not overwritten with
                // the still-empty field text.
                bindModel();
            }

            // Only the email branch uses these results; the other fields use their own checks.
            List<ValidationResult> validationResults = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);

            if (view == etFirstName) {

                tvFirstNameLabel.setTextColor(getColor(R.color.dark_grey));
                etFirstName.setTextColor(getColor(R.color.primary_black));
                etFirstName.setBackgroundResource(R.drawable.img_textfield_grey_underline);

                checkFirstNameInValid();

            } else if (view == etLastName) {

                etLastName.setTextColor(getColor(R.color.primary_black));
                tvLastNameLabel.setTextColor(getColor(R.color.dark_grey));
                etLastName.setBackgroundResource(R.drawable.img_textfield_grey_underline);

                checkLastNameInValid();


            } else if (view == etEmailAddress) {

                tvEmailLabel.setTextColor(getColor(R.color.dark_grey));
                etEmailAddress.setTextColor(getColor(R.color.primary_black));
                etEmailAddress.setBackgroundResource(R.drawable.img_textfield_grey_underline);

                if (etEmailAddress.getText()!=null){
                    // Writing the trimmed text back fires the email watcher, which clears
                    // firstLoadEmail and resets the label before applyValidation may mark the
                    // field red.
                    etEmailAddress.setText(etEmailAddress.getText().toString().trim());
                }

                applyValidation("ZAPPER_ERROR_EMAIL", validationResults);

            } else if (view == etMobileNumber) {
                tvMobileNumber.setTextColor(getColor(R.color.dark_grey));
                etMobileNumber.setTextColor(getColor(R.color.primary_black));
                etMobileNumber.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                // Strict mode paints the number field red when its length is out of range.
                isPhoneNumberValidLength(true);
            }

        } else {
            // focus
            if (view == etFirstName) {
                etFirstName.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                etFirstName.setTextColor(getColor(R.color.primary_blue));
                tvFirstNameLabel.setTextColor(getColor(R.color.primary_blue));
            } else if (view == etLastName) {
                etLastName.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                etLastName.setTextColor(getColor(R.color.primary_blue));
                tvLastNameLabel.setTextColor(getColor(R.color.primary_blue));
            } else if (view == etEmailAddress) {
                etEmailAddress.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                etEmailAddress.setTextColor(getColor(R.color.primary_blue));
                tvEmailLabel.setTextColor(getColor(R.color.primary_blue));
            } else if (view == etMobileNumber) {
                etMobileNumber.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                etMobileNumber.setTextColor(getColor(R.color.primary_blue));
                tvMobileNumber.setTextColor(getColor(R.color.primary_blue));
            }

        }
    }

    /**
     * Returns false, meaning valid, when the field is null. If an exception occurs, it is logged
     * and the returned value is whatever was computed before the failure. Otherwise it paints the
     * field valid or invalid and returns the result.
     */
    private boolean checkFieldInvalid(AppCompatTextView label, AppCompatEditText textView, String labelText) {

        boolean invalid = false;

        if (textView != null) {
            try {

                invalid = isInvalidString(textView.getText().toString());
                setInputFieldInvalid(invalid, label, textView, labelText);

            } catch (Exception ex) {
                ZapperLog.e(TAG, ex.getMessage(), ex);
            }

        }

        return invalid;

    }

    /**
     * Checks the first name and repaints its label with the plain or suffixed first-name text.
     */
    private boolean checkFirstNameInValid() {
        return checkFieldInvalid(tvFirstNameLabel, etFirstName, getString(R.string.Zapper_User_FirstName));
    }

    private boolean checkLastNameInValid() {
        return checkFieldInvalid(tvLastNameLabel, etLastName, getString(R.string.Zapper_User_LastName));
    }


    /**
     * Paints the email field and label valid or invalid using the plain email label text.
     */
    private void setEmailInvalid(boolean invalid) {
        setInputFieldInvalid(invalid, tvEmailLabel, etEmailAddress, getString(R.string.Zapper_User_Email));
    }

    /**
     * Validates value string.
     *
     * @param value                 The value to check.
     * @return valid True if value is invalid.
     */
    private boolean isInvalidString(String value) {
        // Removes plain spaces only, then treats empty text or any non-letter character as
        // invalid. Examples: "Mary Ann" becomes "MaryAnn" and is valid; "José" is valid because
        // Character.isLetter accepts accented letters; "O'Neil" and "   " are invalid. Tabs are
        // not stripped, so a tab counts as invalid.
        boolean isInvalid = false;
        value = value.replaceAll(" ", "");
        if (TextUtils.isEmpty(value)) {
            isInvalid = true;
        } else {
            char items[] = value.toCharArray();
            for (char item : items) {
                if (Character.isLetter(item)) {
                    continue;
                } else {
                    isInvalid = true;
                    break;
                }

            }

        }
        return isInvalid;
    }

    /**
     * Valid means 6 to 18 characters inclusive; digits are not checked. For example, "82123" (5
     * characters) fails and "821234" passes. A null field counts as invalid. The field is
     * repainted only when strict is true.
     */
    public boolean isPhoneNumberValidLength(boolean strict) {
        boolean isValid = false;

        if (etMobileNumber != null ) {

            if (etMobileNumber.getText().toString().length() > 0) {
                int phoneNumberLength = etMobileNumber.getText().toString().length();
                if (phoneNumberLength > 5 && phoneNumberLength < 19) {
                    isValid = true;
                }
            }
        }
        if (strict) {
            setInputFieldInvalid(!isValid, tvMobileNumber, etMobileNumber, getString(R.string.Zapper_Account_Mobile_Number));
        }
        return isValid;
    }

    /**
     * When invalid, draws a red underline and red label, with an "invalid" suffix if the field
     * holds non-blank text, otherwise "required". The text colour itself is not changed. When
     * valid, restores the plain label, in blue if the field has focus and grey-black if it does
     * not.
     */
    private void setInputFieldInvalid(boolean invalid, AppCompatTextView label, AppCompatEditText textView, String labelText) {
        if (invalid) {
            textView.setBackgroundResource(R.drawable.img_textfield_red_underline);
            label.setTextColor(getColor(R.color.primary_red));
            if (textView.getText() != null && textView.getText().toString().trim().length() > 0) {
                label.setText(labelText + " " + getString(R.string.invalid).toLowerCase());
            } else {
                label.setText(labelText + " " + getString(R.string.required).toLowerCase());
            }

        } else {
            if (textView.hasFocus()) {
                textView.setBackgroundResource(R.drawable.img_textfield_blue_underline);
                textView.setTextColor(getColor(R.color.primary_blue));
                label.setTextColor(getColor(R.color.primary_blue));
                label.setText(labelText);
            } else {
                textView.setBackgroundResource(R.drawable.img_textfield_grey_underline);
                textView.setTextColor(getColor(R.color.primary_black));
                label.setTextColor(getColor(R.color.dark_grey));
                label.setText(labelText);
            }
        }

    }

    /**
     * Reads the stored date of birth back through a Calendar in the default time zone and returns
     * the result as a Date.
     */
    private Date getDateOfBirth() {
        Calendar mycal = Calendar.getInstance();
        mycal.setTime(this.dateOfBirth);
        mycal.set(mycal.get(Calendar.YEAR), mycal.get(Calendar.MONTH), mycal.get(Calendar.DAY_OF_MONTH));

        return mycal.getTime();
    }

    /**
     * Stores the loaded model, fills the fields, and focuses the first empty field when the form
     * is not yet complete. fieldDataLoaded is set after the try block, so the watchers start
     * validating even if filling failed. Because it is set only at the end, firstLoadEmail is
     * still true after the fields are filled.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetAccountInfoFinished getAccountDetailsFinishedEvent) {
        try {
            accountModel = getAccountDetailsFinishedEvent.getAccountModel();
            setFieldData();
            if (!validateToEnableButton()) {
                MiscUtil.requestFocusOnFirstEmptyField(etFirstName, etLastName, etEmailAddress, etMobileNumber);
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
        fieldDataLoaded = true;
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DateOfBirthSelectedStarted event) {
        // The date is stored on the model at once and also kept in the field, so bindModel copies
        // it again on later saves.
        this.accountModel.setDateOfBirth(event.getDateOfBirth());
        dateOfBirth = event.getDateOfBirth();

        // Validates the whole personal-details context and applies only the results whose member
        // matches the date-of-birth id.
        List<ValidationResult> validationResults = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);
        applyValidation("ZAPPER_ERROR_DOB", validationResults);

        DateFormat.getDateFormat(getActivity());

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAccountDetailsFinished event) {
        // Assumes the fragment is still attached; callbacks is null after onDetach.
        callbacks.startOtp();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveAccountDetailsValidationFailed event) {
        // Server-side validation failures from the save are applied only for the email member.
        applyValidation(event.getValidationResultList());
    }

    private void applyValidation(List<ValidationResult> validationResults) {

        applyValidation("ZAPPER_ERROR_EMAIL", validationResults);
    }

    /**
     * Scans the results for the given member, and acts only when that member has at least one
     * message; only the email id marks a field as invalid.
     */
    private void applyValidation(String id, List<ValidationResult> validationResults) {

        for (ValidationResult validation : validationResults) {
            if (validation.getValidatedMember().equals(id)) {
                if (validation.getValidationMessageList().size() > 0) {

                    if (id.equals("ZAPPER_ERROR_EMAIL")) {
                        setEmailInvalid(true);
                    }

                }
            }
        }
    }

    /**
     * Writes the trimmed email into the model, validates the personal-details context, and reports
     * whether the given member has no messages. A failing email is painted red only after the user
     * has edited it and while the field lacks focus, so typing does not flash an error. A passing
     * email resets the field to its valid look. A null model returns false without touching the
     * UI.
     */
    private boolean isEmailValid(String id) {
        if (accountModel == null) {
            return false;
        }
        accountModel.setEmail(etEmailAddress.getText().toString().trim());
        List<ValidationResult> validationResults = accountBroker.validateAccountModel(accountModel, ValidationContextEnum.PERSONAL_DETAILS);
        for (ValidationResult validation : validationResults) {
            if (validation.getValidatedMember().equals(id)) {
                if (validation.getValidationMessageList().size() > 0) {

                    if (id.equals("ZAPPER_ERROR_EMAIL")) {
                        // not apply validation on the first load and on focus
                        if (!firstLoadEmail && (etEmailAddress != null && !etEmailAddress.hasFocus())) {
                            setEmailInvalid(true);
                        }
                    }

                    return false;

                }
            }
        }

        setEmailInvalid(false);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Callbacks; otherwise this cast throws
        // ClassCastException when the fragment is attached.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    public interface Callbacks {
        void startOtp();
    }

    private void loadCountriesSpinner() {
        // This loads when the spinner has no adapter yet. Setting the adapter resets the selection, and the
        // default country is chosen again from it.
        List<Country> countries = this.seededDataBroker.getAllCountries();
        spinnerCountry.setAdapter(new CountryPhoneAdapter(getActivity(), countries));

        int defaultCountryId = getDefaultCountryPosition(countries);

        // When no country matches, the selection is left to the spinner, which by default shows
        // the first item of a non-empty adapter.
        if (defaultCountryId != -1) {
            spinnerCountry.setSelection(defaultCountryId);
        }

    }

    /**
     * Prefers the ISO code already stored on the account and falls back to the device locale's
     * country. For example, an empty stored code with locale en_ZA looks for "ZA". Returns the
     * index of the first exact, case-sensitive match, or -1 when there is none.
     */
    private int getDefaultCountryPosition(List<Country> countries) {
        String defaultCountryIso;

        if (!accountBroker.getAccountInfo().getIsoCountryCode().equals("")) {
            defaultCountryIso = accountBroker.getAccountInfo().getIsoCountryCode();
        } else {
            Locale locale = Locale.getDefault();
            defaultCountryIso = locale.getCountry();
        }

        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getIsoCode().equals(defaultCountryIso)) {

                return i;
            }

        }
        return -1;
    }
}
